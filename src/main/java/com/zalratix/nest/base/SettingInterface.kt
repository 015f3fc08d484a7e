/*
 * Bridges JavaScript calls from a web page into native actions. The page calls
 * onReceiveEventFromHtml5 with an action name and a JSON string. The method compares the action
 * against WebConfig constants and a few literal names, and parses params with Gson into the
 * matching bean. It then posts that bean on the EventBus, calls a method on the hosting activity
 * after checking its concrete type, or starts a new activity. The constructor lambdas are handed
 * on to the bottom share sheets, while setPath and setDeleteEvent store state that later actions
 * read. Only the obtainToken branch returns a value; every other path returns null.
 */
package com.zalratix.nest.base

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Base64
import android.webkit.JavascriptInterface
import com.zalratix.nest.MainActivity
import com.zalratix.nest.bean.BackParams
import com.zalratix.nest.bean.CreateImageParams
import com.zalratix.nest.bean.DetailParams
import com.zalratix.nest.bean.FileParams
import com.zalratix.nest.bean.IdBean
import com.zalratix.nest.bean.PageData
import com.zalratix.nest.bean.PageStatisticsParams
import com.zalratix.nest.bean.PictureParams
import com.zalratix.nest.bean.SubscribeAreaParams
import com.zalratix.nest.bean.SubscribeCategoryParams
import com.zalratix.nest.bean.SubscribeDomainParams
import com.zalratix.nest.bean.VideoParams
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.event.SendEvent
import com.zalratix.nest.home.bean.AddReadParam
import com.zalratix.nest.home.bean.ClearSubscribeBean
import com.zalratix.nest.home.bean.PhoneParams
import com.zalratix.nest.lib.BidNewLibActivity
import com.zalratix.nest.lib.PolicyNewLibActivity
import com.zalratix.nest.lib.PolicyThroughActivity
import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.lib.bean.ConditionBean.Companion.CONTENT
import com.zalratix.nest.lib.bean.QuestionUpdateParams
import com.zalratix.nest.lib.bean.ShowBidShareParams
import com.zalratix.nest.message.MessageActivity
import com.zalratix.nest.mine.RealNameAuthActivity
import com.zalratix.nest.mine.bean.OpenActivityParam
import com.zalratix.nest.mine.bean.SingleChatParam
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.net.WebConfig
import com.zalratix.nest.utils.WebRouteUtils
import com.zalratix.nest.utils.getValueByName
import com.zalratix.nest.utils.gotoDetailWithType
import com.zalratix.nest.utils.showBottomShareImage
import com.zalratix.nest.utils.showBottomShareItem1
import com.google.gson.Gson
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.SharePreUtils
import org.greenrobot.eventbus.EventBus

/**
 * share, forward, forwardImage and save are never invoked in this class; they are passed to
 * showBottomShareItem1 and showBottomShareImage, which decide when to call them.
 */
