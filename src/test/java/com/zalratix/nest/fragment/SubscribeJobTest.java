/*
 * Checks the 定制 tab under Robolectric for two backend states, subscribed and empty, each served
 * from its own folder under the SubscribeJobTest resources. openSubscribeTab starts that backend,
 * logs in, launches the app, taps the tab, and returns the SubscribeFragment found by a
 * depth-first walk of the fragment managers. The subscribed test reads the bid list from
 * SubBidFragment. The empty test reads the guesses from SubscribeEmptyFragment, then compares the
 * count of subscription requests before and after the manager's clear event to see the tab ask
 * again.
 */
package com.zalratix.nest.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.sylabex.base.utils.SharePreUtils;
import com.zalratix.nest.MainActivity;
import com.zalratix.nest.R;
import com.zalratix.nest.Start;
import com.zalratix.nest.base.BaseWebActivity;
import com.zalratix.nest.base.Const;
import com.zalratix.nest.base.SettingInterface;
import com.zalratix.nest.home.BidBean;
import com.zalratix.nest.home.SubBidFragment;
import com.zalratix.nest.home.SubscribeEmptyFragment;
import com.zalratix.nest.home.bean.GuessFieldBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import greennest.backend.Backend;

/**
 * The 定制 tab: a subscriber sees the bids of the subscription and opens one; without a subscription the tab shows
 * the guessed domains, a guess opens the H5 manager with that domain, and 管理's H5 page clears the conditions back
 * to the tab, which asks for the subscription again.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribeJobTest {
    /**
     * Assigned by openSubscribeTab, so each test calls that first and tearDown has a backend to
     * shut down.
     */
    private Backend backend;

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    private SubscribeFragment openSubscribeTab(String data) throws Exception {
        // data picks the folder, so one test class serves two different sets of backend answers.
        backend = new Backend(new File("src/test/resources/backend/SubscribeJobTest/" + data));
        SharePreUtils.setDoMain(backend.start());
        Start.loggedIn("token-1001");
        MainActivity main = (MainActivity) Start.follow(Start.launch(), () -> false, 3500);
        main.findViewById(R.id.subscribeTab).performClick();
        // The SubscribeFragment may sit in a child manager, so the wait searches nested managers
        // too.
        Start.follow(main, () -> find(main.getSupportFragmentManager(), SubscribeFragment.class) != null, 3000);
        return find(main.getSupportFragmentManager(), SubscribeFragment.class);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            // Only added fragments are descended into, because getChildFragmentManager throws for
            // a fragment not attached to a host.
            T child = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    private static List<String> tabs(SubscribeFragment subscribe) {
        TabLayout tabLayout = subscribe.requireView().findViewById(R.id.tab_layout);
        // Lists the tab titles in order, for comparison with List.of.
        return IntStream.range(0, tabLayout.getTabCount())
                .mapToObj(i -> tabLayout.getTabAt(i).getText().toString()).collect(Collectors.toList());
    }

    private long subscriptionRequests() {
        // Counts every subscription request whatever its query, so a reload shows as a rise of
        // one.
        return backend.requests().stream().filter(r -> r.path.equals("v1/app/home/subscription")).count();
    }

    @Test
    public void subscriberSeesSubscribedBidsAndOpensOne() throws Exception {
        SubscribeFragment subscribe = openSubscribeTab("subscribed");
        Activity main = subscribe.requireActivity();
        // A one-slot array lets the lambda keep the list it found, since a local variable it
        // captures must be effectively final.
        RecyclerView[] list = new RecyclerView[1];
        Start.follow(main, () -> {
            SubBidFragment bids = find(subscribe.getChildFragmentManager(), SubBidFragment.class);
            list[0] = bids == null ? null : bids.requireView().findViewById(R.id.recyclerView);
            // getData holds only the bids, unlike getItemCount, which also counts header and
            // footer rows.
            return list[0] != null && ((BaseQuickAdapter<?, ?>) list[0].getAdapter()).getData().size() == 2;
        }, 5000);

        // A subscriber sees three tabs, whereas the empty state in the other test shows two.
        assertEquals(List.of("招投标", "拟建", "资料"), tabs(subscribe));
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list[0].getAdapter();
        assertEquals(List.of("城南污水处理厂提标改造", "固废填埋场渗滤液处理"),
                adapter.getData().stream().map(b -> ((BidBean) b).getTitle()).collect(Collectors.toList()));
        // contains is used for page=1, so the query may carry other parameters too.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.equals("v1/app/home/subscription")
                && r.query.contains("page=1")));

        //the second bid's row, below the header, scrolled to
        int row = (adapter.getHeaderLayout() == null ? 0 : 1) + 1;
        // With a header, the second bid sits at adapter position 2, otherwise at 1. Scrolling gets
        // that row bound before it is looked up.
        list[0].scrollToPosition(row);
        Start.follow(main, () -> list[0].findViewHolderForAdapterPosition(row) != null, 3000);
        //its winners: the named one, then one that the answer leaves unnamed
        assertEquals("绿源环保", ((TextView) list[0].findViewHolderForAdapterPosition(row).itemView
                .findViewById(R.id.winCompanyView)).getText().toString());
        // The row's click opens a BaseWebActivity whose url carries bid id 502 and the source
        // 定制_招投标, which includes the tab name.
        list[0].findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("url").endsWith("bidding/detail?id=502&source=定制_招投标"));
        // The bid id also travels as a long extra.
        assertEquals(502L, detail.getLongExtra("id", 0));
    }

    @Test
    public void withoutSubscriptionGuessesLeadToTheManagerWhichClearsBackToTheTab() throws Exception {
        SubscribeFragment subscribe = openSubscribeTab("empty");
        MainActivity main = (MainActivity) subscribe.requireActivity();
        RecyclerView[] guesses = new RecyclerView[1];
        Start.follow(main, () -> {
            SubscribeEmptyFragment empty = find(subscribe.getChildFragmentManager(), SubscribeEmptyFragment.class);
            guesses[0] = empty == null ? null : empty.requireView().findViewById(R.id.recyclerView);
            // The empty state's answer holds three guessed domains.
            return guesses[0] != null && guesses[0].getAdapter().getItemCount() == 3;
        }, 5000);

        assertEquals(List.of("项目", "资料"), tabs(subscribe));
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) guesses[0].getAdapter();
        // The click below taps adapter position 1 and expects this same domain in the URL, so
        // nothing precedes the guesses in the list.
        assertEquals("固废处理", ((GuessFieldBean) adapter.getItem(1)).getContent());
        guesses[0].findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent manager = shadowOf(main).getNextStartedActivity();
        assertEquals("定制管理", manager.getStringExtra("title"));
        // The url embeds the picked domain as a JSON array that starts with id 12 and holds the
        // name 固废处理. The regex escapes the ?, [ and { characters.
        assertTrue(manager.getStringExtra("url").matches(".*mine/subscribe\\?domain=\\[\\{\"id\":12,.*\"固废处理\".*"));

        // managerView opens the manager with an empty domain, as the URL ending in domain= shows.
        subscribe.requireView().findViewById(R.id.managerView).performClick();
        // Start.open builds the activity named by the started intent, so its WebView and bridge
        // exist for the steps below.
        BaseWebActivity web = (BaseWebActivity) Start.open(shadowOf(main).getNextStartedActivity());
        WebView webView = web.findViewById(R.id.webView);
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("mine/subscribe?domain="));
        // Taken before the event, so that only the reload the event triggers is measured.
        long asked = subscriptionRequests();

        ((SettingInterface) shadowOf(webView).getJavascriptInterface("greenNestApp"))
                .onReceiveEventFromHtml5("ClearSubscribeCondition", "{\"type\":1,\"isRedirect\":true}");
        // ClearSubscribeCondition with isRedirect true starts MainActivity with a toast extra.
        Intent back = shadowOf(web).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("toast", back.getStringExtra(Const.TOAST));
        Start.follow(web, () -> subscriptionRequests() > asked, 3000);
        // Exactly one more request shows that the tab asked for the subscription once more, not
        // several times.
        assertEquals(asked + 1, subscriptionRequests());
    }
}
