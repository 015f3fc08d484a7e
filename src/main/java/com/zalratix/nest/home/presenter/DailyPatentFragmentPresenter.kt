/*
 * Presenter for the daily patent fragment view that adds nothing to AppBasePresenter.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.home.view.IDailyPatentFragmentView

class DailyPatentFragmentPresenter(view: IDailyPatentFragmentView): AppBasePresenter<IDailyPatentFragmentView>(view) {

}
