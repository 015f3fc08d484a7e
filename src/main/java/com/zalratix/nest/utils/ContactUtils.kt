/*
 * Opens the system SMS composer with no recipient and the given text as the body; a null activity
 * does nothing and null content becomes empty.
 */
package com.zalratix.nest.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * 通讯录相关: 用系统短信发送邀请内容
 */
object ContactUtils {

    @JvmStatic
    fun sendMessage(activity: Activity?, content: String?) {
        if (activity == null) return
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"))
        intent.putExtra("sms_body", content ?: "")
        activity.startActivity(intent)
    }
}
