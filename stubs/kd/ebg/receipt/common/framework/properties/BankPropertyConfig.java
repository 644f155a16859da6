// Stand-in for the host's property configuration: the items every bank gets are the host's own settings.
package kd.ebg.receipt.common.framework.properties;

import java.util.ArrayList;
import java.util.List;

public abstract class BankPropertyConfig {

    public static final PropertyConfigItem BANK_URL =
        new PropertyConfigItem("ebg.bank.url", "银行前置机地址", "http://localhost:8650/");

    public static final PropertyConfigItem RECEIPT_ROOT =
        new PropertyConfigItem("ebg.receipt.root", "回单文件存储目录", "receipt");

    public abstract List<PropertyConfigItem> getAllPropertyConfigItems();

    public abstract String getBankVersionID();

    public List<PropertyConfigItem> getBankAddtionalPropertyConfigItems() {
        return new ArrayList<>(List.of(BANK_URL, RECEIPT_ROOT));
    }
}
