/*
 * Checks where the home tab's entries lead, against a local Backend that also serves the H5 pages
 * under h5/. Flutter pages are read from FlutterBoost's list of opened pages. The test notes the
 * list's size before a tap and reads only the entries added after it, so pages opened earlier do
 * not count. Native screens are checked through the intents Robolectric records for the
 * more-functions activity.
 */
package com.zalratix.nest.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.sylabex.base.utils.SharePreUtils;
import com.zalratix.nest.App;
import com.zalratix.nest.R;
import com.zalratix.nest.Start;
import com.zalratix.nest.base.BaseWebActivity;
import com.zalratix.nest.lib.PolicyNewLibActivity;
import com.zalratix.nest.net.RetrofitConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.Map;

import greennest.backend.Backend;

/**
 * The home tab's GPT assistant and 更多功能: the Flutter pages open with the user's token (the carbon calculators also
 * with the company of a working user), the H5 tools open their page, the libraries their screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreFunctionTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend(new File("src/test/resources/backend/MoreFunctionTest"));
        SharePreUtils.setDoMain(backend.start());
        // H5 links are built from the web base URL, so pointing it at the backend makes the
        // industry page URL known in advance.
        RetrofitConfig.setWebBaseUrl(backend.url() + "h5/");
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void toolsOpenTheirFlutterPagesAndScreens() throws Exception {
        Start.loggedIn("token-1001");
        //the main screen is up once 我的 info (a working user at 绿巢科技) has answered
        Activity main = Start.follow(Start.launch(), () -> "绿巢科技".equals(SharePreUtils.getCompany()), 8000);
        // The next page opened lands at index before.
        int before = FlutterBoost.instance().openedPages().size();
        main.findViewById(R.id.gptView).performClick();
        FlutterBoostRouteOptions gpt = FlutterBoost.instance().openedPages().get(before);
        assertEquals("GPTMainPage", gpt.pageName());
        assertEquals("token-1001", gpt.arguments().get("token"));

        main.findViewById(R.id.moreView).performClick();
        // The last entry in App.listActivity is taken as the top screen, so the wait ends once
        // MoreFunctionActivity has opened.
        Start.follow(main, () -> App.listActivity.get(App.listActivity.size() - 1) instanceof MoreFunctionActivity, 3000);
        Activity more = App.listActivity.get(App.listActivity.size() - 1);

        before = FlutterBoost.instance().openedPages().size();
        more.findViewById(R.id.limitsView).performClick();
        // Two taps in a row add two pages in this order: limits first, then calculators.
        more.findViewById(R.id.carbonCalculatorsView).performClick();
        List<FlutterBoostRouteOptions> opened = FlutterBoost.instance().openedPages();
        assertEquals(before + 2, opened.size());
        assertEquals("LimitPage", opened.get(before).pageName());
        assertEquals("token-1001", opened.get(before).arguments().get("token"));
        Map<String, Object> calculators = opened.get(before + 1).arguments();
        assertEquals("CalculatorsMainPage", opened.get(before + 1).pageName());
        // companyName is the company stored once 我的 answered, the same value the launch wait
        // looked for.
        assertEquals("绿巢科技", calculators.get("companyName"));
        assertEquals("token-1001", calculators.get("token"));

        more.findViewById(R.id.industryView).performClick();
        // getNextStartedActivity takes the recorded intent off the queue, so the policy tap below
        // reads its own intent.
        Intent industry = shadowOf(more).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), industry.getComponent().getClassName());
        // The url extra is the web base followed by the industry/class path.
        assertEquals(backend.url() + "h5/industry/class", industry.getStringExtra("url"));

        more.findViewById(R.id.policyView).performClick();
        assertEquals(PolicyNewLibActivity.class.getName(),
                shadowOf(more).getNextStartedActivity().getComponent().getClassName());
    }
}
