// Stand-in for the host's match rules: a bank row as a JSON object of its child elements.
package kd.ebg.receipt.common.framework.match;

import com.alibaba.fastjson.JSONObject;

import org.jdom2.Element;

public class MatchRule {

    private static final MatchRule INSTANCE = new MatchRule();

    public static MatchRule getInstance() {
        return INSTANCE;
    }

    public String getDetailJsonWithStructuredData(Element row) {
        JSONObject json = new JSONObject();
        for (Element field : row.getChildren()) {
            json.put(field.getName(), field.getText());
        }
        return json.toJSONString();
    }
}
