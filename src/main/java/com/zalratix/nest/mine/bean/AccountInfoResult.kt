/*
 * Holds an account's phone_number and its wx_account details as a WxAccountBean.
 */
package com.zalratix.nest.mine.bean

class AccountInfoResult(
    var phone_number: String,
    var wx_account: WxAccountBean
)
