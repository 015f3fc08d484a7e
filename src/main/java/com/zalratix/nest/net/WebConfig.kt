/*
 * Holds the fixed values for a hybrid web view: a user-agent string, an integer code, a bundled
 * error page address, and string tags that name messages passed between page scripts and the app.
 * All members are read-only properties of the companion object, so callers read them without
 * creating an instance, and nothing here holds mutable state.
 */
package com.zalratix.nest.net

class WebConfig {


    companion object {

        /**
         * The three literals are joined at compile time, so the result stays a compile-time
         * constant that is inlined wherever it is used.
         */
        const val userAgent = "HybridAPP Android GreenNest AppAndroidVersion" + "/" + "3.9.0"//userAgent
        const val comment = 100   //发布回答和创建回答回调

        //H5--->App
        const val OpenPolicyThrough: String = "OpenPolicyThrough"
        /**
         * A const val is inlined into every caller, while a plain val such as those below is read
         * through a static field, so changing a const value needs every user recompiled.
         */
        const val bidShare: String = "ShowBidShare"
        const val makeTelPhone: String = "MakeTelPhone"
        val hideTitleRightButton = "hideTitleRightButton"
        val dealRefreshFinish = "DealRefreshFinish"
        val updateMyQuestion = "UpdateMyQuestion"
        val questionCollect = "QuestionCollect"
        val questionComment = "QuestionComment"
        val answerVote = "AnswerVote"
        val answerComment = "AnswerComment"
        val commentMainpartDeleteBack = "CommentMainpartDeleteBack"
        val pageStatistics = "PageStatistics"
        val PageBegin = "PageBegin"
        val PageEnd = "PageEnd"
        val errorUrl: String = "file:///android_asset/netWorkErr.html"//错误Url
        val reload: String = "reload"//重新加载
        val videoPlay = "VideoPlay"//播放视频
        val updateSharePoster = "UpdateSharePoster"//更新分享海报
        val subscribeSelectDomain = "SubscribeSelectDomain"//订阅选择领域
        val clearSubscribeCondition = "ClearSubscribeCondition"//清空筛选
        val subscribeSelectCategory = "SubscribeSelectCategory"//选择招标分类
        val subscribeSelectArea = "SubscribeSelectArea"//选择区域
        val sendEventToH5: String = "SendEventToH5"//发送给h5的Type值
        val updateDeleteStatus: String = "updateDeleteStatus"
        val add: String = "add"
        val updateVote: String = "updateVote"
        val updateComment: String = "updateComment"

        //Js--->H5
        val obtainToken: String = "GetUserInfo"//获取token
        val singleChat: String = "SingleChat"//单聊
        val openNewPage: String = "OpenNewPage"//新开专栏页
        val tradeDetailShare: String = "TradeDetailShare"//分享
        val redirectToDetail: String = "RedirectToDetail"
        val redirectToPage: String = "RedirectToPage"
        val share: String = "Share"
        val publishMoment = "PublishedMoment"
        val realNameAuth: String = "RealNameAuth"//实名认证
        val back = "Back"
        val showLoading = "ShowLoading"
        /**
         * The property name and its value differ, so callers comparing against this get
         * "HideLoading", not a string built from the name.
         */
        val dismissLoad = "HideLoading"
        val previewFile = "PreviewFile"
        val previewPicture = "PreviewPicture"
        val createAnswer = "CreateAnswer"
        /**
         * Unlike most tags here, this value starts in lower case, so it must be copied exactly
         * when matched.
         */
        val setReadState = "setReadState"


    }
}
