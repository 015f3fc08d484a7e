/*
 * Picks the screen to open at launch from values kept in shared preferences, and always finishes
 * the launching activity. A non-empty token plus a registered flag leads to MainActivity, and a
 * device with no recorded login leads to StartActivity. If a login was recorded and the saved
 * registration time is the same day, the saved registration answers choose a private helper. That
 * helper rebuilds the registration screens as one back stack, so the user resumes at the matching
 * step. Any other case clears the registration values and restarts at StartActivity.
 */
package com.zalratix.nest.login

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.zalratix.nest.MainActivity
import com.sylabex.base.utils.BaseAppCache
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.SharePreUtils
import com.sylabex.base.utils.TimeUtils
import com.sylabex.base.utils.UiGoto

class LoginHelp {
    /**
     * The if/else order below is the priority order: the first matching condition picks the
     * target, and every path ends by finishing the given activity.
     */
    fun start(activity: Activity) {

        val isRegister = SharePreUtils.getIsRegister()
        val token = SharePreUtils.getToken()
        val isPhoneOrWeChat = SharePreUtils.getIsLogin(BaseAppCache.getContext())
        // This reset happens on every launch without a token, even when registration is later
        // resumed below.
        if (TextUtils.isEmpty(token)) {
            SharePreUtils.setOpenId("")
            SharePreUtils.setWxAAvatar("")
            SharePreUtils.setWxName("")
        }

        LogUtils.e("登录状态 = hasToken = ${!TextUtils.isEmpty(token)} isRegister= $isRegister isPhoneOrWeChat = $isPhoneOrWeChat")
        // A token alone is not enough: without the registered flag, the launch falls through to
        // the login and resumption checks.
        if (!TextUtils.isEmpty(token) && isRegister == true) {
            //完成注册了 直接进入主界面
            UiGoto.startAty(activity, MainActivity::class.java)
            // The return skips everything below, so a registered user never reaches the resumption
            // logic.
            activity.finish()
            return
        }

        // A false login flag sends the user to StartActivity without looking at any saved
        // registration step or time.
        if (!isPhoneOrWeChat) {
            //如果手机没有登录过则 直接进行登录操作
            val intent = Intent(activity, StartActivity::class.java)
            activity.startActivity(intent)
            activity.finish()
        } else {
            //已经登录过了 判断手机号 是否是一天之内的 一天之内去记录注册步骤 是否填写完整
            //如果没有填写完整 则 注册页面去显示 继续完成注册
            val registerTimeMills = SharePreUtils.getRegisterTime()
            val isSameDay = TimeUtils.isSameDay(registerTimeMills)
            // Saved answers are reused only on the same day as the stored registration time;
            // otherwise they are cleared in the final else.
            if (isSameDay) {
                //找到注册步骤 中的 记录的值
                val identity = SharePreUtils.getIdentity()
                val trades = SharePreUtils.getMultipleTrades()
                val inputName = SharePreUtils.getInputName()
                val inputCompany = SharePreUtils.getInputCompany()
                val inputSchool = SharePreUtils.getInputSchool()
                val inputMajor = SharePreUtils.getInputMajor()
                val inputPro = SharePreUtils.getInputPro()
                val inputCode = SharePreUtils.getInputCode()
                val interested = SharePreUtils.getInterested()
                // Checks run from the latest saved answer back to the earliest, so the deepest
                // step wins. Example: identity 2 with a name and a company saved skips the
                // inputPro and inputMajor checks because both are empty. It matches inputCompany
                // and opens five screens with Profession on top, and the name check further down
                // is never reached. inputCompany and inputSchool are tested without looking at
                // identity, while the name, pro and major checks also need identity 1 or 2.
                if (!TextUtils.isEmpty(interested)) {
                    //这里要展示的就是 进入到app的介绍页面啦
                    gotoEntryActivity(activity)
                    // EntryActivity sits on top of all six registration screens, so pressing back
                    // walks through them in order.
                    return

                } else if (!TextUtils.isEmpty(inputPro) && identity == 2) {

                    //处理已经输入过第六个输入框的事件 identify =2 职业人士
                    dealHasInvitated7(activity)

                } else if (!TextUtils.isEmpty(inputMajor) && identity == 1) {
                    //== 学校 identity 输入过第6个输入框的事件

                    dealHasInvitatedMajor6(activity)

                } else if (!TextUtils.isEmpty(inputCompany)) {
                    //== 职业人士 输入第5个输入框的事件

                    dealHasInvitatedCommpany(activity)

                } else if (!TextUtils.isEmpty(inputSchool)) {
                    //== 学生 输入第6个输入框的事件

                    dealHasInvitatedSchool(activity)

                } else if (!TextUtils.isEmpty(inputName) && identity == 2) {
                    //处理职业人士 填写了第姓名前面的 2个选项还有一个没有填写的事件 身份 identify =2
                    dealHasInvitatedCommanyInputName(activity)

                } else if (!TextUtils.isEmpty(inputName) && identity == 1) {
                    //== 学生 identity 输入过第4个输入框的事件

                    dealHasInvitatedSchoolInputName(activity)

                } else if (identity == 2 && !TextUtils.isEmpty(trades)) {
                    //处理职业人士 填写了前面一个选项但是没有填写第三个选项的事件 identify =2

                    dealHasInvitatedTrades(activity)

                } else if (identity == 2) {
                    //处理职业人士 只选择了第一个选项没有填写后面的事件 identify =2

                    dealHasInvitatedIdentity(activity)

                } else if (identity == 1) {
                    //处理学生 == 学生 identity 输入过第1个输入框的事件

                    dealHasInvitatedIdentityStudent(activity)

                } else if (inputCode == true) {
                    //填写了手机验证码 == 都没有识别身份的事件
                    activity.startActivities(arrayOf(Intent(activity, RegisterActivity::class.java)))
                    // Reached only when identity is neither 1 nor 2, interested, company and
                    // school are all empty, and inputCode is true; the user restarts at
                    // RegisterActivity alone.
                    activity.finish()

                } else {
                    //两个都没有输入的事件
                    SharePreUtils.cleanRegisterParams()
                    val intent = Intent(activity, StartActivity::class.java)
                    activity.startActivity(intent)
                    activity.finish()
                }
            } else {
                //超过1天 去进行手机号登录操作吧
                SharePreUtils.cleanRegisterParams()
                // Same reset and restart as the empty case, applied when the saved registration
                // time is not the same day.
                val intent = Intent(activity, StartActivity::class.java)
                activity.startActivity(intent)
                activity.finish()
            }
        }
    }

