// Stand-in for the host's transaction detail request.
package kd.ebg.receipt.business.detail.bank;

import java.time.LocalDate;

import kd.ebg.receipt.common.model.Acnt;

public class BankDetailRequest {

    private final Acnt acnt;
    private final LocalDate startDate;

    public BankDetailRequest(Acnt acnt, LocalDate startDate) {
        this.acnt = acnt;
        this.startDate = startDate;
    }

    public Acnt getAcnt() {
        return acnt;
    }

    public LocalDate getStartDate() {
        return startDate;
    }
}
