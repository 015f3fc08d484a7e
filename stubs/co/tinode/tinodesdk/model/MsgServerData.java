// Replacement of the Tinode SDK's MsgServerData, written from this app's calls: one message published on a topic.
package co.tinode.tinodesdk.model;

import java.util.Date;

public class MsgServerData {
    public String topic;
    public String from;
    public int seq;
    public Date ts;
    public Object content;

    public MsgServerData() {}

    public MsgServerData(String topic, String from, int seq, Date ts, Object content) {
        this.topic = topic;
        this.from = from;
        this.seq = seq;
        this.ts = ts;
        this.content = content;
    }
}
