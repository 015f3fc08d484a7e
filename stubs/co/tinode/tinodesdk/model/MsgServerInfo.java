// Replacement of the Tinode SDK's MsgServerInfo, written from this app's calls: a notice about a topic (`what`: e.g. "read", "recv").
package co.tinode.tinodesdk.model;

public class MsgServerInfo {
    public String topic;
    public String from;
    public String what;
    public String src;
    public int seq;
}
