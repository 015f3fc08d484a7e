/*
 * Drives the question-and-answer screens under Robolectric against a local Backend, built on a
 * resource folder named after this test, whose requests() list records what the app sent. Each
 * test opens the 问答 tab through openQuestions, taps views as a user would, and then checks both
 * the UI and the backend's requests. searches gathers the list queries in arrival order. body
 * parses the JSON of the latest request to a path. setUp must run before the app makes any call,
 * since it points the stored domain and the H5 base URL at the started backend.
 */
package com.zalratix.nest.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sylabex.base.utils.SharePreUtils;
import com.zalratix.nest.MainActivity;
import com.zalratix.nest.R;
import com.zalratix.nest.Start;
import com.zalratix.nest.lib.AnswerActivity;
import com.zalratix.nest.lib.AnswerDetailWebViewActivity;
import com.zalratix.nest.lib.AskQuestionActivity;
import com.zalratix.nest.lib.ConditionSelectorActivity;
import com.zalratix.nest.lib.QASettingInterface;
import com.zalratix.nest.net.RetrofitConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import greennest.backend.Backend;

/**
 * 发现 › 问答: the three tabs (精选, 最新, 待回答) list their kind of questions, a category chosen in the filter reaches
 * the lists' requests, a collected question is sent and counted; 发布 asks a question in a chosen category and its
 * detail page then edits it; the detail page's 回答 bridge action writes an answer, whose page edits and deletes it.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionsTest {
    /**
     * Started fresh in setUp and shut down in tearDown, so no test sees another test's requests.
     */
    private Backend backend;
    /**
     * Assigned in openQuestions and used afterwards as the host activity for waits and taps.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = new Backend(new File("src/test/resources/backend/QuestionsTest"));
        // The value returned by start() is stored as the domain the app calls, so API requests
        // land on this backend.
        SharePreUtils.setDoMain(backend.start());
        // H5 pages load from backend.url() plus h5/, which is why the detail URLs asserted below
        // begin with that prefix.
        RetrofitConfig.setWebBaseUrl(backend.url() + "h5/");
    }

    @After
    public void tearDown() throws Exception {
        // JUnit runs this after each test, including a failed one, so every test's server is shut
        // down before the next test starts its own.
        backend.shutdown();
    }

    @Test
    public void tabsListFilterAndCollectQuestions() throws Exception {
        QuestionFragment questions = openQuestions();
        // The first child fragment holds the list checked in this test and in the answer test.
        RecyclerView featured = questions.getFragments().get(0).requireView().findViewById(R.id.recyclerView);
        Start.follow(main, () -> featured.findViewHolderForAdapterPosition(0) != null, 5000);
        // Opening the tab sends one search per tab. The regex keeps only the type=N part of each
        // query, so the set compares the three tab kinds regardless of order and other parameters;
        // for example "page=1&type=2&size=10" becomes "type=2".
        assertEquals(Set.of("type=1", "type=0", "type=2"), searches().stream()
                .map(q -> q.replaceAll(".*(type=\\d).*", "$1")).collect(Collectors.toSet()));
        // The backend's answer for this list holds two questions.
        assertEquals(2, featured.getAdapter().getItemCount());

        // typeView opens the category filter as a child fragment tagged screenFragment.
        questions.requireView().findViewById(R.id.typeView).performClick();
        Start.follow(main, () -> questions.getChildFragmentManager().findFragmentByTag("screenFragment") != null, 3000);
        View screen = questions.getChildFragmentManager().findFragmentByTag("screenFragment").requireView();
        // Selects the 固废 category by clicking the label found in the filter's view tree.
        tapText(screen, "固废");
        screen.findViewById(R.id.confirmView).performClick();
        // Confirming reloads all three lists, so the search count goes from 3 to 6. Each new query
        // (indices 3 to 5) carries elements=8, the id that the create request in the next test
        // also sends for 固废.
        Start.follow(main, () -> searches().size() == 6, 3000);
        assertTrue(searches().subList(3, 6).stream().allMatch(q -> q.contains("elements=8")));

        // The click on the first row's collect view sends v1/user/favorite and raises the count in
        // collectView by one.
        featured.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.collect).performClick();
        Start.follow(main, () -> collectCount(featured).equals("6"), 3000);
        assertEquals("6", collectCount(featured)); //5 before
        // The favorite body names question 31, the first row, which is the same id its detail page
        // opens with in the answer test. Type 6 is the kind this list sends.
        JsonObject collect = body("v1/user/favorite");
        assertEquals(31, collect.get("id").getAsLong());
        assertEquals(6, collect.get("type").getAsInt());
    }

    @Test
    public void askQuestionInACategoryThenEditIt() throws Exception {
        openQuestions();
        main.findViewById(R.id.publish).performClick();
        AskQuestionActivity ask = Start.reach(main, AskQuestionActivity.class);
        ((EditText) ask.findViewById(R.id.titleView)).setText("污泥干化选哪种工艺？");
        ((EditText) ask.findViewById(R.id.contentView)).setText("日处理 50 吨");
        ask.findViewById(R.id.typeView).performClick();
        ConditionSelectorActivity selector = Start.reach(ask, ConditionSelectorActivity.class);
        RecyclerView types = selector.findViewById(R.id.recyclerView);
        types.findViewHolderForAdapterPosition(1).itemView.performClick(); //固废
        selector.findViewById(R.id.confirmView).performClick();
        // The selector's result is handed to ask through receiveResult, which matches it to the
        // pending request by the selector's intent, as onActivityResult would receive it.
        shadowOf(ask).receiveResult(selector.getIntent(), shadowOf(selector).getResultCode(),
                shadowOf(selector).getResultIntent());
        // Publishing sends question/create and then opens the detail page of the new question.
        ask.findViewById(R.id.publishView).performClick();

        AnswerDetailWebViewActivity detail = Start.reach(ask, AnswerDetailWebViewActivity.class);
        JsonObject created = body("v1/app/question/create");
        assertEquals("污泥干化选哪种工艺？", created.get("title").getAsString());
        assertEquals("日处理 50 吨", created.get("content").getAsString());
        // elements is a JSON array of category ids, and 8 is the one chosen above.
        assertEquals("[8]", created.get("elements").toString());
        // 41 is the id the backend returns for the new question; source=发布 marks a page opened
        // right after publishing.
        assertEquals(backend.url() + "h5/question/detail?id=41&source=发布", loadedUrl(detail));

        // The edit item of the ⋯ sheet opens AskQuestionActivity prefilled with the question.
        tapMenu(detail, R.id.editView);
        AskQuestionActivity edit = Start.reach(detail, AskQuestionActivity.class);
        EditText title = edit.findViewById(R.id.titleView);
        assertEquals("污泥干化选哪种工艺？", title.getText().toString());
        title.setText("污泥低温干化选哪种工艺？");
        pause();
        edit.findViewById(R.id.publishView).performClick();
        // The wait holds until the edit request is recorded, so body below finds it.
        Start.follow(edit, () -> backend.requests().stream().anyMatch(r -> r.path.equals("v1/app/question/edit")), 3000);
        JsonObject edited = body("v1/app/question/edit");
        assertEquals(41, edited.get("id").getAsLong());
        assertEquals("污泥低温干化选哪种工艺？", edited.get("title").getAsString());
        // The category chosen at creation is sent again with the edit, although the editor's
        // category was not touched.
        assertEquals("[8]", edited.get("elements").toString());
    }

    @Test
    public void answerFromTheQuestionPageThenEditAndDeleteIt() throws Exception {
        QuestionFragment questions = openQuestions();
        RecyclerView featured = questions.getFragments().get(0).requireView().findViewById(R.id.recyclerView);
        Start.follow(main, () -> featured.findViewHolderForAdapterPosition(0) != null, 5000);
        featured.findViewHolderForAdapterPosition(0).itemView.performClick();
        AnswerDetailWebViewActivity question = Start.reach(main, AnswerDetailWebViewActivity.class);
        // Tapping a list row opens the same H5 detail activity, but with source=问题广场.
        assertEquals(backend.url() + "h5/question/detail?id=31&source=问题广场", loadedUrl(question));

        // getJavascriptInterface returns the object the activity registered as greenNestApp.
        // Calling onReceiveEventFromHtml5 on it plays the page's script sending CreateAnswer with
        // the question's id and title.
        WebView page = question.findViewById(R.id.webView);
        ((QASettingInterface) shadowOf(page).getJavascriptInterface("greenNestApp"))
                .onReceiveEventFromHtml5("CreateAnswer", "{\"question_id\":31,\"title\":\"污泥干化选哪种工艺？\"}");
        AnswerActivity answer = Start.reach(question, AnswerActivity.class);
        // AnswerActivity shows the title passed in the event's JSON.
        assertEquals("污泥干化选哪种工艺？", ((TextView) answer.findViewById(R.id.titleView)).getText().toString());
        ((EditText) answer.findViewById(R.id.contentView)).setText("低温带式干化能耗更低");
        answer.findViewById(R.id.publishView).performClick();
        AnswerDetailWebViewActivity mine = Start.reach(answer, AnswerDetailWebViewActivity.class);
        JsonObject created = body("v1/app/question/answer/create");
        assertEquals(31, created.get("question_id").getAsLong());
        assertEquals("低温带式干化能耗更低", created.get("content").getAsString());
        // 51 is the answer id the backend returns; the new answer's own H5 page opens with
        // source=发布.
        assertEquals(backend.url() + "h5/answer/detail?id=51&source=发布", loadedUrl(mine));

        tapMenu(mine, R.id.editView);
        AnswerActivity edit = Start.reach(mine, AnswerActivity.class);
        EditText content = edit.findViewById(R.id.contentView);
        assertEquals("低温带式干化能耗更低", content.getText().toString());
        content.setText("低温带式干化，能耗约为热干化的一半");
        pause();
        edit.findViewById(R.id.publishView).performClick();
        // The editor finishes once the edit succeeds, while mine stays open underneath, so the
        // delete below acts on it.
        Start.follow(edit, () -> edit.isFinishing(), 3000);
        JsonObject edited = body("v1/app/question/answer/edit");
        assertEquals(51, edited.get("id").getAsLong());
        assertEquals("低温带式干化，能耗约为热干化的一半", edited.get("content").getAsString());

        // A successful delete finishes the answer page, which is what the wait checks.
        tapMenu(mine, R.id.delete);
        Start.follow(mine, () -> mine.isFinishing(), 3000);
        assertEquals(51, body("v1/app/question/answer/delete").get("id").getAsLong());
    }

    /** Starts as the registered user, opens 发现 and its 问答 tab. */
    private QuestionFragment openQuestions() throws InterruptedException {
        // Must run before Start.launch so the app starts with this token.
        Start.loggedIn("token-1001");
        main = Start.reach(Start.launch(), MainActivity.class);
        main.findViewById(R.id.discoverTab).performClick();
        // f1 is the tag of the 发现 fragment; the tab click adds it on a later looper turn, hence
        // the wait.
        Start.follow(main, () -> main.getSupportFragmentManager().findFragmentByTag("f1") != null, 3000);
        Fragment discover = main.getSupportFragmentManager().findFragmentByTag("f1");
        ((TabLayout) discover.requireView().findViewById(R.id.tab_layout)).getTabAt(1).view.performClick();
        // The question fragment is picked by type among the 发现 fragment's children.
        return (QuestionFragment) discover.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof QuestionFragment).findFirst().get();
    }

    /** Taps the detail page's ⋯ and then the item of the sheet. */
    private static void tapMenu(Activity detail, int item) {
        // right_view is the ⋯ button; the sheet it shows is taken as the latest dialog.
        detail.findViewById(R.id.right_view).performClick();
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
    }

    /** The user takes a second before the next tap (a quicker second tap is taken as a double tap). */
    private static void pause() {
        // Advances the main looper's clock by one second and runs the tasks that fall due within
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String loadedUrl(Activity detail) {
        // Reads the URL the activity last loaded into its WebView, as Robolectric's shadow
        // recorded it.
        return shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /** The queries of the question list requests, oldest first. */
    private List<String> searches() {
        // Requests are kept in arrival order, so the first three are those sent when the tab
        // opened.
        return backend.requests().stream().filter(r -> r.path.equals("v1/app/question/search"))
                .map(r -> r.query).collect(Collectors.toList());
    }

    private JsonObject body(String path) {
        // reduce((a, b) -> b) keeps the last match, so the latest request to the path is parsed.
        // get() throws NoSuchElementException when no such request was sent.
        return backend.requests().stream().filter(r -> r.path.equals(path))
                .map(r -> JsonParser.parseString(r.body).getAsJsonObject()).reduce((a, b) -> b).get();
    }

    private static String collectCount(RecyclerView list) {
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        // Returns an empty string while the first row is not bound, so a wait on it keeps polling
        // instead of throwing.
        return first == null ? "" : ((TextView) first.itemView.findViewById(R.id.collectView)).getText().toString();
    }

    private static void tapText(View view, String text) {
        // A depth-first walk that clicks every matching TextView, not just the first one, so each
        // repeated label is tapped.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tapText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
