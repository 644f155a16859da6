/*
 * Builds and reads paged CITIC_CMP receipt list queries for one account and one day. pack sends
 * the SKEDDQRY action with the user name, account, currency and a single-day range. It passes the
 * framework's current page as startNo, with a fixed page size of 100. parse keeps each returned
 * row as structured match JSON. It advances the current page by the page size while the next start
 * offset is still within totalCount. The framework therefore repeats pack and parse until parse
 * marks the last page.
 */
package kd.ebg.receipt.banks.citic.cmp.receipt.api;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.banks.citic.cmp.CiticCmpMetaDataImpl;
import kd.ebg.receipt.banks.citic.cmp.constants.CITICCmpConstants;
import kd.ebg.receipt.business.detail.atomic.AbstractDetailImpl;
import kd.ebg.receipt.business.detail.atomic.IDetail;
import kd.ebg.receipt.business.detail.bank.BankDetailRequest;
import kd.ebg.receipt.business.detail.bank.EBBankDetailResponse;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.match.MatchRule;
import kd.ebg.receipt.common.model.DetailInfo;

import org.jdom2.Element;

/**
 * 中信银行天元司库系统-回单查询
 */
public class BankReceiptQueryImpl extends AbstractDetailImpl implements IDetail {

    /**
     * The currency is never set inside this class, so it holds whatever the caller assigned before
     * pack runs.
     */
    private String bankCurrency;

    public String getBankCurrency() {
        return bankCurrency;
    }

    public void setBankCurrency(String bankCurrency) {
        this.bankCurrency = bankCurrency;
    }

    @Override
    public String getDeveloper() {
        return "";
    }

    @Override
    public String getBizCode() {
        return CITICCmpConstants.RECEIPT_QUERY_ACTION;
    }

    @Override
    public String getBizDesc() {
        return "";
    }

    @Override
    public String pack(BankDetailRequest request) {
        String accNo = request.getAcnt().getAccNo();
        // Only the start date is used. It is sent as both startDate and endDate, so each query
        // covers exactly one day.
        LocalDate transDate = request.getStartDate();
        String transDateStr = transDate.format(DateTimeFormatter.ofPattern("yyyyMMdd"));
        String userId = RequestContextUtils.getBankParameterValue(CiticCmpMetaDataImpl.USER_ID);

        Element root = new Element("stream");
        JDomUtils.addChild(root, "action", getBizCode());
        JDomUtils.addChild(root, "userName", userId);
        JDomUtils.addChild(root, "accNo", accNo);
        JDomUtils.addChild(root, "currency", getBankCurrency());
        JDomUtils.addChild(root, "startDate", transDateStr);
        JDomUtils.addChild(root, "endDate", transDateStr);
        JDomUtils.addChild(root, "pageSize", Integer.toString(CITICCmpConstants.pageSize));
        // startNo is a record offset that starts at 1 and grows by pageSize, not a page number.
        JDomUtils.addChild(root, "startNo", getCurrentPage());

        return JDomUtils.root2String(root, RequestContextUtils.getCharset());
    }

    @Override
    public EBBankDetailResponse parse(BankDetailRequest request, String responseStr) {
        EBBankDetailResponse detailResponse = new EBBankDetailResponse();
        List<DetailInfo> detailInfos = new ArrayList<>(16);
        Element root = JDomUtils.string2Root(responseStr, RequestContextUtils.getCharset());

        String status = root.getChildText("status");
        // If the status is anything other than AAAAAAA, the query fails with the bank's status, so
        // neither an endless paging loop nor an empty success can follow.
        if ("AAAAAAA".equals(status)) {
            // 解析总数判断是否有下页
            String totalCountStr = root.getChildText("totalCount");
            // A missing totalCount is treated as 0, which makes this page the last. A non-numeric
            // value throws NumberFormatException.
            int totalCount = totalCountStr != null ? Integer.parseInt(totalCountStr) : 0;
            int currentStart = Integer.parseInt(getCurrentPage());
            // Worked example with totalCount 250: startNo 1 gives next 101, and 101 <= 250, so the
            // query continues. 101 gives 201, so it continues again. 201 gives 301, which is
            // greater than 250, so that page is the last. The <= also lets a next start equal to
            // totalCount fetch the single final record.
            int nextStart = currentStart + CITICCmpConstants.pageSize;

            if (nextStart <= totalCount) {
                setLastPage(false);
                setCurrentPage(nextStart);
            } else {
                setLastPage(true);
            }

            // 解析明细列表
            Element list = root.getChild("list");
            // A successful reply without a list element yields no details but still applies the
            // paging decision above.
            if (list != null) {
                List<Element> rows = list.getChildren("row");
                for (Element row : rows) {
                    DetailInfo detailInfo = new DetailInfo();
                    // Each row element is converted as a whole, so every child field of the row
                    // ends up in the JSON.
                    detailInfo.setJson(MatchRule.getInstance().getDetailJsonWithStructuredData(row));
                    detailInfos.add(detailInfo);
                }
            }
        } else {
            throw new IllegalStateException("中信银行天元司库-回单查询失败: status=" + status + ", statusText=" + root.getChildText("statusText"));
        }
        detailResponse.setDetails(detailInfos);
        return detailResponse;
    }

    @Override
    public boolean isSupportPage() {
        return true;
    }

    @Override
    public int getFirstPage() {
        // The first page is 1, which matches the 1-based startNo offsets used in the paging
        // arithmetic.
        return 1;
    }
}
