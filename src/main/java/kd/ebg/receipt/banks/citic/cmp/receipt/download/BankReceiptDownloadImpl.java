/*
 * Runs the download step for a task in the DOWNLOADING state. It loads the task's
 * DownloadListDetail records and keeps those already uploaded unchanged. For each remaining
 * record, it requests the receipt by the number stored in fileLink. It then decodes the Base64 zip
 * into the account/date backup folder, unzips it, and moves the first extracted file into that
 * folder under the record's fileName. Any record that fails at any step is logged and left out of
 * the result. The response is still success and lists only the records that now have a file.
 */
package kd.ebg.receipt.banks.citic.cmp.receipt.download;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.banks.citic.cmp.constants.CITICCmpConstants;
import kd.ebg.receipt.banks.citic.cmp.receipt.api.BankReceiptDownloadApiImpl;
import kd.ebg.receipt.banks.citic.cmp.receipt.api.bean.CITICReceiptFileInfo;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.constant.UploadStatusEnum;
import kd.ebg.receipt.common.core.utils.GZFileUtils;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.FileCommonUtils;
import kd.ebg.receipt.common.utils.SpringContextUtil;

public class BankReceiptDownloadImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {

    private static final EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptDownloadImpl.class);
    
    /**
     * This field is null until init runs, and doBiz calls init itself before using it.
     */
    public DownloadListDetailService downloadListDetailService;
    
    @Override
    public void init(BankReceiptHandleRequest request) {
        downloadListDetailService = SpringContextUtil.getBean(DownloadListDetailService.class);
    }
    
    @Override
    public boolean match(BankReceiptHandleRequest request) {
        if(request == null) {
            return false;
        }
        Integer status = request.getTaskStatus();
        if(status==null) {
            return false;
        }
        // Only tasks in the DOWNLOADING state are handled. A null request or null status never
        // matches.
        return status == TaskStatus.DOWNLOADING.getId();
    }
    
    
    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {
        init(request);
        String accNo = request.getAccNo();
        LocalDate transDate = request.getTransDate();
        String date = LocalDateUtil.formatDate(transDate);
        long taskId = request.getTaskId();
        // All receipts for this account and date share this directory, so the zip, the unzip
        // folder and the final file names must not collide within it.
        String bakFilePath = FileStorageUtil.getFileBakPathByAccNoAndDate(CITICCmpConstants.BANK_VERSION_ID, accNo, date);
        List<DownloadListDetail> downloadListDetails= downloadListDetailService.selectByRefId(taskId);
        List<DownloadListDetail> result = new ArrayList<>(downloadListDetails.size());
        
        BankReceiptDownloadApiImpl downloadApi = new BankReceiptDownloadApiImpl();
        for(DownloadListDetail detail : downloadListDetails) {
            // Records already uploaded are returned as they are, without contacting the bank
            // again.
            if(detail.getUploadFlag() == UploadStatusEnum.UPLOAD_SUCCESS.getId()) {
                result.add(detail);
                continue;
            }
            
            // fileLink holds the bank receipt number that is sent in the download request.
            // fileName is the name the final receipt file will be given.
            String rcptNum = detail.getFileLink();
            String fileName = detail.getFileName();
            try {
                BankReceiptRequest bankReceiptRequest = BankReceiptRequest.builder()
                    .accNo(accNo)
                    .transDate(transDate)
                    .requestStr(rcptNum)
                    .build();
                // A new request is built for each receipt. The single downloadApi instance is
                // reused across all records.
                BankReceiptResponseEB responseEB = downloadApi.doBiz(bankReceiptRequest);
                
                if (responseEB.getCode() != BankReceiptResponseEB.ResultEnum.SUCCESS.getCode()) {
                    logger.error("中信銀行天元司库-回单下载失败: rcptNum={}, fileName={}", rcptNum, fileName);
                    continue;
                }
                
                CITICReceiptFileInfo fileInfo = (CITICReceiptFileInfo) responseEB.getData();
                if(fileInfo!=null && fileInfo.getFileContent()!=null) {
                    // If the bank gives no name, the zip is named from the receipt number, for
                    // example R1 becomes R1.zip.
                    String zipName = fileInfo.getFileName() != null ? fileInfo.getFileName() : (rcptNum + ".zip");
                    String zipFilePath = bakFilePath + File.separator + zipName;
                    // replaceAll removes every occurrence of .zip in any case, so receipt.zip or
                    // receipt.ZIP unpacks into a folder named receipt next to it.
                    String unZipDir = bakFilePath + File.separator + zipName.replaceAll("(?i)\\.zip", "");
                    // Both the zip path and the unzip folder must resolve strictly below
                    // bakFilePath. A name such as ../x.zip would leave the folder, and a name of
                    // exactly .zip would make the unzip folder the base itself, so both are
                    // skipped.
                    if (!isInsideDir(bakFilePath, zipFilePath) || !isInsideDir(bakFilePath, unZipDir)) {
                        logger.error("中信銀行天元司库-回单文件名非法: rcptNum={}, zipName={}", rcptNum, zipName);
                        continue;
                    }
                    
                    if (!FileCommonUtils.base64ToFile(fileInfo.getFileContent(), zipFilePath)) {
                        logger.error("中信銀行天元司库-Base64 解码落盘失败: rcptNum={}, zipName={}", rcptNum, zipName);
                        continue;
                    }
                    
                    // The File handle is taken before unzipping so the zip can be deleted on both
                    // the failure path and the success path.
                    File zipSourceFile = FileCommonUtils.getFileByPath(zipFilePath);
                    if (!GZFileUtils.unZipFiles(zipFilePath, unZipDir)) {
                        // The zip is deleted as part of building the log arguments. The logged
                        // value is whether that delete succeeded.
                        logger.error("中信銀行天元司库-ZIP 解压失败: zipName={}, delete={}", zipName, zipSourceFile.delete());
                        continue;
                    }
                    
                    boolean moved = false;
                    File unZipFile = FileCommonUtils.getFileByPath(unZipDir);
                    // Only the first non-directory entry in the listing is moved, and the loop
                    // breaks even if that move fails. The File.listFiles order is not defined, so
                    // a zip holding several files yields an arbitrary one. Files in nested folders
                    // are never considered.
                    if (unZipFile.isDirectory()) {
                        File[] files = unZipFile.listFiles();
                        if (files != null) {
                            for (File file : files) {
                                if (!file.isDirectory()) {
                                    if (FileCommonUtils.moveFile(file, bakFilePath, fileName)) {
                                        moved = true;
                                    } else {
                                        logger.error("中信銀行天元司库-回单文件移动失败: file={}, fileName={}", file.getName(), fileName);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    
                    // Only records whose file was actually moved are added to the result. All
                    // other records are omitted and get no status here.
                    if (moved) {
                        result.add(detail);
                    } else {
                        logger.error("中信銀行天元司库-解压后未找到回单文件: zipName={}", zipName);
                    }
                    
                    // Cleanup runs whether or not the move succeeded. A failed zip delete is only
                    // a warning and does not drop the record.
                    if (!zipSourceFile.delete()) {
                        logger.warn("中信銀行天元司库-删除压缩文件失败: {}", zipSourceFile.getAbsolutePath());
                    }
                    FileCommonUtils.deleteAllFile(unZipDir);
                } else {
                    logger.error("中信銀行天元司库-回单文件内容为空: rcptNum={}", rcptNum);
                }
            } catch (Exception e) {
                logger.error("中信銀行天元司库-下载回单异常: rcptNum={}, fileName={}, msg={}", rcptNum, fileName, e.getMessage(), e);
            }
        }
        // The response is always success. Callers detect failed receipts by their absence from the
        // list.
        return BankReceiptHandleResponseEB.success(result);
    }

    /**
     * Checks containment with Path.startsWith on normalized absolute paths, which compares whole
     * name elements. For example, with base bak/acc, the path bak/acc/r.zip is inside,
     * bak/acc2/r.zip is not, and bak/acc/../r.zip normalizes to bak/r.zip and is rejected. The
     * base path itself is rejected too.
     */
    private static boolean isInsideDir(String baseDir, String path) {
        Path base = Paths.get(baseDir).toAbsolutePath().normalize();
        Path target = Paths.get(path).toAbsolutePath().normalize();
        return target.startsWith(base) && !target.equals(base);
    }

    public String getDeveloper() {
        return "";
    }

    /**
     * An empty biz code is returned. The bank action code is supplied by
     * BankReceiptDownloadApiImpl instead.
     */
    public String getBizCode() {
        return "";
    }

    public String getBizDesc() {
        return "";
    }
}
