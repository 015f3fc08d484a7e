// Replacement of the Tinode SDK's Tinode, written from this app's calls. The chat server can't be had, so this
// object is the server too: connect() succeeds at once; loginToken(token) succeeds for any non-empty token,
// takes the user's id from the token (the same token always gives the same "usr..." id) and keeps the token as
// the auth token, valid for two weeks; the topics, subscriptions and messages live in memory here.
package co.tinode.tinodesdk;

import co.tinode.tinodesdk.model.MsgServerCtrl;
import co.tinode.tinodesdk.model.MsgServerData;
import co.tinode.tinodesdk.model.ServerMessage;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Tinode {
    public static final String TOPIC_ME = "me";
    private static final long TOKEN_LIFETIME_MS = 14L * 24 * 3600 * 1000;

    /** Connection and login callbacks; all do nothing unless overridden. */
    public static class EventListener {
        public void onLogin(int code, String text) {}

        public void onDisconnect(boolean byServer, int code, String reason) {}
    }

    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, Topic> topics = new ConcurrentHashMap<>();

    private volatile boolean connected;
    private volatile String myId;
    private volatile String authToken;
    private volatile Date authTokenExpiration;
    private volatile String autoLoginToken;

    public PromisedReply<ServerMessage> connect(String hostName, boolean tls, boolean background) {
        connected = true;
        // hostName, tls and background are ignored; the SDK opens a connection to hostName.
        return reply(null, 201, "created");
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isAuthenticated() {
        return connected && myId != null;
    }

    public PromisedReply<ServerMessage> loginToken(String token) {
        if (!connected) {
            return new PromisedReply<>(new IllegalStateException("not connected"));
        }
        if (token == null || token.isEmpty()) {
            for (EventListener l : listeners) {
                l.onLogin(401, "authentication failed");
            }
            return new PromisedReply<>(new IllegalArgumentException("401 authentication failed"));
        }
        myId = userIdOf(token);
        authToken = token;
        authTokenExpiration = new Date(System.currentTimeMillis() + TOKEN_LIFETIME_MS);
        for (EventListener l : listeners) {
            l.onLogin(200, "ok");
        }
        return reply(null, 200, "ok");
    }

    static String userIdOf(String token) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(token.getBytes(StandardCharsets.UTF_8));
            return "usr" + Base64.getUrlEncoder().withoutPadding().encodeToString(Arrays.copyOf(digest, 8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getMyId() {
        return myId;
    }

    public String getAuthToken() {
        return authToken;
    }

    public Date getAuthTokenExpiration() {
        return authTokenExpiration;
    }

    public void setAutoLoginToken(String token) {
        // The token is only stored here; the SDK also logs in with it after a reconnect.
        autoLoginToken = token;
    }

    public void addListener(EventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    /** The topic of that name this process knows, or null. */
    public Topic getTopic(String name) {
        return name == null ? null : topics.get(name);
    }

    /** The topic of that name, made (not yet subscribed) if it is new. */
    @SuppressWarnings("unchecked")
    public Topic newTopic(String name, Topic.Listener listener) {
        if (TOPIC_ME.equals(name)) {
            MeTopic me = getOrCreateMeTopic();
            if (listener != null) {
                me.setListener(listener);
            }
            return me;
        }
        Topic topic = topics.computeIfAbsent(name, n -> new ComTopic(this, n, listener));
        if (listener != null) {
            topic.setListener(listener);
        }
        return topic;
    }

    public MeTopic getOrCreateMeTopic() {
        return (MeTopic) topics.computeIfAbsent(TOPIC_ME, n -> new MeTopic(this, null));
    }

    void register(Topic topic) {
        topics.putIfAbsent(topic.getName(), topic);
    }

    void onSubscribed(Topic topic) {
        if (!(topic instanceof MeTopic)) {
            getOrCreateMeTopic().addSubscription(topic.getName());
        }
    }

    void onMessage(Topic topic, MsgServerData data) {
        if (!(topic instanceof MeTopic)) {
            getOrCreateMeTopic().messageArrived(data);
        }
    }

    void remove(Topic topic) {
        if (topics.remove(topic.getName(), topic) && !(topic instanceof MeTopic)) {
            getOrCreateMeTopic().removeSubscription(topic.getName());
        }
    }

    private static PromisedReply<ServerMessage> reply(String topic, int code, String text) {
        return new PromisedReply<>(new ServerMessage(new MsgServerCtrl(topic, code, text, null)));
    }
}
