// Stand-in for the host's detail query base: pages of pack, send and parse until parse marks the last.
package kd.ebg.receipt.business.detail.atomic;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import kd.ebg.receipt.business.detail.bank.BankDetailRequest;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.model.Acnt;
import kd.ebg.receipt.common.model.DetailInfo;

public abstract class AbstractDetailImpl implements IDetail {

    private int currentPage;
    private boolean lastPage;

    public String getCurrentPage() {
        return Integer.toString(currentPage);
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public List<DetailInfo> queryTransDetail(String accNo, LocalDate startDate, LocalDate endDate) {
        BankDetailRequest request = new BankDetailRequest(new Acnt(accNo, null), startDate);
        List<DetailInfo> details = new ArrayList<>();
        setCurrentPage(getFirstPage());
        do {
            details.addAll(parse(request, RequestContextUtils.send(pack(request))).getDetails());
        } while (isSupportPage() && !lastPage);
        return details;
    }
}
