// Replacement of the Tinode SDK's Topic, written from this app's calls. There is no chat server: a topic lives in
// the Tinode object of this process. subscribe() attaches it and lists it on the me topic; publish() stores the
// message (numbered by seq) and reports it to this topic's listener (onData) and the me topic's (onPres "msg");
// delMessages() drops the stored messages; delete() removes the topic and its subscription; leave() detaches.
// The user's access mode is a set of letters ("JRWPS"); without P (presence/notifications) the topic is muted.
package co.tinode.tinodesdk;

import co.tinode.tinodesdk.model.Description;
import co.tinode.tinodesdk.model.MsgServerCtrl;
import co.tinode.tinodesdk.model.MsgServerData;
import co.tinode.tinodesdk.model.MsgServerInfo;
import co.tinode.tinodesdk.model.MsgServerPres;
import co.tinode.tinodesdk.model.ServerMessage;
import co.tinode.tinodesdk.model.Subscription;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class Topic<DP, DR, SP, SR> {
    public enum TopicType { ME, FND, SYS, P2P, GRP, UNKNOWN }

    /** Callbacks of one topic; all do nothing unless overridden. */
    public static class Listener<DP, DR, SP, SR> {
        public void onData(MsgServerData data) {}

        public void onInfo(MsgServerInfo info) {}

        public void onPres(MsgServerPres pres) {}

        public void onMetaSub(Subscription<SP, SR> sub) {}

        public void onMetaDesc(Description<DP, DR> desc) {}

        public void onMetaTags(String[] tags) {}

        public void onSubsUpdated() {}

        public void onSubscriptionError(Exception ex) {}
    }

    static final String DEFAULT_MODE = "JRWPS";

    protected final Tinode tinode;
    protected final String name;
    protected Listener<DP, DR, SP, SR> listener;
    private boolean attached;
    private String mode = DEFAULT_MODE;
    private int seq;
    private final List<MsgServerData> messages = new ArrayList<>();

    protected Topic(Tinode tinode, String name, Listener<DP, DR, SP, SR> listener) {
        this.tinode = tinode;
        this.name = name;
        this.listener = listener;
    }

    public static TopicType getTopicTypeByName(String name) {
        if (name == null) {
            return TopicType.UNKNOWN;
        }
        if (name.equals(Tinode.TOPIC_ME)) {
            return TopicType.ME;
        }
        if (name.equals("fnd")) {
            return TopicType.FND;
        }
        if (name.equals("sys")) {
            return TopicType.SYS;
        }
        if (name.startsWith("usr") || name.startsWith("p2p")) {
            return TopicType.P2P;
        }
        if (name.startsWith("grp") || name.startsWith("new") || name.startsWith("chn") || name.startsWith("nch")) {
            return TopicType.GRP;
        }
        return TopicType.UNKNOWN;
    }

    public String getName() {
        return name;
    }

    public TopicType getTopicType() {
        return getTopicTypeByName(name);
    }

    public boolean isP2PType() {
        return getTopicType() == TopicType.P2P;
    }

    public void setListener(Listener<DP, DR, SP, SR> listener) {
        this.listener = listener;
    }

    public synchronized boolean isAttached() {
        return attached;
    }

    public PromisedReply<ServerMessage> subscribe() {
        if (!tinode.isAuthenticated()) {
            return new PromisedReply<>(new IllegalStateException("not logged in"));
        }
        synchronized (this) {
            attached = true;
        }
        tinode.register(this);
        tinode.onSubscribed(this);
        return ok(200, "ok");
    }

    public PromisedReply<ServerMessage> leave() {
        synchronized (this) {
            attached = false;
        }
        return ok(200, "ok");
    }

    /** Stores the message on this topic and reports it; the topic must be attached. */
    public PromisedReply<ServerMessage> publish(String content) {
        MsgServerData data;
        synchronized (this) {
            if (!attached) {
                return new PromisedReply<>(new IllegalStateException("not subscribed to " + name));
            }
            data = new MsgServerData(name, tinode.getMyId(), ++seq, new Date(), content);
            messages.add(data);
        }
        Listener<DP, DR, SP, SR> l = listener;
        if (l != null) {
            l.onData(data);
        }
        tinode.onMessage(this, data);
        return ok(202, "accepted");
    }

    /** The messages stored on this topic, oldest first. */
    public synchronized List<MsgServerData> getMessages() {
        return Collections.unmodifiableList(new ArrayList<>(messages));
    }

    public synchronized int getSeq() {
        return seq;
    }

    /** Drops all stored messages of this topic. */
    public PromisedReply<ServerMessage> delMessages(boolean hard) {
        synchronized (this) {
            messages.clear();
        }
        return ok(200, "ok");
    }

    /** Removes the topic, its messages and its subscription from the me topic. */
    public PromisedReply<ServerMessage> delete(boolean hard) {
        synchronized (this) {
            messages.clear();
        }
        tinode.remove(this);
        return ok(200, "ok");
    }

    public synchronized String getMode() {
        return mode;
    }

    public synchronized boolean isMuted() {
        return mode.indexOf('P') < 0;
    }

    public PromisedReply<ServerMessage> updateMuted(boolean muted) {
        return updateMode(null, muted ? "-P" : "+P");
    }

    /**
     * Changes the access mode: update is like "+JP" or "-JP" (letters to add or take away). uid null, or the
     * user's own id, means the user's own mode; the peers' modes are not kept here.
     */
    public PromisedReply<ServerMessage> updateMode(String uid, String update) {
        if (uid == null || uid.equals(tinode.getMyId())) {
            synchronized (this) {
                mode = applyUpdate(mode, update);
            }
        }
        return ok(200, "ok");
    }

    static String applyUpdate(String mode, String update) {
        StringBuilder result = new StringBuilder(mode);
        boolean add = true;
        for (char c : update.toCharArray()) {
            if (c == '+') {
                add = true;
            } else if (c == '-') {
                add = false;
            } else if (add && result.indexOf(String.valueOf(c)) < 0) {
                result.append(c);
            } else if (!add) {
                int i = result.indexOf(String.valueOf(c));
                if (i >= 0) {
                    result.deleteCharAt(i);
                }
            }
        }
        return result.toString();
    }

    /** For a p2p topic, the subscription of the other user (whose id names the topic); else null. */
    public <T> Subscription<SP, T> getPeer() {
        if (!isP2PType()) {
            return null;
        }
        return new Subscription<>(name, name);
    }

    PromisedReply<ServerMessage> ok(int code, String text) {
        return new PromisedReply<>(new ServerMessage(new MsgServerCtrl(name, code, text, null)));
    }
}
