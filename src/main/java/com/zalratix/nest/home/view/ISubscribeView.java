/*
 * Declares callbacks for a view that gets a SubscribeScreenResult through setScreen and a
 * SubscribeResult through renderView, plus empty, loading, toast and refresh-failure feedback.
 */
package com.zalratix.nest.home.view;

import com.zalratix.nest.home.bean.SubscribeResult;
import com.zalratix.nest.home.bean.SubscribeScreenResult;

public interface ISubscribeView {
    void setScreen(SubscribeScreenResult screenResult);

    void renderView(SubscribeResult followBeanResult);



    void showEmptyView();

    void showLoading();

    void dismissLoading();

    void showToast(String message);
    void dealRefreshFail(String msg);

}
