package com.zalratix.nest.message.media;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import co.tinode.tinodesdk.MeTopic;
import co.tinode.tinodesdk.PromisedReply;
import co.tinode.tinodesdk.Tinode;
import co.tinode.tinodesdk.model.ServerMessage;

import com.zalratix.nest.account.Utils;
import com.zalratix.nest.message.Cache;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;
import java.util.Locale;

/**
 * Helpers of the chat screens: the Android account of the chat user, the me topic, permissions and the
 * listeners the screens extend.
 */
public class UiUtils {
    private static final String TAG = "UiUtils";

    /** A screen that shows a progress indicator while the chat works. */
    public interface ProgressIndicator {
        void toggleProgressIndicator(boolean visible);
    }

    /**
     * Saves the chat user's Android account with the login secret, the auth token and the token's expiry, so the
     * contacts can be written under it.
     */
    public static void updateAndroidAccount(Context context, String uid, String secret, String token, Date tokenExpires) {
        // Without a context or uid no account can be looked up, so nothing is saved.
        if (context == null || uid == null) {
            return;
        }
        AccountManager am = AccountManager.get(context);
        try {
            Account acc = Utils.getSavedAccount(am, uid);
            // The first login adds the account with the secret as its password; later logins only
            // replace the password, keeping the account and its data.
            if (acc == null) {
                acc = Utils.createAccount(uid);
                am.addAccountExplicitly(acc, secret, null);
            } else {
                am.setPassword(acc, secret);
            }
            // A null token leaves the stored token and expiry as they were; a null expiry keeps
            // the old expiry.
            if (token != null) {
                am.setAuthToken(acc, Utils.TOKEN_TYPE, token);
                if (tokenExpires != null) {
                    // Stored as epoch milliseconds in text form, since account user data holds
                    // only strings.
                    am.setUserData(acc, Utils.TOKEN_EXPIRATION_TIME, String.valueOf(tokenExpires.getTime()));
                }
            }
        } catch (SecurityException e) {
            // The account type has no authenticator of this app on the device.
            Log.e(TAG, "cannot save the account: " + e.getMessage());
        }
    }

    /**
     * The chat login of user uid went through: the button that started it works again and the conversation list
     * is told to reload.
     */
    public static void onLoginSuccess(Activity activity, View button, String uid) {
        if (button != null && activity != null) {
            // Views may only be changed on the UI thread, so the enable is posted there.
            activity.runOnUiThread(() -> button.setEnabled(true));
        }
        Log.d(TAG, "chat login of " + uid);
        // EventBus delivers this to subscribers taking a String, which is how the conversation
        // list hears it should reload.
        EventBus.getDefault().post("message");
    }

    /** Gives the me topic its listener and subscribes to it if it is not yet. */
    public static void attachMeTopic(Activity activity, MeEventListener listener) {
        Tinode tinode = Cache.getTinode();
        MeTopic<VxCard> me = tinode.getOrCreateMeTopic();
        // A null listener keeps whatever listener the me topic already had.
        if (listener != null) {
            me.setListener(listener);
        }
        // Subscribes only when not attached, so repeated calls send no second subscribe; a failure
        // shows as a toast.
        if (!me.isAttached()) {
            me.subscribe().thenCatch((PromisedReply.FailureListener) new ToastFailureListener(activity));
        }
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** A size in bytes as "512 Bytes", "1.5 KB", "2.3 MB"... */
    public static String bytesToHumanSize(long bytes) {
        // Zero and negative sizes both read "0 Bytes", and the logarithm below never sees them.
        if (bytes <= 0) {
            return "0 Bytes";
        }
        String[] units = {"Bytes", "KB", "MB", "GB", "TB"};
        // Unit is floor(log base 1024 of bytes), capped at TB: 1023 gives 0, so "1023 Bytes"; 1536
        // gives 1, so 1536 / 1024 = "1.5 KB".
        int unit = (int) Math.min(units.length - 1, Math.floor(Math.log(bytes) / Math.log(1024)));
        if (unit == 0) {
            return bytes + " Bytes";
        }
        // Locale.US keeps the decimal separator a dot in every device locale.
        return String.format(Locale.US, "%.1f %s", bytes / Math.pow(1024, unit), units[unit]);
    }

    /** The fragment of that manager the user sees now, or null. */
    public static Fragment getVisibleFragment(FragmentManager fm) {
        // The first visible fragment in the manager's list order wins; null entries are skipped.
        for (Fragment f : fm.getFragments()) {
            if (f != null && f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    /** Tells the user, in a toast, that a chat request failed. */
    public static class ToastFailureListener extends PromisedReply.FailureListener<ServerMessage<?, ?, ?, ?>> {
        private final Activity activity;

        public ToastFailureListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public <E extends Exception> PromisedReply<ServerMessage<?, ?, ?, ?>> onFailure(E err) {
            Log.e(TAG, "chat request failed", err);
            // Without an activity the failure is only logged.
            if (activity != null) {
                // Falls back to a fixed text when the error carries no message.
                activity.runOnUiThread(() -> Toast.makeText(activity,
                        err != null && err.getMessage() != null ? err.getMessage() : "操作失败", Toast.LENGTH_SHORT).show());
            }
            return null;
        }
    }

    /** Listener of the me topic that the conversation list extends. */
    public static class MeEventListener extends MeTopic.MeListener<VxCard> {
    }

    /** Listener of the connection of a screen; online says whether the chat was connected when it began. */
    public static class EventListener extends Tinode.EventListener {
        protected final Activity activity;
        /**
         * Kept up to date by onLogin and onDisconnect; subclasses read it.
         */
        protected boolean online;

        public EventListener(Activity activity, boolean online) {
            this.activity = activity;
            this.online = online;
        }

        @Override
        public void onLogin(int code, String txt) {
            // Codes below 300 count as a successful login: 200 sets online, 401 clears it.
            online = code < 300;
        }

        @Override
        public void onDisconnect(boolean byServer, int code, String reason) {
            // Any disconnect, by the server or not, clears online.
            online = false;
        }
    }
}
