/*
 * Requests playback authorization for a video and passes it, together with the caller's video id
 * and title, to IPlayVideoView.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.home.bean.VideoAuthBean
import com.zalratix.nest.home.view.IPlayVideoView
import com.zalratix.nest.net.LoginHttpCallBack
import com.sylabex.base.retrofit.logiclayer.BaseResult

import java.util.HashMap

class PlayVideoPresenter(view:IPlayVideoView):AppBasePresenter<IPlayVideoView>(view) {
    /**
     * video_id is added only when non-null, so a null id sends an empty map. videoId and title are
     * passed through unchanged so the view can match the auth result to its video. An unsuccessful
     * result shows a fixed toast, and a transport failure only dismisses loading.
     */
    fun getVideoAuth(videoId:String?,title:String){
        getView()?.showLoading()
        val map = HashMap<String, String>()
        if (videoId!=null){
            map["video_id"] = videoId
        }
        getAppService().getVideoAuth(map).enqueue(object : LoginHttpCallBack<VideoAuthBean>(){
            override fun succeeded(result: BaseResult<VideoAuthBean?>) {
                getView()?.dismissLoading()
                if (result.isSuccessed){
                    getView()?.videoAuthSuccess(result.result,videoId,title)
                }else{
                    getView()?.showToast("获取视频失败")
                }
            }

            override fun failed(errorcode: String?) {
                getView()?.dismissLoading()
            }
        })
    }
}
