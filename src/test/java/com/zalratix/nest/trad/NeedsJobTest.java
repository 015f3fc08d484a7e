/*
 * Opens 发现 and its third tab before each test, then drives the H5 pages through the greenNestApp
 * bridge by calling it directly, as page script would. The detail page is opened from an
 * OpenNewPage event and then collected through its share dialog. Publishing starts from 发现's
 * publish view, and the test checks the request sent and the detail that opens afterwards. Results
 * come from the recorded backend requests and the latest toast.
 */
package com.zalratix.nest.trad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.sylabex.base.utils.SharePreUtils;
import com.zalratix.nest.MainActivity;
import com.zalratix.nest.R;
import com.zalratix.nest.Start;
import com.zalratix.nest.base.BaseWebActivity;
import com.zalratix.nest.base.SettingInterface;
import com.zalratix.nest.fragment.DiscoverFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import greennest.backend.Backend;

/**
 * The 需求 tab of 发现: its H5 list opens a need's H5 detail through the JS bridge, whose share button, once the
 * page reports the need as approved, collects it; 发布 refuses a need without content and sends the typed title and
 * content, then opens the new need's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class NeedsJobTest {
    private Backend backend;
    private MainActivity main;
    private TradingWebFragment needs;

    @Before
    public void openNeedsTab() throws Exception {
        backend = new Backend(new File("src/test/resources/backend/NeedsJobTest"));
        SharePreUtils.setDoMain(backend.start());
        Start.loggedIn("token-1001");
        main = (MainActivity) Start.follow(Start.launch(), () -> false, 3500);
        main.findViewById(R.id.discoverTab).performClick();
        // DiscoverFragment's view exists only once the tab has been built, so discover() returns
        // null until then.
        Start.follow(main, () -> discover() != null, 3000);
        ((TabLayout) discover().findViewById(R.id.tab_layout)).getTabAt(2).view.performClick();
        // getTradeWebFragment is null or not yet resumed just after the tab tap, so the wait
        // covers both.
        Start.follow(main, () -> main.getTradeWebFragment() != null && main.getTradeWebFragment().isResumed(), 3000);
        needs = main.getTradeWebFragment();
    }

    private View discover() {
        // Looks only at fragments added directly to the activity, and gives null when none is a
        // DiscoverFragment.
        return main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DiscoverFragment)
                .map(Fragment::getView).findFirst().orElse(null);
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    private static SettingInterface bridge(WebView webView) {
        // The object bound under greenNestApp is cast to SettingInterface, so the test can call
        // the bridge as page script would.
        return (SettingInterface) shadowOf(webView).getJavascriptInterface("greenNestApp");
    }

    @Test
    public void needsPageOpensDetailWhoseBridgeLetsTheNeedBeCollected() throws Exception {
        // The list's WebView is the first child added to webViewLayout.
        WebView list = (WebView) ((ViewGroup) needs.requireView().findViewById(R.id.webViewLayout)).getChildAt(0);
        assertTrue(shadowOf(list).getLastLoadedUrl().endsWith("trade"));

        // The URL is relative, and the detail that opens loads it on the web base, as the check on
        // its ending shows.
        bridge(list).onReceiveEventFromHtml5("OpenNewPage", "{\"url\":\"trade/detail?id=77\"}");
        // OpenNewPage starts a new activity from the main screen, which Start.open then brings up.
        BaseWebActivity detail = (BaseWebActivity) Start.open(shadowOf(main).getNextStartedActivity());
        WebView page = detail.findViewById(R.id.webView);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("trade/detail?id=77"));

        // The share button answers only after this event; its auditStatus is the value that makes
        // the page report the need as approved, and the id is the one collect sends.
        bridge(page).onReceiveEventFromHtml5("TradeDetailShare", "{\"type\":5,\"id\":77,\"commentId\":0,"
                + "\"isCollect\":false,\"toComment\":false,\"auditStatus\":2,\"source\":\"需求\"}");
        View share = detail.findViewById(R.id.right_view);
        // Visible only because the event above has arrived.
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.collection).performClick();
        // The collect answer comes back asynchronously, so the test waits for its toast.
        Start.follow(detail, () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 3000);

        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // The body holds just the id from the event, so the collected need is the one the page
        // reported.
        assertTrue(backend.requests().stream().anyMatch(r -> r.method.equals("POST")
                && r.path.equals("v1/app/deal/collect") && r.body.equals("{\"id\":77}")));
    }

    @Test
    public void publishRefusesEmptyContentThenSendsTheTypedNeed() throws Exception {
        discover().findViewById(R.id.publish).performClick();
        PublishTradActivity publish = (PublishTradActivity) Start.open(shadowOf(main).getNextStartedActivity());
        View publishView = publish.findViewById(R.id.publishView);
        ((EditText) publish.findViewById(R.id.titleView)).setText("求购一体化污水设备");
        // With a title and no content the publish view stays unclickable, which is how an empty
        // need is refused.
        assertFalse(publishView.isClickable());

        ((EditText) publish.findViewById(R.id.contentView)).setText("日处理500吨，求EPC总包");
        assertTrue(publishView.isClickable());
        publishView.performClick();
        // The publish page finishes on success, and follow returns the activity then on top, the
        // new need's detail.
        BaseWebActivity detail = (BaseWebActivity) Start.follow(publish, publish::isFinishing, 3000);

        assertTrue(backend.requests().stream().anyMatch(r -> r.method.equals("POST")
                && r.path.equals("v1/app/deal/create")
                && r.body.contains("\"title\":\"求购一体化污水设备\"")
                && r.body.contains("\"content\":\"日处理500吨，求EPC总包\"")));
        assertEquals("发布需求成功", ShadowToast.getTextOfLatestToast());
        // The id in the loaded address comes from the backend's answer to create, not from
        // anything typed.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("trade/detail?id=88"));
    }
}
