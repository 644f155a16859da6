// Stand-in for the host's type of a transaction detail query.
package kd.ebg.receipt.business.detail.atomic;

import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.receipt.business.detail.bank.BankDetailRequest;
import kd.ebg.receipt.business.detail.bank.EBBankDetailResponse;

public interface IDetail extends IBankService {

    String pack(BankDetailRequest request);

    EBBankDetailResponse parse(BankDetailRequest request, String responseStr);

    boolean isSupportPage();

    int getFirstPage();
}
