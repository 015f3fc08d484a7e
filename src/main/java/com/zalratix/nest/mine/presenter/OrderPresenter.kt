/*
 * getOrder only asks the view to show its loading indicator; no request is made here.
 */
package com.zalratix.nest.mine.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.mine.view.IOrderView

class OrderPresenter(view: IOrderView) : AppBasePresenter<IOrderView?>(view) {
    fun getOrder() {
        if (view != null) {
            view?.showLoading()
        }
    }
}
