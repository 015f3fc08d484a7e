/*
 * Declares the same list, loading, empty, toast and failure callbacks as the bid view, typed to
 * SubscribeProjectResult and without report setters.
 */
package com.zalratix.nest.home.view;

import com.zalratix.nest.home.bean.SubscribeProjectResult;

public interface ISubscribeProjectView {
    void renderView(SubscribeProjectResult followBeanResult);

    void addList(SubscribeProjectResult followBeanResult);

    void refreshFinish();

    void showEmptyView();

    void showLoading();

    void dismissLoading();

    void showToast(String message);
    void loadFail();


    void dealRefreshFail(String msg);
}