    /**
     * Every helper passes an ordered Intent array to startActivities, which builds a back stack
     * with the last Intent on top, and then finishes the launcher. The top screen is the step
     * after the last saved answer. Here, identity 1 with nothing more saved opens
     * InputNameActivity above RegisterActivity.
     */
    private fun dealHasInvitatedIdentityStudent(activity: Activity) {
        val start1 = Intent(activity, RegisterActivity::class.java)
        val start2 = Intent(activity, InputNameActivity::class.java)
        activity.startActivities(arrayOf(start1, start2))
        activity.finish()
    }

    /**
     * Identity 2 with no trades saved resumes at TradesActivity; stacks built for identity 2
     * include TradesActivity, those for identity 1 do not.
     */
    private fun dealHasInvitatedIdentity(activity: Activity) {
        val start1 = Intent(activity, RegisterActivity::class.java)
        val start2 = Intent(activity, TradesActivity::class.java)
        activity.startActivities(arrayOf(start1, start2))
        activity.finish()
    }

    /**
     * Trades saved under identity 2: InputNameActivity is on top, with Trades and Register beneath
     * it.
     */
    private fun dealHasInvitatedTrades(activity: Activity) {
        val start1 = Intent(activity, RegisterActivity::class.java)
        val start2 = Intent(activity, TradesActivity::class.java)
        val start3 = Intent(activity, InputNameActivity::class.java)
        activity.startActivities(arrayOf(start1, start2, start3))
        activity.finish()
    }

