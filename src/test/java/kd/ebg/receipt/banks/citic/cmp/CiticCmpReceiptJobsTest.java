/*
 * The three jobs as the host example joins them, against the bank stand-in on a free loopback
 * port: channel registration, the paged receipt list, and the receipt download.
 */
package kd.ebg.receipt.banks.citic.cmp;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import bank.TreasuryFrontEndStub;
import host.ReceiptHostExample;
import kd.ebg.receipt.banks.citic.cmp.receipt.download.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.citic.cmp.receipt.fetch.BankReceiptFetchListImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.constant.UploadStatusEnum;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

@Timeout(60)
class CiticCmpReceiptJobsTest {

    private static final String ACC = "6217000012345678";
    private static final LocalDate DAY = LocalDate.of(2026, 12, 1);
    private static final CiticCmpMetaDataImpl META_DATA = new CiticCmpMetaDataImpl();

    @TempDir
    static Path dir;

    /**
     * 101 rows, one past a page; row 101 repeats the opposite account, amount and serial of row 1.
     */
    @BeforeAll
    static void startBank() throws Exception {
        Path day = Files.createDirectories(dir.resolve("data/" + ACC + "/20261201"));
        StringBuilder csv = new StringBuilder("rcptNum,txnAmt,rcvpyAccnum,bnkSrlnum\n");
        for (int i = 1; i <= 101; i++) {
            int n = i == 101 ? 1 : i;
            csv.append(String.format("R%03d,%d.00,OPP%d,S%d%n", i, n, n, n));
            Files.write(day.resolve(String.format("R%03d.pdf", i)), ("%PDF receipt " + i + "\u00ff\u0000").getBytes("ISO-8859-1"));
        }
        Files.writeString(day.resolve("receipts.csv"), csv);
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        TreasuryFrontEndStub.main(new String[]{Integer.toString(port), dir.resolve("data").toString()});
        System.setProperty("ebg.bank.url", "http://localhost:" + port + "/");
        System.setProperty("ebg.receipt.root", dir.resolve("receipt").toString());
        META_DATA.baseConfigInit();
        META_DATA.metaDataInit();
        login("user01");
    }

    private static void login(String userId) {
        RequestContextUtils.init(META_DATA.getCharSet(), META_DATA.getTimeOut(), Map.of(CiticCmpMetaDataImpl.USER_ID, userId));
    }

    private static IBankReceiptHandle handlerFor(Integer status) throws Exception {
        return ReceiptHostExample.handlerFor(META_DATA, new BankReceiptHandleRequest(ACC, "CNY", DAY, 0, status));
    }

    private static List<DownloadListDetail> run(long taskId, TaskStatus status, List<DownloadListDetail> stored) throws Exception {
        SpringContextUtil.getBean(DownloadListDetailService.class).save(taskId, stored);
        BankReceiptHandleRequest request = new BankReceiptHandleRequest(ACC, "CNY", DAY, taskId, status.getId());
        return ReceiptHostExample.handlerFor(META_DATA, request).doBiz(request).getData();
    }

    private static DownloadListDetail record(String fileName, String rcptNum, boolean uploaded) {
        DownloadListDetail detail = new DownloadListDetail();
        detail.setFileName(fileName);
        detail.setFileLink(rcptNum);
        detail.setUploadFlag(uploaded ? UploadStatusEnum.UPLOAD_SUCCESS.getId() : 0);
        return detail;
    }

    @Test
    void listedServicesTakeOnlyTheirTaskStatus() throws Exception {
        assertInstanceOf(BankReceiptFetchListImpl.class, handlerFor(TaskStatus.PROCESSING.getId()));
        assertInstanceOf(BankReceiptDownloadImpl.class, handlerFor(TaskStatus.DOWNLOADING.getId()));
        assertNull(handlerFor(99));
        assertNull(handlerFor(null));
    }

    @Test
    void fetchListsEveryRowAcrossPagesAndKeepsUploadedRecords() throws Exception {
        DownloadListDetail uploaded = record(ACC + "_20261201_OPP50_50.00_S50.pdf", "R050", true);
        List<DownloadListDetail> records = run(2, TaskStatus.PROCESSING, List.of(uploaded));

        assertEquals(101, records.size());
        assertSame(uploaded, records.get(49));
        assertEquals(ACC + "_20261201_OPP1_1.00_S1.pdf", records.get(0).getFileName());
        assertEquals(ACC + "_20261201_OPP1_1.00_S1_0001.pdf", records.get(100).getFileName());
        for (int i = 0; i < records.size(); i++) {
            assertEquals(String.format("R%03d", i + 1), records.get(i).getFileLink());
        }
    }

    @Test
    void downloadLeavesEachDocumentUnderItsRecordNameAndSkipsUploadedOrUnknownOnes() throws Exception {
        List<DownloadListDetail> records = new ArrayList<>(run(3, TaskStatus.PROCESSING, List.of()));
        records.get(0).setUploadFlag(UploadStatusEnum.UPLOAD_SUCCESS.getId());
        records.add(record("unknown.pdf", "R999", false));

        assertEquals(records.subList(0, 101), run(3, TaskStatus.DOWNLOADING, records));
        Path day = dir.resolve("receipt/CITIC_CMP/" + ACC + "/20261201");
        List<DownloadListDetail> downloaded = records.subList(1, 101);
        try (Stream<Path> files = Files.list(day)) {
            assertEquals(downloaded.stream().map(DownloadListDetail::getFileName).collect(Collectors.toSet()),
                files.map(file -> file.getFileName().toString()).collect(Collectors.toSet()));
        }
        for (DownloadListDetail detail : downloaded) {
            assertArrayEquals(Files.readAllBytes(dir.resolve("data/" + ACC + "/20261201/" + detail.getFileLink() + ".pdf")),
                Files.readAllBytes(day.resolve(detail.getFileName())));
        }
    }

    @Test
    void queryRefusedByTheBankFailsTheFetch() throws Exception {
        login("");
        try {
            assertThrows(IllegalStateException.class, () -> run(4, TaskStatus.PROCESSING, List.of()));
        } finally {
            login("user01");
        }
    }
}
