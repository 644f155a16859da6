// Stand-in for the host's store of each task's receipt records, held in memory.
package kd.ebg.receipt.common.framework.services.receipt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.ebg.receipt.common.model.receipt.DownloadListDetail;

public class DownloadListDetailService {

    private final Map<Long, List<DownloadListDetail>> records = new ConcurrentHashMap<>();

    public void save(long refId, List<DownloadListDetail> details) {
        records.put(refId, new ArrayList<>(details));
    }

    public List<DownloadListDetail> selectByRefId(long refId) {
        return records.getOrDefault(refId, new ArrayList<>());
    }
}
