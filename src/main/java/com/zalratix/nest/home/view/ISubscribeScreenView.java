/*
 * Declares callbacks for handing a list of ProvinceBean entries to a view, plus loading and toast
 * feedback.
 */
package com.zalratix.nest.home.view;

import com.zalratix.nest.bean.ProvinceBean;

import java.util.ArrayList;

public interface ISubscribeScreenView {
    void setCountry(ArrayList<ProvinceBean> beans);



    void showLoading();

    void dismissLoading();

    void showToast(String message);
}
