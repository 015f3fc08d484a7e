package com.zalratix.nest.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import co.tinode.tinodesdk.ComTopic;
import co.tinode.tinodesdk.MeTopic;
import co.tinode.tinodesdk.PromisedReply;
import co.tinode.tinodesdk.Tinode;
import co.tinode.tinodesdk.Topic;
import co.tinode.tinodesdk.model.MsgServerData;
import co.tinode.tinodesdk.model.MsgServerPres;
import co.tinode.tinodesdk.model.PrivateType;
import co.tinode.tinodesdk.model.ServerMessage;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The in-process Tinode as the chat screens use it: connect, then the app's token login sets the user's id; a
 * message published on a subscribed topic reaches that topic's listener and the me topic's; deleting the topic
 * takes it off the me topic.
 */
public class TinodeChatTest {

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tokenLoginThenPublishedMessageReachesTopicAndMe() {
        Tinode tinode = new Tinode();
        List<Integer> loginCodes = new ArrayList<>();
        PromisedReply connected = tinode.connect("chat.example", false, false);
        connected.thenApply(new TokenLoginSuccessListener(tinode, "app-token"))
                .thenApply(new PromisedReply.SuccessListener<ServerMessage>() {
                    @Override
                    public PromisedReply<ServerMessage> onSuccess(ServerMessage msg) {
                        loginCodes.add(msg.ctrl.code);
                        return null;
                    }
                });
        assertEquals(List.of(200), loginCodes);
        assertTrue(tinode.isAuthenticated());
        assertNotNull(tinode.getMyId());
        assertEquals("app-token", tinode.getAuthToken());

        List<MsgServerPres> mePres = new ArrayList<>();
        MeTopic<Object> me = tinode.getOrCreateMeTopic();
        me.setListener(new MeTopic.MeListener<Object>() {
            @Override
            public void onPres(MsgServerPres pres) {
                mePres.add(pres);
            }
        });
        me.subscribe();

        List<MsgServerData> received = new ArrayList<>();
        ComTopic<Object> chat = (ComTopic<Object>) tinode.newTopic("usrPeer",
                new Topic.Listener<Object, PrivateType, Object, PrivateType>() {
                    @Override
                    public void onData(MsgServerData data) {
                        received.add(data);
                    }
                });
        chat.subscribe();
        chat.publish("hello");

        assertEquals(1, received.size());
        assertEquals("hello", received.get(0).content);
        assertEquals(tinode.getMyId(), received.get(0).from);
        assertEquals(1, mePres.size());
        assertEquals("msg", mePres.get(0).what);
        assertEquals("usrPeer", mePres.get(0).src);

        chat.delete(false);
        assertNull(tinode.getTopic("usrPeer"));
        assertTrue(me.getSubscriptions().isEmpty());
    }
}
