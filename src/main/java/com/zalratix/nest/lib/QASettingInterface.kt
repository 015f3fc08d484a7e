/*
 * Bridges JavaScript running in the answer-detail WebView to native code. The page calls
 * onReceiveEventFromHtml5 with an action name and a JSON string. The method matches the action
 * against WebConfig constants and parses the params with Gson into a bean. It then posts the bean
 * on EventBus, starts another screen, or calls into AnswerDetailWebViewActivity. The only action
 * that returns a value to the page is obtainToken, and a back action posts the event stored by
 * setDeleteEvent, so that setter must run before the page goes back.
 */
package com.zalratix.nest.lib

import android.content.Intent
import android.text.TextUtils
import android.webkit.JavascriptInterface
import com.zalratix.nest.base.BaseWebActivity
import com.zalratix.nest.base.BaseWebCenterActivity
import com.zalratix.nest.base.BaseWebCompanyActivity
import com.zalratix.nest.base.Const
import com.zalratix.nest.bean.BackParams
import com.zalratix.nest.bean.DetailParams
import com.zalratix.nest.bean.PageData
import com.zalratix.nest.bean.PageStatisticsParams
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.event.SendEvent
import com.zalratix.nest.lib.bean.AnswerParams
import com.zalratix.nest.lib.bean.CommentMainpartDelete
import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.lib.bean.QuestionUpdateParams
import com.zalratix.nest.lib.bean.UpdateAnswerList
import com.zalratix.nest.lib.bean.UpdateAnswerParams
import com.zalratix.nest.lib.bean.UpdateQuestion
import com.zalratix.nest.mine.bean.OpenActivityParam
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.net.WebConfig
import com.zalratix.nest.utils.gotoDetailWithType
import com.zalratix.nest.utils.showBottomShareItem1
import com.zalratix.nest.utils.getValueByName
import com.zalratix.nest.utils.WebRouteUtils
import com.google.gson.Gson
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.SharePreUtils
import java.io.Serializable
import org.greenrobot.eventbus.EventBus

/**
 * The share and forward lambdas are passed unchanged to showBottomShareItem1 when the page sends
 * the share action.
 */
