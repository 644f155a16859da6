/*
 * Supplies the CITIC_CMP property configuration, which declares no items of its own and returns
 * only the additional bank items inherited from BankPropertyConfig.
 */
package kd.ebg.receipt.banks.citic.cmp;

import java.util.List;

import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;
import kd.ebg.receipt.common.framework.properties.PropertyConfigItem;

public class BankBusinessConfig extends BankPropertyConfig
{

    public List<PropertyConfigItem> getAllPropertyConfigItems()
    {
        return getBankAddtionalPropertyConfigItems();
    }

    public String getBankVersionID()
    {
        return "CITIC_CMP";
    }
}
