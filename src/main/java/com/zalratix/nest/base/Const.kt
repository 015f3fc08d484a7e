/*
 * Shared string keys for intents, bundles and EventBus events, plus small int codes for list item
 * types and source types. Senders and receivers match these by equality, so both sides must use
 * the same constant.
 */
package com.zalratix.nest.base

/**
 * 页面间传值的key、列表条目类型和事件名
 */
object Const {
    //intent / bundle 的key
    const val SELECTED_DATA = "selected_data"
    const val LIMIT = "limit"
    const val KEY = "key"
    const val ROUTE = "route"
    const val FROM_ROUTE = "from_route"
    const val POSITION = "position"
    const val ELEMENT = "element"
    const val TYPE = "type"
    const val CHILD_TYPE = "child_type"
    const val CURRENTTAB = "current_tab"
    const val VIDEO_ID = "video_id"
    const val VIDEO_AUTH = "video_auth"
    const val RREOMMEND_TYPE = "recommend_type"
    const val PARAMS = "params"
    const val SELECT_RESULT = "select_result"
    const val SEARCH_TOPIC = "search_topic"
    const val RESULT_CODE = "result_code"
    const val MESSSAGE = "message"
    const val TOAST = "toast"
    const val ITEM = "item"

    //筛选条件: 领域、公告类型、城市 (BidNewLibActivity 用小写的放, BidLibFragment 用大写的取, 同一个key)
    const val field = "field"
    const val state = "state"
    const val city = "city"
    /**
     * The capitalised names are aliases holding the same values, so either spelling reads and
     * writes the same bundle entry.
     */
    const val Field = field
    const val State = state
    const val City = city

    //评论列表的条目类型
    const val NOMARL = 0
    const val NO_MORE = 1

    //企业详情页的来源类型: 招标方 / 中标方
    const val BIDING = 1
    const val WINBID = 2

    //话题动态: 最热 / 最新
    const val HOT = "hot"
    const val NEW = "new"

    //EventBus 的字符串事件
    const val FOLLOW_REFRESH = "FOLLOW_REFRESH"
    const val TRADE = "TRADE"
    /**
     * MainActivity.onEvent switches to its mine page (index 4) when this string arrives.
     */
    const val CHANGE_INDEX = "CHANGE_INDEX"

    //是否是第一次加载的key
    fun isFirst(): String = "isFirst"
}
