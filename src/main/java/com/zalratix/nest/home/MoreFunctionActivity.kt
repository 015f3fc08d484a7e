/*
 * Shows a "more functions" grid in which each tile opens a native library screen, a web page
 * through WebRouteUtils, or a Flutter page through FlutterBoost. onCreate inflates the layout,
 * puts the saved token into a shared argument map and registers a FlutterBoost "shareFile"
 * listener that hands a file path and title to ShareHelper's WeChat file share. onDestroy removes
 * that listener. initData sets the title and back arrow and makes this activity the click listener
 * for every tile, and onClick picks the destination by view id, passing the same map to every
 * Flutter page.
 */
package com.zalratix.nest.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseActivity
import com.zalratix.nest.databinding.ActivityMoreFunctionBinding
import com.zalratix.nest.jpush.ShareHelper
import com.zalratix.nest.lib.BidNewLibActivity
import com.zalratix.nest.lib.CompanyLibActivity
import com.zalratix.nest.lib.PatentNewLibActivity
import com.zalratix.nest.lib.PersonLibActivity
import com.zalratix.nest.lib.PolicyNewLibActivity
import com.zalratix.nest.lib.StandardLibActivity
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.utils.WebRouteUtils
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.idlefish.flutterboost.ListenerRemover
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.SharePreUtils

/**
 * 功能描述  查看更多页面
 */
class MoreFunctionActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityMoreFunctionBinding

    /**
     * Argument map given to every Flutter page opened here. It starts with only the token;
     * companyName is added on the first carbon calculator tap and never removed, so pages opened
     * afterwards from this activity also receive it.
     */
    private var map = HashMap<String, Any>()
    /**
     * Assigned in onCreate and used in onDestroy, so the listener registered here lives exactly as
     * long as this activity.
     */
    private lateinit var remover: ListenerRemover
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMoreFunctionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Read once at creation, so a token saved while this screen stays open is not seen by
        // pages opened from it.
        map["token"] = SharePreUtils.getToken()

        val activity = this
        // 添加监听
        remover = FlutterBoost.instance().addEventListener("shareFile") { key, arguments ->
            val filePath = arguments["filePath"].toString()
            val title = arguments["title"].toString()
            LogUtils.e("接收到事件 = $key--接收到地址 = $filePath title = $title")
            ShareHelper(activity).shareWechatFile(filePath,title)
        }
    }

    override fun onDestroy() {
        // Unregisters before the activity is torn down so later "shareFile" events no longer build
        // a ShareHelper on this finished activity.
        remover.remove()
        super.onDestroy()
    }

    override fun initData() {
        binding.titleLayout.leftView.setOnClickListener {
            finish()
        }
        binding.titleLayout.titleView.text = "更多功能"
        binding.patentView.setOnClickListener(this)
        binding.bidView.setOnClickListener(this)
        binding.companyView.setOnClickListener(this)
        binding.markView.setOnClickListener(this)
        binding.enterpriseView.setOnClickListener(this)
        binding.personView.setOnClickListener(this)
        binding.policyView.setOnClickListener(this)
        binding.industryView.setOnClickListener(this)
        binding.directoryView.setOnClickListener(this)
        binding.limitsView.setOnClickListener(this)
        binding.standardView.setOnClickListener(this)
        binding.dangerousView.setOnClickListener(this)
        binding.environmentView.setOnClickListener(this)
        binding.carbonCalculatorsView.setOnClickListener(this)
        binding.collegesView.setOnClickListener(this)
    }

    /**
     * A null view or an id not listed here falls through and does nothing. Note that companyView
     * opens the enterprise analysis web page while enterpriseView opens CompanyLibActivity.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.patentView -> gotoPatentLibActivity()
            R.id.bidView -> gotoBidLibActivity()
            R.id.enterpriseView -> gotoEnterpriseLibActivity()
            R.id.personView -> gotoPersonLibActivity()
            R.id.policyView -> gotoPolicyLibActivity()
            R.id.industryView -> WebRouteUtils.gotoWebView(this@MoreFunctionActivity, RetrofitConfig.INDUSTRY_CLASS)
            R.id.companyView -> WebRouteUtils.gotoWebView(this@MoreFunctionActivity, RetrofitConfig.ENTERPRISE_ANALYSIS)
            R.id.markView -> WebRouteUtils.gotoWebViewMarket(this@MoreFunctionActivity)
            R.id.directoryView -> WebRouteUtils.gotoWebView(
                this@MoreFunctionActivity,
                RetrofitConfig.COMPREHENSIVE_DIRECTORY
            )
            R.id.limitsView -> {
                // Every Flutter tile here uses request code 1111, so a returned result cannot tell
                // the pages apart by code alone.
                val options = FlutterBoostRouteOptions.Builder()
                    .pageName("LimitPage")
                    .arguments(map)
                    .requestCode(1111)
                    .build()
                FlutterBoost.instance().open(options)
            }
            R.id.standardView -> startActivity(Intent(this, StandardLibActivity::class.java))
            R.id.dangerousView -> {
                val options = FlutterBoostRouteOptions.Builder()
                    .pageName("DangerousWastePage")
                    .arguments(map)
                    .requestCode(1111)
                    .build()
                FlutterBoost.instance().open(options)
            }
            R.id.environmentView -> {
                val options = FlutterBoostRouteOptions.Builder()
                    .pageName("EnvironmentalRisksPage")
                    .arguments(map)
                    .requestCode(1111)
                    .build()
                FlutterBoost.instance().open(options)
            }
            R.id.carbonCalculatorsView -> {
                // Set on every tap, so the value follows the current identity. For example, an
                // identity type of 2 sends the saved company name, while a type of 1 sends an
                // empty string.
                if (SharePreUtils.getUserIdentityType() == 2) {
                    map["companyName"] = SharePreUtils.getCompany()
                } else {
                    map["companyName"] = ""
                }

                // Logged at error level only so it shows up in logs; it is not a failure.
                LogUtils.e("参数 = ${map["companyName"]}")
                val options = FlutterBoostRouteOptions.Builder()
                    .pageName("CalculatorsMainPage")
                    .arguments(map)
                    .requestCode(1111)
                    .build()
                FlutterBoost.instance().open(options)
            }
            R.id.collegesView -> {
                val options = FlutterBoostRouteOptions.Builder()
                    .pageName("CollegesLibPage")
                    .arguments(map)
                    .requestCode(1111)
                    .build()
                FlutterBoost.instance().open(options)
            }
        }
    }

    /**
     * 跳转到专利库
     */
    private fun gotoPatentLibActivity() {
        startActivity(Intent(this, PatentNewLibActivity::class.java))
    }

    /**
     * 跳转到招投标库
     */
    private fun gotoBidLibActivity() {
        startActivity(Intent(this, BidNewLibActivity::class.java))
    }

    /**
     * 跳转到企业库
     */
    private fun gotoEnterpriseLibActivity() {
        startActivity(Intent(this, CompanyLibActivity::class.java))
    }

    /**
     * 跳转到个人库
     */
    private fun gotoPersonLibActivity() {
        startActivity(Intent(this, PersonLibActivity::class.java))
    }

    /**
     * 跳转到政策库
     */
    private fun gotoPolicyLibActivity() {
        //政策库主页
        startActivity(Intent(this, PolicyNewLibActivity::class.java))
    }

    /**
     * Fixed label this screen returns through BaseActivity's analysisName override.
     */
    override fun analysisName(): String {
        return "更多功能页面"
    }

}
