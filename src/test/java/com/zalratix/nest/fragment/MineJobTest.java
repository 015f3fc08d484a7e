/*
 * Drives the app end to end under Robolectric against a Backend served from one fixture folder.
 * Each test starts it, makes its address the app's domain, calls Start.loggedIn with a token and
 * launches the app, then taps views and waits on conditions with Start.follow or Start.until.
 * Assertions read rendered TextViews, the intent the Robolectric shadow recorded, the requests the
 * backend logged, or the JavaScript interfaces the shadow web view holds. tearDown shuts the
 * backend down after every test.
 */
package com.zalratix.nest.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sylabex.base.utils.SharePreUtils;
import com.zalratix.nest.MainActivity;
import com.zalratix.nest.R;
import com.zalratix.nest.Start;
import com.zalratix.nest.base.BaseWebActivity;
import com.zalratix.nest.base.BaseWebCenterActivity;
import com.zalratix.nest.utils.WebRouteUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.Map;

import greennest.backend.Backend;

/**
 * The 我的 tab shows the profile that mine/info answers: name, company, title, counts (10,000 and more in W), the
 * new visitors capped at 99+ on the tab and the page, and for a verified user 去认证, which opens the record; another
 * user's centre collects that person (收藏人脉), and a link off the app's site takes the app's bridge from its page.
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobTest {
    /**
     * Each test creates a fresh instance, so request logs never carry over between tests.
     */
    private Backend backend;

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /**
     * Casts without checking, so the id must name a TextView in that tree; a missing id throws a
     * NullPointerException rather than failing an assertion.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void mineTabShowsTheProfileOfMineInfo() throws Exception {
        backend = new Backend(new File("src/test/resources/backend/MineJobTest"));
        SharePreUtils.setDoMain(backend.start());
        Start.loggedIn("token-1001");
        // The condition is never true, so follow has nothing to stop on early; the activity it
        // returns is cast to MainActivity.
        MainActivity main = (MainActivity) Start.follow(Start.launch(), () -> false, 3500);
        main.findViewById(R.id.mineTab).performClick();
        // Waits until a MineFragment is attached and its name view is non-empty, which shows the
        // profile response has been rendered; reading the views earlier would see empty text.
        Start.follow(main, () -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof MineFragment && text(f.requireView(), R.id.nameView).length() > 0), 5000);
        Fragment mine = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        View page = mine.requireView();

        assertEquals("林小巢", text(page, R.id.nameView));
        assertEquals("绿巢科技", text(page, R.id.companyView));
        assertEquals("产品经理", text(page, R.id.titleView));
        assertEquals("1.2W", text(page, R.id.personNumView));
        assertEquals("86", text(page, R.id.effectNumView));
        assertEquals("42", text(page, R.id.visitorNumView));
        assertEquals("99+", text(page, R.id.unreadCount));
        // mineNumView sits on the tab, outside the fragment, so it is looked up from the
        // activity's decor view.
        assertEquals("99+", text(main.getWindow().getDecorView(), R.id.mineNumView));
        assertEquals("去认证", text(page, R.id.authNoteView));

        page.findViewById(R.id.authUserView).performClick();
        // getNextStartedActivity returns the intent Robolectric recorded, without actually
        // launching the activity.
        Intent record = shadowOf(main).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("我的认证记录", record.getStringExtra("title"));
        // Only the suffix is asserted, so the host part of the URL is left out of the check.
        assertTrue(record.getStringExtra("url").endsWith("mine/certification/record"));
    }

    @Test
    public void anotherUsersCentreCollectsThePerson() throws Exception {
        backend = new Backend(new File("src/test/resources/backend/MineJobTest"));
        SharePreUtils.setDoMain(backend.start());
        Start.loggedIn("token-1001");
        MainActivity main = Start.until(Start.launch(), MainActivity.class);
        //an author's avatar opens the person's centre; its menu's 收藏人脉 collects the person
        WebRouteUtils.Companion.gotoCenterWebView(main, "77");
        BaseWebCenterActivity centre = Start.until(main, BaseWebCenterActivity.class);
        centre.findViewById(R.id.moreView).performClick();
        Start.follow(centre, () -> Start.texts(Start.popup()).contains("收藏人脉"), 3000);
        // Row 0 is clicked once the popup's texts contain the collect entry, so this relies on
        // that entry being first in the list.
        Start.row(Start.popup().findViewById(R.id.recyclerView), 0).performClick();
        // The wait ends once the backend has logged a call to the favorite path; its body must
        // then match exactly, with the id as a string and type 5.
        Start.follow(centre, () -> backend.requests().stream().anyMatch(r -> r.path.equals("v1/user/favorite")), 3000);
        assertEquals("{\"id\":\"77\",\"type\":5}", backend.requests().stream()
                .filter(r -> r.path.equals("v1/user/favorite")).findFirst().get().body);
    }

    @Test
    public void aLinkOffTheSiteInTheCentreTakesTheAppBridgeAway() throws Exception {
        backend = new Backend(new File("src/test/resources/backend/MineJobTest"));
        SharePreUtils.setDoMain(backend.start());
        // Only this test also points the web base URL at the backend, which is what the centre
        // page is loaded against here.
        SharePreUtils.setWebBaseUrl(backend.url());
        Start.loggedIn("token-1001");
        MainActivity main = Start.until(Start.launch(), MainActivity.class);
        WebRouteUtils.Companion.gotoCenterWebView(main, "77");
        BaseWebCenterActivity centre = Start.until(main, BaseWebCenterActivity.class);
        // The web view is taken as the first child of webViewLayout, so this depends on it being
        // added there.
        WebView webView = (WebView) ((ViewGroup) centre.findViewById(R.id.webViewLayout)).getChildAt(0);
        ShadowWebView page = shadowOf(webView);
        assertNotNull(page.getJavascriptInterface("greenNestApp"));
        //the person's page links to a site of their own, which opens in the same web view
        page.getWebViewClient().shouldOverrideUrlLoading(webView, mainFrame("https://example.com/"));
        assertNull(page.getJavascriptInterface("greenNestApp"));
    }

    /**
     * A minimal request: main frame, user gesture, not a redirect, GET, no headers, so the client
     * sees a plain tap on a top-level link.
     */
    private static WebResourceRequest mainFrame(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }
}
