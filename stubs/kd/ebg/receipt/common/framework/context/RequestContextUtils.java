// Stand-in for the host's request context: the bank's charset, timeout and login values, and its link to the bank.
package kd.ebg.receipt.common.framework.context;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.Charset;
import java.time.Duration;
import java.util.Map;

import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;

public class RequestContextUtils {

    private static final HttpClient CLIENT = HttpClient.newHttpClient();
    private static String charset;
    private static int timeOut;
    private static Map<String, String> bankParameters;

    public static void init(String charset, int timeOut, Map<String, String> bankParameters) {
        RequestContextUtils.charset = charset;
        RequestContextUtils.timeOut = timeOut;
        RequestContextUtils.bankParameters = bankParameters;
    }

    public static String getBankParameterValue(String key) {
        return bankParameters.get(key);
    }

    public static String getCharset() {
        return charset;
    }

    public static String send(String body) {
        Charset cs = Charset.forName(charset);
        HttpRequest request = HttpRequest.newBuilder(URI.create(BankPropertyConfig.BANK_URL.value()))
            .timeout(Duration.ofSeconds(timeOut))
            .POST(HttpRequest.BodyPublishers.ofString(body, cs))
            .build();
        try {
            return CLIENT.send(request, HttpResponse.BodyHandlers.ofString(cs)).body();
        } catch (Exception e) {
            throw new IllegalStateException("银行前置机通讯失败: " + e.getMessage(), e);
        }
    }
}
