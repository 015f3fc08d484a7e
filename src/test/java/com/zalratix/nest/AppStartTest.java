/*
 * Drives the app from the launcher intent through Start, with a local Backend answering its
 * requests, along two paths. On a first start, the privacy dialog is shown and the analytics SDK
 * initializes only after the agree view is clicked. A three-page guide follows, and its last page
 * starts LoginActivity. A registered user who is logged in is followed past the splash to
 * MainActivity, where the home tab's banner loads two items from the banner endpoint.
 */
package com.zalratix.nest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.sylabex.base.utils.SharePreUtils;
import com.tendcloud.tenddata.TalkingDataSDK;
import com.youth.banner.Banner;
import com.zalratix.nest.login.LoginActivity;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import greennest.backend.Backend;

/**
 * The start, from the launcher: the first start asks for the privacy consent, then shows the guide that leads to
 * the login; a registered user's later start goes on to the main screen, whose home tab shows the banner of the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        // Points the app's base URL at the backend this test has just started, so the app's
        // requests reach it.
        SharePreUtils.setDoMain(backend.start());
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void firstStartAsksConsentThenGuideLeadsToLogin() throws Exception {
        //the stand-in's records outlive a test: those of the tests before this one count out
        long inits = inits();
        Activity splash = Start.launch();
        assertTrue(splash instanceof SplashActivity);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        // No init record is added before consent, so the count still matches the one taken above.
        assertEquals(inits, inits());

        privacy.findViewById(R.id.agreeView).performClick();
        assertEquals(inits + 1, inits());
        assertFalse(SharePreUtils.getIsFirstEntry());
        ViewPager guide = splash.findViewById(R.id.viewPager);
        assertEquals(3, guide.getAdapter().getCount());

        guide.setCurrentItem(2);
        // Finds the view tagged 2 on the third guide page, whose click starts the login.
        guide.findViewWithTag(2).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    private static long inits() {
        return TalkingDataSDK.records().stream().filter(r -> r.kind.equals("init")).count();
    }

    @Test
    public void registeredUserReachesHomeWithBanner() throws Exception {
        SharePreUtils.setIsFirstEntry(false);
        SharePreUtils.setLoginStatus(true);
        SharePreUtils.setToken("token-1001");
        SharePreUtils.setIsRegister(true);

        // The condition is never true, so follow runs the full 3.5 s and opens each activity the
        // splash starts along the way.
        Activity top = Start.follow(Start.launch(), () -> false, 3500);
        assertTrue(top instanceof MainActivity);
        Banner<?, ?> banner = top.findViewById(R.id.banner);
        // The banner loads asynchronously, so the wait ends as soon as it becomes visible, or
        // after 5 s.
        Start.follow(top, () -> banner.getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(2, banner.getRealCount());
        assertEquals(0, ((MainActivity) top).getCurrentPage());
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.equals("v1/app/home/banner")));
    }
}
