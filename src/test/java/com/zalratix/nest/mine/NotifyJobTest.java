/*
 * Walks from the launcher to the notifications screen and on to an article, against a recording
 * Backend. The first answer lists the new notifications followed by a MORE row. Tapping the more
 * view asks for the first page of all notifications, and because that answer is shorter than a
 * page, the last row turns into NO_MORE. Tapping an article notification starts
 * ArticleDetailActivity with the article's id, and the detail screen shows the title and loads the
 * article's page.
 */
package com.zalratix.nest.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylabex.base.utils.SharePreUtils;
import com.zalratix.nest.R;
import com.zalratix.nest.Start;
import com.zalratix.nest.home.ArticleDetailActivity;
import com.zalratix.nest.mine.bean.HistoryBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import greennest.backend.Backend;

/**
 * 我的 › 通知: the new notifications end in 查看更多, which asks for the first page of all of them (ending in 没有更多了,
 * as it is shorter than a page); a notification of an article opens its detail, which shows the article.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifyJobTest {

    @Test
    public void newNotificationsThenAllOfThemThenTheArticle() throws Exception {
        Backend backend = new Backend(new File("src/test/resources/backend/NotifyJobTest"));
        SharePreUtils.setDoMain(backend.start());
        Start.loggedIn("token-1001");
        Activity main = Start.follow(Start.launch(), () -> false, 3000);
        main.findViewById(R.id.mineTab).performClick();
        // notifyView exists only once the mine tab's content has been built.
        Start.follow(main, () -> main.findViewById(R.id.notifyView) != null, 3000);
        main.findViewById(R.id.notifyView).performClick();
        Activity notify = Start.open(shadowOf(main).getNextStartedActivity());
        RecyclerView list = notify.findViewById(R.id.recyclerView);
        Start.follow(notify, () -> list.getAdapter().getItemCount() > 0, 5000);
        // Two notifications plus the MORE row make three items, so the MORE row sits at position
        // 2.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(HistoryBean.MORE, list.getAdapter().getItemViewType(2));
        assertEquals("王青山赞了你的动态", ((TextView) Start.row(list, 0).findViewById(R.id.titleView)).getText().toString());
        assertEquals("type=1", backend.requests().stream()
                .filter(r -> r.path.equals("v1/app/notice/list")).findFirst().get().query);

        Start.row(list, 2).findViewById(R.id.moreView).performClick();
        Start.follow(notify, () -> list.getAdapter().getItemViewType(2) == HistoryBean.NO_MORE, 5000);
        // The page of all notifications again holds two items, so the count stays at three, with
        // NO_MORE now in place of MORE.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(HistoryBean.NO_MORE, list.getAdapter().getItemViewType(2));
        assertEquals("没有更多了", ((TextView) Start.row(list, 2).findViewById(R.id.noMoreView)).getText().toString());
        Backend.Request all = backend.requests().stream()
                .filter(r -> r.path.equals("v1/app/notice/list")).reduce((a, b) -> b).get();
        assertEquals("page=1&type=2", all.query);

        Start.row(list, 1).performClick();
        Intent article = shadowOf(notify).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        // The intent carries the article's id 9001 and the source type "history".
        assertEquals(9001L, article.getLongExtra("id", 0));
        assertEquals("history", article.getStringExtra("type"));

        //opened with no route, the article shows its title and its body's H5 page
        Activity detail = Start.open(article);
        TextView title = detail.findViewById(R.id.articleTitleView);
        Start.follow(detail, () -> title.getText().length() > 0, 3000);
        assertEquals("固废新规解读", title.getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.frameView).getVisibility());
        WebView body = (WebView) ((ViewGroup) detail.findViewById(R.id.webViewLayout)).getChildAt(0);
        // The page URL ends with the same id the intent carried.
        assertTrue(shadowOf(body).getLastLoadedUrl().endsWith("article/detail?id=9001"));
        backend.shutdown();
    }

}
