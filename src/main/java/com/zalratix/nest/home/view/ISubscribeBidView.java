/*
 * Declares the callbacks for a view fed SubscribeResult data, with loading, empty, toast and
 * failure states, plus two setters that each take a ReportWeekBean, one for the week and one for
 * the month.
 */
package com.zalratix.nest.home.view;

import com.zalratix.nest.home.bean.ReportWeekBean;
import com.zalratix.nest.home.bean.SubscribeResult;

public interface ISubscribeBidView {
    void renderView(SubscribeResult followBeanResult);

    void addList(SubscribeResult followBeanResult);

    void refreshFinish();

    void showEmptyView();

    void showLoading();

    void dismissLoading();

    void showToast(String message);
    void loadFail();
    void setReportWeek(ReportWeekBean week);
    void setReportMonth(ReportWeekBean month);

    void dealRefreshFail(String msg);
}
