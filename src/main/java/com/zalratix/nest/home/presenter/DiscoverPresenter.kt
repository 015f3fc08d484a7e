/*
 * Declares a presenter that only passes its view to AppBasePresenter and adds no behaviour.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.home.view.IDiscoverView

class DiscoverPresenter(view: IDiscoverView) : AppBasePresenter<IDiscoverView>(view) {


}
