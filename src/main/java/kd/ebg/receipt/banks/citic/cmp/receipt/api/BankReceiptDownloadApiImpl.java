/*
 * Builds and reads the XML for one receipt download. pack wraps a single receipt number in a
 * stream element with the SKEDCDTD action, the configured user name and a one-row userDataList
 * list. parse turns the bank reply into a CITICReceiptFileInfo holding the Base64 content and the
 * file name. BankReceiptDownloadImpl creates one instance per run, calls it once per receipt, and
 * then writes and unpacks the returned content itself.
 */
package kd.ebg.receipt.banks.citic.cmp.receipt.api;

import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.banks.citic.cmp.CiticCmpMetaDataImpl;
import kd.ebg.receipt.banks.citic.cmp.constants.CITICCmpConstants;
import kd.ebg.receipt.banks.citic.cmp.receipt.api.bean.CITICReceiptFileInfo;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceipt;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.frame.EBGLogger;

import org.jdom2.Element;

public class BankReceiptDownloadApiImpl extends AbstractBankReceiptImpl implements IBankReceipt
{
    private static final EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptDownloadApiImpl.class);

    @Override
    public String pack(BankReceiptRequest request)
    {
        // The request string carries the receipt number, which the caller takes from
        // DownloadListDetail.fileLink.
        String rcptNum = request.getRequestStr();
        String userId = RequestContextUtils.getBankParameterValue(CiticCmpMetaDataImpl.USER_ID);
        Element root = new Element("stream");
        JDomUtils.addChild(root, "action", CITICCmpConstants.RECEIPT_DOWNLOAD_ACTION);
        JDomUtils.addChild(root, "userName", userId);

        Element list = JDomUtils.addChild(root, "list");
        list.setAttribute("name", "userDataList");
        Element row = JDomUtils.addChild(list, "row");
        JDomUtils.addChild(row, "rcptNum", rcptNum);

        // The XML is serialized with the context charset, which is GBK in the metadata.
        return JDomUtils.root2String(root, RequestContextUtils.getCharset());
    }

    @Override
    public BankReceiptResponseEB parse(BankReceiptRequest request, String responseStr)
    {
        Element receiptRoot = JDomUtils.string2Root(responseStr, RequestContextUtils.getCharset());
        String receiptStatus = receiptRoot.getChildText("status");
        // Only the exact status AAAAAAA counts as success. Any other value, including a missing
        // status, returns fail with no file data.
        if (!"AAAAAAA".equals(receiptStatus)) {
            return BankReceiptResponseEB.fail();
        }
        // Either field may be absent and come back as null. The caller treats null content as an
        // empty receipt, and it falls back to rcptNum plus .zip when the name is null.
        String fileContent = receiptRoot.getChildText("fileContent");
        String fileName = receiptRoot.getChildText("fileName");
        CITICReceiptFileInfo fileInfo = new CITICReceiptFileInfo();
        fileInfo.setFileName(fileName);
        fileInfo.setFileContent(fileContent);
        return BankReceiptResponseEB.success(fileInfo);
    }

    @Override
    public String getDeveloper()
    {
        return "";
    }

    @Override
    public String getBizCode()
    {
        // The biz code is the same action string that pack writes into the request.
        return CITICCmpConstants.RECEIPT_DOWNLOAD_ACTION;
    }

    @Override
    public String getBizDesc()
    {
        return "";
    }

}
