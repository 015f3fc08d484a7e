/*
 * Defines string constants on a companion object, so callers read them as EventConfig.NAME with no
 * instance. No two constants share a value, so a value identifies exactly one constant. A
 * constant's name does not always match its text, so code comparing strings must use the value.
 */
package com.zalratix.nest.event

class EventConfig {
    companion object {
        const val HOME_REFRESH = "home_refresh"// 刷新首页数据
        /**
         * REFRESH_FINISH and REFRESH_FINISHHOME have the same note but different values, so they
         * are separate keys.
         */
        const val REFRESH_FINISH = "refreshFinish"// 刷新后结束刷新
        const val REFRESH_FINISHHOME = "refreshFinishHOME"// 刷新后结束刷新
        const val SUB_REFRESH = "SUB_REFRESH"// 刷新关注页
        const val COMMUNITY_REFRESH = "COMMUNITY_REFRESH"// 刷新圈子页
        const val TRADINGRELOAD = "TRADINGRELOAD"// 刷新交易页
        const val MESSAGE_REFRESH = "MESSAGE_REFRESH"// 刷新消息页
        const val SECONDNUMDEALCLEAR = "SECONDNUMDEALCLEAR"// 清除第二个tab的未读消息数
        const val MAIN_CLEARSUBSCRIBE = "MAIN_ClearSubscribe"
        const val subscribeRefresh = "subscribeRefresh"
        const val dailyRefresh = "dailyRefresh"
        const val homedailyRefresh = "homedailyRefresh"
        const val homedailyRefreshNoNet = "homedailyRefreshNoNet"
        /**
         * The name says WEEKLYREFRESH but the value is "weekly_refresh".
         */
        const val WEEKLYREFRESH = "weekly_refresh"
        const val QAREFRESH = "QAREFRESH"
        /**
         * Unlike the const val entries above, this is a plain val read through a getter, so it
         * cannot be used where a compile-time constant is required, such as an annotation
         * argument.
         */
        val CALLBACK_TOP = "callback_top"
        val MONTHREFRESH = "month_refresh"
        val HIDEPOPUPWINDOW = "hide_popupwindow"
        val BANNER_REFRESH = "banner_refresh"



        const val Collect = "collect"
        const val TRADNUM = "TRADNUM"// 交易数量
        /**
         * The value is "authSuccess", not the constant's name.
         */
        const val REFRESH_MINE = "authSuccess"// 实名成功刷新我的页面
        const val MOMENT_MORE = "momentMore"// 动态详情
        val ANSWER_REFRESH = "answer_refresh"// 提问详情
        val QUESTION_REFRESH = "question_refresh"// 回答详情
        val BID_REFRESH = "bid_refresh"// 项目招标、召集
        val PROJECT_REFRESH = "project_refresh"// 创建项目刷新
        val SELECTEDREFRESH = "selectedrefresh"// 刷新中
        val ADDFEEDBACK = "addfeedback"// 添加评论后刷新
        val closePhoneLogin = "closePhoneLogin"// 登录界面
        val closeOnClickLogin = "closeOnClickLogin"// 授权登录界面关闭
        val loadFriendNum = "loadFriendNum"// 获取好友数量
        val UPDATE_PHONE = "update_phone"
        val reload = "reload"
        val tradeCollect = "tradeCollect"// 交易收藏
        /**
         * The value is just "follow".
         */
        val cricleFollow = "follow"// 圈子关注、取消关注
        val messagePush = "messagePush"// app推送回调
    }
};
