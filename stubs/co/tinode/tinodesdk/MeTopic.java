// Replacement of the Tinode SDK's MeTopic, written from this app's calls: the user's own topic, listing a
// subscription for each conversation topic the user subscribed to. Its listener hears of subscriptions coming
// and going (onMetaSub, onSubsUpdated) and of each message published on them (onPres with what = "msg").
package co.tinode.tinodesdk;

import co.tinode.tinodesdk.model.Credential;
import co.tinode.tinodesdk.model.MsgServerData;
import co.tinode.tinodesdk.model.MsgServerPres;
import co.tinode.tinodesdk.model.PrivateType;
import co.tinode.tinodesdk.model.Subscription;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MeTopic<DP> extends Topic<DP, PrivateType, DP, PrivateType> {
    /** Callbacks of the me topic; all do nothing unless overridden. */
    public static class MeListener<DP> extends Listener<DP, PrivateType, DP, PrivateType> {
        public void onContUpdated(String contact) {}

        public void onCredUpdated(Credential[] cred) {}
    }

    private final Map<String, Subscription<DP, PrivateType>> subs = new LinkedHashMap<>();

    public MeTopic(Tinode tinode, Listener<DP, PrivateType, DP, PrivateType> listener) {
        super(tinode, Tinode.TOPIC_ME, listener);
    }

    /** The subscriptions to the user's conversation topics, in the order they were made. */
    public synchronized List<Subscription<DP, PrivateType>> getSubscriptions() {
        return new ArrayList<>(subs.values());
    }

    void addSubscription(String topicName) {
        Subscription<DP, PrivateType> sub;
        synchronized (this) {
            if (subs.containsKey(topicName)) {
                return;
            }
            sub = new Subscription<>(tinode.getMyId(), topicName);
            subs.put(topicName, sub);
        }
        Listener<DP, PrivateType, DP, PrivateType> l = listener;
        if (l != null) {
            l.onMetaSub(sub);
            l.onSubsUpdated();
        }
    }

    void removeSubscription(String topicName) {
        synchronized (this) {
            if (subs.remove(topicName) == null) {
                return;
            }
        }
        Listener<DP, PrivateType, DP, PrivateType> l = listener;
        if (l != null) {
            l.onSubsUpdated();
        }
    }

    void messageArrived(MsgServerData data) {
        synchronized (this) {
            Subscription<DP, PrivateType> sub = subs.get(data.topic);
            if (sub != null) {
                sub.seq = data.seq;
                sub.updated = data.ts;
            }
        }
        Listener<DP, PrivateType, DP, PrivateType> l = listener;
        if (l != null) {
            l.onPres(new MsgServerPres(Tinode.TOPIC_ME, data.topic, "msg", data.seq));
        }
    }
}
