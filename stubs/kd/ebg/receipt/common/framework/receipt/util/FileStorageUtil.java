// Stand-in for the host's receipt storage: one folder per bank, account and day under a set root.
package kd.ebg.receipt.common.framework.receipt.util;

import java.io.File;

import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;

public class FileStorageUtil {

    public static String getFileBakPathByAccNoAndDate(String bankVersionId, String accNo, String date) {
        File dir = new File(BankPropertyConfig.RECEIPT_ROOT.value(), bankVersionId + File.separator + accNo + File.separator + date);
        dir.mkdirs();
        return dir.getPath();
    }
}
