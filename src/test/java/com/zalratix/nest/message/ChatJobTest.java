/*
 * Exercises the chat path with the user's token. A bare AppCompatActivity hosts ChatsFragment, and
 * the shared chat client in Cache must be authenticated after the fragment attaches. A
 * MessageActivity opened on one topic then sends one typed message. The test expects one message
 * in that conversation, a cleared input, and one conversation in the fragment's list.
 */
package com.zalratix.nest.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sylabex.base.utils.SharePreUtils;
import com.zalratix.nest.R;
import com.zalratix.nest.fragment.ChatsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The 消息 tab's chat: with the user's token the conversation list logs in to the chat server; a message sent in
 * MessageActivity shows in its list and its conversation then stands in ChatsFragment's list.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobTest {

    @Test
    public void sentMessageShowsInConversationAndInChatList() {
        SharePreUtils.setToken("tok-chat");
        // The cache is invalidated after the token is set, so no client left by an earlier test is
        // checked in place of one built with this token.
        Cache.invalidate();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ChatsFragment chats = ChatsFragment.Companion.newInstance();
        // commitNow attaches the fragment at once, and the idle that follows runs its posted work
        // before the authentication check.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, chats).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Cache.getTinode().isAuthenticated());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class)
                .putExtra("topic", "usrPeer").putExtra("name", "林小巢");
        MessageActivity chat = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        ((EditText) chat.findViewById(R.id.editMessage)).setText("你好");
        chat.findViewById(R.id.chatSendButton).performClick();
        // Idling lets the work the send posted reach both lists before the counts are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, countMessages(chat));
        assertEquals("", ((EditText) chat.findViewById(R.id.editMessage)).getText().toString());

        RecyclerView list = chats.requireView().findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    private static int countMessages(MessageActivity chat) {
        // The message list is the first child of the first child of contentFragment, so a change
        // in that layout breaks the count.
        ViewGroup column = (ViewGroup) ((ViewGroup) chat.findViewById(R.id.contentFragment)).getChildAt(0);
        return ((RecyclerView) column.getChildAt(0)).getAdapter().getItemCount();
    }
}