class QASettingInterface constructor(
    var activity: AnswerDetailWebViewActivity,
    var share: (Long, Long, Int, Int) -> Unit,
    var forward: (Long, Int) -> Unit,
    var forwardImage: () -> Unit,
    var save: () -> Unit
) {

    /**
     * One parser shared by every action; malformed params make fromJson throw instead of returning
     * null.
     */
    var gson = Gson()
    private var url: String? = null
    /**
     * Null until setDeleteEvent is called; it is only posted by the back action when reload is
     * false.
     */
    private var deleteEvent:DeleteHomeEvent ? = null

    fun setPath(url: String?) {
        this.url = url
    }


    fun setDeleteEvent(deleteEvent: DeleteHomeEvent?) {
        this.deleteEvent = deleteEvent
    }


    /**
     * WebView calls JavaScript-interface methods on its own bridge thread, not the main thread,
     * which is why dialogs, activity starts and progress changes below are posted with
     * runOnUiThread.
     */
    @JavascriptInterface
    fun onReceiveEventFromHtml5(action: String, params: String): String? {
        LogUtils.e("QASettingInterface onReceiveEventFromHtml----action = $action-- params= $params")
        if (WebConfig.sendEventToH5 == action) {
            // Empty params are skipped, so no SendEvent is built or posted.
            if(!TextUtils.isEmpty(params)){
                var data = gson.fromJson(params, SendEvent::class.java)
                EventBus.getDefault().post(data)
            }
        }
        else if (WebConfig.obtainToken == action) {
            // The token is put into a single-quoted, JSON-like string exactly as SharePreUtils
            // returns it, with no escaping.
            return "{'token': '${SharePreUtils.getToken()}'}"
        }
        else if (WebConfig.openNewPage == action) {
            var data = gson.fromJson(params, OpenActivityParam::class.java)
            var path2 = data.url
            // Relative paths are joined to RetrofitConfig.webUrl, so "/mine/center" becomes webUrl
            // + "/mine/center"; any url starting with "http", including https, is kept as is.
            var path = if(!data.url.startsWith("http")){
                RetrofitConfig.webUrl + data.url
            }else{
                path2
            }
            // Routing is by substring and the first matching branch wins; a path matching none
            // opens a plain BaseWebActivity.
            if (path.contains("/mine/center")) {
                BaseWebCenterActivity.lauch(activity, "", path, "")
            } else if(path.contains("company/detail")){
                // toLong throws NumberFormatException when the id value is not a number.
                val id = getValueByName(path,"id").toLong()
                BaseWebCompanyActivity.lauch(activity, "", path, "",id)
            } else if(path.contains("question/detail") || path.contains("question/answer/detail")){
                val id = getValueByName(path,"id").toLong()
                // Kotlin's toBoolean is true only for "true" in any letter case, so any other
                // value opens the page as not self.
                val isSelf = getValueByName(path,"isSelf").toBoolean()
                // "question/answer/detail" does not contain "question/detail", so at most one of
                // these two routes is taken.
                if(path.contains("question/detail")){
                    WebRouteUtils.gotoWebViewQuestionDetail(activity,id,1,"",isSelf)
                }
                else if(path.contains("question/answer/detail")){
                    WebRouteUtils.gotoWebViewAnswerDetail(activity,id,1,"","",isSelf)
                }
            }
            else {
                BaseWebActivity.lauch(activity, "", path, "")
            }
        }
        else if (WebConfig.share == action) {
            var gsonParam = gson.fromJson(params, DetailParams::class.java)
            LogUtils.e("gsonParam = $gsonParam")
            // The share sheet is a UI element, so it is built on the main thread with the parsed
            // source, id, commentId and type.
            activity.runOnUiThread {
                showBottomShareItem1(
                    activity,
                    gsonParam.source,
                    share,
                    gsonParam.id,
                    gsonParam.commentId,
                    gsonParam.type,
                    forward,
                    false
                )
            }
        }
        else if(WebConfig.redirectToDetail == action){
            LogUtils.e("redirectToDetail-- params= $params")
            var data = gson.fromJson(params, DetailParams::class.java)
            // Routes on data.type, passing 0 and the "webView" label as fixed arguments along with
            // the page's id and source.
            gotoDetailWithType(activity,data.type,0,"webView",data.id,data.source)
        }
        else if(WebConfig.createAnswer == action){
            var data = gson.fromJson(params, AnswerParams::class.java)
            activity.runOnUiThread {
                var intent = Intent(activity,AnswerActivity::class.java)
                intent.putExtra("title",data.title)
                intent.putExtra("id",data.question_id)
                activity.startActivity(intent)
            }
        }
        else if(WebConfig.updateMyQuestion == action){
            var data = gson.fromJson(params, UpdateQuestion::class.java)
            activity.runOnUiThread {
                EventBus.getDefault().post(data)
            }
        }
        else if(WebConfig.back == action){
            var data = gson.fromJson(params, BackParams::class.java)
            // With reload set, the plain string "reload" is posted and the stored delete event is
            // not sent; otherwise the delete event goes out if one was set.
            if(data.reload){
                EventBus.getDefault().post("reload")
            }else {
                if (deleteEvent != null) {
                    LogUtils.e("SetttingInterFace 发送删除数据")
                    EventBus.getDefault().post(deleteEvent)
                }
            }

            // Any callback is posted in either case, and both posts happen before finish closes
            // the screen.
            if(data.callback != null){
                EventBus.getDefault().post(data.callback)
            }
            activity.finish()
        }
        else if(WebConfig.showLoading == action){
            activity.runOnUiThread {
                activity.showBarProgress()
            }
        }
        else if(WebConfig.dismissLoad == action){
            activity.runOnUiThread {
                activity.hideBarProgress()
            }
        }
        else if(WebConfig.reload == action){
            activity.runOnUiThread {
                activity.reload()
            }
        }
        else if(WebConfig.pageStatistics == action){
            var data = gson.fromJson(params, PageStatisticsParams::class.java)
            LogUtils.e("h5页面分析 = $data")
            activity.pageStatistics(data)
        }
        else if(WebConfig.questionCollect == action){
            var data = gson.fromJson(params, QuestionUpdateParams::class.java)
            // The action name is written into type so one QuestionUpdateParams subscriber can tell
            // collect, comment, vote and answer-comment updates apart; the next three branches do
            // the same.
            data.type = WebConfig.questionCollect
            activity.runOnUiThread {
                EventBus.getDefault().post(data)
            }
        }
        else if(WebConfig.questionComment == action){
            var data = gson.fromJson(params, QuestionUpdateParams::class.java)
            data.type = WebConfig.questionComment
            activity.runOnUiThread {
                EventBus.getDefault().post(data)
            }
        }
        else if(WebConfig.answerVote == action){
            var data = gson.fromJson(params, QuestionUpdateParams::class.java)
            data.type = WebConfig.answerVote
            activity.runOnUiThread {
                EventBus.getDefault().post(data)
            }
        }
        else if(WebConfig.answerComment == action){
            var data = gson.fromJson(params, QuestionUpdateParams::class.java)
            data.type = WebConfig.answerComment
            activity.runOnUiThread {
                EventBus.getDefault().post(data)
            }
        }
        else if(WebConfig.commentMainpartDeleteBack == action){
            // Both parsing and posting run on the main thread here; a type other than 1 or 2 does
            // nothing and leaves the screen open.
            activity.runOnUiThread {
                val data = gson.fromJson(params, CommentMainpartDelete::class.java)
                when(data.type){
                    1 ->{
                        EventBus.getDefault().post(data)
                        activity.finish()
                    }
                    2 ->{
                        // For type 2 two events are posted: a comment-count update for the
                        // question (its local name hides the method's params) and a delete entry
                        // for the answer list, built from answerId.
                        var updateData = UpdateAnswerList("answer","delete", UpdateAnswerParams(data.answerId,-1))
                        var params = QuestionUpdateParams(WebConfig.questionComment,data.questionId,false,data.num,false)

                        EventBus.getDefault().post(params)
                        EventBus.getDefault().post(updateData)
                        activity.finish()
                    }
                }
            }
        }
        else if(WebConfig.redirectToPage == action){
            var data = gson.fromJson(params, PageData::class.java)
            // Type 1 opens the policy library, type 2 the bid library on tab 0 with optional
            // filters, and type 3 the bid library on tab 1 with only the domain filter; other
            // types open nothing.
            when(data.type){
                1->{
                    val newIntent = Intent(activity,PolicyNewLibActivity::class.java)

                    // Each element becomes a selected ConditionBean; the extra is left out when
                    // the list is null or empty.
                    if(data.params?.elements != null && data.params!!.elements!!.size > 0){
                        val list = ArrayList<ConditionBean>()
                        data.params!!.elements!!.forEach {
                            list.add(ConditionBean(it.name,it.id,true,ConditionBean.CONTENT,false,0))
                        }

                        newIntent.putExtra(Const.ELEMENT, list as Serializable)
                    }

                    activity.startActivity(newIntent)
                }
                2->{
                    val newIntent = Intent(activity,BidNewLibActivity::class.java)
                    newIntent.putExtra(Const.CURRENTTAB, 0)

                    // Elvis binds tighter than >, so this reads (domianId ?: 0) > 0; null params
                    // or an id of 0 adds no field filter.
                    if(data.params?.domianId ?: 0 > 0){
                        val list = ArrayList<ConditionBean>()
                        list.add(ConditionBean(data.params!!.domainName,data.params!!.domianId,true,ConditionBean.CONTENT,false,0))
                        newIntent.putExtra(Const.field, list as Serializable)
                    }

                    if(data.params?.noticeType ?: 0 > 0){
                        val list = ArrayList<ConditionBean>()
                        list.add(ConditionBean(data.params!!.noticeName,data.params!!.noticeType,true,ConditionBean.CONTENT,false,0))
                        newIntent.putExtra(Const.state, list as Serializable)
                    }

                    // areaCode is converted with toLong, so a non-numeric code throws
                    // NumberFormatException before the activity starts.
                    if(!TextUtils.isEmpty(data.params?.areaCode ?: "")){
                        val list = ArrayList<ConditionBean>()
                        list.add(ConditionBean(data.params!!.areaName,data.params!!.areaCode!!.toLong(),true,ConditionBean.CONTENT,false,0))
                        newIntent.putExtra(Const.city, list as Serializable)
                    }
                    activity.startActivity(newIntent)
                }
                3->{
                    val newIntent = Intent(activity,BidNewLibActivity::class.java)
                    newIntent.putExtra(Const.CURRENTTAB, 1)
                    if(data.params?.domianId ?: 0 > 0){
                        val list = ArrayList<ConditionBean>()
                        list.add(ConditionBean(data.params!!.domainName,data.params!!.domianId,true,ConditionBean.CONTENT,false,0))
                        newIntent.putExtra(Const.field, list as Serializable)
                    }
                    activity.startActivity(newIntent)
                }
            }

        }
        // Every action except obtainToken returns null to the page.
        return null
    }
}
