package com.zalratix.nest.mine

/**
 * 实名认证: 取刷脸所需的 SDK 签名(sign)和请求 faceId 的签名(ticket_sign)，再经 AppHandler 交给页面请求 faceId。
 * 两个签名都要由持有 WeBank 密钥的服务端签出；这棵代码里没有签发它们的接口，所以这里报告失败，页面走失败分支。
 */
class SignUseCase(private val appHandler: AppHandler) {

    fun execute(mode: String, nonce: String, userId: String?) {
        appHandler.sendError("刷脸失败")
    }
}
