// Stand-in for the host's transaction detail: one bank row as JSON.
package kd.ebg.receipt.common.model;

public class DetailInfo {

    private String json;

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
