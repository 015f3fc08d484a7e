/*
 * Lets a new user choose between working and studying. The choice is saved as the identity that
 * ProfessionActivity later reads. If the choice differs from the stored one, all earlier profile
 * inputs are reset. A TalkingData event is logged, and the screen opens InputNameActivity for
 * students or TradesActivity otherwise. It closes when a LoginSuccessEvent arrives.
 */
package com.zalratix.nest.login

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.zalratix.nest.R
import com.zalratix.nest.databinding.ActivityRegisterBinding
import com.zalratix.nest.event.LoginSuccessEvent
import com.zalratix.nest.home.CheckVersionActivity
import com.sylabex.base.utils.SharePreUtils
import com.tendcloud.tenddata.TalkingDataSDK

import java.util.HashMap

class RegisterActivity : CheckVersionActivity(), View.OnClickListener {

   private lateinit var binding: ActivityRegisterBinding
    /**
     * These values match the identity codes ProfessionActivity reads: 1 selects major entry and 2
     * selects job-title entry.
     */
    private val work = 2
    private val student = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initData() {
        binding.workView.setOnClickListener(this)
        binding.studentView.setOnClickListener(this)
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.workView -> {
                select(work)
            }
            R.id.studentView -> {
                select(student)
            }
        }
    }

    /**
     * Example: the stored identity is 1 and the user taps work (2), so the major, school, company,
     * job title and trades inputs are all reset; tapping the same choice again keeps them.
     */
    private fun select(type: Int) {
        val oldI = SharePreUtils.getIdentity()
        SharePreUtils.setIdentity(type)
        if (oldI != type) {
            SharePreUtils.setInputMajor("")
            SharePreUtils.setInputSchool("")
            SharePreUtils.setInputCompany("")
            SharePreUtils.setInputPro("")
            SharePreUtils.setTrades(0)
            SharePreUtils.setMultipleTrades("")
        }

        // Any type other than student takes the work path. The student path clears the trades
        // again after launching the next screen, so they are reset even when the identity did not
        // change.
        if (type == student) {
            val result: MutableMap<String, Any> = HashMap()
            result["IdentityChoose_type"] = "学生" ;
            TalkingDataSDK.onEvent(this, "RegisterIdentity", 0.0, result)
            startActivity(Intent(this, InputNameActivity::class.java))

            SharePreUtils.setTrades(0)
            SharePreUtils.setMultipleTrades("")

        } else {
            val result: MutableMap<String, Any> = HashMap()
            result["IdentityChoose_type"] = "工作" ;
            TalkingDataSDK.onEvent(this, "RegisterIdentity", 0.0, result)
            startActivity(Intent(this, TradesActivity::class.java))
        }
    }

    /**
     * Closes this screen once registration or login posts LoginSuccessEvent.
     */
    override fun onEvent(event: Any?) {
        super.onEvent(event)
        if (event is LoginSuccessEvent) {
            finish()
        }
    }

    override fun analysisName(): String {
        return "登录_选择身份页"
    }

    override fun getFitsSystemWindows(): Boolean {
        return false
    }

    override fun getStatusBarColor(): Int {
        return R.color.transparent
    }
}
