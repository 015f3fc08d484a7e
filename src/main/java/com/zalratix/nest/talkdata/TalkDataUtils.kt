/*
 * Top-level helpers that each report one user action to TalkingData by calling
 * TalkingDataSDK.onEvent with the caller's Context, a fixed event id, a value of 0.0 and a map of
 * string-keyed parameters. Most helpers build a fresh HashMap from their own arguments, so nothing
 * is shared between calls and they can be called in any order. The two bidding confirm helpers
 * instead forward a map the caller has already filled. Event ids and parameter keys are literal
 * strings, so renaming one sends a different name to the SDK.
 */
package com.zalratix.nest.talkdata

import android.content.Context
import com.tendcloud.tenddata.TalkingDataSDK
import java.util.HashMap

//分享链接
fun shareLink(context: Context, position: String){
    // A new map is built on each call; position goes under morebuttomclick_type, the same key the
    // other single-argument share helpers use, so those events differ only by event id.
    var map : MutableMap<String, Any> = HashMap()
    map.put("morebuttomclick_type", position)
    // The 0.0 is onEvent's numeric value argument; every helper here passes 0.0 and carries its
    // data only in the map.
    TalkingDataSDK.onEvent(context,"sharelink", 0.0, map) }

//分享到旅潮
fun shareToLvchao(context: Context, position: String){
    var map : MutableMap<String, Any> = HashMap()
    map.put("morebuttomclick_type", position)
    TalkingDataSDK.onEvent(context,"sharetolvchao", 0.0, map) }

//分享到微信朋友圈
fun shareToWechatMoments(context: Context, position: String){
    var map : MutableMap<String, Any> = HashMap()
    map.put("morebuttomclick_type", position)
    TalkingDataSDK.onEvent(context,"sharetowechatmoments", 0.0, map) }

//分享到微信
fun shareToWechat(context: Context, position: String){
    var map : MutableMap<String, Any> = HashMap()
    map.put("morebuttomclick_type", position)
    TalkingDataSDK.onEvent(context,"sharetowechat", 0.0, map) }

//分享图片
fun sharePicture(context: Context, position: String){
    var map : MutableMap<String, Any> = HashMap()
    map.put("morebuttomclick_type", position)
    TalkingDataSDK.onEvent(context,"sharepicture", 0.0, map) }

//分享按钮点击
fun shareButtonClick(context: Context, position: String, clickType: String){
    // Here position goes under morebuttomclick_position and clickType takes morebuttomclick_type,
    // so shareButtonClick(ctx, "detail", "wechat") sends both keys with those two values.
    var map : MutableMap<String, Any> = HashMap()
    map.put("morebuttomclick_position", position)
    map.put("morebuttomclick_type", clickType)
    TalkingDataSDK.onEvent(context,"sharebuttomclick", 0.0, map) }

//收藏
fun favourite(context: Context, isFavourite: String, type: String, comentNum: Int, likeNum: Int){
    // isFavourite is a String rather than a Boolean, so whatever text the caller passes is sent as
    // is; the two Int counts are boxed into the Any-typed map.
    var map : MutableMap<String, Any> = HashMap()
    map.put("favourite_isreal", isFavourite)
    map.put("favourite_type", type)
    map.put("favourite_commented_commentednum", comentNum)
    map.put("favourite_thumbs_upnum", likeNum)
    TalkingDataSDK.onEvent(context,"favourite", 0.0, map) }

//点赞
fun thumbsUp(context: Context, like: String, type: String, comentNum: Int, likeNum: Int){
    // Same four-field layout as favourite, with every key prefixed thumbs_up_ instead.
    var map : MutableMap<String, Any> = HashMap()
    map.put("thumbs_up_isreal", like)
    map.put("thumbs_up_type",type)
    map.put("thumbs_up_commented_commentednum",comentNum)
    map.put("thumbs_up_thumbs_upnum", likeNum)
    TalkingDataSDK.onEvent(context,"thumbs_up", 0.0, map) }

//评论
fun comment(context: Context, type: String, comentNum: Int, likeNum: Int){
    // There is no real-or-not flag for comments; the like count goes under
    // comment_commented_thumbs_upnum.
    var map : MutableMap<String, Any> = HashMap()
    map.put("comment_type", type)
    map.put("comment_commented_commentednum", comentNum)
    map.put("comment_commented_thumbs_upnum", likeNum)
    TalkingDataSDK.onEvent(context,"comment", 0.0, map) }

