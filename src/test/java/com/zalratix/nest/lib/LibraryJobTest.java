package com.zalratix.nest.lib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sylabex.base.utils.SharePreUtils;
import com.zalratix.nest.MainActivity;
import com.zalratix.nest.R;
import com.zalratix.nest.Start;
import com.zalratix.nest.base.BaseWebActivity;
import com.zalratix.nest.base.SettingInterface;
import com.zalratix.nest.lib.adapter.CityAdapter;
import com.zalratix.nest.lib.adapter.SearchSugAdapter;
import com.zalratix.nest.net.RetrofitConfig;

import org.junit.After;
import org.junit.Before;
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
 * The libraries opened from the home tiles: a condition chosen in the picker and a suggestion tapped in the
 * library search reach the library's list request.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryJobTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend(new File("src/test/resources/backend/LibraryJobTest"));
        SharePreUtils.setDoMain(backend.start());
        Start.loggedIn("token-1001");
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
        // Reset so the H5 address set by the policy test does not leak into later tests.
        RetrofitConfig.setWebBaseUrl("");
    }

    @Test
    public void patentLawStatusAndSuggestionReachPatentSearchThenTechnology() throws Exception {
        Activity lib = fromHome(R.id.patentView, PatentNewLibActivity.class);
        String list = "v1/app/home/patent/search";

        pick(lib, view(lib, PatentLibFragment.class, R.id.lawView), 1);
        // Row 1 of the law status picker sends legal_status=2. The list sends query= even before
        // any keyword is chosen.
        expect(lib, list, "page=1&query=&legal_status=2");

        suggest(lib, view(lib, PatentLibFragment.class, R.id.searchView), "污水");
        assertEquals("query=污水", last("v1/app/home/patent/sug"));
        // The chosen suggestion, not the typed text, becomes the query, and legal_status stays.
        expect(lib, list, "page=1&query=污水处理膜技术&legal_status=2");

        //the 先进技术 tab searches its list with the same keyword
        ((TabLayout) lib.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The technology list gets the keyword but no legal_status.
        expect(lib, "v1/app/home/patent/technology/search", "page=1&query=污水处理膜技术");
    }

    @Test
    public void bidPublishDateAndSuggestionReachBiddingSearch() throws Exception {
        Activity lib = fromHome(R.id.bidView, BidNewLibActivity.class);
        String list = "v1/app/home/bidding/search";

        pick(lib, view(lib, BidLibFragment.class, R.id.publishView), 2);
        // Row 2 of the publish date picker sends date_types=7.
        expect(lib, list, "page=1&date_types=7");

        suggest(lib, view(lib, BidLibFragment.class, R.id.searchView), "垃圾");
        assertEquals("query=垃圾", last("v1/app/home/bidding/sug"));
        expect(lib, list, "page=1&query=垃圾焚烧发电项目&date_types=7");
    }

    @Test
    public void policyBusinessTabSuggestionAndPenetration() throws Exception {
        // This must be set before the library opens, because the detail URL checked below is built
        // on it.
        RetrofitConfig.setWebBaseUrl("https://h5.greennest.test/");
        Activity lib = fromHome(R.id.policyView, PolicyNewLibActivity.class);
        String list = "v1/app/home/policy/search";

        pick(lib, view(lib, PolicyFragment.class, R.id.conditionView2), 0);
        expect(lib, list, "page=1&business=31");

        //a district tapped in the 全国 picker reaches the list, and the tab names it
        View area = view(lib, PolicyFragment.class, R.id.conditionView0);
        area.performClick();
        // townView exists only after the area tab is clicked, so the test waits for it.
        Start.follow(lib, () -> view(lib, PolicyFragment.class, R.id.townView) != null, 5000);
        Start.row(view(lib, PolicyFragment.class, R.id.townView), 1).performClick();
        view(lib, PolicyFragment.class, R.id.confirmView).performClick();
        expect(lib, list, "page=1&city=330106&business=31");
        // The area tab then shows the chosen district, cut short with an ellipsis.
        assertEquals(List.of("西湖区…"), Start.texts(area));

        //政策解读 loads its list once chosen, and the search box then suggests from 政策解读
        String interpret = "v1/app/home/policy/interpret/search";
        TabLayout tabs = lib.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        // The 政策解读 list is first sent with the page alone, once the tab is chosen.
        expect(lib, interpret, "page=1");
        suggest(lib, lib.findViewById(R.id.searchView), "园林");
        assertEquals("query=园林", last("v1/app/home/policy/interpret/sug"));
        expect(lib, interpret, "page=1&query=城市园林绿化");
        // The suggestion chosen while on 政策解读 also reaches the policy list, which keeps city and
        // business.
        expect(lib, list, "page=1&query=城市园林绿化&city=330106&business=31");

        //the policy's detail page opens its penetration through the H5 bridge
        tabs.getTabAt(0).select();
        Start.row(view(lib, PolicyFragment.class, R.id.recyclerView), 0).performClick();
        BaseWebActivity detail = Start.until(lib, BaseWebActivity.class);
        WebView web = detail.findViewById(R.id.webView);
        assertEquals("https://h5.greennest.test/policy/detail?id=11", shadowOf(web).getLastLoadedUrl());
        ((SettingInterface) shadowOf(web).getJavascriptInterface("greenNestApp"))
                .onReceiveEventFromHtml5("OpenPolicyThrough", "{\"id\":11}");
        PolicyThroughActivity through = Start.until(detail, PolicyThroughActivity.class);
        expect(through, "v1/app/home/policy/penetrate/count", "id=11");
        expect(through, "v1/app/home/policy/penetrate/list", "page=1&id=11&type=3");
        TabLayout kinds = through.findViewById(R.id.tab_layout);
        assertEquals(2, kinds.getTabCount());
        assertEquals("政策解读", kinds.getTabAt(1).getText().toString());
    }

    @Test
    public void standardAreaAndSuggestionReachStandardSearch() throws Exception {
        Activity lib = fromHome(R.id.standardView, StandardLibActivity.class);
        String list = "v1/app/home/policy/standard/search";

        pick(lib, lib.findViewById(R.id.cityView), 1);
        expect(lib, list, "page=1&city=31");

        suggest(lib, lib.findViewById(R.id.searchView), "排放");
        assertEquals("query=排放", last("v1/app/home/policy/standard/sug"));
        expect(lib, list, "page=1&query=污水综合排放标准&city=31");
    }

    @Test
    public void personCityAndSuggestionReachNetworkSearch() throws Exception {
        Activity lib = fromHome(R.id.personView, PersonLibActivity.class);
        String list = "v1/app/network/search";

        Activity picker = picker(lib, lib.findViewById(R.id.cityView));
        //the cities stand by initial: B 北京, H 杭州, S 上海, on the city page once it is attached
        Start.follow(picker, () -> ((RecyclerView) picker.findViewById(R.id.recyclerView)).getAdapter() instanceof CityAdapter, 5000);
        // Row 1 is the H group, and row 0 of its inner list is 杭州.
        View h = Start.row(picker.findViewById(R.id.recyclerView), 1);
        Start.row(h.findViewById(R.id.recyclerViewCity), 0).performClick();
        confirm(lib, picker);
        expect(lib, list, "page=1&cities=杭州");

        suggest(lib, lib.findViewById(R.id.searchView), "林");
        // The network suggestions and list send keyword=, not query=.
        assertEquals("keyword=林", last("v1/app/network/sug"));
        expect(lib, list, "page=1&keyword=林小巢&cities=杭州");
    }

    /** Opens the library from its tile on the home tab. */
    private Activity fromHome(int tile, Class<? extends Activity> library) throws Exception {
        Activity main = Start.until(Start.launch(), MainActivity.class);
        main.findViewById(tile).performClick();
        return Start.until(main, library);
    }

    /** Taps the filter tab, the picker's row at position and 确定. */
    private void pick(Activity lib, View tab, int position) throws Exception {
        Activity picker = picker(lib, tab);
        Start.row(picker.findViewById(R.id.recyclerView), position).performClick();
        confirm(lib, picker);
    }

    private static Activity picker(Activity lib, View tab) throws InterruptedException {
        tab.performClick();
        return Start.until(lib, ConditionSelectorActivity.class);
    }

    /** Taps 确定 in the picker; its answer goes back to lib. */
    private static void confirm(Activity lib, Activity picker) {
        picker.findViewById(R.id.confirmView).performClick();
        answer(lib, picker);
    }

    /** Taps the search box, types the keyword and taps the first suggestion; it goes back to lib. */
    private void suggest(Activity lib, View searchBox, String typed) throws Exception {
        searchBox.performClick();
        Activity search = Start.until(lib, SearchSugActivity.class);
        ((EditText) search.findViewById(R.id.editView)).setText(typed);
        RecyclerView items = search.findViewById(R.id.recyclerView);
        Start.follow(search, () -> items.getAdapter() instanceof SearchSugAdapter, 5000);
        Start.row(items, 0).performClick();
        answer(lib, search);
    }

    /**
     * receiveResult needs the request's intent, and the called activity's own intent serves for
     * it.
     */
    private static void answer(Activity caller, Activity called) {
        shadowOf(caller).receiveResult(called.getIntent(), shadowOf(called).getResultCode(),
                shadowOf(called).getResultIntent());
    }

    /** The view with id in the library's page of the given fragment class. */
    private static <V extends View> V view(Activity lib, Class<? extends Fragment> page, int id) {
        for (Fragment f : ((FragmentActivity) lib).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.requireView().findViewById(id);
            }
        }
        throw new AssertionError("no " + page.getSimpleName() + " in " + lib);
    }

    /**
     * Lets the app run until its last request to path has the query that the job sends (the page may load its list
     * more than once on opening, as its answers come), and asserts it.
     */
    private void expect(Activity top, String path, String query) throws InterruptedException {
        Start.follow(top, () -> query.equals(last(path)), 5000);
        assertEquals(query, last(path));
    }

    private List<Backend.Request> sent(String path) {
        return backend.requests().stream().filter(r -> r.path.equals(path)).collect(Collectors.toList());
    }

    /** The decoded query of the last request to path. */
    private String last(String path) {
        List<Backend.Request> all = sent(path);
        // Returns null when path has no request yet, so the equals check in expect stays false
        // instead of throwing.
        return all.isEmpty() ? null : URLDecoder.decode(all.get(all.size() - 1).query, StandardCharsets.UTF_8);
    }
}
