/*
 * One downloaded receipt as the bank returns it: the zip file name and its Base64 content.
 */
package kd.ebg.receipt.banks.citic.cmp.receipt.api.bean;

public class CITICReceiptFileInfo
{
    private String fileName;

    private String fileContent;

    public String getFileName()
    {
        return fileName;
    }

    public void setFileName(String fileName)
    {
        this.fileName = fileName;
    }

    public String getFileContent()
    {
        return fileContent;
    }

    public void setFileContent(String fileContent)
    {
        this.fileContent = fileContent;
    }
}
