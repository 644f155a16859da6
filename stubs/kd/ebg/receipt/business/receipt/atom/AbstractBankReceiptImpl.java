// Stand-in for the host's receipt request base: packs, sends to the bank and parses the reply.
package kd.ebg.receipt.business.receipt.atom;

import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;

public abstract class AbstractBankReceiptImpl implements IBankReceipt {

    public BankReceiptResponseEB doBiz(BankReceiptRequest request) {
        return parse(request, RequestContextUtils.send(pack(request)));
    }
}
