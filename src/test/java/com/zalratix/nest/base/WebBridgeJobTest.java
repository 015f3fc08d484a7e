/*
 * Takes a logged-in user from the launcher to the 我的 tab and opens the collection page from its
 * view. It then calls the WebView's greenNestApp JavaScript interface directly, as the page's
 * script would. Each event's outcome is read from the bridge's return value, or from the next
 * activity the web activity started. The last event is checked by the web activity finishing.
 */
package com.zalratix.nest.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.sylabex.base.utils.SharePreUtils;
import com.zalratix.nest.MainActivity;
import com.zalratix.nest.R;
import com.zalratix.nest.Start;
import com.zalratix.nest.lib.BidNewLibActivity;
import com.zalratix.nest.lib.bean.ConditionBean;
import com.zalratix.nest.message.MessageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;

import greennest.backend.Backend;

/**
 * An H5 page of 我的 (我的收藏) in BaseWebActivity and the actions its page sends through the greenNestApp bridge:
 * the token handed to the page, a chat opened with the page's peer, the bid library opened on the page's domain
 * and notice type, and the page's back closing it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeJobTest {
    private Backend backend;

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void collectionPageBridgeActions() throws Exception {
        // Responses come from this test's resource folder.
        backend = new Backend(new File("src/test/resources/backend/WebBridgeJobTest"));
        SharePreUtils.setDoMain(backend.start());
        Start.loggedIn("token-1001");
        MainActivity main = (MainActivity) Start.follow(Start.launch(), () -> false, 3500);
        main.findViewById(R.id.mineTab).performClick();
        // The 我的 tab's views exist only once its fragment is created, so the wait ends when
        // collectionView is found.
        Start.follow(main, () -> main.findViewById(R.id.collectionView) != null, 3000);
        main.findViewById(R.id.collectionView).performClick();
        // The click only records the intent. Start.open turns it into a running BaseWebActivity.
        BaseWebActivity web = (BaseWebActivity) Start.open(shadowOf(main).getNextStartedActivity());
        WebView webView = web.findViewById(R.id.webView);
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("mine/collection"));
        // The host records each interface added to the WebView under its JavaScript name, so the
        // test can call it without running any script.
        SettingInterface bridge = (SettingInterface) shadowOf(webView).getJavascriptInterface("greenNestApp");

        // The reply carries the token set through Start.loggedIn, written with single quotes.
        assertEquals("{'token': 'token-1001'}", bridge.onReceiveEventFromHtml5("GetUserInfo", ""));

        bridge.onReceiveEventFromHtml5("SingleChat", "{\"p2pChatId\":\"usr42\"}");
        Intent chat = shadowOf(web).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("usr42", chat.getStringExtra("topic"));

        // Type 2 opens the bid library. The domain id and name become its field filter, and the
        // notice name becomes its state filter.
        bridge.onReceiveEventFromHtml5("RedirectToPage", "{\"type\":2,\"params\":{\"domianId\":5,\"domainName\":\"水处理\","
                + "\"noticeType\":2,\"noticeName\":\"中标\",\"areaCode\":\"\",\"areaName\":\"\"}}");
        Intent bids = shadowOf(web).getNextStartedActivity();
        assertEquals(BidNewLibActivity.class.getName(), bids.getComponent().getClassName());
        // The library opens on its first tab.
        assertEquals(0, bids.getIntExtra(Const.CURRENTTAB, -1));
        ArrayList<ConditionBean> field = bids.getParcelableArrayListExtra(Const.field);
        ArrayList<ConditionBean> state = bids.getParcelableArrayListExtra(Const.state);
        assertEquals("水处理", field.get(0).getName());
        assertEquals(5L, field.get(0).getId());
        assertEquals("中标", state.get(0).getName());
        // Empty areaCode and areaName leave the city extra out entirely.
        assertTrue(!bids.hasExtra(Const.city));

        bridge.onReceiveEventFromHtml5("Back", "{\"reload\":false}");
        assertTrue(web.isFinishing());
    }
}
