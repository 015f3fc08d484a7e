/*
 * Small Android helpers: converting paths and files to Uri, opening web pages built from
 * RetrofitConfig URLs, loading a header image through GlideTool, and reading image dimensions from
 * a URL list.
 */
package com.zalratix.nest.utils

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView

import com.zalratix.nest.R
import com.zalratix.nest.base.BaseWebActivity
import com.zalratix.nest.base.BaseWebCenterActivity
import com.zalratix.nest.net.RetrofitConfig
import com.sylabex.base.utils.LogUtils

import java.io.File

fun pathToUri(path:String):Uri{
    return Uri.parse(path)
}
fun fileToPath(file: File):String{
    return file.path
}
fun fileToUri(file: File):Uri{
    return Uri.fromFile(file)
}

fun gotoWebViewCenter(context:Context,id:String?){
    // A null or empty id opens the bare PERSON_CENTER URL; otherwise the id becomes its only query
    // parameter.
    if (TextUtils.isEmpty(id)) {
        BaseWebCenterActivity.lauch(context,"", RetrofitConfig.PERSON_CENTER,"center")
    } else {
        BaseWebCenterActivity.lauch(context,"", RetrofitConfig.PERSON_CENTER+"?id=$id","center")
    }
}
fun gotoWebView(context:Context,id:Long,type:Int){
    BaseWebActivity.lauch(context,"举报", RetrofitConfig.REPORT_URL+"?id=${id}&type=${type}","举报")
}

fun setHeader(context: Context, imageView: ImageView, url: String?, width: Float, height: Float){
    // Null or empty url returns early, leaving the ImageView unchanged.
    if(TextUtils.isEmpty(url)){
        return
    }
    GlideTool.loadBitmap(context,imageView,url,width,height, R.mipmap.ic_small_head)
}

/**
 * Reads only the last element, and only when the list has at least two; its first two "&"
 * segments, minus 7- and 6-character prefixes, are parsed as integers.
 */
fun getImageWidthAndHeight(arrayUrl:List<String>): HashMap<String, Int> {
    val map = HashMap<String,Int>()
    map["width"] = 0
    map["height"] = 0
    if (arrayUrl.size <= 1) {
        return map
    }
    val str = arrayUrl[arrayUrl.size-1]
    val list = str.split("&")
    if (list.size <= 1) {
        return map
    }
    val str_width = list[0]
    val str_height = list[1]
    if (str_width.length<=7 || str_height.length<=6) {
        return map
    }
    try {
        // Both numbers are parsed before anything is stored, so any parse failure leaves both
        // values at 0.
        val int_height = str_width.substring(7,str_width.length).toInt()
        map["width"] = str_height.substring(6,str_height.length).toInt()
        map["height"] = int_height
    } catch (e: Exception) {
        LogUtils.e("解析图片宽高出错")
    }
    return map
}
