// Replacement of the Tinode SDK's MsgServerPres, written from this app's calls: a presence notice; on the me topic `what` = "msg" says topic `src` got message `seq`.
package co.tinode.tinodesdk.model;

public class MsgServerPres {
    public String topic;
    public String src;
    public String what;
    public int seq;

    public MsgServerPres() {}

    public MsgServerPres(String topic, String src, String what, int seq) {
        this.topic = topic;
        this.src = src;
        this.what = what;
        this.seq = seq;
    }
}
