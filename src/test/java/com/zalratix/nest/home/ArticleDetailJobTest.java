/*
 * Drives an article's detail screen under Robolectric against a Backend started for each test,
 * with the user logged in. openArticle reaches the screen through the daily list on the home tab
 * and waits for the two comments to load. openReplies then opens the first comment's reply sheet
 * and waits for its three entries. Each test taps the screen, its dialogs and its sheets, and then
 * reads what the app sent through last and body, which take the latest request to a path.
 */
package com.zalratix.nest.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sylabex.base.utils.SharePreUtils;
import com.zalratix.nest.R;
import com.zalratix.nest.Start;
import com.zalratix.nest.home.adapter.ChildCommentFragmentAdapter;
import com.zalratix.nest.home.adapter.DailyAricleAdapter;
import com.zalratix.nest.home.bean.ForwardBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import greennest.backend.Backend;

/**
 * 首页 › 日推 资讯 › an article, as the user reaches it: a typed comment, a like, 收藏 and 关注 reach the backend with
 * the article's and the author's ids and the page shows the answer; a comment's replies open in their sheet
 * and a reply goes to that comment; the share sheet sends to WeChat and forwards into 绿巢.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailJobTest {
    /**
     * Recreated in setUp for each test, so request lists never carry over from one test to the
     * next.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend(new File("src/test/resources/backend/ArticleDetailJobTest"));
        SharePreUtils.setDoMain(backend.start());
        Start.loggedIn("token-1001");
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void commentLikeCollectAndFollow() throws Exception {
        Activity detail = openArticle();
        assertEquals("长江流域治污新规发布", text(detail, R.id.articleTitleView));

        detail.findViewById(R.id.comment).performClick();
        // The comment box is a dialog; getLatestDialog picks the one the comment tap just showed.
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.contentView)).setText("写得清楚");
        reply.findViewById(R.id.publishView).performClick();
        // The comment counter goes from 2 to 3 once the backend accepts the new comment.
        Start.follow(detail, () -> text(detail, R.id.commentView).equals("3"), 3000);
        JsonObject comment = body("v1/app/article/comment/create");
        assertEquals("写得清楚", comment.get("content").getAsString());
        assertEquals(501L, comment.get("article_id").getAsLong());
        // The new comment is added to the list, which then has three rows.
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.recycleview)).getAdapter().getItemCount());

        detail.findViewById(R.id.like).performClick();
        // The like counter rises to 5, one above the article's count before the tap.
        Start.follow(detail, () -> text(detail, R.id.likeView).equals("5"), 3000);
        assertEquals(501L, body("v1/app/article/vote").get("id").getAsLong());

        detail.findViewById(R.id.moreView).performClick();
        // 收藏 sits in the sheet that moreView opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.collection).performClick();
        Start.follow(detail, () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 3000);
        // Type 3 is the favorite kind sent for an article.
        assertEquals(3L, body("v1/user/favorite").get("type").getAsLong());

        detail.findViewById(R.id.followArticleView).performClick();
        Start.follow(detail, () -> text(detail, R.id.followArticleView).equals("已关注"), 3000);
        // Following sends the author's id 77, not the article's id, to network/follow/do.
        assertEquals(77L, body("v1/app/network/follow/do").get("id").getAsLong());
    }

    @Test
    public void repliesOpenAndAReplyGoesToTheComment() throws Exception {
        Activity detail = openArticle();
        AllReplyFragment replies = openReplies(detail);
        ChildCommentFragmentAdapter thread = (ChildCommentFragmentAdapter) ((RecyclerView) replies.requireView()
                .findViewById(R.id.recycleView)).getAdapter();
        // Item 2 is the last of the thread's three items.
        assertEquals("何时实施？", thread.getData().get(2).getContent());
        // The sheet loads its replies by the comment id 8001.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.equals("v1/app/article/child_comments")
                && r.query.contains("id=8001")));

        // bottom opens the reply box for the comment itself rather than for one of its replies.
        replies.requireView().findViewById(R.id.bottom).performClick();
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.contentView)).setText("明年起实施");
        reply.findViewById(R.id.publishView).performClick();
        TextView num = replies.requireView().findViewById(R.id.numView);
        // The thread holds three items while the link reads 2 replies, so after one more reply it
        // holds four and numView reads 3条回复.
        Start.follow(detail, () -> num.getText().toString().equals("3条回复"), 3000);
        JsonObject sent = body("v1/app/article/comment/create");
        assertEquals("明年起实施", sent.get("content").getAsString());
        // p_id is the parent the reply goes to, here comment 8001, while article_id stays 501.
        assertEquals(8001L, sent.get("p_id").getAsLong());
        assertEquals(501L, sent.get("article_id").getAsLong());
        assertEquals(4, thread.getData().size());
    }

    @Test
    public void aReplyFromAReplysMenuGoesToThatReply() throws Exception {
        Activity detail = openArticle();
        AllReplyFragment replies = openReplies(detail);
        // A long press on row 2 opens that reply's menu, whose replyView starts a reply to that
        // reply.
        Start.row(replies.requireView().findViewById(R.id.recycleView), 2).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.replyView).performClick();
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.contentView)).setText("明年起实施");
        reply.findViewById(R.id.publishView).performClick();
        Start.follow(detail, () -> backend.requests().stream()
                .anyMatch(r -> r.path.equals("v1/app/article/comment/create")), 3000);
        // p_id is now the reply's own id 8102 rather than the comment's 8001.
        assertEquals(8102L, body("v1/app/article/comment/create").get("p_id").getAsLong());
    }

    @Test
    public void shareSheetSendsToWeChatAndForwardsIntoTheApp() throws Exception {
        Activity detail = openArticle();
        detail.findViewById(R.id.share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.shareWechatF).performClick();
        // With no WeChat client installed under Robolectric, sharing ends in the not-installed
        // toast, yet the share request is still sent.
        Start.follow(detail, () -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()), 3000);
        // The body is compared as raw text, with comment_id 0 for this share of the article.
        assertEquals("{\"id\":501,\"comment_id\":0}", last("v1/app/article/share").body);

        detail.findViewById(R.id.share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.shareGreen).performClick();
        // The forward into 绿巢 opens PublishNewActivity.
        Activity publish = Start.follow(detail, () -> false, 3000);
        assertTrue(publish instanceof PublishNewActivity);
        // The forward is requested by query, with the article's id and type 3.
        assertEquals("id=501&type=3", last("v1/app/moment/forward").query);
        Intent intent = publish.getIntent();
        assertEquals("link", intent.getStringExtra("publishType"));
        // The forwarded article travels as a Parcelable ForwardBean under data, while publishType
        // is link.
        ForwardBean forwarded = intent.getParcelableExtra("data");
        assertEquals("长江流域治污新规发布", forwarded.getTitle());
        assertEquals(501L, forwarded.getEntity_id());
    }

    /** Opens the article from the home tab's daily 资讯 list, as the user taps it. */
    private Activity openArticle() throws Exception {
        Activity main = Start.follow(Start.launch(), () -> false, 3500);
        // findDailyList returns a list only once it has rows, so this wait also covers the list's
        // load.
        Start.follow(main, () -> findDailyList(main.getWindow().getDecorView()) != null, 5000);
        Start.row(findDailyList(main.getWindow().getDecorView()), 0).performClick();
        Activity detail = Start.follow(main, () -> false, 1500);
        assertTrue(detail instanceof ArticleDetailActivity);
        // The list's first row is article 501.
        assertEquals(501L, detail.getIntent().getLongExtra("id", 0));
        // 全部评论(2) shows that both comments have loaded before any test taps.
        Start.follow(detail, () -> text(detail, R.id.commentNumView).equals("全部评论(2)"), 3000);
        return detail;
    }

    /** Opens the first comment's replies in their sheet, as the user taps 查看全部2条回复. */
    private static AllReplyFragment openReplies(Activity detail) throws Exception {
        // towLevelLayout is the first comment's reply preview, which holds the 查看全部2条回复 link.
        View replyThread = Start.row(detail.findViewById(R.id.recycleview), 0).findViewById(R.id.towLevelLayout);
        assertTrue(Start.texts(replyThread).contains("查看全部2条回复"));
        replyThread.performClick();
        FragmentManager sheets = ((FragmentActivity) detail).getSupportFragmentManager();
        // allrepley is the tag under which the reply sheet is added to the detail activity.
        Start.follow(detail, () -> sheets.findFragmentByTag("allrepley") != null, 2000);
        AllReplyFragment replies = (AllReplyFragment) sheets.findFragmentByTag("allrepley");
        ChildCommentFragmentAdapter thread = (ChildCommentFragmentAdapter) ((RecyclerView) replies.requireView()
                .findViewById(R.id.recycleView)).getAdapter();
        // Three thread items mark the sheet's load as complete.
        Start.follow(detail, () -> thread.getData().size() == 3, 3000);
        return replies;
    }

    private Backend.Request last(String path) {
        // Keeps the last matching request; orElseThrow fails the test when the app never sent one.
        return backend.requests().stream().filter(r -> r.path.equals(path)).reduce((a, b) -> b).orElseThrow();
    }

    private JsonObject body(String path) {
        // Parses the body as a JSON object, so a body that is not an object throws.
        return JsonParser.parseString(last(path).body).getAsJsonObject();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }


    private static RecyclerView findDailyList(View view) {
        // Matches a RecyclerView with a DailyAricleAdapter and at least one row, so an empty list
        // is passed over and the search goes on.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof DailyAricleAdapter
                && ((RecyclerView) view).getAdapter().getItemCount() > 0) {
            return (RecyclerView) view;
        }
        // Searches the children depth first, and the first match ends the walk.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = findDailyList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
