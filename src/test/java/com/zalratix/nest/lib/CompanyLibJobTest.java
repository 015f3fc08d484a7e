/*
 * Walks the company library from the home tile through its city filter and its search suggestions,
 * against a backend started before each test with a logged-in token. Pickers started for a result
 * are opened by hand, and their result is handed back to the library; lastListQuery then shows the
 * newest list request. follow waits and then asserts. list finds the shown company list, so that
 * the filter bar can be reached from it.
 */
package com.zalratix.nest.lib;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.sylabex.base.utils.SharePreUtils;
import com.zalratix.nest.R;
import com.zalratix.nest.Start;
import com.zalratix.nest.lib.adapter.CompanyLibAdapter;
import com.zalratix.nest.widget.SelectTabView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import greennest.backend.Backend;

/**
 * The company library from the 首页 企业 tile: the list of the first tab, a city chosen in the filter and a
 * company name chosen from the search suggestions both reach the list request.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyLibJobTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend(new File("src/test/resources/backend/CompanyLibJobTest"));
        SharePreUtils.setDoMain(backend.start());
        Start.loggedIn("tok-company");
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void homeTileOpensLibraryAndFilterAndSuggestionReachTheList() throws Exception {
        // The condition never holds, so this waits out the whole 3 s and then takes the activity
        // on top.
        Activity main = Start.follow(Start.launch(), () -> false, 3000);
        main.findViewById(R.id.enterpriseView).performClick();
        Activity lib = Start.follow(main, () -> false, 1500);
        assertTrue(lib instanceof CompanyLibActivity);
        // list is looked up on each check, since the list may not be attached or shown yet; the
        // backend answers with two companies.
        follow(lib, () -> list(lib) != null && list(lib).getAdapter().getItemCount() == 2);
        assertTrue(Start.texts(Start.row(list(lib), 0)).contains("绿巢环保科技"));

        View page = list(lib);
        while (!(page.findViewById(R.id.cityView) instanceof SelectTabView)) page = (View) page.getParent();
        page.findViewById(R.id.cityView).performClick();
        ShadowActivity.IntentForResult cityRequest = Start.startedForResult(lib, ConditionSelectorActivity.class);
        // Robolectric records a started activity without creating it, so the picker is opened from
        // the recorded intent.
        Activity cities = Start.open(cityRequest.intent);
        follow(cities, () -> cities.findViewById(R.id.recyclerView) != null);
        RecyclerView groups = cities.findViewById(R.id.recyclerView);
        // The first group's first city is the one tapped, and the list request then carries
        // cities=北京.
        RecyclerView firstGroup = Start.row(groups, 0).findViewById(R.id.recyclerViewCity);
        Start.row(firstGroup, 0).findViewById(R.id.tagView).performClick();
        cities.findViewById(R.id.confirmView).performClick();
        // The picker's result code and intent are given to the library as if the picker had
        // returned them itself.
        shadowOf(lib).receiveResult(cityRequest.intent, shadowOf(cities).getResultCode(),
                shadowOf(cities).getResultIntent());
        follow(lib, () -> lastListQuery().contains("cities=北京"));

        page.findViewById(R.id.searchView).performClick();
        ShadowActivity.IntentForResult searchRequest = Start.startedForResult(lib, SearchSugActivity.class);
        Activity sug = Start.open(searchRequest.intent);
        ((EditText) sug.findViewById(R.id.editView)).setText("绿巢");
        RecyclerView suggestions = sug.findViewById(R.id.recyclerView);
        follow(sug, () -> suggestions.getAdapter() != null && suggestions.getAdapter().getItemCount() == 2);
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.equals("v1/app/home/company/sug")));
        // Row 1, the second suggestion, is the name expected in the list query.
        Start.row(suggestions, 1).performClick();
        shadowOf(lib).receiveResult(searchRequest.intent, shadowOf(sug).getResultCode(),
                shadowOf(sug).getResultIntent());
        follow(lib, () -> lastListQuery().contains("query=绿巢水务"));
        // The city chosen earlier stays in the query alongside the new keyword.
        assertTrue(lastListQuery().contains("cities=北京"));
    }

    private String lastListQuery() {
        // Keeps the decoded query of the last matching request, or empty text when none has been
        // sent.
        return backend.requests().stream().filter(r -> r.path.equals("v1/app/home/company/search"))
                .map(r -> URLDecoder.decode(r.query, StandardCharsets.UTF_8)).reduce((a, b) -> b).orElse("");
    }

    private void follow(Activity top, BooleanSupplier done) throws InterruptedException {
        // The assert after the wait fails the test if the wait ran out.
        Start.follow(top, done, 5000);
        assertTrue(done.getAsBoolean());
    }


    /** The shown company list of the library's current tab. */
    private static RecyclerView list(Activity lib) {
        return shownList(lib.getWindow().getDecorView());
    }

    private static RecyclerView shownList(View view) {
        // Searches depth first and counts only a shown RecyclerView backed by CompanyLibAdapter,
        // so the lists of pages not on screen are passed over.
        if (view instanceof RecyclerView && view.isShown() && ((RecyclerView) view).getAdapter() instanceof CompanyLibAdapter) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = shownList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
