/*
 * Drives the app from launch to the search results screen against a local backend, and checks
 * through the backend's record of requests which search types were asked for 光伏. The test logs in,
 * types the keyword in SearchActivity, then works through SearchDetailActivity's pages. await and
 * searched turn the recorded requests into a string of type=N& entries. page finds a fragment's
 * view, and titled finds a tab title in the indicator.
 */
package com.zalratix.nest.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sylabex.base.utils.SharePreUtils;
import com.zalratix.nest.MainActivity;
import com.zalratix.nest.R;
import com.zalratix.nest.Start;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import greennest.backend.Backend;

/**
 * The global search from the home tab: the keyword searched in SearchActivity reaches the search of each result
 * tab, the 综合 page's 人脉 section leading to the 人脉 tab through 查看更多 and the other tabs through their titles.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {
    /**
     * Serves the test's answers from this resource directory and records each request; searched
     * reads that record, and tearDown shuts the backend down after each test.
     */
    private final Backend backend = new Backend(new File("src/test/resources/backend/SearchJobTest"));

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void keywordReachesEachTabsSearch() throws Exception {
        // The app's requests go to the address that start returns, so the backend must be started
        // before the launch.
        SharePreUtils.setDoMain(backend.start());
        Start.loggedIn("token-1001");
        Activity main = Start.until(Start.launch(), MainActivity.class);
        main.findViewById(R.id.search).performClick();
        Activity search = Start.until(main, SearchActivity.class);
        EditText box = search.findViewById(R.id.contentView);
        box.setText("光伏");
        // Fires the keyboard's search action on the box, which moves the app on to
        // SearchDetailActivity.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity results = Start.until(search, SearchDetailActivity.class);
        // Type 0 is the search that the 综合 page sends when it opens.
        assertTrue(await(results, "0"));

        //综合 shows the 3 people found, the last ones as the user scrolls down to the section's 查看更多, which turns to 人脉
        RecyclerView all = page(results, MultipleSearchFragment.class).findViewById(R.id.recyclerView);
        // Position 4 must exist, since its row holds the section's 查看更多 that is tapped below.
        Start.follow(results, () -> all.getAdapter().getItemCount() >= 5, 3000);
        // Only bound rows give texts, so the rows seen before and after scrolling to position 4
        // are put together; the copy is a list that addAll can append to.
        List<String> shown = new ArrayList<>(Start.texts(all));
        all.scrollToPosition(4);
        Start.follow(results, () -> all.findViewHolderForAdapterPosition(4) != null, 3000);
        shown.addAll(Start.texts(all));
        assertTrue(shown.containsAll(List.of("林小巢", "陈光", "周能")));
        all.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.moreBottomView).performClick();
        ViewPager pager = results.findViewById(R.id.viewpager);
        // Page 1 of the pager is 人脉, and its search carries type 5.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(await(results, "5"));

        // The two arrays go in pairs: tabs[i] sits at pager page i + 2, after 综合 and 人脉, and
        // searches with types[i]; for example 企业 is page 2 and sends type=3.
        String[] tabs = {"企业", "专利", "技术", "招投标", "拟建项目", "需求", "动态", "资讯", "问答", "专栏"};
        String[] types = {"3", "11", "14", "10", "12", "9", "7", "8", "13", "15"};
        for (int i = 0; i < tabs.length; i++) {
            titled(results.findViewById(R.id.magic_indicator), tabs[i]).performClick();
            assertEquals(i + 2, pager.getCurrentItem());
            // The tab's name is the failure message, so a failing run names the tab.
            assertTrue(tabs[i], await(results, types[i]));
        }
    }

    /** Lets the app run until it searched for 光伏 with the type; whether it did. */
    private boolean await(Activity top, String type) throws InterruptedException {
        // The trailing & keeps a type from matching a longer one: without it, type=1 would be
        // found in type=11&.
        String sent = "type=" + type + "&";
        Start.follow(top, () -> searched().contains(sent), 5000);
        // Checked again, because the wait can end on its timeout without the search having been
        // sent.
        return searched().contains(sent);
    }

    /** The searches for 光伏 so far, each as type=..&. */
    private String searched() {
        StringBuilder all = new StringBuilder();
        for (Backend.Request r : backend.requests()) {
            // A request with no query counts as empty; decoding as UTF-8 lets the keyword be
            // compared as plain text.
            String query = r.query == null ? "" : URLDecoder.decode(r.query, StandardCharsets.UTF_8);
            // Bounding the query with & makes query=光伏 match only as a whole parameter, at the
            // start, middle or end: type=0&query=光伏 becomes &type=0&query=光伏& and matches, while
            // query=光伏板 does not.
            if (r.path.equals("v1/search/get") && ("&" + query + "&").contains("&query=光伏&")) {
                // The regex keeps only the last type=N of the query, so type=0&query=光伏 adds
                // type=0&; a query with no type is added whole.
                all.append(query.replaceAll(".*(type=\\d+).*", "$1")).append('&');
            }
        }
        return "&" + all;
    }

    /**
     * Gives the view of the first attached fragment of the class, and fails the test with the
     * class's name if there is none.
     */
    private static View page(Activity results, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) results).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.requireView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The view under root that shows text. */
    private static View titled(View root, String text) {
        // Searches depth first and returns the first TextView whose text equals text;
        // contentEquals also compares styled text. Returns null when nothing matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // The instanceof check in the loop condition stops at leaf views.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = titled(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

}
