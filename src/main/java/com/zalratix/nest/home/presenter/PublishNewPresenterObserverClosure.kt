/*
 * Handles the reply to the request for one picture's upload parameters. On a successful result it
 * combines the server's upload fields with the picture's own file, size and type into an
 * AliyunUploadParam and appends it to the presenter's listAliyun. A rejected result shows the
 * server message, and a transport failure only dismisses the loading view.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.home.bean.AliyunPicBean
import com.zalratix.nest.home.bean.AliyunUploadParam
import com.zalratix.nest.home.bean.UploadPicParam
import com.zalratix.nest.home.view.IPublishView
import com.zalratix.nest.net.LoginHttpCallBack
import com.sylabex.base.retrofit.logiclayer.BaseResult

/**
 * 获取图片上传参数，成功之后加入上传列表
 */
class PublishNewPresenterObserverClosure internal constructor(private val item: UploadPicParam, private val presenter: PublishNewPresenter)
    : LoginHttpCallBack<AliyunPicBean>() {

    override fun succeeded(result: BaseResult<AliyunPicBean>) {
        if (result.isSuccessed) {
            val param = AliyunUploadParam()
            param.expire = result.result.expire
            param.host = result.result.host
            param.accessid = result.result.accessid
            param.file = item.file
            param.width = item.width
            param.height = item.height
            param.img_url = result.result.img_url
            param.dir = result.result.dir
            param.type = item.type
            presenter.listAliyun.add(param)
        } else {
            val view: IPublishView? = presenter.view
            view?.showToast(result.message)
        }

    }

    override fun failed(errorcode: String?) {
        // Nothing is added to listAliyun on either failure path, so the list can end up shorter
        // than the number of pictures requested.
        presenter.view?.dismissLoading()
    }
}
