/*
 * Opens the bid library's type picker from the home tab, taps six types and checks the limit of
 * five, the toast and the chosen strip. It then frees a place, takes the sixth type, confirms, and
 * hands the result back to the library by hand. lastSearch gives the raw query of the newest
 * bidding search, in which the chosen ids must appear in order.
 */
package com.zalratix.nest.lib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.sylabex.base.utils.SharePreUtils;
import com.zalratix.nest.MainActivity;
import com.zalratix.nest.R;
import com.zalratix.nest.Start;
import com.zalratix.nest.lib.bean.ConditionBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import greennest.backend.Backend;

/**
 * The condition picker of the bid library's 类型 filter takes at most 5 types: a sixth is refused with a note; a type
 * taken off the chosen strip is free again; 确定 hands the chosen ones back, and the library asks with them.
 */
@RunWith(RobolectricTestRunner.class)
public class ConditionPickerTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend(new File("src/test/resources/backend/ConditionPickerTest"));
        SharePreUtils.setDoMain(backend.start());
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void pickerTakesAtMostFiveTypes() throws Exception {
        Start.loggedIn("token-1001");
        Activity main = Start.reach(Start.launch(), MainActivity.class);
        main.findViewById(R.id.bidView).performClick();
        BidNewLibActivity library = Start.reach(main, BidNewLibActivity.class);
        // get throws if the library shows no BidLibFragment.
        BidLibFragment bids = (BidLibFragment) library.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BidLibFragment).findFirst().get();
        bids.requireView().findViewById(R.id.typeView).performClick();
        ConditionSelectorActivity picker = Start.reach(library, ConditionSelectorActivity.class);

        RecyclerView types = picker.findViewById(R.id.recyclerView);
        for (int i = 0; i < 6; i++) {
            // Rows 0 to 5 are tapped; the sixth tap is refused.
            Start.row(types, i).performClick();
        }
        assertEquals("最多选择5个类型", ShadowToast.getTextOfLatestToast());
        RecyclerView chosen = picker.findViewById(R.id.recyclerViewSelected);
        // The refused sixth type is not on the strip.
        assertEquals(5, chosen.getAdapter().getItemCount());

        Start.row(chosen, 4).findViewById(R.id.closeView).performClick(); //竞争性谈判, the strip's last, off
        Start.row(types, 5).performClick(); //单一来源 now fits
        picker.findViewById(R.id.confirmView).performClick();
        List<ConditionBean> result = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("data");
        // Ids follow row positions here: rows 0 to 3 give 1 to 4 and row 5 gives 6, while id 5,
        // the type taken off the strip, is left out.
        assertEquals(List.of(1L, 2L, 3L, 4L, 6L), result.stream().map(ConditionBean::getId).collect(Collectors.toList()));

        // The picker's own intent stands for the request it answered.
        shadowOf(library).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        Start.follow(library, () -> lastSearch().contains("bidding_type_ids"), 3000);
        // The regex cuts the query down to its part from the first bidding_type_ids onwards, with
        // one parameter per chosen id, in the order chosen.
        assertEquals("bidding_type_ids=1&bidding_type_ids=2&bidding_type_ids=3&bidding_type_ids=4&bidding_type_ids=6",
                lastSearch().replaceAll("^.*?(bidding_type_ids.*)$", "$1"));
    }

    private String lastSearch() {
        // Gives the raw query of the last bidding search, or empty text before any; reduce keeps
        // the last one.
        return backend.requests().stream().filter(r -> r.path.equals("v1/app/home/bidding/search"))
                .map(r -> r.query).reduce("", (a, b) -> b);
    }
}
