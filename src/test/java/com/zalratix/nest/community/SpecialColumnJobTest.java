/*
 * Checks the 专栏 tab of 发现 under Robolectric, with a local Backend started for each test and the
 * user logged in. The test launches the app, finds the 发现 TabLayout by its tab count and last
 * title rather than by id, and opens the column list, which it finds by adapter type. It then taps
 * the first column and drives that column's H5 page through the bridge to open a post. find is a
 * depth-first search of the view tree that returns the first view of a given type that passes a
 * predicate.
 */
package com.zalratix.nest.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sylabex.base.utils.SharePreUtils;
import com.zalratix.nest.R;
import com.zalratix.nest.Start;
import com.zalratix.nest.base.BaseWebActivity;
import com.zalratix.nest.base.SettingInterface;
import com.zalratix.nest.home.PostDetailActivity;
import com.zalratix.nest.home.adapter.SearchSpecialColumnAdapter;
import com.zalratix.nest.net.RetrofitConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.function.Predicate;

import greennest.backend.Backend;

/**
 * 发现 › 专栏: the columns of the first page show; a column opens its H5 page, from which a post of the column opens
 * the post detail.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialColumnJobTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend(new File("src/test/resources/backend/SpecialColumnJobTest"));
        SharePreUtils.setDoMain(backend.start());
        // Logged in during setUp, before any launch, so the test starts as that user.
        Start.loggedIn("token-1001");
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void columnsShowAndAColumnOpensItsPageWhosePostOpens() throws Exception {
        Activity main = Start.follow(Start.launch(), () -> false, 3500);
        main.findViewById(R.id.discoverTab).performClick();
        // The 发现 TabLayout is told apart from other tab bars by having four tabs with 专栏 at index
        // 3. contentEquals compares the tab's CharSequence text without a null-prone toString.
        Predicate<TabLayout> discoverTabs = t -> t.getTabCount() == 4 && "专栏".contentEquals(t.getTabAt(3).getText());
        Start.follow(main, () -> find(main.getWindow().getDecorView(), TabLayout.class, discoverTabs) != null, 3000);
        find(main.getWindow().getDecorView(), TabLayout.class, discoverTabs).getTabAt(3).view.performClick();
        // The column list is the RecyclerView whose adapter is a SearchSpecialColumnAdapter.
        RecyclerView columns = find(main.getWindow().getDecorView(), RecyclerView.class,
                l -> l.getAdapter() instanceof SearchSpecialColumnAdapter);
        Start.follow(main, () -> columns.getAdapter().getItemCount() == 2, 3000);
        // The first page of columns is requested with the exact query page=1.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.equals("v1/app/article/column/list")
                && r.query.equals("page=1")));
        // Row 0 shows the column's texts, among them its content count as 12篇内容.
        assertTrue(Start.texts(Start.row(columns, 0)).containsAll(List.of("碳中和观察", "政策与案例", "12篇内容")));

        Start.row(columns, 0).performClick();
        Activity page = Start.follow(main, () -> false, 1500);
        // Tapping a column starts a BaseWebActivity, which is checked by type once the wait ends.
        assertTrue(page instanceof BaseWebActivity);
        WebView web = page.findViewById(R.id.webView);
        // The page URL is the web base URL plus special/detail, with the column id 31 and
        // source=列表.
        assertEquals(RetrofitConfig.getWebUrl() + "special/detail?id=31&source=列表", shadowOf(web).getLastLoadedUrl());

        SettingInterface bridge = (SettingInterface) shadowOf(web).getJavascriptInterface("greenNestApp");
        // A RedirectToDetail event with type 2 opens a post, and the event's id becomes the
        // started intent's long extra id.
        bridge.onReceiveEventFromHtml5("RedirectToDetail", "{\"type\":2,\"id\":601,\"source\":\"专栏\"}");
        // getNextStartedActivity only reports the intent; the post activity itself is not created
        // here.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(601L, next.getLongExtra("id", 0));
    }


    private static <T extends View> T find(View view, Class<T> type, Predicate<T> test) {
        // isInstance guards the cast, so the predicate only ever sees views of the requested type.
        if (type.isInstance(view) && test.test(type.cast(view))) {
            return type.cast(view);
        }
        // The loop checks for a ViewGroup first, so a leaf view ends the recursion without a cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
