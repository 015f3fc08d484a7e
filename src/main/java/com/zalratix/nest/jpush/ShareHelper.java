/*
 * Builds share requests from app data: web links and files go to WeChat through the API held by
 * the WXTools singleton, and text plus a link go to the Weibo client through an ACTION_SEND intent
 * bound to its package. Each WeChat path first checks that WeChat is installed; if it is not, it
 * shows a toast and returns without sending. The public link methods all end in shareUrl2Wechat,
 * which builds the webpage message and picks the scene. shareLingo dispatches on SHARE_MEDIA: SINA
 * takes the intent path, and every other value takes the WeChat path.
 */
package com.zalratix.nest.jpush;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.sylabex.base.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalratix.nest.home.bean.LingoBean;
import com.zalratix.nest.home.bean.ShareResult;
import com.zalratix.nest.utils.WXTools;

/**
 * 分享：网页链接分享到微信好友、朋友圈，以及微博(系统分享)
 */
public class ShareHelper {

    /**
     * Scene values that callers pass as scene to shareUrl2Wechat: the session constant targets a
     * chat, and the timeline constant targets Moments.
     */
    public static final int WechatSession = SendMessageToWX.Req.WXSceneSession;
    public static final int WechatTimeline = SendMessageToWX.Req.WXSceneTimeline;

    /**
     * Setting this package on the send intent targets the Weibo client directly instead of opening
     * a chooser. If that client is absent, resolveActivity finds nothing.
     */
    private static final String WEIBO_PACKAGE = "com.sina.weibo";

    /**
     * Used for toasts, the package manager and startActivity. The intents add
     * FLAG_ACTIVITY_NEW_TASK, so a non-Activity context can start them as well.
     */
    private final Context context;

    public ShareHelper(Context context) {
        this.context = context;
    }

    /** 微信是否可用(已安装) */
    public boolean isWechatValid() {
        return WXTools.getInstance().isWXAppInstalled();
    }

    /** 链接分享给微信好友 */
    public void shareWechatLink(ShareResult shareItem, Bitmap image) {
        // Maps ShareResult onto the webpage message: link_url becomes the URL, title the title,
        // and share_content the description.
        shareUrl2Wechat(shareItem.getLink_url(), WechatSession, shareItem.getTitle(), shareItem.getShare_content(), image);
    }

    /** 链接分享到朋友圈 */
    public void shareWechatMomentsLink(ShareResult shareItem, Bitmap image) {
        shareUrl2Wechat(shareItem.getLink_url(), WechatTimeline, shareItem.getTitle(), shareItem.getShare_content(), image);
    }

    /**
     * shareWechatFriend and shareWechatCircle only forward to the link methods for the session and
     * timeline scenes.
     */
    public void shareWechatFriend(ShareResult shareItem, Bitmap image) {
        shareWechatLink(shareItem, image);
    }

    public void shareWechatCircle(ShareResult shareItem, Bitmap image) {
        shareWechatMomentsLink(shareItem, image);
    }

    /** 网页分享到微信，scene 为 WechatSession 或 WechatTimeline */
    public void shareUrl2Wechat(String url, int scene, String title, String description, Bitmap thumb) {
        // Without WeChat installed, the request is never built and the user sees a toast.
        if (!isWechatValid()) {
            ToastUtils.show_middle(context, "您还未安装微信客户端", 0);
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (thumb != null) {
            // Scales the thumbnail to 120 px wide and keeps the aspect ratio with integer math.
            // For example, 600x400 gives a height of 400*120/600 = 80. The inner max avoids
            // dividing by zero, and the outer max keeps the height at least 1 for very wide
            // images.
            msg.setThumbImage(Bitmap.createScaledBitmap(thumb, 120, Math.max(1, thumb.getHeight() * 120 / Math.max(1, thumb.getWidth())), true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The type prefix plus the current time gives each request its own transaction tag.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        WXTools.getInstance().getApi().sendReq(req);
    }

    /** 分享到微博：用系统分享把标题和链接交给微博客户端 */
    public void shareSina(ShareResult shareItem, Bitmap image) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // With an empty link, only the title is shared; otherwise the text is the title, a space,
        // then the URL.
        String text = TextUtils.isEmpty(shareItem.getLink_url()) ? shareItem.getTitle() : shareItem.getTitle() + " " + shareItem.getLink_url();
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setPackage(WEIBO_PACKAGE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Checking resolveActivity first means a missing Weibo client produces a toast instead of
        // a failed startActivity.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            ToastUtils.show_middle(context, "您还未安装微博客户端", 0);
        }
    }

    /** 行言分享：微信好友、朋友圈为网页链接，微博为系统分享 */
    public void shareLingo(LingoBean item, String content, String url, Bitmap image, SHARE_MEDIA media) {
        // Same Weibo intent as shareSina, but the text comes from the content and url arguments
        // rather than from a ShareResult.
        if (media == SHARE_MEDIA.SINA) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(url) ? content : content + " " + url);
            intent.setPackage(WEIBO_PACKAGE);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                ToastUtils.show_middle(context, "您还未安装微博客户端", 0);
            }
            return;
        }
        // Only WEIXIN_CIRCLE goes to Moments; any other non-SINA value shares to a chat. The
        // content argument becomes the title, and the item's own content becomes the description.
        int scene = media == SHARE_MEDIA.WEIXIN_CIRCLE ? WechatTimeline : WechatSession;
        shareUrl2Wechat(url, scene, content, item.getContent(), image);
    }

    /** 文件分享给微信好友 */
    public void shareWechatFile(String filePath, String title) {
        if (!isWechatValid()) {
            ToastUtils.show_middle(context, "您还未安装微信客户端", 0);
            return;
        }
        // File messages carry the path in a WXFileObject and always go to the chat scene, never to
        // Moments.
        WXMediaMessage msg = new WXMediaMessage(new WXFileObject(filePath));
        msg.title = title;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "file" + System.currentTimeMillis();
        req.message = msg;
        req.scene = WechatSession;
        WXTools.getInstance().getApi().sendReq(req);
    }
}
