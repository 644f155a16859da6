/*
 * Shared values for the CITIC_CMP query and download requests. pageSize is also the startNo step.
 */
package kd.ebg.receipt.banks.citic.cmp.constants;

/**
 * 中信银行天元司库系统常量定义
 */
public interface CITICCmpConstants {

    String BANK_VERSION_ID = "CITIC_CMP";
    int pageSize = 100;
    String RECEIPT_QUERY_ACTION = "SKEDDQRY";
    String RECEIPT_DOWNLOAD_ACTION = "SKEDCDTD";
    String FILE_SPLIT = "_";
}
