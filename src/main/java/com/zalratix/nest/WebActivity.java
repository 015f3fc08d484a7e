/*
 * Shows one web page. onCreate inflates the layout, and initView finds its WebView, hides both
 * scroll bars, asks for on-screen zoom controls and loads a fixed address.
 */
package com.zalratix.nest;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class WebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain a WebView with id webView, which initView looks up.
        setContentView(R.layout.activity_web);
        initView();
    }

    private void initView() {
        WebView webView = (WebView)findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();//WebSettins对象用来用于设置 WebView
        webView.setHorizontalScrollBarEnabled(false);//(boolean b)设置水平滚动条是否存在
        webView.setVerticalScrollBarEnabled(false);//(boolean b)设置垂直滚动条是否存在
        settings.setDisplayZoomControls(true);
        webView.loadUrl("https://blog.example/sampleuser/article/details/51130389?utm_medium=distribute.pc_relevant.none-task-blog-baidujs_baidulandingword-0&spm=1001.2101.3001.4242");
    }
}
