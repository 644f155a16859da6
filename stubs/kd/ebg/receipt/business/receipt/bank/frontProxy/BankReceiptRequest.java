// Stand-in for the host's request to the bank's front end, built by its own builder.
package kd.ebg.receipt.business.receipt.bank.frontProxy;

import java.time.LocalDate;

public class BankReceiptRequest {

    private String accNo;
    private LocalDate transDate;
    private String requestStr;

    public static BankReceiptRequest builder() {
        return new BankReceiptRequest();
    }

    public BankReceiptRequest accNo(String accNo) {
        this.accNo = accNo;
        return this;
    }

    public BankReceiptRequest transDate(LocalDate transDate) {
        this.transDate = transDate;
        return this;
    }

    public BankReceiptRequest requestStr(String requestStr) {
        this.requestStr = requestStr;
        return this;
    }

    public BankReceiptRequest build() {
        return this;
    }

    public String getRequestStr() {
        return requestStr;
    }
}
