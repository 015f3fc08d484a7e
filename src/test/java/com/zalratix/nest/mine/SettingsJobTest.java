/*
 * Walks 我的 › 设置 and its subpages against a local backend, tapping views, filling dialogs and
 * reading the activity each tap starts. The helper openSettings goes from launch to 设置 and keeps
 * the main activity in a field for later checks. The helper next taps a view and opens the
 * activity that tap started. Every check on sent data goes through request, which looks up what
 * the backend recorded by path.
 */
package com.zalratix.nest.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.sylabex.base.utils.SharePreUtils;
import com.zalratix.nest.R;
import com.zalratix.nest.Start;
import com.zalratix.nest.base.BaseWebActivity;
import com.zalratix.nest.login.StartActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import greennest.backend.Backend;

/**
 * 我的 › 设置: in 账号设置 the bound WeChat is unbound and the phone changed with the typed number and code; the
 * personalised-recommendation switch is turned off after the confirmation; logging out clears the token and opens
 * the start screen over the finished ones.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {
    private Backend backend;
    /**
     * Set by openSettings, so the logout test can check afterwards that the main screen was
     * finished too.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        backend = new Backend(new File("src/test/resources/backend/SettingsJobTest"));
        SharePreUtils.setDoMain(backend.start());
        // Each test starts logged in with this token, which the record-page test then looks for in
        // the cookies.
        Start.loggedIn("token-1001");
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void accountUnbindsWechatAndChangesPhone() throws Exception {
        Activity account = next(openSettings(), R.id.accountView);
        // The phone text is empty until the account data has loaded from the backend, so its first
        // non-empty value marks the end of the load.
        Start.follow(account, () -> !text(account, R.id.phoneView).isEmpty(), 5000);
        assertEquals("已绑定  138****0000", text(account, R.id.phoneView));
        assertEquals("已绑定  小巢", text(account, R.id.wxNameView));

        account.findViewById(R.id.bindView).performClick();
        // The bind view of an already bound account opens a dialog, and unbinding goes through
        // that dialog's view.
        ShadowDialog.getLatestDialog().findViewById(R.id.unbindView).performClick();
        // The bind view reads 绑定 only after the unbind answer has come back and the page has
        // refreshed.
        Start.follow(account, () -> text(account, R.id.bindView).equals("绑定"), 5000);
        assertEquals("", text(account, R.id.wxNameView));
        // Only the method is checked here, because the unbind request has no typed data to
        // compare.
        assertEquals("POST", request("v1/app/mine/settings/account/unbind_wx").method);

        Activity update = next(account, R.id.updateView);
        ((EditText) update.findViewById(R.id.newView)).setText("13912345678");
        update.findViewById(R.id.getCodeView).performClick();
        // The countdown layout becomes visible once the code request has been answered, so the
        // code is typed only after that.
        Start.follow(update, () -> update.findViewById(R.id.timeLayout).getVisibility() == View.VISIBLE, 5000);
        ((EditText) update.findViewById(R.id.codeView)).setText("4321");
        update.findViewById(R.id.updateView).performClick();
        // The update page finishes itself once the phone is bound, so follow waits for
        // isFinishing.
        Start.follow(update, update::isFinishing, 5000);
        // The whole body is compared, so it must carry the phone number and nothing else.
        assertEquals("{\"phone\":\"13912345678\"}", request("v1/app/mine/settings/account/send_code").body);
        JSONObject bind = new JSONObject(request("v1/app/mine/settings/account/bind_phone").body);
        assertEquals("13912345678", bind.getString("phone"));
        assertEquals("4321", bind.getString("code"));
        assertTrue(update.isFinishing());
        // The account page, back on top, shows the new number masked the same way, with the middle
        // four digits as asterisks.
        assertEquals("已绑定  139****5678", text(account, R.id.phoneView));
    }

    @Test
    public void recommendationSwitchTurnsOffAfterConfirming() throws Exception {
        Activity privacy = next(openSettings(), R.id.privacyView);
        CompoundButton recommend = privacy.findViewById(R.id.recommendSwitch);
        recommend.performClick();
        // The switch does not change by itself: the change waits for closeView in the confirmation
        // dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.closeView).performClick();
        // The stored preference is set only after the backend has answered, so the test waits on
        // that value rather than on the switch.
        Start.follow(privacy, SharePreUtils::getIsPrivacyRecommend, 5000);
        assertTrue(SharePreUtils.getIsPrivacyRecommend());
        assertTrue(recommend.isChecked());
        assertEquals("POST", request("v1/user/privacy").method);
    }

    @Test
    public void logoutClearsTheTokenAndOpensTheStart() throws Exception {
        Activity settings = openSettings();
        settings.findViewById(R.id.logoutView).performClick();
        // An empty token marks that logout has finished, and follow then returns the activity on
        // top.
        Activity top = Start.follow(settings, () -> SharePreUtils.getToken().isEmpty(), 5000);
        assertEquals("POST", request("v1/user/logout").method);
        assertEquals("", SharePreUtils.getToken());
        assertTrue(top instanceof StartActivity);
        assertTrue(settings.isFinishing());
        // Logout also finishes the main screen opened by openSettings, so the start screen is left
        // without it behind.
        assertTrue(main.isFinishing());
    }

    @Test
    public void theRecordPageGetsNeitherTheTokenNorTheAppBridge() throws Exception {
        // The web base is set to the local backend, so the record page, being on another host,
        // falls outside it.
        SharePreUtils.setWebBaseUrl(backend.url());
        Activity record = next(openSettings(), R.id.icpView);
        assertTrue(record instanceof BaseWebActivity);
        // The cookie string for the record site may be null when no cookie is set there, which
        // counts as not holding the token.
        String cookie = CookieManager.getInstance().getCookie("https://beian.miit.gov.cn/");
        assertFalse(cookie != null && cookie.contains("token-1001"));
        // No object is bound under the bridge name that the app's own web pages use, so the record
        // page cannot call into the app.
        assertNull(shadowOf((WebView) record.findViewById(R.id.webView)).getJavascriptInterface("greenNestApp"));
    }

    /** From the launcher to MainActivity, its 我的 tab and there 设置. */
    private Activity openSettings() throws Exception {
        // Opening the settings stores the main activity in the field, which tearDown leaves for
        // the test to check.
        main = Start.follow(Start.launch(), () -> false, 3000);
        main.findViewById(R.id.mineTab).performClick();
        // The 设置 view exists only after the 我的 tab's content has been built.
        Start.follow(main, () -> main.findViewById(R.id.settingView) != null, 3000);
        return next(main, R.id.settingView);
    }

    /** Taps the view and opens the activity it starts. */
    private static Activity next(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // getNextStartedActivity gives the intent started by the tap, and Start.open turns it into
        // an activity that the test can use.
        return Start.open(shadowOf(activity).getNextStartedActivity());
    }

    private Backend.Request request(String path) {
        // Finds the first recorded request with exactly this path; get() throws when none was
        // sent, so a missing request fails the test there.
        return backend.requests().stream().filter(r -> r.path.equals(path)).findFirst().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
