/*
 * Runs the login screens against a local Backend that answers from this class's resource folder
 * and records every request, so the tests can assert both the screens reached and the requests
 * sent. Each test walks from the launcher through the splash and the join button with
 * fromLauncherToLogin. It then drives one path: the one-key button, the phone and SMS code, or a
 * WeChat answer. The app's base address is pointed at the backend before any screen opens, and the
 * backend is shut down after each test.
 */
package com.zalratix.nest.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sylabex.base.utils.SharePreUtils;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zalratix.nest.MainActivity;
import com.zalratix.nest.R;
import com.zalratix.nest.Start;
import com.zalratix.nest.utils.WXTools;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import greennest.backend.Backend;

/**
 * The login of a user who consented before and is logged out, from the launcher through the join landing: the
 * one-key login, not available here, falls back to the phone login; the phone and SMS code login opens the main
 * screen and closes the login screens; WeChat's answer logs in and, with no phone, opens the phone binding.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    /**
     * Each test gets its own backend, and sent() filters its recorded requests by path.
     */
    private Backend backend;
    private Activity login;

    @Before
    public void setUp() throws Exception {
        backend = new Backend(new File("src/test/resources/backend/LoginJobTest"));
        // setDoMain sends the app's requests to the address start() returns, so it must run before
        // the launch.
        SharePreUtils.setDoMain(backend.start());
        // With the first entry marked done, the launch goes past the first-run screens to the
        // start screen with the join button.
        SharePreUtils.setIsFirstEntry(false);
    }

    @After
    public void tearDown() throws Exception {
        // Shutting down in @After frees the server even when an assertion fails.
        backend.shutdown();
    }

    /** Launcher, splash, 加入绿巢, LoginActivity; returns what LoginActivity starts at once. */
    private Intent fromLauncherToLogin() throws Exception {
        Activity start = Start.follow(Start.launch(), () -> false, 3000);
        assertTrue(start instanceof StartActivity);
        start.findViewById(R.id.joinView).performClick();
        login = Start.open(shadowOf(start).getNextStartedActivity());
        assertTrue(login instanceof LoginActivity);
        // The intent LoginActivity starts on its own as soon as it opens; the tests compare it or
        // open it.
        return shadowOf(login).getNextStartedActivity();
    }

    private List<Backend.Request> sent(String path) {
        // Only an exact path match counts, so requests to other endpoints and differing queries do
        // not disturb the lookups.
        return backend.requests().stream().filter(r -> r.path.equals(path)).collect(Collectors.toList());
    }

    @Test
    public void oneKeyLoginFallsBackToPhoneLogin() throws Exception {
        // LoginActivity opens PhoneActivity straight away.
        assertEquals(PhoneActivity.class.getName(), fromLauncherToLogin().getComponent().getClassName());
        login.findViewById(R.id.oneClickView).performClick();
        assertEquals(PhoneActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The one-key button leads to the phone screen again without any oauth request reaching
        // the backend.
        assertTrue(sent("v1/user/login/oauth").isEmpty());
    }

    @Test
    public void smsCodeLoginOpensMainAndClosesPhoneLogin() throws Exception {
        Activity phone = Start.open(fromLauncherToLogin());
        phone.findViewById(R.id.loginLayout).performClick(); //同意协议
        EditText number = phone.findViewById(R.id.phoneView);
        number.setText("1380013");
        phone.findViewById(R.id.nextView).performClick();
        // A seven-digit number shows the note and sends no code request, so the number is checked
        // before anything goes over the network.
        assertEquals(View.VISIBLE, phone.findViewById(R.id.noteView).getVisibility());
        assertTrue(sent("v1/user/login/sms_code").isEmpty());

        number.setText("13800138000");
        phone.findViewById(R.id.nextView).performClick();
        Activity code = Start.follow(phone, () -> false, 1000);
        assertTrue(code instanceof VerificationCodeActivity);
        // The full eleven-digit number goes to sms_code as the query, and the code screen opens.
        assertEquals("phone=13800138000", sent("v1/user/login/sms_code").get(0).query);

        // The code input is the second child of codeView; typing six digits into it is enough,
        // with no button to press.
        EditText codeInput = (EditText) ((ViewGroup) code.findViewById(R.id.codeView)).getChildAt(1);
        codeInput.setText("246810");
        assertTrue(Start.follow(code, () -> code.isFinishing(), 3000) instanceof MainActivity);
        String body = sent("v1/user/login/sms").get(0).body;
        assertTrue(body, body.contains("\"phone\":\"13800138000\"") && body.contains("\"code\":\"246810\""));
        // Once the main screen is up, the code, phone and login screens are all finishing.
        assertTrue(code.isFinishing() && phone.isFinishing() && login.isFinishing());
    }

    @Test
    public void weChatAnswerLogsInAndOpensPhoneBinding() throws Exception {
        Activity phone = Start.open(fromLauncherToLogin());
        phone.findViewById(R.id.loginLayout).performClick();
        phone.findViewById(R.id.wechatView).performClick();

        //WeChat answers the SendAuth request by opening the app's wxapi.WXEntryActivity
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-code-7";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp?appid=" + WXTools.APP_ID;
        args.bundle = bundle;
        // MMessageActV2.send delivers the bundle as an activity start on the application, so the
        // next line takes it from the application's shadow and not from any activity.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        Activity entry = Start.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The entry activity hands the answer on and finishes at once.
        assertTrue(entry.isFinishing());

        // The phone screen then leads to a second PhoneActivity for binding, because the WeChat
        // login gave no phone.
        Activity binding = Start.follow(phone, () -> false, 1500);
        // The login request carries only the code taken from the WeChat answer.
        assertEquals("{\"code\":\"wx-code-7\"}", sent("v1/user/login/wx").get(0).body);
        assertTrue(binding instanceof PhoneActivity);
        // assertNotSame shows that binding opened a new phone screen and did not reuse the open
        // one.
        assertNotSame(phone, binding);
    }
}
