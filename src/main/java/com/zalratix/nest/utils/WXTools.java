/*
 * Lazily creates one WeChat OpenSDK IWXAPI from the application context, registers it with APP_ID
 * once in the constructor, and uses it for login and image sharing. getInstance is the only way to
 * obtain it. wxLogin checks that WeChat is installed, then sends an auth request with the userinfo
 * scope; WXShareImage wraps a bitmap in a media message with a thumbnail from thumb and sends it
 * to chat or moments.
 */
package com.zalratix.nest.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.sylabex.base.utils.BaseAppCache;
import com.sylabex.base.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 微信登录和图片分享(微信 OpenSDK)。授权结果由 wxapi 回调页以 WxCode 事件发出。
 */
public class WXTools {

    /** 微信开放平台的 AppID，与 WxCustomerUtils 相同 */
    public static final String APP_ID = "YOUR_WX_APP_ID";
    private static final int THUMB_SIZE = 150;

    private static WXTools instance;
    private final IWXAPI api;

    private WXTools(Context context) {
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
    }

    public static synchronized WXTools getInstance() {
        if (instance == null) {
            // Uses the application context from BaseAppCache, so the singleton does not keep a
            // caller's activity alive.
            instance = new WXTools(BaseAppCache.getContext());
        }
        return instance;
    }

    public IWXAPI getApi() {
        return api;
    }

    /** 是否装了微信 */
    public boolean isWXAppInstalled() {
        return api.isWXAppInstalled();
    }

    /** 拉起微信授权登录 */
    public void wxLogin(Context context) {
        if (!api.isWXAppInstalled()) {
            ToastUtils.show_middle(context, "您还未安装微信客户端", 0);
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "green_nest_login";
        api.sendReq(req);
    }

    /**
     * 分享图片
     *
     * @param timeline    true 朋友圈，false 好友
     * @param transaction 请求标识，为空时自动生成
     */
    public void WXShareImage(Bitmap bitmap, boolean timeline, String transaction) {
        if (bitmap == null) {
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        msg.thumbData = thumb(bitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is echoed back in the SDK response; when none is given it is "img"
        // followed by the current time in milliseconds.
        req.transaction = transaction != null ? transaction : "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /** 缩略图(微信要求小于 32K) */
    static byte[] thumb(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // Shrinks, never enlarges, so the longer side is at most 150 px: 600x300 gives scale 0.25
        // and 150x75; the max(1, ...) calls guard zero sizes.
        float scale = Math.min(1f, THUMB_SIZE / (float) Math.max(1, Math.max(w, h)));
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (w * scale)), Math.max(1, (int) (h * scale)), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        // Quality drops by 10 from 90 until the JPEG is at most 32 KB; the lowest quality tried is
        // 20, and that last result is returned even if still larger.
        do {
            out.reset();
            small.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        } while (out.size() > 32 * 1024 && quality > 10);
        return out.toByteArray();
    }
}
