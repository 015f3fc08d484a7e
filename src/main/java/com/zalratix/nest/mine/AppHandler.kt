/*
 * Carries the face-verification signing result from a worker callback to RealNameAuthActivity on
 * the main thread. sendSign and sendError pack values into a Message bundle under the companion
 * keys. handleMessage runs on the main looper and unpacks them. It then either calls getFaceId, or
 * dismisses the loading view and shows a toast.
 */
package com.zalratix.nest.mine

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.webank.facelight.ui.FaceVerifyStatus
import java.lang.ref.WeakReference

/**
 * 实名认证: 把 SignUseCase 的结果交回 RealNameAuthActivity 的主线程
 */
class AppHandler(activity: RealNameAuthActivity) : Handler(Looper.getMainLooper()) {
    /**
     * Weak, so a queued message does not keep a closed activity alive; handleMessage drops the
     * message once the reference is cleared.
     */
    private val activityRef = WeakReference(activity)

    //签名就绪，去请求 faceId
    fun sendSign(mode: String, sign: String, ticketSign: String, userId: String) {
        val msg = obtainMessage(WHAT_SIGN)
        msg.data.putString(DATA_MODE, mode)
        msg.data.putString(DATA_SIGN, sign)
        msg.data.putString(DATA_TICKET_SIGN, ticketSign)
        msg.data.putString(DATA_USER_ID, userId)
        sendMessage(msg)
    }

    //取签名失败
    fun sendError(message: String) {
        val msg = obtainMessage(WHAT_ERROR)
        msg.data.putString(DATA_MESSAGE, message)
        sendMessage(msg)
    }

    override fun handleMessage(msg: Message) {
        val activity = activityRef.get() ?: return
        // A finishing activity gets no further UI calls, so late results are discarded.
        if (activity.isFinishing) return
        when (msg.what) {
            WHAT_SIGN -> {
                val data = msg.data
                activity.getFaceId(
                    toMode(data.getString(DATA_MODE)),
                    data.getString(DATA_SIGN) ?: "",
                    data.getString(DATA_TICKET_SIGN) ?: "",
                    data.getString(DATA_USER_ID) ?: ""
                )
            }
            WHAT_ERROR -> {
                activity.dismissLoading()
                activity.showToast(msg.data.getString(DATA_MESSAGE) ?: "刷脸失败")
            }
        }
    }

    //"data_mode_desense" 这类模式串对应 SDK 的 Mode
    private fun toMode(mode: String?): FaceVerifyStatus.Mode? {
        if (mode == null) return null
        // Strips the prefix and then matches an enum name ignoring case, so "data_mode_desense"
        // matches a constant named desense in any letter case; a null or unmatched string gives
        // null.
        val name = mode.removePrefix("data_mode_")
        return FaceVerifyStatus.Mode.values().firstOrNull { it.name.equals(name, ignoreCase = true) }
    }

    companion object {
        const val WHAT_SIGN = 1
        const val WHAT_ERROR = 2
        const val DATA_MODE = "mode"
        const val DATA_SIGN = "sign"
        const val DATA_TICKET_SIGN = "ticket_sign"
        const val DATA_USER_ID = "userId"
        const val DATA_MESSAGE = "message"
    }
}
