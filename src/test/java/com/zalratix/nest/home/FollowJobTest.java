/*
 * Exercises the 职友圈 page under the 消息 tab against a local Backend, with one data folder per case:
 * feed serves a followed person's moment, and empty serves no follows. openCircle must run first
 * in each test, because it sets backend and main, which the other helpers read. fragment searches
 * the whole fragment tree, child managers included, so fragments nested inside MessageFragment are
 * found too.
 */
package com.zalratix.nest.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sylabex.base.utils.SharePreUtils;
import com.zalratix.nest.R;
import com.zalratix.nest.Start;
import com.zalratix.nest.fragment.MessageFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.stream.Stream;

import greennest.backend.Backend;

/**
 * 消息 › 职友圈: a liked moment of a followed person sends its id and shows the new count; with nobody followed the
 * recommended people stand in its place, and following one sends its id and marks it followed.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowJobTest {
    private Backend backend;
    /**
     * Set by openCircle; fragment and the waits read it.
     */
    private Activity main;

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void likingAMomentSendsItAndCountsTheLike() throws Exception {
        RecyclerView list = openCircle("feed").requireView().findViewById(R.id.recyclerView);
        Start.follow(main, () -> list.getAdapter().getItemCount() > 0, 5000);
        // The feed folder serves a single moment with 12 likes.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = Start.row(list, 0);
        assertEquals("12", text(row, R.id.likeView));

        row.findViewById(R.id.like).performClick();
        // The like tap sends a vote, and the count rises from 12 to 13.
        Start.follow(main, () -> text(row, R.id.likeView).equals("13"), 5000);
        assertEquals("13", text(row, R.id.likeView));
        // The vote body carries only the moment id, 501.
        assertEquals("{\"id\":501}", request("v1/app/moment/vote").body);
    }

    @Test
    public void emptyCircleShowsRecommendedPeopleToFollow() throws Exception {
        openCircle("empty");
        // With nobody followed, FollowFragment shows a FollowEmptyFragment listing recommended
        // people.
        Start.follow(main, () -> fragment(FollowEmptyFragment.class) != null, 5000);
        RecyclerView people = fragment(FollowEmptyFragment.class).requireView().findViewById(R.id.recyclerView);
        Start.follow(main, () -> people.getAdapter().getItemCount() > 0, 5000);
        assertEquals(2, people.getAdapter().getItemCount());
        View row = Start.row(people, 0);
        assertEquals("王青山", text(row, R.id.nameView));
        assertEquals("关注", text(row, R.id.statusView));

        row.findViewById(R.id.addView).performClick();
        // Row 0 is fetched again on each check, since the adapter may bind a different view for
        // that position after the update.
        Start.follow(main, () -> text(Start.row(people, 0), R.id.statusView).equals("已关注"), 5000);
        assertEquals("已关注", text(Start.row(people, 0), R.id.statusView));
        // 2002 is the id of the first recommended person, 王青山.
        assertEquals("{\"id\":2002}", request("v1/app/network/follow/do").body);
    }

    /** Starts the app on the data folder, opens the 消息 tab and taps its 职友圈 tab. */
    private FollowFragment openCircle(String folder) throws Exception {
        // Each case picks its own subfolder, so the backend is built here and not in a @Before.
        backend = new Backend(new File("src/test/resources/backend/FollowJobTest/" + folder));
        SharePreUtils.setDoMain(backend.start());
        Start.loggedIn("token-1001");
        main = Start.follow(Start.launch(), () -> false, 3000);
        main.findViewById(R.id.messageTab).performClick();
        Start.follow(main, () -> fragment(MessageFragment.class) != null, 3000);
        TabLayout tabs = fragment(MessageFragment.class).requireView().findViewById(R.id.tabLayout);
        // Index 2 of the tab layout is the 职友圈 tab.
        tabs.getTabAt(2).view.performClick();
        Start.follow(main, () -> fragment(FollowFragment.class) != null, 3000);
        return fragment(FollowFragment.class);
    }

    private <T extends Fragment> T fragment(Class<T> type) {
        // Returns the first fragment of the type in pre-order over all managers, or null when
        // there is none.
        return ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .flatMap(FollowJobTest::withChildren)
                .filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }

    private static Stream<Fragment> withChildren(Fragment fragment) {
        // Yields the fragment itself and then all of its descendants, in pre-order.
        return Stream.concat(Stream.of(fragment),
                fragment.getChildFragmentManager().getFragments().stream().flatMap(FollowJobTest::withChildren));
    }


    private Backend.Request request(String path) {
        // findFirst takes the earliest request on the path, and get throws when none was sent.
        return backend.requests().stream().filter(r -> r.path.equals(path)).findFirst().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
