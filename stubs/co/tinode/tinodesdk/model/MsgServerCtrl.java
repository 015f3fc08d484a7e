// Replacement of the Tinode SDK's MsgServerCtrl, written from this app's calls: the outcome of a request: code (2xx success), text and parameters.
package co.tinode.tinodesdk.model;

import java.util.Date;
import java.util.Map;

public class MsgServerCtrl {
    public String topic;
    public int code;
    public String text;
    public Date ts;
    public Map<String, Object> params;

    public MsgServerCtrl() {}

    public MsgServerCtrl(String topic, int code, String text, Map<String, Object> params) {
        this.topic = topic;
        this.code = code;
        this.text = text;
        this.ts = new Date();
        this.params = params;
    }
}
