// Stand-in for JVerification (one-key carrier login): the carrier service is not available here, so the app
// takes its own login path.
package cn.jiguang.verifysdk.api;

import android.content.Context;

public final class JVerificationInterface {
    private JVerificationInterface() {}

    /** One-key login is never available here. */
    public static boolean checkVerifyEnable(Context context) {
        return false;
    }
}
