// Stand-in for the receipt framework (the host): registers the bank, then runs its services for a PROCESSING and a DOWNLOADING task.
package host;

import java.io.File;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.banks.citic.cmp.CiticCmpMetaDataImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

public class ReceiptHostExample {

    // Arguments: account, currency, date (yyyy-MM-dd) and user id.
    public static void main(String[] args) throws ReflectiveOperationException {
        String accNo = args[0];
        LocalDate transDate = LocalDate.parse(args[2]);
        CiticCmpMetaDataImpl metaData = new CiticCmpMetaDataImpl();
        metaData.baseConfigInit();
        metaData.metaDataInit();
        System.out.println("bank: " + metaData);
        System.out.println("login fields: " + metaData.getBankLoginReceiptBaseConfig());
        System.out.println("services: " + metaData.getBizImplClasses());
        System.out.println("property items: " + metaData.getPropertyConfig().getAllPropertyConfigItems());
        System.out.println("supportTodayReceipt=" + metaData.isSupportTodayReceipt() + ", showAchieveWay=" + metaData.showAchieveWay());

        RequestContextUtils.init(metaData.getCharSet(), metaData.getTimeOut(),
            Map.of(CiticCmpMetaDataImpl.USER_ID, args.length > 3 ? args[3] : ""));
        long taskId = 1;
        for (TaskStatus status : TaskStatus.values()) {
            BankReceiptHandleRequest request = new BankReceiptHandleRequest(accNo, args[1], transDate, taskId, status.getId());
            List<DownloadListDetail> records = handlerFor(metaData, request).doBiz(request).getData();
            System.out.println(status + ": " + records.size() + " records");
            records.forEach(System.out::println);
            SpringContextUtil.getBean(DownloadListDetailService.class).save(taskId, records);
        }
        File dir = new File(FileStorageUtil.getFileBakPathByAccNoAndDate(metaData.getBankVersionID(), accNo, LocalDateUtil.formatDate(transDate)));
        String[] files = dir.list();
        Arrays.sort(files);
        System.out.println("files in " + dir + ": " + Arrays.toString(files));
    }

    // The listed service that takes the task, or null when none does.
    public static IBankReceiptHandle handlerFor(BankMetaDataCollector metaData, BankReceiptHandleRequest request)
        throws ReflectiveOperationException {
        for (Class<? extends IBankService> clazz : metaData.getBizImplClasses()) {
            IBankService service = clazz.getDeclaredConstructor().newInstance();
            if (service instanceof IBankReceiptHandle handle && handle.match(request)) {
                return handle;
            }
        }
        return null;
    }
}
