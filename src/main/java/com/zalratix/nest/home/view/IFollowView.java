/*
 * Declares the callbacks a follow-list view implements: renderView or addList for a
 * FollowBeanResult, refresh, loading, empty and failure states, and per-item results for
 * uninterest and video auth that carry a list position or URL.
 */
package com.zalratix.nest.home.view;

import com.zalratix.nest.home.bean.ArticleNewBean;
import com.zalratix.nest.home.bean.FollowBeanResult;
import com.zalratix.nest.home.bean.MomentNewBean;
import com.zalratix.nest.home.bean.VideoAuthBean;
import com.zalratix.nest.home.bean.VoteBean;

public interface IFollowView {
    void renderView(FollowBeanResult followBeanResult);

    void addList(FollowBeanResult followBeanResult);

    void refreshFinish();

    void showEmptyView();

    void showLoading();

    void dismissLoading();

    void showToast(String message);


    void uninterestSuccess(int position);

    void videoAuthSuccess(VideoAuthBean bean, String url, String id, boolean isBack);
    void dealRefreshFail(String msg);

    void loadFail();
    /**
     * The two voteSuccess overloads are picked at compile time by whether the item passed is an
     * ArticleNewBean or a MomentNewBean.
     */
    void voteSuccess(VoteBean voteBean, ArticleNewBean bean, int position);
    void voteSuccess(VoteBean voteBean, MomentNewBean bean, int position);
}
