/*
 * Starts an Activity by class from any Context. It adds the new-task flag when the context is not
 * an Activity.
 */
package com.sylabex.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 界面跳转
 */
public class UiGoto {

    public static void startAty(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // Starting an Activity from a non-Activity context, such as the application or a service,
        // requires FLAG_ACTIVITY_NEW_TASK, or the call throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
