/*
 * Keeps a small pool of preconfigured WebViews so a screen can take one that is already built.
 * preload registers a one-shot idle handler on the calling thread's looper; when the queue goes
 * idle, it builds one WebView and pushes it if fewer than two are cached. getWebView pops a cached
 * view or builds a new one, then points its MutableContextWrapper at the caller's context. Every
 * view is created on the application context and configured by initWebSetting before it is stored
 * or returned. The stack is static and shared by the single instance reached through getInstance.
 */
package com.zalratix.nest.webView;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zalratix.nest.App;
import com.zalratix.nest.base.WebViewTimeoutHandle;

import java.util.Stack;

public class WebViewPool {

    //最多保存的WebView 数量
    private static final int CACHED_WEBVIEW_MAX_NUM = 2;
    /**
     * preload is the only code here that pushes and getWebView the only code that pops, so this
     * class never puts a handed-out view back.
     */
    private static final Stack<WebView> mCachedWebViewStack = new Stack<>();
    /**
     * One chrome client is shared by every WebView this pool configures, and it only defers
     * progress updates to the default behaviour.
     */
    private  WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int progress) {
            super.onProgressChanged(webView, progress);
        }

    };

    private WebViewPool() {
    }

    /**
     * Holder idiom: Holder is loaded, and INSTANCE built, on the first call, and JVM class
     * initialisation makes that happen once.
     */
    public static WebViewPool getInstance() {
        return Holder.INSTANCE;
    }

    /***
     * 预先加载WebView
     */
    public void preload() {
        //主线程空闲会调用
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                // The cap of two is checked when the handler runs, not when preload is called, so
                // repeated preload calls never push past the limit.
                if (mCachedWebViewStack.size() < CACHED_WEBVIEW_MAX_NUM) {
                    mCachedWebViewStack.push(createWebView());
                }
                // Returning false removes the handler after this single run, so one preload call
                // yields at most one WebView.
                return false;
            }
        });
    }

    /***
     * 创建WebView
     * @return
     */
    private WebView createWebView() {
        // The MutableContextWrapper around the application context lets getWebView swap in the
        // caller's context later without recreating the view.
        WebView webView = new WebView(new MutableContextWrapper(App.mINSTANCE));
        initWebSetting(webView);
        return webView;
    }

    /***
     * 初始化设置
     * @param webView
     */
    private  void initWebSetting(WebView webView){
        // 水平的滚动条是否显示
        webView.setHorizontalScrollBarEnabled(false);
        // 垂直的滚动条是否显示
        webView.setVerticalScrollBarEnabled(false);
        WebSettings webSetting = webView.getSettings();
        //加载页加速
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        //支持Js
        webSetting.setJavaScriptEnabled(true);
        //设置支持本地存储,视频播放时需要用到
        webSetting.setDomStorageEnabled(true);
        //允许文件的访问
        webSetting.setAllowFileAccess(true);
        //启用数据库
        webSetting.setDatabaseEnabled(true);
        //缩放设置
        webSetting.setBuiltInZoomControls(false);
        webSetting.setUseWideViewPort(true);//将图片调整到合适webView的大小
        webSetting.setLoadWithOverviewMode(true);//缩放至屏幕大小
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        //缓存
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        String cacheDir = App.mINSTANCE.getCacheDir().getAbsolutePath();
        //允许加载图片
        webSetting.setBlockNetworkImage(false);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setAllowFileAccess(true);
        //屏蔽默认的缩放按钮
        webSetting.setDisplayZoomControls(false);
        // Later calls win: this re-enables the built-in zoom that was turned off above, while
        // setDisplayZoomControls(false) keeps the on-screen buttons hidden.
        webSetting.setBuiltInZoomControls(true);
        //不允许多窗口同时打开
        webSetting.setSupportMultipleWindows(false);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        //解除file同源问题
        webSetting.setAllowUniversalAccessFromFileURLs(true);
        // 混合加载
        webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        //设置User Agent
        webSetting.setUserAgentString("HybridAPP Android GreenNest AppAndroidVersion/3.9.0");
        //设置允许跨域
        webSetting.setAllowUniversalAccessFromFileURLs(true);
        //接受第三方Cookies
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        //默认的WebChromeClient
        webView.setWebChromeClient(mWebChromeClient);
        //设置默认的WebViewClient
        webView.setWebViewClient(new BaseWebViewClient(new WebViewTimeoutHandle(webView,null)));
    }
    /***
     * 获取WebView
     * @param context
     * @return
     */
    public WebView getWebView(Context context) {
        // Both branches cast getContext() to MutableContextWrapper, which holds because
        // createWebView is the only source of these views.
        if (mCachedWebViewStack != null && !mCachedWebViewStack.isEmpty()) {
            //从栈中拿一个复用
            WebView webView = mCachedWebViewStack.pop();
            //设置context
            ((MutableContextWrapper) webView.getContext()).setBaseContext(context);
            return webView;
        }
        //新建webView
        WebView webView = createWebView();
        ((MutableContextWrapper) webView.getContext()).setBaseContext(context);
        return webView;
    }

    private static class Holder {
        private static final WebViewPool INSTANCE = new WebViewPool();
    }
}
