/*
 * Drives a KeywordsAdapter inside a real RecyclerView under Robolectric. Each test attaches a
 * LinearLayoutManager and the adapter, feeds keywords, forces a layout with layout(), and then
 * reads the bound rows by adapter position through row(). The first test checks that a header
 * takes position 0 and shifts the keywords down by one, that the click listener reports the data
 * index, and that the load-more listener fires once per laid-out end. The second test checks that
 * the empty view stands alone until data arrives.
 */
package com.zalratix.nest.lib.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalratix.nest.R;
import com.zalratix.nest.lib.bean.KeyBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The keyword list as the patent and company lists use it, on the BaseRecyclerViewAdapterHelper replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KeywordsAdapterTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own list and adapter.
     */
    private final RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
    private final KeywordsAdapter adapter = new KeywordsAdapter(R.layout.item_key);

    private void layout() {
        // A fixed 1080 by 4000 exact size is far taller than the few rows here, so every row gets
        // laid out and has a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Idling the main looper runs any work posted during layout before the assertions read the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int position) {
        // findViewHolderForAdapterPosition gives null for a position not laid out, so callers must
        // run layout() after each data change.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void bindsKeywordsReportsClicksAfterTheHeaderAndAsksForMore() {
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        View header = new View(list.getContext());
        adapter.addHeaderView(header);
        // The array lets the lambdas change values: index 0 holds the last clicked position (-1
        // for none), and index 1 counts load-more calls.
        int[] clicked = {-1, 0};
        adapter.setOnItemClickListener((a, view, position) -> clicked[0] = position);
        adapter.setOnLoadMoreListener(() -> clicked[1]++, list);
        adapter.setNewData(new ArrayList<>(Arrays.asList(new KeyBean(1, "污水"), new KeyBean(0, "固废"))));
        layout();

        // The header row is a container holding the header view, so the view is its first child
        // and not the row itself.
        assertSame(header, ((ViewGroup) row(0)).getChildAt(0));
        assertEquals("固废", ((TextView) row(2).findViewById(R.id.tagView)).getText().toString());
        // Row 2 is the second keyword, because the header takes row 0.
        row(2).performClick();
        // The listener gets 1, the keyword's index in the data with the header not counted.
        assertEquals(1, clicked[0]);
        // The first layout reached the end of the list and asked for more once.
        assertEquals(1, clicked[1]);

        // After loadMoreComplete and one more keyword, the next layout asks for more again, which
        // raises the count to 2.
        adapter.loadMoreComplete();
        adapter.addData(new KeyBean(0, "大气"));
        layout();
        // The added keyword sits at adapter position 3, after the header and the first two
        // keywords.
        assertEquals("大气", ((TextView) row(3).findViewById(R.id.tagView)).getText().toString());
        assertEquals(2, clicked[1]);
    }

    @Test
    public void showsTheEmptyViewWithoutData() {
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        View empty = new View(list.getContext());
        adapter.setEmptyView(empty);
        adapter.setNewData(new ArrayList<KeyBean>());
        layout();
        // With empty data the adapter counts a single item, which is the empty view's row.
        assertEquals(1, adapter.getItemCount());
        assertSame(list, empty.getParent());
        List<KeyBean> one = new ArrayList<>(Arrays.asList(new KeyBean(0, "碳排放")));
        adapter.setNewData(one);
        layout();
        // Once a keyword arrives, the empty view's row gives way, and with no header the keyword
        // is the only child, at position 0.
        assertEquals(1, list.getChildCount());
        assertEquals("碳排放", ((TextView) row(0).findViewById(R.id.tagView)).getText().toString());
    }
}