class SettingInterface(var activity: Activity,
                       var share: (type: Long, id: Long, position: Int, hasImage: Int) -> Unit,
                       var forward: (type: Long, id: Int) -> Unit,
                       var forwardImage: () -> Unit,
                       var save: () -> Unit) {

    /**
     * One Gson instance serves every branch except singleChat, which builds its own.
     */
    var gson = Gson()
    /**
     * Page path, null until setPath is called; the previewPicture branch copies it into
     * PictureParams.url.
     */
    private var url: String? = null
    /**
     * Posted by the back action only when the page does not ask for a reload; while it is null
     * nothing is posted.
     */
    private var deleteEvent: DeleteHomeEvent? = null
    /**
     * Calling this before the page sends previewPicture means previews carry this path; otherwise
     * they carry null.
     */
    fun setPath(url: String?){
        this.url = url
    }

    fun setDeleteEvent(deleteEvent: DeleteHomeEvent?) {
        this.deleteEvent = deleteEvent
    }

    @JavascriptInterface
    fun onReceiveEventFromHtml5(action: String,params:String): String? {

        LogUtils.e("onReceiveEventFromHtml5----action = ${action}-- params= ${params}")

        // Runs on the UI thread, and the type check makes it a no-op for any host that is not a
        // BaseWebActivity.
        if(action == WebConfig.hideTitleRightButton){
            activity.runOnUiThread {
                if(activity is BaseWebActivity){
                    val web = activity as BaseWebActivity
                    web.hideTitleRightButton()
                }
            }
            return null
        }else if(action == WebConfig.sendEventToH5){  // h5 一些操作revieve native 的event

            // An empty params string posts nothing; otherwise the JSON becomes a SendEvent and
            // goes to the EventBus subscribers registered for that type.
            if(!TextUtils.isEmpty(params)){//DeleteSubscribeField
                val event = gson.fromJson(params,SendEvent::class.java)
                EventBus.getDefault().post(event)
            }
            return null
        }else if(action == WebConfig.obtainToken){  // 获趣token
            // The token is interpolated into a single-quoted JSON-like string, and this is the
            // only branch whose return value reaches the page.
            val token ="""{'token': '${SharePreUtils.getToken()}'}"""

            LogUtils.e("传递token")
            return token
        }else if(action == WebConfig.singleChat){  // 单聊
            // p2pChatId from the page becomes the topic extra that MessageActivity starts with.
            var param = Gson().fromJson<SingleChatParam>(params, SingleChatParam::class.java)
            val intent = Intent(activity, MessageActivity::class.java)
            intent.putExtra("topic",param.p2pChatId)
            activity.startActivity(intent)
            return null
        }else if(action == WebConfig.openNewPage){  // 创建新的webview页面
           val param = gson.fromJson(params,OpenActivityParam::class.java)
           // targetUrl starts as the given url and gets the RetrofitConfig.getWebUrl() prefix when
           // it does not start with http, e.g. /mine/center becomes the web base followed by
           // /mine/center and opens BaseWebCenterActivity.
           var targetUrl = param.url
            activity.runOnUiThread {
                // If toLong throws on an id read from the url, the catch logs the message and no
                // page opens.
                try{
                    if(!param.url.startsWith("http")){
                        targetUrl = RetrofitConfig.getWebUrl()+param.url
                    }
                    // Substring checks run in this order, so the first pattern found wins, and a
                    // url matching none of them opens a plain BaseWebActivity.
                    if(targetUrl.contains("/mine/center")){
                        BaseWebCenterActivity.lauch(activity,"","$targetUrl","")
                    }else if(targetUrl.contains("company/detail")){  // 商家详情
                        // The id query parameter is read back out of targetUrl and converted to a
                        // Long for the company page.
                        val id = getValueByName(targetUrl,"id").toLong()
                        BaseWebCompanyActivity.lauch(activity,"","$targetUrl","",id)
                    }else if(targetUrl.contains("trade/detail")){ // 交易详情
                        val id = getValueByName(targetUrl,"id").toLong()
                        BaseWebActivity.lauch(activity,"","$targetUrl","business",id)
                    }else if(targetUrl.contains("bid/detail")) { // 招标详情
                        BaseWebActivity.lauch(activity,"","$targetUrl","bid")
                    }else if(targetUrl.contains("question/detail")){  // 问答-提问详情
                        val id = getValueByName(targetUrl,"id").toLong()
                        // toBoolean yields true only for "true" in any letter case, so every other
                        // value or spelling gives false.
                        val isSelf = getValueByName(targetUrl,"isSelf").toBoolean()
                        WebRouteUtils.gotoWebViewQuestionDetail(activity,id,0,"",isSelf)
                    }else if(targetUrl.contains("question/answer/detail")){ // 问答-问答详情
                        val id = getValueByName(targetUrl,"id").toLong()
                        val isSelf = getValueByName(targetUrl,"isSelf").toBoolean()
                        WebRouteUtils.gotoWebViewAnswerDetail(activity,id,0,"","",isSelf)
                    }else if(targetUrl.contains("policy/detail")){  // 政策解读-文库
                        val id = getValueByName(targetUrl,"id").toLong()
                        // The policy page is rebuilt from RetrofitConfig.POLICY_DETAIL plus the id
                        // instead of reusing targetUrl, e.g. id 42 gives POLICY_DETAIL followed by
                        // 42.
                        WebRouteUtils.gotoWebViewPolicy(activity,"${RetrofitConfig.POLICY_DETAIL}${id}",id,"policy",-1)
                    }else{
                        BaseWebActivity.lauch(activity,"","$targetUrl","")
                    }
                }catch (e:Exception){
                    LogUtils.e("错误 = ${e.message}")
                }
            }

            // Returns at once; the launch happens later, when the queued UI task runs.
            return null
        }else if(action == WebConfig.tradeDetailShare){  // 详情分享
            // Only a BaseWebActivity host updates its share UI; other hosts ignore this action.
            val params = gson.fromJson(params,DetailParams::class.java)
            if(activity is BaseWebActivity){
                (activity as BaseWebActivity).dealShareUI(params)
            }
            return null
        }else if(action == WebConfig.setReadState){  // 招标详情附件状态
            // isAddRead is handed to the host's read state; hosts of other types ignore it.
            val param = gson.fromJson(params,AddReadParam::class.java)
            if(activity is BaseWebActivity){
                (activity as BaseWebActivity).setAddReadState(param.isAddRead)
            }
            return null
        }else if(action == WebConfig.share){  // 分享
            // source, id, commentId and type from the page, together with the share and forward
            // lambdas, build the bottom share sheet, which is shown on the UI thread.
            val gsonParam = gson.fromJson(params,DetailParams::class.java)
            LogUtils.e("gsonParam = ${gsonParam}")
            activity.runOnUiThread {
                showBottomShareItem1(activity, gsonParam.source,share,gsonParam.id, gsonParam.commentId,gsonParam.type, forward)
            }
            return null

        }else if(action == WebConfig.redirectToDetail){  // 详情跳转-列表

            LogUtils.e("redirectToDetail-- params= ${params}")

            // Unlike openNewPage, this navigates by detail type and id through gotoDetailWithType,
            // passing 0 and the "webView" tag, without switching to the UI thread.
            val params = gson.fromJson(params,DetailParams::class.java)
            gotoDetailWithType(activity, params.type, 0,"webView",params.id,params.source)
            return null
        }else if(action == WebConfig.publishMoment){  // 动态-发布
            // The raw params string is passed on unparsed, and only a BaseWebCenterActivity host
            // handles it.
            if(activity is BaseWebCenterActivity){
                (activity as BaseWebCenterActivity).publishMoment(params)
            }
            return null
        }else if(action == WebConfig.back){ // h5 返回
            // A reload request posts the string "reload" instead of the stored delete event. Any
            // callback is posted next, and the activity finishes last whatever either field holds.
            val bean = gson.fromJson(params,BackParams::class.java)
            if(bean.reload){
                EventBus.getDefault().post("reload")
            }else{
                if(deleteEvent!=null){
                    LogUtils.e("SetttingInterFace 发送删除数据")
                    EventBus.getDefault().post(deleteEvent)
                }
            }
            // callback is posted as-is, with whatever type Gson produced for it.
            if(bean.callback!=null){
                EventBus.getDefault().post(bean.callback)
            }
            activity.finish()

            return null
        }else if(action == WebConfig.showLoading){  // h5 通知显示加载视图
            // Three web host types each have showBarProgress; the first matching type wins, and
            // any other host shows nothing.
            activity.runOnUiThread {
                if(activity is BaseWebActivity){
                    (activity as BaseWebActivity).showBarProgress()
                }else if(activity is BaseWebCenterActivity){
                    (activity as BaseWebCenterActivity).showBarProgress()
                }else if(activity is BaseWebCompanyActivity){
                    (activity as BaseWebCompanyActivity).showBarProgress()
                }
            }
            return null
        }else if(action == WebConfig.dismissLoad){  // h5 通知取消加载视图
            activity.runOnUiThread {
                if(activity is BaseWebActivity){
                    (activity as BaseWebActivity).hideBarProgress()
                }else if(activity is BaseWebCenterActivity){
                    (activity as BaseWebCenterActivity).hideBarProgress()
                }else if(activity is BaseWebCompanyActivity){
                    (activity as BaseWebCompanyActivity).hideBarProgress()
                }else if(activity is MainActivity){
                    // In MainActivity the progress bar belongs to the trade web fragment, which
                    // can be null, and then the call is skipped.
                    val web = (activity as MainActivity).getTradeWebFragment()
                    web?.hideBarProgress()
                }
            }
            return null
        }else if(action == WebConfig.previewPicture){  // 预览图片
            val params = gson.fromJson(params,PictureParams::class.java)
            // The path from setPath overwrites any url the page sent and may be null.
            params.url = url
            EventBus.getDefault().post(params)
            return null
        }else if(action == WebConfig.previewFile){ // 预览文件
            val params = gson.fromJson(params,FileParams::class.java)
            EventBus.getDefault().post(params)
            return null
        }else if(action == "MakeTelPhone"){
            // This branch has no return of its own and falls through to the final return null.
            val params = gson.fromJson(params,PhoneParams::class.java)
            if(activity is BaseWebCompanyActivity){
                (activity as BaseWebCompanyActivity).makeTelPhone(params)
            }
        }
        else if(action == WebConfig.subscribeSelectArea){   // 城市选择
            // Each selected entry becomes a ConditionBean with id 0 and the CONTENT type. A null
            // or empty list still opens the city selector, with an empty selection, max and data.
            val param = gson.fromJson(params,SubscribeAreaParams::class.java)
            val selects = ArrayList<ConditionBean>()
            param.selected?.let {
                if(it.size>0){
                    it.forEach {
                        selects.add(ConditionBean(it,0,false, CONTENT,false,0))
                    }
                }
            }
            if(activity is BaseWebActivity){
                (activity as BaseWebActivity).gotoCitySeletor(param.max,param.data,selects)
            }
        }else if(action == WebConfig.subscribeSelectDomain){  // 行业选择
            // Used only for logging: the string is split at length/2, e.g. 9 characters give
            // halves of 4 and 5. Parsing below uses the whole string.
            val d1 =        params.substring(0,params.length/2)
            val d2 =        params.substring(params.length/2,params.length)
            LogUtils.e("params length = ${params.length}")
            LogUtils.e("params = ${d1}")
            LogUtils.e("params end = ${d2}")
            val param = gson.fromJson(params,SubscribeDomainParams::class.java)
            // Nothing happens when data is null or empty, so the selector opens only when at least
            // one domain is present.
            param.data?.let {
                if(it.size>0){
                    val selects = ArrayList<ConditionBean>()
                    param.selected?.let {
                        if(it.size>0){
                            it.forEach {
                                // A null domain_name is replaced with a fixed label so the !!
                                // below cannot throw; each selection keeps its id and user_id.
                                if(it.domain_name == null){
                                    it.domain_name = "结果为null"
                                }
                                selects.add(ConditionBean(it.domain_name!!,it.id,false,1,false,it.user_id))
                            }
                        }
                    }
                    if(activity is BaseWebActivity){
                        // A type of 0 opens the selector in "field" mode; any other value uses
                        // "webArticlefield".
                        val type = if(param.type == 0){"field"}else{"webArticlefield"}
                        (activity as BaseWebActivity).gotoFieldSelector(type,param.max,it,selects)
                    }
                }
            }
        }else if(action == WebConfig.subscribeSelectCategory){  // 信息分类选择
            val param = gson.fromJson(params,SubscribeCategoryParams::class.java)
            val selects = ArrayList<ConditionBean>()
            val data = ArrayList<ConditionBean>()
            param.selected?.let {
                if(it.size>0){
                    it.forEach {
                        // Because of the !!, class_name must be non-null for every selected entry.
                        selects.add(ConditionBean(it.class_name!!,it.id,false, CONTENT,false,0))
                    }
                }
            }
            // Every data entry maps its type text and id to a ConditionBean, with 0 where
            // selections use CONTENT.
            param.data.forEach{
                data.add(ConditionBean(it.type,it.id,false,0,false,0))
            }
            if(activity is BaseWebActivity){
                (activity as BaseWebActivity).gotoCategorySelector(param.max,data,selects)
            }
        }else if(action == WebConfig.clearSubscribeCondition){   // 清除条件
            val bean = gson.fromJson(params,ClearSubscribeBean::class.java)
            // Both posts run on the UI thread in this order: first the fixed string
            // MAIN_ClearSubscribe, then the parsed bean.
            activity.runOnUiThread {
                EventBus.getDefault().post("MAIN_ClearSubscribe")
                EventBus.getDefault().post(bean)
                if(bean.isRedirect){
                    // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task is
                    // brought forward and the activities above it are closed, and it receives the
                    // TOAST extra with the new intent.
                    val intent = Intent(activity, MainActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    intent.putExtra(Const.TOAST,"toast")
                    activity.startActivity(intent)
                }
            }
        }else if(action == WebConfig.updateSharePoster){  // 更新分享海报
            LogUtils.e("执行了  = UpdateSharePoster")
            val params = gson.fromJson(params,CreateImageParams::class.java)
            LogUtils.e("UpdateSharePoster = ${params.params?.id} ---${params.params?.shareType}")
            LogUtils.e("UpdateSharePoster = ${params.image}")
            // The host's loading dialog is dismissed on the calling thread before the bitmap work
            // is queued to the UI thread.
            if(activity is BaseWebActivity){
                (activity as BaseWebActivity).dismissLoading()
            }else if(activity is BaseWebCenterActivity){
                (activity as BaseWebCenterActivity).dismissLoading()
            }else if(activity is BaseWebCompanyActivity){
                (activity as BaseWebCompanyActivity).dismissLoading()
            }
            activity.runOnUiThread {
                var share: Bitmap? = null
                val data = params.params
                // params.image is split on commas and its second piece is Base64-decoded into a
                // Bitmap, e.g. "data:image/png;base64,AAAA" decodes AAAA. The share sheet opens
                // only when both the image and the inner params are present.
                if (!TextUtils.isEmpty(params.image)&&data!=null) {
                    val b = Base64.decode(params.image.split(",")[1], Base64.DEFAULT)
                    share = BitmapFactory.decodeByteArray(b, 0, b.size)
                    showBottomShareImage(activity, share, data.id, data.shareType, forwardImage, save)
                }
                // The host's bitmap is set even when no image arrived, so in that case it is reset
                // to null.
                if(activity is BaseWebActivity){
                    (activity as BaseWebActivity).bitmap = share
                }else if(activity is BaseWebCenterActivity){
                    (activity as BaseWebCenterActivity).bitmap = share
                }else if(activity is BaseWebCompanyActivity){
                    (activity as BaseWebCompanyActivity).bitmap = share
                }
            }

        }else if(action == WebConfig.videoPlay){  // 视频播放
            // The landscape flag is true only when width exceeds height, so a square video counts
            // as portrait.
            val params = gson.fromJson(params,VideoParams::class.java)
            if(activity is BaseWebActivity){
                (activity as BaseWebActivity).playVideo(params.videoId,!(params.width<=params.height),params.source)
            }
        }else if(action == "ShowBidShare"){  // 招标显示分享
            val params = gson.fromJson(params,ShowBidShareParams::class.java)
            if(activity is BaseWebActivity){
                (activity as BaseWebActivity).showTopShare(params.isShow)
            }
        }else if(action == WebConfig.reload){ // 重新加载
            if(activity is BaseWebActivity){
                (activity as BaseWebActivity).reload()
            }else if(activity is BaseWebCenterActivity){
                (activity as BaseWebCenterActivity).reload()
            }else if(activity is BaseWebCompanyActivity){
                (activity as BaseWebCompanyActivity).reload()
            }
        }else if(action == WebConfig.pageStatistics){// 页面分析
            // A host that is not one of the three web activity types is cast to MainActivity.
            val params = gson.fromJson(params,PageStatisticsParams::class.java)
            LogUtils.e("h5页面分析 = ${params}")
            if(activity is BaseWebActivity){
                (activity as BaseWebActivity).pageStatistics(params)
            }else if(activity is BaseWebCenterActivity){
                (activity as BaseWebCenterActivity).pageStatistics(params)
            }else if(activity is BaseWebCompanyActivity){
                (activity as BaseWebCompanyActivity).pageStatistics(params)
            }else{
                (activity as MainActivity).pageStatistics(params)
            }
        }else if(action == WebConfig.redirectToPage){  // 跳转到政策文库 招标库 招标行业分类
            // type chooses the target: 1 opens the policy library, 2 opens the bid library on tab
            // 0, 3 opens it on tab 1, and any other value starts nothing.
            val data = gson.fromJson(params,PageData::class.java)
            if(data.type == 1){ // 政策文库
                val intent = Intent(activity, PolicyNewLibActivity::class.java)
                // Each element becomes a pre-selected ConditionBean stored under ELEMENT; a null
                // or empty list starts the library without that extra.
                data.params?.elements?.let {
                    if(it.size>0){
                        val e = ArrayList<ConditionBean>()
                        it.forEach {
                            e.add(ConditionBean(it.name,it.id,true, CONTENT,false,0))
                        }
                        intent.putExtra(Const.ELEMENT,e)
                    }
                }
                activity.startActivity(intent)
            }else if(data.type == 2){ // 招标库
                val intent = Intent(activity, BidNewLibActivity::class.java)
                intent.putExtra(Const.CURRENTTAB,0)
                val params = data.params
                if(params!=null){
                    // Each filter is added only when set: a positive domianId, a positive
                    // noticeType or a non-empty areaCode. areaCode goes through toLong, so
                    // "110000" becomes 110000.
                    if(params.domianId>0){
                        val f = ArrayList<ConditionBean>()
                        f.add(ConditionBean(params.domainName,params.domianId,true, CONTENT,false,0))
                        intent.putExtra(Const.field,f)
                    }
                    if(params.noticeType>0){
                        val s = ArrayList<ConditionBean>()
                        s.add(ConditionBean(params.noticeName, params.noticeType,true, CONTENT,false,0))
                        intent.putExtra(Const.state,s)
                    }
                    if(!TextUtils.isEmpty(params.areaCode)){
                        val s = ArrayList<ConditionBean>()
                        s.add(ConditionBean(params.areaName,
                                params.areaCode.toLong(),true, CONTENT,false,0))
                        intent.putExtra(Const.city,s)
                    }
                }
                activity.startActivity(intent)
            }else if(data.type == 3){ // 招标行业

                val intent = Intent(activity, BidNewLibActivity::class.java)
                // Tab 1 carries only the domain filter; the notice and area fields are not read.
                intent.putExtra(Const.CURRENTTAB,1)
                val params = data.params
                if(params!=null){
                    if(params.domianId>0){
                        val f = ArrayList<ConditionBean>()
                        f.add(ConditionBean(params.domainName,params.domianId,true, CONTENT,false,0))
                        intent.putExtra(Const.field,f)
                    }
                }
                activity.startActivity(intent)
            }
        }else if(action == WebConfig.questionCollect){  // 问答-提问收藏
            val params = gson.fromJson(params,QuestionUpdateParams::class.java)
            // The four question and answer branches share QuestionUpdateParams, and subscribers
            // tell them apart because type is overwritten with the action name before posting on
            // the UI thread.
            params.type = WebConfig.questionCollect
            activity.runOnUiThread {
                EventBus.getDefault().post(params)
            }
        }else if(action ==WebConfig.questionComment){  // 问答- 提问评论
            val params = gson.fromJson(params,QuestionUpdateParams::class.java)
            params.type = WebConfig.questionComment
            activity.runOnUiThread {
                EventBus.getDefault().post(params)
            }
        }else if(action ==WebConfig.answerVote){  // 问答-回答投票
            val params = gson.fromJson(params,QuestionUpdateParams::class.java)
            params.type = WebConfig.answerVote
            activity.runOnUiThread {
                EventBus.getDefault().post(params)
            }
        }else if(action == WebConfig.answerComment){  // 问答-回答评论
            val params = gson.fromJson(params,QuestionUpdateParams::class.java)
            params.type = WebConfig.answerComment
            activity.runOnUiThread {
                EventBus.getDefault().post(params)
            }
        }else if(action == WebConfig.dealRefreshFinish){  // 交易-刷新结束
            activity.runOnUiThread {
                EventBus.getDefault().post("DealRefreshFinish")
            }

        }else if(action == WebConfig.realNameAuth){   // 实名认证
            activity.runOnUiThread {
                val intent = Intent(activity,RealNameAuthActivity::class.java)
                activity.startActivity(intent)
            }

        }else if(action == "OpenPolicyThrough"){  // webview 弹窗
            activity.runOnUiThread {
                // Parsing happens inside the UI task, so a parse failure is thrown on the main
                // thread rather than in the bridge call.
                val bean = gson.fromJson(params, IdBean::class.java)
                val intent = Intent(activity, PolicyThroughActivity::class.java)
                intent.putExtra("id",bean.id)
                activity.startActivity(intent)
            }
        }

        // Reached by every branch without a return of its own and by any unmatched action.
        return null
    }
}
