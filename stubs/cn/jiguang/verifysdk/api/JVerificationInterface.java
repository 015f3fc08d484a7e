// Stand-in for JVerification (one-key carrier login): the carrier service is not available here, so the app
// takes its own login path.
package cn.jiguang.verifysdk.api;

import android.content.Context;

public final class JVerificationInterface {
    /** The result code of a login that gave a token. */
    public static final int CODE_LOGIN_SUCCESS = 6000;
    /** The result code when the carrier service cannot be reached. */
    public static final int CODE_NOT_AVAILABLE = -1;

    private JVerificationInterface() {}

    /** One-key login is never available here. */
    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    /** Answers at once that the service is not available. */
    public static void loginAuth(Context context, VerifyListener listener) {
        listener.onResult(CODE_NOT_AVAILABLE, "carrier service not available", "");
    }
}
