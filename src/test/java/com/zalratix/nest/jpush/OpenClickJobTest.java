/*
 * Feeds OpenClickActivity one JPush message per push type and checks the intent it starts.
 * tapNotification builds the message, opens the activity, checks that it finishes and returns the
 * intent it started. One backend serves the whole test, which also opens the article intent to see
 * its title and page load.
 */
package com.zalratix.nest.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.sylabex.base.utils.SharePreUtils;
import com.zalratix.nest.MainActivity;
import com.zalratix.nest.R;
import com.zalratix.nest.Start;
import com.zalratix.nest.base.BaseWebActivity;
import com.zalratix.nest.home.ArticleDetailActivity;
import com.zalratix.nest.home.PostDetailActivity;
import com.zalratix.nest.mine.HistoryNotifyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import greennest.backend.Backend;

/**
 * A tap on a JPush notification opens OpenClickActivity with the message; the type in its n_extras picks the
 * screen: a post, an article (which shows), a need's H5 detail, the notifications, the 定制 tab, the requests page
 * or the certification record.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenClickJobTest {

    private static Intent tapNotification(String type, String id) {
        // n_extras is itself a JSON string inside the message, so its quotes are escaped once
        // more: type 2 and id 21 give the text {\"type\":\"2\",\"id\":\"21\"} as the n_extras
        // value.
        String extras = "{\\\"type\\\":\\\"" + type + "\\\",\\\"id\\\":\\\"" + id + "\\\"}";
        Intent click = new Intent(RuntimeEnvironment.getApplication(), OpenClickActivity.class).putExtra("JMessageExtra",
                "{\"msg_id\":\"m1\",\"rom_type\":0,\"n_title\":\"绿巢\",\"n_content\":\"新消息\",\"n_extras\":\"" + extras + "\"}");
        Activity opened = Start.open(click);
        // The activity must finish after routing; the intent it started is returned for the
        // checks.
        assertTrue(opened.isFinishing());
        return shadowOf(opened).getNextStartedActivity();
    }

    @Test
    public void eachPushTypeOpensItsScreen() throws Exception {
        Backend backend = new Backend(new File("src/test/resources/backend/OpenClickJobTest"));
        SharePreUtils.setDoMain(backend.start());
        Start.loggedIn("token-1001");

        Intent post = tapNotification("2", "21");
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        // The id arrives as a string in n_extras and leaves as a long extra; 0 is the default, so
        // a missing id fails the check.
        assertEquals(21L, post.getLongExtra("id", 0));
        // The post screen also gets the type extra notify.
        assertEquals("notify", post.getStringExtra("type"));

        Intent article = tapNotification("3", "31");
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(31L, article.getLongExtra("id", 0));
        //opened with no route, the article shows its title and its body's H5 page
        Activity detail = Start.open(article);
        TextView title = detail.findViewById(R.id.articleTitleView);
        // The title fills only after the article's answer comes back from the backend, so the test
        // waits for it.
        Start.follow(detail, () -> title.getText().length() > 0, 3000);
        assertEquals("碳市场扩容至钢铁行业", title.getText().toString());
        // The WebView is found as the first child of webViewLayout, not by an id of its own.
        WebView body = (WebView) ((ViewGroup) detail.findViewById(R.id.webViewLayout)).getChildAt(0);
        assertTrue(shadowOf(body).getLastLoadedUrl().endsWith("article/detail?id=31"));

        Intent need = tapNotification("4", "41");
        assertEquals(BaseWebActivity.class.getName(), need.getComponent().getClassName());
        // A need opens the general web screen with the H5 detail URL for its id.
        assertTrue(need.getStringExtra("url").endsWith("trade/detail?id=41"));

        // Types 5 to 8 carry an empty id.
        assertEquals(HistoryNotifyActivity.class.getName(), tapNotification("5", "").getComponent().getClassName());

        Intent subscribe = tapNotification("6", "");
        assertEquals(MainActivity.class.getName(), subscribe.getComponent().getClassName());
        // Index 2 is the 定制 tab; 0 is the default, so a missing extra fails the check.
        assertEquals(2, subscribe.getIntExtra("index", 0));

        Intent requests = tapNotification("7", "");
        // The requests page and the record page are told apart by their title and URL extras.
        assertEquals("请求管理", requests.getStringExtra("title"));
        assertTrue(requests.getStringExtra("url").endsWith("mine/request"));

        Intent record = tapNotification("8", "");
        assertEquals("我的认证记录", record.getStringExtra("title"));
        assertTrue(record.getStringExtra("url").endsWith("mine/certification/record"));
        backend.shutdown();
    }
}
