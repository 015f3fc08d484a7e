/*
 * Drives the main screen's network loads and hands each result to the IMainView from getView().
 * The loads are the recommendation push count, a combined push-count and deal check, registering
 * the device id for push, loading and caching the user profile, and checking the JS bundle
 * version. Each request is async through enqueue, and the view is updated only inside the
 * callbacks. getSecondNum shares state across its two requests through count,
 * homeRecommendNumResult and dealResult. Its request callbacks write that state, and the merged
 * subscriber's onComplete reads it.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.home.bean.DealDotBean
import com.zalratix.nest.home.bean.HomeRecommendNumResult
import com.zalratix.nest.home.bean.JsversionBean
import com.zalratix.nest.home.bean.UserResult
import com.zalratix.nest.login.view.IMainView
import com.zalratix.nest.net.LoginHttpCallBack
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.SharePreUtils

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.ArrayList
import java.util.HashMap

import okhttp3.MediaType
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus

class MainPresenter(view:IMainView): AppBasePresenter<IMainView>(view) {

    private var mView = view

    /**
     * Raised once by each successful getSecondNum request. Its onComplete acts only when count
     * equals the number of merged requests, for example 2 after both succeed on a first call.
     */
    var count = 0
    /**
     * Filled by the recommend-count request in getSecondNum and read in that method's onComplete.
     */
    var homeRecommendNumResult:HomeRecommendNumResult? = null
    /**
     * Filled by the dealDot request in getSecondNum and read in onComplete to decide whether to
     * post the sticky event.
     */
    var dealResult:DealDotBean? = null
    /**
     * Makes a single request and sends the same total to both setPushNumber and
     * setHomeRecommendPush. A missing result or a failure leaves the view untouched.
     */
    fun getHomeRecommendNum(){
        getAppService().homeRecommendNum.enqueue(object : LoginHttpCallBack<HomeRecommendNumResult>(){
            override fun succeeded(result: BaseResult<HomeRecommendNumResult?>) {
                if (result.isSuccessed && result.result !=null){
                    getView()?.setPushNumber(result.result.total)
                    getView()?.setHomeRecommendPush(result.result.total,true)
                }
            }

            override fun failed(errorcode: String?) {

            }
        })
    }

    /**
     * Each request is wrapped in Observable.create, so values are emitted from inside its
     * callback. merge subscribes to both requests, and its onComplete runs only after both have
     * completed. The first onError ends the merged stream instead, and then only a log line is
     * written.
     */
    fun getSecondNum(){
        var list = ArrayList<Observable<Int>>()
        // Stores the result, counts it, emits the new count and completes. Both an unsuccessful
        // result and a transport failure emit onError.
        val observable = Observable.create<Int> {
            getAppService().homeRecommendNum.enqueue(object : LoginHttpCallBack<HomeRecommendNumResult>(){
                override fun succeeded(result: BaseResult<HomeRecommendNumResult?>) {
                    if (result.isSuccessed){
                        homeRecommendNumResult = result.result
                        count++
                        it.onNext(count)
                        it.onComplete()
                    }else{
                        it.onError(object :Throwable("错误"){})
                    }
                }

                override fun failed(errorcode: String?) {
                    it.onError(object :Throwable("错误"){})
                }
            })
        }
        val observable1 = Observable.create<Int> {
            getAppService().dealDot.enqueue(object : LoginHttpCallBack<DealDotBean>(){


                override fun succeeded(result: BaseResult<DealDotBean?>) {
                    if (result.isSuccessed){
                        dealResult = result.result
                        count++
                        it.onNext(count)
                        it.onComplete()
                    }else{
                        it.onError(object :Throwable("错误"){})
                    }
                }

                override fun failed(errorcode: String?) {
                    it.onError(object :Throwable("错误"){})
                }
            })
        }
        list.add(observable)
        list.add(observable1)

        // Completion here means both requests succeeded, so dismissLoading runs only on that path.
        Observable.merge(list).subscribe(object :Observer<Int>{
            override fun onComplete() {

                getView()?.dismissLoading()
                LogUtils.e("ObservablePublish = onComplete count =" + count)
                // every request has reported success
                if (count == list.size){
                    // For example, a total of 3 sets the push number to 3 and the recommend push
                    // to 3. A total of 0 with an unread deal (is_read false) posts the event and
                    // sets the need number to -1.
                    val integer = homeRecommendNumResult!!.total

                    if (homeRecommendNumResult?.total != null){
                        getView()?.setPushNumber(integer!!)
                    }
                    if (integer>0){
                        getView()?.setHomeRecommendPush(homeRecommendNumResult!!.total,true)
                    }else{
                        if (!dealResult!!.is_read){
                            // A sticky post is kept by EventBus, so subscribers that register
                            // later still receive it.
                            EventBus.getDefault().postSticky("TRADNUM")
                            getView()?.setNeedNum(-1)
                        }
                    }

                }

            }
            override fun onSubscribe(d: Disposable) {
                LogUtils.e("ObservablePublish = onSubscribe ")
            }

            override fun onNext(t: Int) {
                LogUtils.e("ObservablePublish = onNext " + t)
            }

            override fun onError(e: Throwable) {
                LogUtils.e("ObservablePublish = onError ")
            }
        })


    }

    /**
     * Sends a JSON body of device_id and platform "android" to register this device for push.
     * Failures are only logged, and the view is never notified.
     */
    fun setDeviceId(id:String){
        var map = HashMap<String,String>()
        map["device_id"] = id
        map["platform"] = "android"
        val json = Gson().toJson(map)
        var body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json)
        getAppService().setDeviceId(body).enqueue(object :LoginHttpCallBack<Any>(){
            override fun succeeded(result: BaseResult<Any?>) {
                if (!result.isSuccessed){
                    LogUtils.e("注册pushId失败")
                }
            }

            override fun failed(errorcode: String?) {
                LogUtils.e("注册pushId失败")
            }
        })
    }

    /**
     * Loading is dismissed on every path. On success the profile fields are written to
     * SharePreUtils before the view is told, so code reading preferences from loadUserInfoSuccess
     * sees the new values.
     */
    fun getUserInfo(){
        getView()?.showLoading()
        getAppService().userInfo.enqueue(object : LoginHttpCallBack<UserResult>(){
            override fun succeeded(result: BaseResult<UserResult?>) {
                getView()?.dismissLoading()
                if (result.isSuccessed && result.result!=null){
                    // user_id is stored in its string form.
                    SharePreUtils.setUserIdInt(result.result.user_id.toString() + "")
                    SharePreUtils.setUserIdentityType(result.result.id_type)
                    SharePreUtils.setCompany(result.result.company)
                    SharePreUtils.setAvatar(result.result.avatar)
                    SharePreUtils.setIsPrivacyRecommend(result.result.is_privacy)
                    getView()?.loadUserInfoSuccess(result.result)
                    getView()?.setUnreadVisitorNum(result.result.plus_visit_num)
                }else{
                    getView()?.showToast(result.message)
                    getView()?.loadUserInfoFail()
                }
            }

            override fun failed(errorcode: String?) {
                getView()?.dismissLoading()
                getView()?.loadUserInfoFail()
            }
        })
    }

    /**
     * Asks the server for version info and compares it with the version stored in SharePreUtils.
     * Any difference triggers downLoadJs with the server's URL and version. A matching version or
     * a failed request does nothing.
     */
    fun checkJsVersion(){
        getAppService().checkJsVersion(1).enqueue(object : LoginHttpCallBack<JsversionBean>(){
            override fun succeeded(result: BaseResult<JsversionBean>) {
                val updateJsVersion = SharePreUtils.getUpdateJsVersion()
                if (result.isSuccessed && (updateJsVersion == "" || updateJsVersion != result.result.version)){
                    LogUtils.e("更新js版本 = ${result.result.version}")
                    getView()?.downLoadJs(result.result.down_url,result.result.version)
                }
            }

            override fun failed(errorcode: String?) {
            }
        })
    }

}
