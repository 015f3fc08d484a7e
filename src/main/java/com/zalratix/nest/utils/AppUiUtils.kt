/*
 * Small UI helpers, with one piece of shared state: the last accepted click time behind
 * isFastDoubleClick. Number formatters turn counts of ten thousand or more into one-decimal values
 * with a W or 万 suffix through toWan; the verification helpers set or clear a right-side drawable
 * on a TextView; the rest wrap clipboard, notification, phone masking and video-frame platform
 * calls.
 */
package com.zalratix.nest.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.SystemClock
import android.text.TextUtils
import android.util.Patterns
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import com.sylabex.base.utils.ToastUtils
import com.zalratix.nest.R
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 界面上常用的小工具: 认证标识、数字显示、复制、防连点等
 */
object AppUiUtils {

    //两次点击的最短间隔
    private const val CLICK_INTERVAL = 500L
    /**
     * Shared by every caller, so a click anywhere counts against clicks on any other view.
     */
    private var lastClickTime = 0L

    /** 是否是连续的快速点击(间隔小于 500ms) */
    @JvmStatic
    fun isFastDoubleClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        // Only gaps from 0 to 499 ms count as fast. With the last accepted click at 1000 ms, a
        // click at 1300 is fast and the time stays 1000; one at 1600 is accepted and becomes the
        // new time.
        val fast = now - lastClickTime in 0 until CLICK_INTERVAL
        if (!fast) lastClickTime = now
        return fast
    }

    /** 用户已认证(verify_type > 0)时在名字后面显示认证标识, 否则去掉 */
    @JvmStatic
    fun dealAuth(verifyType: Int, view: TextView?) {
        // A resource id of 0 clears the right drawable, so an unverified user loses a badge left
        // over from a reused view.
        view?.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (verifyType > 0) R.mipmap.ic_commpany_verify else 0, 0)
    }

    /** 企业已认证时在企业名后面显示认证标识, 否则去掉 */
    @JvmStatic
    fun dealCompanyAuth(verifyType: Int, view: TextView?) {
        view?.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (verifyType > 0) R.mipmap.ic_commpany_verify else 0, 0)
    }

    /** 一万及以上按 "W" 显示, 如 12345 -> 1.2W */
    @JvmStatic
    fun getNumByW(num: Long): String = if (num >= 10000) toWan(num) + "W" else num.toString()

    @JvmStatic
    fun getNumByW(num: Int): String = getNumByW(num.toLong())

    /** 一万及以上按 "万" 显示, 如 12345 -> 1.2万 */
    @JvmStatic
    fun getNumByWChina(num: Long): String = if (num >= 10000) toWan(num) + "万" else num.toString()

    @JvmStatic
    fun getNumByWChina(num: Int): String = getNumByWChina(num.toLong())

    /**
     * Divides by 10000 to one decimal, always rounding down: 12345 gives 1.2, 19999 gives 1.9,
     * 100000 gives 10.0, which stripTrailingZeros turns into 1E+1 and toPlainString prints as 10.
     */
    private fun toWan(num: Long): String =
        BigDecimal(num).divide(BigDecimal(10000), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString()

    /** 是否是可以打开的网页链接 */
    @JvmStatic
    fun isAvailabLink(url: String?): Boolean =
        !TextUtils.isEmpty(url) && Patterns.WEB_URL.matcher(url!!.trim()).matches()

    /** 复制到剪贴板并提示 */
    @JvmStatic
    fun copy(context: Context, content: String?, toast: String) {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // A null content is copied as an empty string.
        manager.setPrimaryClip(ClipData.newPlainText("text", content ?: ""))
        ToastUtils.show_middle(context, toast, 0)
    }

    /** 是否打开了通知 */
    @JvmStatic
    fun checkNotifySetting(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** 手机号中间四位打码: 13812345678 -> 138****5678 */
    @JvmStatic
    fun getEncryptionPhone(phone: String?): String {
        // Null becomes an empty string; a value shorter than 7 characters is returned unchanged.
        if (phone == null || phone.length < 7) return phone ?: ""
        return phone.substring(0, 3) + "****" + phone.substring(phone.length - 4)
    }

    /** 视频的第一帧 */
    @JvmStatic
    fun getVideoFrame(path: String?, context: Context): Bitmap? {
        if (TextUtils.isEmpty(path)) return null
        val retriever = MediaMetadataRetriever()
        return try {
            // Content URIs need the context-based setDataSource; any other string is treated as a
            // file path.
            if (path!!.startsWith("content://")) {
                retriever.setDataSource(context, android.net.Uri.parse(path))
            } else {
                retriever.setDataSource(path)
            }
            retriever.frameAtTime
        } catch (e: Exception) {
            null
        } finally {
            // Release has its own try so an error there cannot replace the returned frame or
            // escape.
            try {
                retriever.release()
            } catch (e: Exception) {
            }
        }
    }
}
