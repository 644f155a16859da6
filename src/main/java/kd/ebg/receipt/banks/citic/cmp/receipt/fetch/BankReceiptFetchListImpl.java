/*
 * Builds the list of receipt download records for one account and one transaction date by calling
 * the bank's transaction-detail query. Records already uploaded successfully for the same task are
 * matched by file name and reused, so a rerun continues where it stopped. Each new record gets a
 * generated file name and keeps the bank's receipt number and raw JSON. packFileName shares one
 * counter map across the loop so that identical names get serial suffixes.
 */
package kd.ebg.receipt.banks.citic.cmp.receipt.fetch;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.banks.citic.cmp.receipt.api.BankReceiptQueryImpl;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.constant.UploadStatusEnum;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.DetailInfo;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

/**
 * 中信银行天元司库-回单下载列表拉取实现类
 * <p>
 * 调用交易明细查询接口获取交易流水列表，写入receiptJson，fileLink存rcptNum。
 * </p>
 */
public class BankReceiptFetchListImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptFetchListImpl.class);

    /**
     * Set by init, which doBiz calls first, so the service is present before any query runs.
     */
    public DownloadListDetailService downloadListDetailService;

    public void init(BankReceiptHandleRequest request) {
        this.downloadListDetailService = SpringContextUtil.getBean(DownloadListDetailService.class);
    }

    @Override
    public boolean match(BankReceiptHandleRequest request) {
        if (request == null || request.getTaskStatus() == null) {
            return false;
        }
        // Only tasks whose status id equals PROCESSING are handled here; a null request or status
        // never matches.
        return request.getTaskStatus() == TaskStatus.PROCESSING.getId();
    }

    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {
        init(request);

        String accNo = request.getAccNo();
        LocalDate transDate = request.getTransDate();
        String transDateStr = LocalDateUtil.formatDate(transDate);
        long taskId = request.getTaskId();

        List<DownloadListDetail> result = new ArrayList<>(16);

        // 1. 查询已下载成功的记录（只看UPLOAD_SUCCESS）
        List<DownloadListDetail> existDetails = downloadListDetailService.selectByRefId(taskId);
        // Keyed by file name; if two successful records share a name, the later one in the list
        // wins.
        Map<String, DownloadListDetail> existMap = Maps.newHashMapWithExpectedSize(16);
        for (DownloadListDetail d : existDetails) {
            if (d.getUploadFlag() == UploadStatusEnum.UPLOAD_SUCCESS.getId()) {
                existMap.put(d.getFileName(), d);
            }
        }

        // 2. 获取银行币种
        String bankCurrency = request.getHeader().getAcnt().getCurrency();

        // 3. 调用交易明细查询接口
        BankReceiptQueryImpl bankReceiptQuery = new BankReceiptQueryImpl();
        bankReceiptQuery.setBankCurrency(bankCurrency);
        // The same date is passed as start and end, so exactly one day is queried.
        List<DetailInfo> detailInfos = bankReceiptQuery.queryTransDetail(accNo, transDate, transDate);

        logger.info("中信銀行天元司库-查询到回单条数: {}, accNo={}, transDate={}",
            detailInfos.size(), accNo, transDateStr);

        // 4. 解析回单数据，组装DownloadListDetail
        Map<String, Integer> countMap = Maps.newHashMapWithExpectedSize(16);
        for (DetailInfo detailInfo : detailInfos) {
            String jsonStr = detailInfo.getJson();
            JSONObject data = JSONObject.parseObject(jsonStr);

            String rcptNum = data.getString("rcptNum");
            String amount = data.getString("txnAmt");
            String oppAccNo = data.getString("rcvpyAccnum");
            String bnkSrlnum = data.getString("bnkSrlnum");

            // 组装文件名: accNo_transDate_oppAccNo_amount_bnkSrlnum[_序号].pdf
            String fileName = packFileName(accNo, transDateStr, oppAccNo, amount, bnkSrlnum, countMap);

            // 检查是否已存在（断点续传）
            DownloadListDetail existingDetail = existMap.get(fileName);
            // The reused record keeps its own fields, including its file link, and only its JSON
            // is refreshed before it is added to the result.
            if (existingDetail != null) {
                existingDetail.setReceiptJson(jsonStr);
                result.add(existingDetail);
                logger.info("中信銀行天元司库-回单已存在，跳过下载: {}", fileName);
                continue;
            }

            // 新增记录
            DownloadListDetail detail = new DownloadListDetail();
            detail.setFileName(fileName);
            // The receipt number goes into the file link field instead of a download address.
            detail.setFileLink(rcptNum);
            detail.setReceiptJson(jsonStr);
            result.add(detail);

            logger.info("中信銀行天元司库-新增回单记录: fileName={}, rcptNum={}", fileName, rcptNum);
        }

        logger.info("中信銀行天元司库-Fetch 步骤完成，回单条数: {}", result.size());
        return BankReceiptHandleResponseEB.success(result);
    }

    /**
     * 组装文件名，空字段按空串拼接；同名时追加四位序号
     */
    public static String packFileName(String accNo, String transDateStr, String oppAccNo,
                                        String amount, String bnkSrlnum, Map<String, Integer> countMap) {
        // accNo and transDateStr are not null-checked, so a null value is appended as the text
        // null; the other three fields become empty.
        StringBuilder sb = new StringBuilder();
        sb.append(accNo).append("_");
        sb.append(transDateStr).append("_");
        sb.append(oppAccNo != null ? oppAccNo : "").append("_");
        sb.append(amount != null ? amount : "").append("_");
        sb.append(bnkSrlnum != null ? bnkSrlnum : "");

        String key = sb.toString();
        // Example: the first row with key K gets K.pdf and stores 0. A second row with the same
        // key stores 1 and gets K_0001.pdf, and a third gets K_0002.pdf.
        if (countMap.containsKey(key)) {
            int serial = countMap.get(key) + 1;
            countMap.put(key, serial);
            // Pads to four digits; a serial above 9999 simply grows wider.
            sb.append("_").append(String.format("%04d", serial));
        } else {
            countMap.put(key, 0);
        }

        // The suffix is added after the duplicate check, so it is not part of the counter key.
        sb.append(".pdf");
        return sb.toString();
    }

    /**
     * These descriptive getters all return empty strings.
     */
    public String getDeveloper() {
        return "";
    }

    public String getBizCode() {
        return "";
    }

    public String getBizDesc() {
        return "";
    }
}
