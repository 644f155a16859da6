/*
 * Registers the CITIC_CMP receipt channel with the framework. It sets the transport to HTTP with
 * GBK text and a timeout of 3, and it adds the localized bank names. It exposes the single userId
 * login field that the query and download request builders read. It also lists the service classes
 * the framework instantiates for this bank: file query, the download handler and the fetch list.
 * Today's receipts and the achieve-way option are both switched off.
 */
package kd.ebg.receipt.banks.citic.cmp;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.banks.citic.cmp.receipt.download.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.citic.cmp.receipt.fetch.BankReceiptFetchListImpl;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;
import kd.ebg.receipt.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.receipt.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;

public class CiticCmpMetaDataImpl extends FBEMetaDataTemplate implements BankMetaDataCollector
{
    /**
     * This key is shared with BankReceiptDownloadApiImpl and BankReceiptQueryImpl, which read the
     * configured user name through RequestContextUtils under this key.
     */
    public static final String USER_ID = "userId";

    @Override
    public void baseConfigInit()
    {
        setExchangeProtocol("HTTP");
        setTimeOut(3);
        // Both the pack and parse methods use RequestContextUtils.getCharset(), so XML is built
        // and read with this charset.
        setCharSet("GBK");
    }

    @Override
    public void metaDataInit()
    {
        setBankName(ResManager.loadKDString("中信银行天元司库系统", "CiticCmpMetaDataImpl_0", "ebg-receipt-banks-citic-cmp"));
        setBankVersionID("CITIC_CMP");
        setBankShortName("CITIC");
        setBankVersionName(ResManager.loadKDString("中信银行天元司库版", "CiticCmpMetaDataImpl_1", "ebg-receipt-banks-citic-cmp"));
        setDescription(ResManager.loadKDString("中信司库", "CiticCmpMetaDataImpl_2", "ebg-receipt-banks-citic-cmp"));
        // The list is empty, so no key names are configured for this bank.
        setKeyNames(Lists.newArrayList());
    }

    @Override
    public List<BankLoginConfig> getBankLoginReceiptBaseConfig()
    {
        // The field has an empty default, and both boolean flags are false.
        BankLoginConfig userId = BankLoginConfigUtil.getBankLoginConfig(USER_ID, ResManager.loadKDString("登录用户名", "CiticCmpMetaDataImpl_3", "ebg-receipt-banks-citic-cmp"), ResManager.loadKDString("中信天元司库登录用户名，由銀行提供。", "CiticCmpMetaDataImpl_4", "ebg-receipt-banks-citic-cmp"), "", false, false);
        return Lists.newArrayList(userId);
    }

    @Override
    public List<Class<? extends IBankService>> getBizImplClasses()
    {
        // These are the only services registered. BankReceiptQueryImpl is not listed here.
        return Lists.newArrayList(
                FileReceiptImpl.class,
                BankReceiptDownloadImpl.class,
                BankReceiptFetchListImpl.class
        );
    }

    @Override
    public BankPropertyConfig getPropertyConfig()
    {
        // A new config object is returned on every call.
        return new BankBusinessConfig();
    }

    @Override
    public boolean isSupportTodayReceipt()
    {
        // Returning false means this bank is not offered receipts for the current day.
        return false;
    }

    @Override
    public boolean showAchieveWay()
    {
        return false;
    }

}
