/*
 * Drives the 发现 tab through Robolectric against a local Backend that answers from this test's data
 * folder and records the requests the app makes. Each test reaches its screen by launching the app
 * and tapping, waits with follow until a condition holds, then checks both what the screen shows
 * and which requests went out. The helpers sent and last read the recorded requests by their text
 * form or by path. shownList picks one visible list by its adapter type out of a screen that holds
 * several lists.
 */
package com.zalratix.nest.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorWeChatStyleActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.sylabex.base.utils.SharePreUtils;
import com.zalratix.nest.MainActivity;
import com.zalratix.nest.R;
import com.zalratix.nest.Start;
import com.zalratix.nest.home.adapter.CricleRecommendAdapter;
import com.zalratix.nest.home.adapter.RecommendAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import greennest.backend.Backend;

/**
 * The 发现 tab as a logged-in user uses it: the 推荐 feed with like and 不感兴趣, a 行言 row's detail and its
 * comment, a circle and a topic reached from the feed, and publishing a moment with a topic and an image
 * or into a circle.
 * The feed holds a moment (101, 5 likes, topic #碳中和#) and a 行言 (102) of the circle 光伏圈 (21).
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverJobTest {
    /**
     * Created anew in setUp and shut down in tearDown, so one test's recorded requests never carry
     * into the next.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend(new File("src/test/resources/backend/DiscoverJobTest"));
        // start returns the backend's base URL, which becomes the app's domain; the token is
        // stored before any launch so the app opens logged in.
        SharePreUtils.setDoMain(backend.start());
        Start.loggedIn("tok-discover");
    }

    @After
    public void tearDown() throws Exception {
        // @After runs even when the test fails, so the backend is always released.
        backend.shutdown();
    }

    @Test
    public void feedLikeInDetailCountsUpAndNotInterestedRemovesRow() throws Exception {
        Activity main = openDiscover();
        RecyclerView feed = shownList(main.getWindow().getDecorView(), RecommendAdapter.class);
        // The feed holds two rows in a fixed order: the moment 101 at position 0 and the 行言 102 at
        // position 1.
        assertEquals(2, feed.getAdapter().getItemCount());
        assertTrue(Start.texts(Start.row(feed, 1)).contains("光伏组件回收的三个难点"));

        Start.row(feed, 0).performClick();
        // The condition never holds, so the wait runs its full 1500 ms while the detail starts;
        // the activity returned is then checked to be the detail.
        Activity post = Start.follow(main, () -> false, 1500);
        assertTrue(post instanceof PostDetailActivity);
        post.findViewById(R.id.like).performClick();
        // The like is matched on its full text form: method, path and the JSON body with the
        // moment id.
        follow(post, () -> sent("POST v1/app/moment/vote {\"id\":101}"));
        post.finish();
        // After the detail finishes, a 300 ms idle lets the feed row rebind; the count moves from
        // the seeded 5 to 6.
        Start.follow(main, () -> false, 300);
        assertEquals("6", ((TextView) Start.row(feed, 0).findViewById(R.id.likeView)).getText().toString());

        Start.row(feed, 1).findViewById(R.id.moreView).performClick();
        // moreView opens a dialog, and its uninterested entry acts on the 行言 row it was opened
        // from.
        ShadowDialog.getLatestDialog().findViewById(R.id.uninterestedView).performClick();
        follow(main, () -> feed.getAdapter().getItemCount() == 1);
        assertTrue(sent("POST v1/user/uninterest {\"id\":102,\"type\":1}"));
        // The remaining row must be the moment 101, which shows the removal hit row 1 and not row
        // 0.
        assertEquals(101L, ((RecommendAdapter) feed.getAdapter()).getItem(0).getId());
    }

    @Test
    public void lingoRowOpensLingoDetail() throws Exception {
        Activity main = openDiscover();
        Start.row(shownList(main.getWindow().getDecorView(), RecommendAdapter.class), 1).performClick();
        Activity lingo = Start.follow(main, () -> false, 1500);

        assertTrue(lingo instanceof LingoDetailActivity);
        // The id extra carries the tapped row's id; getLongExtra's 0 default would show if the
        // extra were absent.
        assertEquals(102L, lingo.getIntent().getLongExtra("id", 0));
        follow(lingo, () -> sent("GET v1/app/lingo/detail?id=102"));

        //a comment typed in its reply sheet goes to the 行言
        lingo.findViewById(R.id.comment).performClick();
        // The latest dialog only counts once it is the reply sheet, recognised by its
        // publishLayout, and not any other dialog.
        follow(lingo, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.publishLayout) != null);
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.contentView)).setText("组件回收要早做规划");
        reply.findViewById(R.id.publishView).performClick();
        follow(lingo, () -> sent("POST v1/app/lingo/comment/create"));
        // The body is checked by substrings, so the order of the JSON fields does not matter.
        String comment = last("v1/app/lingo/comment/create").body;
        assertTrue(comment, comment.contains("\"content\":\"组件回收要早做规划\"") && comment.contains("\"lingo_id\":102"));
    }

    @Test
    public void circleChipShowsCirclePostsAndFollows() throws Exception {
        Activity circle = openCircle();
        assertTrue(Start.texts(circle.getWindow().getDecorView()).contains("光伏圈"));
        RecyclerView posts = shownList(circle.getWindow().getDecorView(), CricleRecommendAdapter.class);
        // The circle's posts come through the topic moment path with the circle id 21 in the
        // query, and two of them are served.
        follow(circle, () -> posts.getAdapter().getItemCount() == 2);
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.equals("v1/app/topic/moment")
                && r.query.contains("id=21")));

        circle.findViewById(R.id.followView).performClick();
        // Once the follow request is sent, the button text is expected to read 已关注.
        follow(circle, () -> sent("POST v1/app/circle/follow {\"id\":21}"));
        assertEquals("已关注", ((TextView) circle.findViewById(R.id.followView)).getText().toString());
    }

    @Test
    public void topicTagInPostOpensTopicDetail() throws Exception {
        Activity main = openDiscover();
        TextView content = Start.row(shownList(main.getWindow().getDecorView(), RecommendAdapter.class), 0)
                .findViewById(R.id.contentView);
        Spanned text = (Spanned) content.getText();
        // Row 0's text holds the topic tag as its first ClickableSpan; calling onClick on it is
        // what a tap on the tag does.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(content);
        Activity topic = Start.follow(main, () -> false, 1500);

        assertTrue(topic instanceof TopicDetailActivity);
        // Topic 31 is the id behind the #碳中和# tag, and the detail loads it.
        follow(topic, () -> sent("GET v1/app/topic/detail?id=31"));
        assertTrue(Start.texts(topic.getWindow().getDecorView()).contains("#碳中和#"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) //the picked image is read as in the start
    public void publishNeedsTextAndSendsChosenTopic() throws Exception {
        Activity main = openDiscover();
        main.findViewById(R.id.publish).performClick();
        Activity publish = Start.follow(main, () -> false, 1500);
        assertTrue(publish instanceof PublishNewActivity);
        // With empty content the publish button is not clickable.
        assertFalse(publish.findViewById(R.id.publishView).isClickable());

        EditText content = publish.findViewById(R.id.contentView);
        content.setText("今天聊聊 ");
        // The cursor is put at the end so the chosen topic is inserted after the typed text, which
        // gives 今天聊聊 #碳中和#.
        content.setSelection(content.length());
        publish.findViewById(R.id.topicView).performClick();
        ShadowActivity.IntentForResult request = Start.startedForResult(publish, SearchTopicActivity.class);
        // The topic button starts SearchTopicActivity for a result; Robolectric does not carry
        // results between activities, so the test opens the intent itself and hands the result
        // back below.
        Activity search = Start.open(request.intent);
        ((EditText) search.findViewById(R.id.searchView)).setText("碳");
        RecyclerView found = search.findViewById(R.id.recyclerViewSearch);
        // Typing 碳 yields two matching topics, and row 0 is the one chosen.
        follow(search, () -> found.getAdapter().getItemCount() == 2);
        Start.row(found, 0).performClick();
        // receiveResult passes the search screen's result code and intent into publish's
        // onActivityResult.
        shadowOf(publish).receiveResult(request.intent, shadowOf(search).getResultCode(),
                shadowOf(search).getResultIntent());
        assertEquals("今天聊聊 #碳中和#", content.getText().toString());

        //one JPEG picked: it goes to the OSS host that upload/batch names, then its URL goes with the moment
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // With CAMERA and READ_EXTERNAL_STORAGE granted above, the picture button starts the
        // picker for a result.
        publish.findViewById(R.id.picView).performClick();
        request = Start.startedForResult(publish, PictureSelectorWeChatStyleActivity.class);
        File jpeg = new File(publish.getCacheDir(), "a.jpg");
        // A real 40×30 JPEG is written so its size can be read from the file; 30 and 40 later
        // appear as height and width in the image URL.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        LocalMedia picked = new LocalMedia();
        picked.setRealPath(jpeg.getPath());
        picked.setMimeType("image/jpeg");
        // The picked media is built by hand with its real path and MIME type and returned as the
        // picker's OK result.
        shadowOf(publish).receiveResult(request.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));

        // With text and an image present, the publish button becomes clickable.
        assertTrue(publish.findViewById(R.id.publishView).isClickable());
        publish.findViewById(R.id.publishView).performClick();
        follow(publish, () -> sent("POST v1/app/moment/create"));
        // The upload/batch query carries the MIME type URL-encoded, so image/jpeg arrives as
        // image%2Fjpeg.
        assertEquals("type=image%2Fjpeg", last("v1/common/resource/upload/batch").query);
        // The file goes to the OSS upload under the key moment/a.jpg.
        assertTrue(last("oss/upload").body.contains("moment/a.jpg"));
        String body = last("v1/app/moment/create").body;
        assertTrue(body, body.contains("\"content\":\"今天聊聊 #碳中和#\""));
        //Gson escapes the URL's = and &
        assertTrue(body, body.contains("a.jpg?height\\u003d30\\u0026width\\u003d40\""));
        // The stored URL is the image host plus the key moment/a.jpg, with the size query after
        // the ?.
        assertTrue(body, body.contains("\"img_url\":\"https://img.example.com/moment/a.jpg?"));
    }

    @Test
    public void publishFromCircleSendsTheCircle() throws Exception {
        Activity circle = openCircle();
        // Publishing from the circle screen opens the same PublishNewActivity as the feed does.
        circle.findViewById(R.id.publishLingoView).performClick();
        Activity publish = Start.follow(circle, () -> false, 1500);
        assertTrue(publish instanceof PublishNewActivity);

        ((EditText) publish.findViewById(R.id.contentView)).setText("组件回收有补贴了");
        // Text alone makes the moment publishable; no image is picked here.
        publish.findViewById(R.id.publishView).performClick();
        follow(publish, () -> sent("POST v1/app/moment/create"));
        String body = last("v1/app/moment/create").body;
        // The moment carries the circle it was published from: id 21 and name 光伏圈.
        assertTrue(body, body.contains("\"circle_id\":21"));
        assertTrue(body, body.contains("\"circle_name\":\"光伏圈\""));
    }

    /** MainActivity on its 发现 tab, once the feed shows its rows. */
    private Activity openDiscover() throws Exception {
        // The 3000 ms wait lets the start screen hand over to MainActivity.
        Activity main = Start.follow(Start.launch(), () -> false, 3000);
        assertTrue(main instanceof MainActivity);
        main.findViewById(R.id.discoverTab).performClick();
        follow(main, () -> {
            // The feed is searched again on each check, because its list may not exist or be shown
            // yet; two rows means both seeded items have loaded.
            RecyclerView feed = shownList(main.getWindow().getDecorView(), RecommendAdapter.class);
            return feed != null && feed.getAdapter().getItemCount() == 2;
        });
        return main;
    }

    /** The circle 光伏圈, opened from the 行言 row's circle chip. */
    private Activity openCircle() throws Exception {
        Activity main = openDiscover();
        // Row 1 is the 行言 of circle 21, and its circle chip opens that circle.
        Start.row(shownList(main.getWindow().getDecorView(), RecommendAdapter.class), 1).findViewById(R.id.circleView)
                .performClick();
        Activity circle = Start.follow(main, () -> false, 1500);
        assertTrue(circle instanceof CircleDetailActivity);
        // Waiting for the detail request gives the circle screen its data before the tests read
        // it.
        follow(circle, () -> sent("GET v1/app/circle/detail?id=21"));
        return circle;
    }

    private void follow(Activity top, BooleanSupplier done) throws InterruptedException {
        // Waits up to 5000 ms, then asserts the condition, so a timeout fails right here and not
        // at some later, less clear assertion.
        Start.follow(top, done, 5000);
        assertTrue(done.getAsBoolean());
    }

    private boolean sent(String request) {
        // Matches a request's text form either exactly or as a prefix followed by a space. So
        // "POST v1/app/moment/create" also matches when a body follows, while a longer path that
        // only starts the same way does not match.
        return backend.requests().stream().anyMatch(r -> r.toString().equals(request)
                || r.toString().startsWith(request + " "));
    }

    private Backend.Request last(String path) {
        // reduce keeps the latest request on the path, and get throws NoSuchElementException when
        // none was sent.
        return backend.requests().stream().filter(r -> r.path.equals(path)).reduce((a, b) -> b).get();
    }


    /** The shown list under view whose adapter is of the given type. */
    private static RecyclerView shownList(View view, Class<?> adapterType) {
        // A list counts only if it is shown (attached, with it and its ancestors visible) and its
        // adapter is of the given type. The search is depth-first, the first match wins, and it
        // returns null when nothing matches.
        if (view instanceof RecyclerView && view.isShown() && adapterType.isInstance(((RecyclerView) view).getAdapter())) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = shownList(((ViewGroup) view).getChildAt(i), adapterType);
                if (found != null) return found;
            }
        }
        return null;
    }
}
