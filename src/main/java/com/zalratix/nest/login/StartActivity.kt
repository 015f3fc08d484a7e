/*
 * Shows the entry screen with a single join button. A tap opens LoginActivity and finishes this
 * activity, so pressing back from login does not return here; a repeated tap in quick succession
 * is ignored.
 */
package com.zalratix.nest.login

import android.content.Intent
import android.os.Bundle

import com.zalratix.nest.R
import com.zalratix.nest.base.BaseActivity
import com.zalratix.nest.databinding.ActivityStartBinding
import com.zalratix.nest.utils.AppUiUtils

class StartActivity : BaseActivity() {

    private lateinit var binding: ActivityStartBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStartBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initData() {
        initView()
    }

    override fun getFitsSystemWindows(): Boolean {
        return false
    }

    override fun getStatusBarColor(): Int {
        return R.color.transparent
    }

    fun initView() {

        binding.joinView.setOnClickListener {
            // Returns early when isFastDoubleClick reports true, so a quick double tap cannot
            // launch LoginActivity twice.
            if (AppUiUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    override fun analysisName(): String {
        return "登录_进入页"
    }
}
