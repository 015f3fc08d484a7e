/*
 * Opens post 601 from the 发现 feed against a local Backend and checks its detail screen. openPost
 * launches the app, taps the 发现 tab and waits for a non-empty feed found by findFeed. It then taps
 * row 0 and waits until the author name is filled, so each test starts on a loaded post. body
 * parses the latest request body on a path as a JSON object, so the checks read fields instead of
 * comparing raw text.
 */
package com.zalratix.nest.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sylabex.base.utils.SharePreUtils;
import com.zalratix.nest.R;
import com.zalratix.nest.Start;
import com.zalratix.nest.aliyunpalyer.AliyunPlayerSkinActivity;
import com.zalratix.nest.base.Const;
import com.zalratix.nest.home.adapter.RecommendAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import greennest.backend.Backend;

/**
 * 发现 › 推荐 › a post (动态), as the user reaches it: the post shows, a typed comment goes to it and stands in its
 * list, a like counts; its video opens the player with the video id and the play auth that the backend
 * gives for it.
 */
@RunWith(RobolectricTestRunner.class)
public class PostDetailJobTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend(new File("src/test/resources/backend/PostDetailJobTest"));
        SharePreUtils.setDoMain(backend.start());
        // The token is stored before openPost launches, so the app opens logged in.
        Start.loggedIn("token-1001");
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void postShowsTakesACommentAndALike() throws Exception {
        Activity post = openPost();
        assertEquals("吴工", text(post, R.id.nameView));
        assertEquals("今天去看了新投运的污水厂", text(post, R.id.contentView));

        post.findViewById(R.id.comment).performClick();
        // The latest dialog is read without waiting, so the tap is expected to show the reply
        // sheet at once.
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.contentView)).setText("工艺是什么？");
        reply.findViewById(R.id.publishView).performClick();
        // The comment count reaching 1 shows the create request has been answered and applied.
        Start.follow(post, () -> text(post, R.id.commentView).equals("1"), 3000);
        JsonObject comment = body("v1/app/moment/comment/create");
        assertEquals("工艺是什么？", comment.get("content").getAsString());
        // moment_id ties the comment to the post that was opened, 601.
        assertEquals(601L, comment.get("moment_id").getAsLong());
        assertEquals(2, ((RecyclerView) post.findViewById(R.id.recycleview)).getAdapter().getItemCount());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); //the like ignores taps within 0.5 s of the last
        post.findViewById(R.id.like).performClick();
        // The count reaching 3 shows the vote's answer was applied to the screen.
        Start.follow(post, () -> text(post, R.id.likeView).equals("3"), 3000);
        assertEquals(601L, body("v1/app/moment/vote").get("id").getAsLong());
    }

    @Test
    public void videoOpensThePlayerWithItsIdAndAuth() throws Exception {
        Activity post = openPost();
        post.findViewById(R.id.videoLayout).performClick();
        // The condition never holds, so the wait runs 3000 ms while the auth request and the
        // player start complete.
        Activity player = Start.follow(post, () -> false, 3000);
        assertTrue(player instanceof AliyunPlayerSkinActivity);
        // The auth request carries the post's video id as video_id, and the player receives that
        // id along with the auth-601 the backend returned.
        assertEquals("video_id=vid-601", backend.requests().stream()
                .filter(r -> r.path.equals("v1/common/resource/video/auth")).findFirst().orElseThrow().query);
        assertEquals("vid-601", player.getIntent().getStringExtra(Const.VIDEO_ID));
        assertEquals("auth-601", player.getIntent().getStringExtra(Const.VIDEO_AUTH));
    }

    /** Opens the post from the 发现 tab's 推荐 list, as the user taps it. */
    private Activity openPost() throws Exception {
        // 3500 ms lets the start screen hand over to the main screen.
        Activity main = Start.follow(Start.launch(), () -> false, 3500);
        main.findViewById(R.id.discoverTab).performClick();
        Start.follow(main, () -> findFeed(main.getWindow().getDecorView()) != null, 5000);
        Start.row(findFeed(main.getWindow().getDecorView()), 0).performClick();
        Activity post = Start.follow(main, () -> false, 1500);
        assertTrue(post instanceof PostDetailActivity);
        assertEquals(601L, post.getIntent().getLongExtra("id", 0));
        // A non-empty author name marks that the detail has loaded.
        Start.follow(post, () -> text(post, R.id.nameView).length() > 0, 3000);
        return post;
    }

    private JsonObject body(String path) {
        // reduce keeps the last request on the path, and orElseThrow fails when none was sent.
        return JsonParser.parseString(backend.requests().stream().filter(r -> r.path.equals(path))
                .reduce((a, b) -> b).orElseThrow().body).getAsJsonObject();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }


    private static RecyclerView findFeed(View view) {
        // A list counts once its RecommendAdapter holds at least one item, whether or not it is
        // shown. The search is depth-first, the first match wins, and it returns null when nothing
        // matches.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof RecommendAdapter
                && ((RecyclerView) view).getAdapter().getItemCount() > 0) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = findFeed(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
