/*
 * Drives a user who is not yet verified through the real-name page by taps and typed text, against
 * a local backend whose answers come from this test's resource folder. The test checks the order
 * of the page's refusals: the empty name first, then the id number, and only then the call that
 * ends in the failure toast.
 */
package com.zalratix.nest.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.EditText;

import com.sylabex.base.utils.SharePreUtils;
import com.zalratix.nest.R;
import com.zalratix.nest.Start;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import greennest.backend.Backend;

/**
 * 我的 › 实名认证 of a user not yet verified: an empty name and a wrong id number are refused on the page; with both
 * right the page asks the face verification's signing service for its signs, and on its refusal shows 刷脸失败.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameJobTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // The backend serves the answers kept under this folder, and start() gives the base
        // address that becomes the app's domain, so every request of the run reaches it.
        backend = new Backend(new File("src/test/resources/backend/RealNameJobTest"));
        SharePreUtils.setDoMain(backend.start());
    }

    @After
    public void tearDown() throws Exception {
        // Stops the local backend after each test so the next run can start its own.
        backend.shutdown();
    }

    @Test
    public void badInputRefusedThenSigningRefusalShown() throws Exception {
        // The app starts as a logged-in user, so the launch goes on to the main screen instead of
        // a login page.
        Start.loggedIn("tok-38");
        // Camera and storage access are granted before launch, so no permission prompt stands
        // between the tap on next and the request for the signs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The condition never holds, so follow waits out its limit and then returns the activity
        // on top, here the main screen.
        Activity main = Start.follow(Start.launch(), () -> false, 3500);
        main.findViewById(R.id.mineTab).performClick();
        Start.follow(main, () -> false, 1500);
        main.findViewById(R.id.authUserView).performClick();
        // The activity on top after the tap must be the real-name page, which the next assertion
        // checks.
        Activity auth = Start.follow(main, () -> false, 300);
        assertTrue(auth instanceof RealNameAuthActivity);

        // Nothing has been typed yet, so the name check is the first to refuse.
        auth.findViewById(R.id.nextView).performClick();
        assertEquals("用户姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) auth.findViewById(R.id.nameView)).setText("林小巢");
        EditText id = auth.findViewById(R.id.idcardView);
        // This number differs from the accepted one only in its last character, so this refusal
        // rests on that character alone.
        id.setText("110105194912310021");
        auth.findViewById(R.id.nextView).performClick();
        assertEquals("用户证件号错误", ShadowToast.getTextOfLatestToast());

        // A lower-case x as the last character passes the page's check, so the request for the
        // signs is sent.
        id.setText("11010519491231002x");
        auth.findViewById(R.id.nextView).performClick();
        Start.follow(auth, () -> false, 200);
        // The failure toast appears only after the backend's refusal has come back, which is why
        // the short follow comes first.
        assertEquals("刷脸失败", ShadowToast.getTextOfLatestToast());
    }
}
