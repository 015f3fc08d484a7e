/*
 * Opens MainActivity for a user logged in through Start, with a Backend serving the responses
 * recorded in this test's resource folder. Each tab is checked by clicking its bottom view and
 * then letting the looper run. List contents are checked by turning the data of each
 * BaseQuickAdapter under a view into JSON and searching it for texts, so an item counts even when
 * it is scrolled off screen. The refresh test counts the question-search requests the backend
 * recorded before and after a synthetic downward drag.
 */
package com.zalratix.nest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sylabex.base.utils.SharePreUtils;
import com.zalratix.nest.message.Cache;
import com.zalratix.nest.message.MessageActivity;
import com.zalratix.nest.message.SelectContactActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

import greennest.backend.Backend;

/**
 * The start of a registered user: MainActivity's tabs each show the items their first screen loads, the chat logs
 * in at process start and 消息's menu starts a chat, and pulling a list down loads it again.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private Backend backend;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        // Each test gets a new backend reading this folder's responses, and stop shuts it down.
        backend = new Backend(new File("src/test/resources/backend/MainTabsTest"));
        SharePreUtils.setDoMain(backend.start());
        //一个新进程还没有连上消息服务
        Cache.invalidate();
        // Must run before launch, so the splash sees a registered user who is logged in and goes
        // on to MainActivity.
        Start.loggedIn("tok-main");
        main = (MainActivity) Start.follow(Start.launch(), () -> false, 3000);
    }

    @After
    public void stop() throws Exception {
        backend.shutdown();
    }

    @Test
    public void eachTabShowsItsItems() throws Exception {
        // Tab 0 is shown first, so its lists are already loaded by the 3 s follow in start.
        assertShows(tab(0), "关于推进城市园林绿化高质量发展的指导意见", "生态环境保护督察工作规定(修订)");

        main.findViewById(R.id.discoverTab).performClick();
        // With a never-true condition, follow just runs the looper for 2 s, so the tab's requests
        // are answered and its lists fill.
        Start.follow(main, () -> false, 2000);
        assertShows(discoverPage(0), "2026年环保产业发展形势分析", "今天去了污水处理厂现场调研，提标改造后出水稳定达到一级A。");
        assertShows(discoverPage(1), "危废暂存间的建设有哪些规范要求？", "光伏项目环评需要做哪些专题？");
        assertShows(discoverPage(3), "碳中和观察", "水环境治理实务");

        main.findViewById(R.id.subscribeTab).performClick();
        Start.follow(main, () -> false, 2000);
        assertShows(tab(2), "某市城区污水管网改造工程施工招标公告", "生活垃圾焚烧发电厂飞灰处置服务项目中标结果公告");
        //no error, so no 重新加载
        assertFalse(Start.texts(tab(2)).contains("重新加载"));

        main.findViewById(R.id.messageTab).performClick();
        Start.follow(main, () -> false, 1000);
        TabLayout messageTabs = tab(3).findViewById(R.id.tabLayout);
        messageTabs.getTabAt(2).view.performClick();
        Start.follow(main, () -> false, 2000);
        // The message tab's child fragments are looked up by the tag "f" plus the page index, the
        // same scheme fragment() uses for the main tabs.
        View circle = fragment(3).getChildFragmentManager().findFragmentByTag("f2").requireView();
        assertShows(circle, "参加了长三角固废资源化论坛，循环利用的案例很有启发。", "我们的园林绿化养护项目顺利通过验收，感谢团队的努力！");

        main.findViewById(R.id.mineTab).performClick();
        Start.follow(main, () -> false, 1000);
        assertTrue(Start.texts(tab(4)).containsAll(Arrays.asList("林小巢", "绿巢科技", "产品经理")));
    }

    @Test
    public void chatIsLoggedInAtProcessStart() throws Exception {
        // Holds only if the process start, through App.onStart, logged the chat in when the first
        // activity started.
        assertTrue(Cache.getTinode().isAuthenticated());

        //h5 页面的 SingleChat 打开和好友的会话
        Intent intent = new Intent(main, MessageActivity.class).putExtra("topic", "usr2008").putExtra("name", "吴工");
        // Start.open builds the activity straight from the intent, as if another page had started
        // it.
        MessageActivity chat = (MessageActivity) Start.open(intent);
        ((EditText) chat.findViewById(R.id.editMessage)).setText("你好，想了解一下你们的污水处理设备");
        chat.findViewById(R.id.chatSendButton).performClick();
        Start.follow(chat, () -> false, 500);
        // The topic in Cache is expected to hold exactly one message after the send.
        assertEquals(1, Cache.getTinode().getTopic("usr2008").getMessages().size());

        //消息's + menu: 发起聊天 opens the contact picker for a chat
        main.findViewById(R.id.messageTab).performClick();
        Start.follow(main, () -> false, 1000);
        tab(3).findViewById(R.id.moreView).performClick();
        // popup() returns the window view added last, which is the menu just opened. row waits for
        // the menu's first item and scrolls to it.
        Start.row(Start.popup().findViewById(R.id.recyclerView), 0).performClick();
        Intent contacts = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectContactActivity.class.getName(), contacts.getComponent().getClassName());
        assertEquals("chat", contacts.getStringExtra("type"));
    }

    @Test
    public void pullingTheQuestionListDownLoadsItAgain() throws Exception {
        main.findViewById(R.id.discoverTab).performClick();
        Start.follow(main, () -> false, 1000);
        TabLayout discoverTabs = tab(1).findViewById(R.id.tab_layout);
        discoverTabs.getTabAt(1).view.performClick();
        Start.follow(main, () -> false, 1000);
        // The count is taken after the question page's first load, so only the pull should add
        // one.
        long before = backend.requests().stream().filter(r -> r.path.equals("v1/app/question/search")).count();

        pull(shownRefreshLayout(discoverPage(1)));
        Start.follow(main, () -> false, 2000);

        assertEquals(before + 1, backend.requests().stream().filter(r -> r.path.equals("v1/app/question/search")).count());
    }

    /** The fragment of MainActivity's tab index. */
    private Fragment fragment(int index) {
        // Returns null if that tab's fragment has not been created yet, and tab() then throws.
        return main.getSupportFragmentManager().findFragmentByTag("f" + index);
    }

    private View tab(int index) {
        return fragment(index).requireView();
    }

    /** The view of 发现's page index, after a tap on its tab. */
    private View discoverPage(int index) throws InterruptedException {
        TabLayout tabs = tab(1).findViewById(R.id.tab_layout);
        // Clicking the tab makes that page current in the pager before the pager is read below.
        tabs.getTabAt(index).view.performClick();
        Start.follow(main, () -> false, 500);
        ViewPager pager = tab(1).findViewById(R.id.viewpager);
        // Asks the pager's adapter for the current page's fragment, instead of choosing among the
        // pager's child views.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).requireView();
    }

    /** Asserts that the lists under view hold items with these texts. */
    private static void assertShows(View view, String... texts) {
        String items = items(view);
        for (String text : texts) {
            // The failure message names the missing text and the whole JSON that was searched.
            assertTrue(text + " in " + items, items.contains(text));
        }
    }

    /** The items of the lists under view, as JSON. */
    private static String items(View view) {
        StringBuilder json = new StringBuilder();
        // A RecyclerView backed by a BaseQuickAdapter contributes its whole data list, shown or
        // not, and its children are not searched further. Any other ViewGroup is searched through
        // its children.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof BaseQuickAdapter) {
            json.append(new Gson().toJson(((BaseQuickAdapter<?, ?>) ((RecyclerView) view).getAdapter()).getData()));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                json.append(items(((ViewGroup) view).getChildAt(i)));
            }
        }
        return json.toString();
    }

    private static SmartRefreshLayout shownRefreshLayout(View view) {
        // Hidden or unmeasured layouts, such as those of a pager's other pages, are passed over,
        // so the drag reaches the one on screen.
        if (view instanceof SmartRefreshLayout && view.isShown() && view.getHeight() > 0) {
            return (SmartRefreshLayout) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SmartRefreshLayout found = shownRefreshLayout(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no such layout is shown, in which case pull throws.
        return null;
    }

    /** A finger drawn down the view from its top. */
    private static void pull(View view) {
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Moves in 30 px steps from y 30 to y 780, which is 26 moves 30 ms apart, so the layout
        // sees a gradual downward drag.
        for (int y = 30; y <= 800; y += 30) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The up event at 900 ms, at y 800, ends the gesture and releases the pull.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 900, MotionEvent.ACTION_UP, x, 800, 0));
    }
}
