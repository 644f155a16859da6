// Stand-in for the bank's treasury front end: SKEDDQRY and SKEDCDTD in GBK XML over HTTP on loopback, served from a data folder.
package bank;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.sun.net.httpserver.HttpServer;

import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class TreasuryFrontEndStub {

    private static final String CHARSET = "GBK";
    private static final String SUCCESS = "AAAAAAA";

    // Arguments: the port, and the data folder holding accNo/yyyyMMdd/receipts.csv and each receipt's rcptNum.pdf.
    public static void main(String[] args) throws IOException {
        Path data = Paths.get(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            Element reply;
            try {
                reply = answer(JDomUtils.string2Root(new String(exchange.getRequestBody().readAllBytes(), CHARSET), CHARSET), data);
            } catch (Exception e) {
                reply = new Element("stream");
                JDomUtils.addChild(reply, "status", "EEEEEEE");
                JDomUtils.addChild(reply, "statusText", String.valueOf(e.getMessage()));
            }
            byte[] body = JDomUtils.root2String(reply, CHARSET).getBytes(CHARSET);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("bank front end on " + server.getAddress() + ", data " + data.toAbsolutePath());
    }

    private static Element answer(Element request, Path data) throws IOException {
        if (request.getChildText("userName").isEmpty()) {
            throw new IllegalArgumentException("userName is empty");
        }
        Element reply = new Element("stream");
        String action = request.getChildText("action");
        if ("SKEDDQRY".equals(action)) {
            Path day = data.resolve(request.getChildText("accNo")).resolve(request.getChildText("startDate"));
            List<String> lines = Files.readAllLines(day.resolve("receipts.csv"));
            String[] fields = lines.get(0).split(",");
            int startNo = Integer.parseInt(request.getChildText("startNo"));
            int end = Math.min(startNo + Integer.parseInt(request.getChildText("pageSize")), lines.size());
            JDomUtils.addChild(reply, "status", SUCCESS);
            JDomUtils.addChild(reply, "totalCount", Integer.toString(lines.size() - 1));
            Element list = JDomUtils.addChild(reply, "list");
            list.setAttribute("name", "userDataList");
            // Line n of the file, the header being line 0, is record n.
            for (String line : lines.subList(Math.min(startNo, end), end)) {
                String[] values = line.split(",", -1);
                Element row = JDomUtils.addChild(list, "row");
                for (int i = 0; i < fields.length; i++) {
                    JDomUtils.addChild(row, fields[i], values[i]);
                }
            }
        } else if ("SKEDCDTD".equals(action)) {
            String rcptNum = request.getChild("list").getChild("row").getChildText("rcptNum");
            Path pdf;
            try (Stream<Path> files = Files.walk(data)) {
                pdf = files.filter(p -> p.getFileName().toString().equals(rcptNum + ".pdf")).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("unknown receipt " + rcptNum));
            }
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            try (ZipOutputStream out = new ZipOutputStream(zip)) {
                out.putNextEntry(new ZipEntry(rcptNum + ".pdf"));
                out.write(Files.readAllBytes(pdf));
            }
            JDomUtils.addChild(reply, "status", SUCCESS);
            JDomUtils.addChild(reply, "fileName", rcptNum + ".zip");
            JDomUtils.addChild(reply, "fileContent", Base64.getEncoder().encodeToString(zip.toByteArray()));
        } else {
            throw new IllegalArgumentException("unknown action " + action);
        }
        return reply;
    }
}
