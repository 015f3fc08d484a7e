/*
 * Robolectric tests that SharePreUtils setters write into the same preferences that
 * SharedPreferencesUtil reads, using the test Application as the context. The token is checked
 * through both APIs under the key "token". The password, stored under "password", must differ from
 * what was set, yet read back unchanged through getLoginPassword.
 */
package com.sylabex.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Values written through SharePreUtils are read back from SharedPreferencesUtil's store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharePreUtilsTest {

    @Before
    public void setUp() {
        // SharePreUtils takes its context from BaseAppCache, so the context must be set before any
        // call in a test.
        BaseAppCache.setContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void tokenAndRegistrationStateAreReadBack() {
        SharePreUtils.setToken("tok-1");
        SharePreUtils.setRegisterTime(1234L);
        // The value written by setIsTrades is the one read back by getTrades below.
        SharePreUtils.setIsTrades(7);
        SharePreUtils.setIsRegister(true);

        assertEquals("tok-1", SharePreUtils.getToken());
        assertEquals("tok-1", SharedPreferencesUtil.getStringValue(BaseAppCache.getContext(), "token"));
        assertEquals(1234L, SharePreUtils.getRegisterTime());
        assertEquals(7, SharePreUtils.getTrades());
        assertEquals(true, SharePreUtils.getIsRegister());
    }

    @Test
    public void passwordIsStoredEncryptedAndReadBack() {
        SharePreUtils.setLoginPassword("secret-123");

        String stored = SharedPreferencesUtil.getStringValue(BaseAppCache.getContext(), "password");
        assertNotEquals("", stored);
        assertNotEquals("secret-123", stored);
        assertEquals("secret-123", SharePreUtils.getLoginPassword());
    }
}
