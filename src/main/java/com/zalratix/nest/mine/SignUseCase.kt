package com.zalratix.nest.mine

import greennest.facesign.FaceSignService

/**
 * 实名认证: 取刷脸所需的 SDK 签名(sign)和请求 faceId 的签名(ticket_sign)，再经 AppHandler 交给页面请求 faceId。
 * 两个签名都要由持有 WeBank 密钥的服务端签出，这里向这个签名服务要；它拒绝时页面走失败分支。
 */
class SignUseCase(private val appHandler: AppHandler) {

    fun execute(mode: String, nonce: String, userId: String?) {
        FaceSignService.sign(nonce, userId, object : FaceSignService.Callback {
            // A null userId reaches the handler as "".
            override fun onSigned(sign: String, ticketSign: String) = appHandler.sendSign(mode, sign, ticketSign, userId ?: "")
            // The service's own message is not shown; the user always gets the fixed failure text.
            override fun onRefused(message: String) = appHandler.sendError("刷脸失败")
        })
    }
}
