/*
 * Walks from the launcher to the reading list under 我的 and through its search. The policies tab
 * first shows without the library's filter views. On tab 1 the search screen sends suggestion
 * requests with type=4, and tapping the first suggestion opens a reading list on tab 1 with that
 * suggestion as the search text. That list's request must then carry page 1, the suggestion and
 * type 4. sent() decodes the queries so they compare as plain text.
 */
package com.zalratix.nest.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sylabex.base.utils.SharePreUtils;
import com.zalratix.nest.MainActivity;
import com.zalratix.nest.R;
import com.zalratix.nest.Start;
import com.zalratix.nest.lib.SearchSugActivity;
import com.zalratix.nest.lib.adapter.SearchSugAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import greennest.backend.Backend;

/**
 * 我的 › 阅读列表: the read policies show without the library's filters; a keyword searched on the 标准 tab suggests
 * from the read standards, and the tapped suggestion opens the reading list on that tab listing the read standards
 * with it.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingListJobTest {
    private final Backend backend = new Backend(new File("src/test/resources/backend/ReadingListJobTest"));

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void standardTabSearchListsReadStandardsWithTheSuggestion() throws Exception {
        SharePreUtils.setDoMain(backend.start());
        Start.loggedIn("token-1001");
        Activity main = Start.until(Start.launch(), MainActivity.class);
        main.findViewById(R.id.mineTab).performClick();
        Start.follow(main, () -> main.findViewById(R.id.readView) != null, 3000);
        main.findViewById(R.id.readView).performClick();
        Activity reading = Start.until(main, ReadingListActivity.class);
        //the read policies stand without the library's filters
        Start.follow(reading, () -> reading.findViewById(R.id.conditionView0) != null, 3000);
        // The filter view is in the layout, but it is not shown.
        assertFalse(reading.findViewById(R.id.conditionView0).isShown());

        ((TabLayout) reading.findViewById(R.id.tab_layout)).getTabAt(1).select();
        reading.findViewById(R.id.right_view).performClick();
        Activity search = Start.until(reading, SearchSugActivity.class);
        ((EditText) search.findViewById(R.id.editView)).setText("污水");
        RecyclerView suggestions = search.findViewById(R.id.recyclerView);
        Start.follow(search, () -> suggestions.getAdapter() instanceof SearchSugAdapter
                && suggestions.findViewHolderForAdapterPosition(0) != null, 5000);
        // Exactly one suggestion request was sent, carrying the typed keyword and the type of tab
        // 1.
        assertEquals(List.of("query=污水&type=4"), sent("v1/app/mine/read/sug"));

        suggestions.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity found = Start.until(search, ReadingListActivity.class);
        assertEquals(1, ((TabLayout) found.findViewById(R.id.tab_layout)).getSelectedTabPosition());
        assertEquals("污水综合排放标准", ((TextView) found.findViewById(R.id.search)).getText().toString());
        String standards = "page=1&query=污水综合排放标准&type=4";
        // The list request is sent asynchronously, so the test waits until it has been recorded.
        Start.follow(found, () -> sent("v1/app/mine/read").contains(standards), 5000);
        assertTrue(sent("v1/app/mine/read").contains(standards));
    }

    /** The decoded queries of the requests to path. */
    private List<String> sent(String path) {
        return backend.requests().stream().filter(r -> r.path.equals(path))
                .map(r -> URLDecoder.decode(r.query, StandardCharsets.UTF_8)).collect(Collectors.toList());
    }
}
