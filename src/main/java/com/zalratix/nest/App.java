/*
 * Holds process-wide state: onCreate publishes the instance and context, tracks every activity
 * from creation to destruction, and observes the whole process's lifecycle. SDK setup in initAll
 * runs at startup only when the first-entry flag is already cleared, and initAll is public so it
 * can be called later. On each return to the foreground, onStart connects the cached Tinode client
 * with the static host and TLS getters and logs in with the saved token once the connect succeeds.
 */
package com.zalratix.nest;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sylabex.base.utils.BaseAppCache;
import com.sylabex.base.utils.LogUtils;
import com.sylabex.base.utils.SharePreUtils;
import com.tendcloud.tenddata.TalkingDataSDK;
import com.zalratix.nest.message.Cache;
import com.zalratix.nest.utils.WXTools;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import co.tinode.tinodesdk.PromisedReply;
import co.tinode.tinodesdk.Tinode;
import co.tinode.tinodesdk.model.ServerMessage;

/**
 * 绿巢的 Application：保存全局的 context 和打开着的页面，同意隐私协议之后再初始化各个 SDK，
 * 应用回到前台时用保存的 token 重新登录消息服务。
 */
public class App extends Application implements LifecycleObserver {
    private static final String TAG = "App";

    /**
     * Set in onCreate; the static getters that take no Context read it, so calling them before
     * onCreate throws a NullPointerException.
     */
    public static App mINSTANCE;

    /** 打开着的页面，退出登录时逐个关闭 */
    public static List<Activity> listActivity = new ArrayList<>();

    static {
        //所有 SmartRefreshLayout 默认的下拉刷新头和上拉加载尾
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        // Registered in a static initializer, so both creators exist before any SmartRefreshLayout
        // is inflated; the lambdas ignore the layout argument.
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mINSTANCE = this;
        BaseAppCache.setContext(this);
        registerActivityLifecycleCallbacks(new ActivityList());
        // Observing ProcessLifecycleOwner makes onStart and onStop below fire when the app as a
        // whole enters the foreground or background, not once per activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // While the first-entry flag is still set, none of the SDKs are initialized here.
        if (!SharePreUtils.getIsFirstEntry()) {
            //已经同意过隐私协议
            initAll();
        }
    }

    /**
     * 同意隐私协议之后初始化统计、推送和微信
     */
    public void initAll() {
        // The app id comes from a string resource and the build flavor is passed as the channel,
        // with an empty last argument.
        TalkingDataSDK.init(this, getString(R.string.talking_data_app_id), BuildConfig.FLAVOR, "");
        JPushInterface.init(this);
        WXTools.getInstance();
    }

    /** 消息服务的地址 */
    public static String getDefaultHostName() {
        return getDefaultHostName(mINSTANCE);
    }

    public static String getDefaultHostName(Context context) {
        return context.getString(R.string.default_host_name);
    }

    public static boolean getDefaultTLS() {
        // Hard-coded, so onStart always connects with TLS.
        return true;
    }

    /** 停止把消息联系人写进通讯录 */
    public static void stopWatchingContacts() {
        // Clears the listener on the cached client's me topic, so its updates reach no handler
        // until a new listener is set.
        Cache.getTinode().getOrCreateMeTopic().setListener(null);
    }

    /** 人脸核身(腾讯云慧眼)的 AppId 和 licence，由腾讯云发放，不在源码里 */
    public static String getRealNameAuthAppId() {
        return mINSTANCE.getString(R.string.real_name_auth_app_id);
    }

    public static String getRealNamekeyLicence() {
        return mINSTANCE.getString(R.string.real_name_key_licence);
    }

    /** 回到前台：登录过的用户重新连上消息服务 */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onStart() {
        String token = SharePreUtils.getToken();
        Tinode tinode = Cache.getTinode();
        // A missing token or an already authenticated client skips the reconnect, so a logged-out
        // user or a live session sends nothing.
        if (!TextUtils.isEmpty(token) && !tinode.isAuthenticated()) {
            // thenApply sends the token login only after the connect promise succeeds; a failed
            // connect never reaches it, and the promise it returns is not kept.
            tinode.connect(getDefaultHostName(), getDefaultTLS(), false)
                    .thenApply(new PromisedReply.SuccessListener<ServerMessage>() {
                        @Override
                        public PromisedReply<ServerMessage> onSuccess(ServerMessage result) {
                            return tinode.loginToken(token);
                        }
                    });
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onStop() {
        LogUtils.e(TAG, "应用进入后台");
    }

    private static class ActivityList implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            listActivity.add(activity);
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            // Activity does not override equals, so remove takes out exactly the destroyed
            // instance.
            listActivity.remove(activity);
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }
    }
}