//订阅管理
fun subscriptionManagementButton(context: Context, position: String){
    var map : MutableMap<String, Any> = HashMap()
    // From here on each helper builds its key from the event id plus a suffix, such as
    // SubscriptionManagementButton_position.
    map.put("SubscriptionManagementButton_position", position)
    TalkingDataSDK.onEvent(context,"SubscriptionManagementButton", 0.0, map) }

//附件审查
fun attachmentCheck(context: Context, position: String){
    var map : MutableMap<String, Any> = HashMap()
    map.put("AttachmentCheck_position", position)
    TalkingDataSDK.onEvent(context,"AttachmentCheck", 0.0, map) }

//图片审查
fun pictureCheck(context: Context, position: String){
    var map : MutableMap<String, Any> = HashMap()
    map.put("PictureCheck_position", position)
    TalkingDataSDK.onEvent(context,"PictureCheck", 0.0, map) }

//周报审查
fun weekReportCheck(context: Context, position: String){
    var map : MutableMap<String, Any> = HashMap()
    map.put("WeekReportCheck_position", position)
    TalkingDataSDK.onEvent(context,"WeekReportCheck", 0.0, map) }

//月报审查
fun monthReportCheck(context: Context, position: String){
    var map : MutableMap<String, Any> = HashMap()
    map.put("MonthReportCheck_position", position)
    TalkingDataSDK.onEvent(context,"MonthReportCheck", 0.0, map) }

//招标筛选按钮
fun biddingScreenButton(context: Context, position: String){
    var map : MutableMap<String, Any> = HashMap()
    // The screen-button helpers store their argument, though it is named position, under a key
    // ending in _name.
    map.put("BiddingScreenButton_name", position)
    TalkingDataSDK.onEvent(context,"BiddingScreenButton", 0.0, map) }

//招标时间筛选确定按钮
fun biddingTimeConfirmButton(context: Context, map: HashMap<String, Any>){
    // The caller's map is sent unchanged; no keys are set here, so the caller alone decides what
    // this event carries.
    TalkingDataSDK.onEvent(context,"BiddingTimeConfirmButton", 0.0, map) }

//招标金额筛选确定按钮
fun biddingMoneyConfirmButton(context: Context, map: HashMap<String, Any>){
    // Like the time confirm helper, this forwards the caller's map without adding any keys of its
    // own.
    TalkingDataSDK.onEvent(context,"BiddingMoneyConfirmButton", 0.0, map) }

//拟建筛选按钮
fun proposedScreenButton(context: Context, position: String){
    var map : MutableMap<String, Any> = HashMap()
    map.put("ProposedScreenButton_name", position)
    TalkingDataSDK.onEvent(context,"ProposedScreenButton", 0.0, map) }

//政策筛选按钮
fun policyScreenButton(context: Context, position: String){
    var map : MutableMap<String, Any> = HashMap()
    map.put("PolicyScreenButton_name", position)
    TalkingDataSDK.onEvent(context,"PolicyScreenButton", 0.0, map) }

//解读筛选按钮
fun interpretScreenButton(context: Context, position: String){
    var map : MutableMap<String, Any> = HashMap()
    map.put("InterpretScreenButton_name", position)
    TalkingDataSDK.onEvent(context,"InterpretScreenButton", 0.0, map) }

//演讲筛选按钮
fun speechScreenButton(context: Context, position: String){
    var map : MutableMap<String, Any> = HashMap()
    map.put("SpeechScreenButton_name", position)
    TalkingDataSDK.onEvent(context,"SpeechScreenButton", 0.0, map) }

//案例筛选按钮
fun casesScreenButton(context: Context, position: String){
    var map : MutableMap<String, Any> = HashMap()
    map.put("CasesScreenButton_name", position)
    TalkingDataSDK.onEvent(context,"CasesScreenButton", 0.0, map) }

//租售筛选按钮
fun pattenScreenButton(context: Context, position: String){
    var map : MutableMap<String, Any> = HashMap()
    map.put("PattenScreenButton_name", position)
    // Follows the other screen-button helpers, with the _name suffix on its key.
    TalkingDataSDK.onEvent(context,"PattenScreenButton", 0.0, map) }

//关注企业
fun subscribeCompanyButton(context: Context, position: String){
    var map : MutableMap<String, Any> = HashMap()
    // This event goes back to the _position suffix, like the review helpers above.
    map.put("SubscribeCompanyButton_position", position)
    TalkingDataSDK.onEvent(context,"SubscribeCompanyButton", 0.0, map) }
