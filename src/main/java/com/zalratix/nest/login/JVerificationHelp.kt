/*
 * Wraps JVerificationInterface.checkVerifyEnable in a companion function, so callers can check
 * availability with only a Context.
 */
package com.zalratix.nest.login

import android.content.Context
import cn.jiguang.verifysdk.api.JVerificationInterface

class JVerificationHelp (context: Context) {
    var TAG: String = "JVerificationHelp"

    companion object {
        fun isEnable(context: Context): Boolean {
            return JVerificationInterface.checkVerifyEnable(context)
        }
    }
}