    /**
     * Name saved under identity 1: CompanyActivity is on top, and the stack has no TradesActivity.
     */
    private fun dealHasInvitatedSchoolInputName(activity: Activity) {
        val start1 = Intent(activity, RegisterActivity::class.java)
        val start2 = Intent(activity, InputNameActivity::class.java)
        val start3 = Intent(activity, CompanyActivity::class.java)
        activity.startActivities(arrayOf(start1, start2, start3))
        activity.finish()
    }

    /**
     * Name saved under identity 2: same top screen as the identity 1 case, with TradesActivity
     * added below InputName.
     */
    private fun dealHasInvitatedCommanyInputName(activity: Activity) {
        val start1 = Intent(activity, RegisterActivity::class.java)
        val start2 = Intent(activity, TradesActivity::class.java)
        val start3 = Intent(activity, InputNameActivity::class.java)
        val start4 = Intent(activity, CompanyActivity::class.java)
        activity.startActivities(arrayOf(start1, start2, start3, start4))
        activity.finish()
    }

    /**
     * Any saved school with no saved company lands here whatever the identity, with
     * ProfessionActivity on top of a stack that has no TradesActivity.
     */
    private fun dealHasInvitatedSchool(activity: Activity) {
        val start1 = Intent(activity, RegisterActivity::class.java)
        val start2 = Intent(activity, InputNameActivity::class.java)
        val start3 = Intent(activity, CompanyActivity::class.java)
        val start4 = Intent(activity, ProfessionActivity::class.java)
        activity.startActivities(arrayOf(start1, start2, start3, start4))
        activity.finish()
    }

    /**
     * Any saved company lands here whatever the identity, and this stack always has TradesActivity
     * below ProfessionActivity.
     */
    private fun dealHasInvitatedCommpany(activity: Activity) {
        val start1 = Intent(activity, RegisterActivity::class.java)
        val start2 = Intent(activity, TradesActivity::class.java)
        val start3 = Intent(activity, InputNameActivity::class.java)
        val start4 = Intent(activity, CompanyActivity::class.java)
        val start5 = Intent(activity, ProfessionActivity::class.java)
        activity.startActivities(arrayOf(start1, start2, start3, start4, start5))
        activity.finish()
    }

    /**
     * Major saved under identity 1: InterestedActivity is on top of four screens, without
     * TradesActivity.
     */
    private fun dealHasInvitatedMajor6(activity: Activity) {
        val start1 = Intent(activity, RegisterActivity::class.java)
        val start2 = Intent(activity, InputNameActivity::class.java)
        val start3 = Intent(activity, CompanyActivity::class.java)
        val start4 = Intent(activity, ProfessionActivity::class.java)
        val start5 = Intent(activity, InterestedActivity::class.java)
        activity.startActivities(arrayOf(start1, start2, start3, start4, start5))
        activity.finish()
    }

    /**
     * Pro saved under identity 2: six screens with InterestedActivity on top.
     */
    private fun dealHasInvitated7(activity: Activity) {
        val start1 = Intent(activity, RegisterActivity::class.java)
        val start2 = Intent(activity, TradesActivity::class.java)
        val start3 = Intent(activity, InputNameActivity::class.java)
        val start4 = Intent(activity, CompanyActivity::class.java)
        val start5 = Intent(activity, ProfessionActivity::class.java)
        val start6 = Intent(activity, InterestedActivity::class.java)
        activity.startActivities(arrayOf(start1, start2, start3, start4, start5, start6))
        activity.finish()
    }

    private fun gotoEntryActivity(activity: Activity) {
        val start1 = Intent(activity, RegisterActivity::class.java)
        val start2 = Intent(activity, TradesActivity::class.java)
        val start3 = Intent(activity, InputNameActivity::class.java)
        val start4 = Intent(activity, CompanyActivity::class.java)
        val start5 = Intent(activity, ProfessionActivity::class.java)
        val start6 = Intent(activity, InterestedActivity::class.java)
        val start7 = Intent(activity, EntryActivity::class.java)
        activity.startActivities(arrayOf(start1, start2, start3, start4, start5, start6, start7))
        activity.finish()
    }

}
