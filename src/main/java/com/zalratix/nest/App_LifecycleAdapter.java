/*
 * Forwards lifecycle events from a LifecycleOwner to the wrapped App instance. ON_START calls its
 * onStart and ON_STOP calls its onStop. Calls made for any event, and every other event, do
 * nothing.
 */
package com.zalratix.nest;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class App_LifecycleAdapter implements GeneratedAdapter {

    final  com.zalratix.nest.App mReceiver;

    App_LifecycleAdapter(com.zalratix.nest.App receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
            boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With a logger present, approveCall lets each method name and call type run once per
            // dispatch, so onStart is not invoked twice; with no logger the call always goes
            // through.
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                mReceiver.onStart();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onStop", 1)) {
                mReceiver.onStop();
            }
            return;
        }
    }
}
