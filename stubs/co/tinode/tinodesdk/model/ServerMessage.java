// Replacement of the Tinode SDK's ServerMessage, written from this app's calls: a reply of the (in-process) chat server.
package co.tinode.tinodesdk.model;

public class ServerMessage<DP, DR, SP, SR> {
    public MsgServerCtrl ctrl;

    public ServerMessage() {}

    public ServerMessage(MsgServerCtrl ctrl) {
        this.ctrl = ctrl;
    }
}
