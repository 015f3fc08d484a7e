package com.zalratix.nest.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sylabex.base.utils.SharePreUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * After the splash, a phone that logged in but did not finish registering resumes the registration wizard on the
 * same day, its back stack rebuilt up to the first step not filled, by identity; a day later it starts over.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginHelpTest {
    private Activity splash;

    @Before
    public void setUp() {
        // Every test starts logged in and not yet registered, with the registration time stamped
        // now.
        splash = Robolectric.buildActivity(Activity.class).setup().get();
        SharePreUtils.setLoginStatus(true);
        SharePreUtils.setRegisterTime(System.currentTimeMillis());
    }

    /**
     * Inserting each popped intent at 0 puts the list in start order, from the bottom of the back
     * stack to the top.
     */
    private List<String> route() {
        new LoginHelp().start(splash);
        List<String> started = new ArrayList<>();
        for (Intent i = shadowOf(splash).getNextStartedActivity(); i != null; i = shadowOf(splash).getNextStartedActivity()) {
            // The short class name is relative to the package, so stripping ".login." leaves the
            // bare class name.
            started.add(0, i.getComponent().getShortClassName().replace(".login.", "")); //the newest comes first
        }
        return started;
    }

    @Test
    public void workingUserWithTradesResumesAtTheName() {
        SharePreUtils.setIdentity(2);
        SharePreUtils.setMultipleTrades("[3]");
        // For identity 2 with trades stored, the first unfilled step is the name.
        assertEquals(List.of("RegisterActivity", "TradesActivity", "InputNameActivity"), route());
    }

    @Test
    public void studentWithSchoolResumesAtTheMajor() {
        SharePreUtils.setIdentity(1);
        SharePreUtils.setInputName("林小巢");
        SharePreUtils.setInputSchool("同济大学");
        // For identity 1, the company step comes before the profession step, and the school is
        // already filled.
        assertEquals(List.of("RegisterActivity", "InputNameActivity", "CompanyActivity", "ProfessionActivity"), route());
    }

    @Test
    public void aDayLaterStartsOver() {
        SharePreUtils.setIdentity(1);
        SharePreUtils.setInputName("林小巢");
        // 26 h = 93,600,000 ms, which is past the one-day window, so the wizard is dropped.
        SharePreUtils.setRegisterTime(System.currentTimeMillis() - 26 * 3600 * 1000L);
        assertEquals(List.of("StartActivity"), route());
        // Starting over also clears the stored name.
        assertEquals("", SharePreUtils.getInputName());
    }
}
