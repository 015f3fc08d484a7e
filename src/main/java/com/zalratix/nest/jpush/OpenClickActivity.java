/*
 * Handles a push notification click. It reads a JSON payload from the launching intent, parses its
 * n_extras field into ExtrasData, and routes by that data's type to a post, article, trade,
 * notification-history, main, friend-request or certification screen. Activity targets are opened
 * with intents, and the web pages with BaseWebActivity. After parsing it finishes itself, so it
 * does not stay in the back stack.
 */
package com.zalratix.nest.jpush;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.zalratix.nest.MainActivity;
import com.zalratix.nest.base.BaseWebActivity;
import com.zalratix.nest.home.ArticleDetailActivity;
import com.zalratix.nest.home.PostDetailActivity;
import com.zalratix.nest.mine.HistoryNotifyActivity;
import com.zalratix.nest.net.RetrofitConfig;
import com.google.gson.Gson;
import com.sylabex.base.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenClickActivity extends Activity {
    /**
     * Keys read from the notification JSON payload.
     */
    private static final String KEY_MSGID = "msg_id";
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";
    private static final String KEY_TITLE = "n_title";
    private static final String KEY_CONTENT = "n_content";
    private static final String KEY_EXTRAS = "n_extras";
    private static final String TAG = "OpenClickActivity";
    /**
     * Shown as the whole content view, and handleOpenClick writes no text into it.
     */
    private TextView mTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTextView = new TextView(this);
        setContentView(mTextView);
        // The content view is set first because handleOpenClick may start another screen and
        // finish this one straight away.
        handleOpenClick();
    }

    private void handleOpenClick() {
        Log.d(TAG, "用户点击打开了通知");
        String data = null;
        //在极光控制台指定的自定义参数名和值会在这边展现出来
        if (getIntent().getData() != null) {
            data = getIntent().getData().toString();
        }
        if (TextUtils.isEmpty(data) && getIntent().getExtras() != null) {
            data = getIntent().getExtras().getString("JMessageExtra");
        }

        Log.w(TAG, "msg content is " + data);
        // When neither source gives text it returns before finish(), so this activity stays open
        // with the blank TextView.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject contentJson = new JSONObject(data);
            String msgId = contentJson.optString(KEY_MSGID);
            // optInt yields 0 when rom_type is missing or not numeric, and 0 falls to the "jpush"
            // default in getPushSDKName.
            byte pushSDK = (byte) contentJson.optInt(KEY_WHICH_PUSH_SDK);
            String title = contentJson.optString(KEY_TITLE);
            String content = contentJson.optString(KEY_CONTENT);
            String extras = contentJson.optString(KEY_EXTRAS);

            // Navigation happens only when n_extras is a non-empty string that Gson turns into a
            // non-null ExtrasData.
            if (!TextUtils.isEmpty(extras)) {
                ExtrasData extrasData = new Gson().fromJson(extras, ExtrasData.class);
                if (extrasData != null) {
                    Log.w(TAG, "解析内容成功");
                    handleDetailActivity(extrasData);
                } else {
                    Log.w(TAG, "解析内容失败");
                }

            }

            String dataStr = "\nmsg_id: " + String.valueOf(msgId) +
                    "\n\nn_title: " + String.valueOf(title) +
                    "\n\nn_content: " + String.valueOf(content) +
                    "\n\nn_extras: " + String.valueOf(extras) +
                    "\n\nwhich_push_sdk：" + getPushSDKName(pushSDK);

        } catch (JSONException | NumberFormatException e) {
            Log.w(TAG, "parse notification error");
        }
        // Runs after successful routing, after a parse failure, and when n_extras is empty.
        finish();
    }

    private void handleDetailActivity(ExtrasData extrasData) {
        LogUtils.e(TAG, extrasData.getType() + "---" + extrasData.getId());
        // Types "2", "3" and "4" need a numeric id; for example type "3" with id "42" opens
        // article 42. Any type outside "2" to "8" does nothing.
        switch (extrasData.getType()) {
            case "2":
                //info
                gotoPostDetail(Long.parseLong(extrasData.getId()));
                break;
            case "3":
                //article
                gotoArticleDetail(Long.parseLong(extrasData.getId()));
                break;
            case "4":
                //trade
                gotoTradeDetailActivity(Long.parseLong(extrasData.getId()));
                break;
            case "5":
                //infomation
                gotoHistoryNotify();
                break;
            case "6":
                //info
                gotoMainActivity();
                break;
            case "7":
                //friends require
                gotoFriendRequestActivity();
                break;
            case "8":
                //certification
                gotoAuthActivity();
                break;
            default:

                break;
        }

    }


    //系统消息记录
    public void gotoHistoryNotify() {
        Intent intent = new Intent(this, HistoryNotifyActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing instance in the task has the activities above
        // it removed and gets the intent itself, instead of a new copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

    public void gotoMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Passes index 2 for MainActivity to read from the intent.
        intent.putExtra("index", 2);
        startActivity(intent);

    }

    //好友请求
    public void gotoFriendRequestActivity() {
        // Opens a BaseWebActivity page with a title, the URL that RetrofitConfig supplies, and the
        // tag string "center".
        BaseWebActivity.Companion.lauch(this, "请求管理", RetrofitConfig.INSTANCE.getMANAGE_REQUEST(), "center");

    }

    //交易详情
    public void gotoTradeDetailActivity(long id) {
        // The id is appended as a query parameter to the web base URL; for example id 7 gives the
        // base URL followed by "trade/detail?id=7".
        BaseWebActivity.Companion.lauch(this, "", RetrofitConfig.getWebBaseUrl() + "trade/detail?id=" + id, "trade");
    }

    //认证记录
    public void gotoAuthActivity() {
        BaseWebActivity.Companion.lauch(this,
                "我的认证记录",
                RetrofitConfig.INSTANCE.getCERTIFICATION_RECORD(), "auth");
    }

    //文档
    public void gotoArticleDetail(long id) {
        Intent intent = new Intent(this, ArticleDetailActivity.class);
        // Stored as a long extra, so the receiving screen must read it as a long; "type" is set to
        // "notify".
        intent.putExtra("id", id);
        intent.putExtra("type", "notify");
        startActivity(intent);
        finish();
    }

    //动态
    public void gotoPostDetail(long id) {
        Intent intent = new Intent(this, PostDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", "notify");
        startActivity(intent);
        finish();
    }

    /**
     * Maps the numeric rom_type to a readable name; 7 and every unlisted value fall to "jpush".
     */
    private String getPushSDKName(byte sdk) {
        String name;
        switch (sdk) {
            case 1:
                name = "xiaomi";
                break;
            case 2:
                name = "huawei";
                break;
            case 3:
                name = "meizu";
                break;
            case 4:
                name = "oppo";
                break;
            case 5:
                name = "vivo";
                break;
            case 6:
                name = "asus";
                break;
            case 8:
                name = "fcm";
                break;
            default:
                name = "jpush";
        }
        return name;
    }
}
