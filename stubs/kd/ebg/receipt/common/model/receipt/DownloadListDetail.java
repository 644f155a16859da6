// Stand-in for the host's receipt record of a task.
package kd.ebg.receipt.common.model.receipt;

public class DownloadListDetail {

    private String fileName;
    private String fileLink;
    private String receiptJson;
    private int uploadFlag;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileLink() {
        return fileLink;
    }

    public void setFileLink(String fileLink) {
        this.fileLink = fileLink;
    }

    public void setReceiptJson(String receiptJson) {
        this.receiptJson = receiptJson;
    }

    public int getUploadFlag() {
        return uploadFlag;
    }

    public void setUploadFlag(int uploadFlag) {
        this.uploadFlag = uploadFlag;
    }

    @Override
    public String toString() {
        return "fileName=" + fileName + ", fileLink=" + fileLink + ", uploadFlag=" + uploadFlag + ", receiptJson=" + receiptJson;
    }
}
