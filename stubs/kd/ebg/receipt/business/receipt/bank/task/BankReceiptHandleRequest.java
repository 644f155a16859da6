// Stand-in for the host's receipt task as a handler receives it.
package kd.ebg.receipt.business.receipt.bank.task;

import java.time.LocalDate;

import kd.ebg.receipt.common.model.Acnt;

public class BankReceiptHandleRequest {

    public static class Header {

        private final Acnt acnt;

        Header(Acnt acnt) {
            this.acnt = acnt;
        }

        public Acnt getAcnt() {
            return acnt;
        }
    }

    private final Header header;
    private final LocalDate transDate;
    private final long taskId;
    private final Integer taskStatus;

    public BankReceiptHandleRequest(String accNo, String currency, LocalDate transDate, long taskId, Integer taskStatus) {
        this.header = new Header(new Acnt(accNo, currency));
        this.transDate = transDate;
        this.taskId = taskId;
        this.taskStatus = taskStatus;
    }

    public Header getHeader() {
        return header;
    }

    public String getAccNo() {
        return header.getAcnt().getAccNo();
    }

    public LocalDate getTransDate() {
        return transDate;
    }

    public long getTaskId() {
        return taskId;
    }

    public Integer getTaskStatus() {
        return taskStatus;
    }
}
