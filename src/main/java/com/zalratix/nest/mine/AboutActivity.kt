/*
 * Static info screen with a back button, an update entry and two document links. Every tap goes
 * through the one onClick handler, which either finishes, opens the app market, or opens an
 * agreement URL from RetrofitConfig in the shared web page screen.
 */
package com.zalratix.nest.mine

import android.os.Bundle
import android.view.View
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseActivity
import com.zalratix.nest.base.BaseWebActivity
import com.zalratix.nest.databinding.ActivityAboutBinding
import com.zalratix.nest.net.RetrofitConfig
import com.sylabex.base.utils.OpenAppMarketUtils

class AboutActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityAboutBinding

    /**
     * Fixed screen name returned to the base class through this override.
     */
    override fun analysisName(): String {
        return "关于绿巢"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Called by BaseActivity rather than onCreate here, so the binding must already be inflated
     * when it runs.
     */
    override fun initData() {
        binding.btnBack.setOnClickListener(this)
        binding.userView.setOnClickListener(this)
        binding.privateView.setOnClickListener(this)
        binding.updateView.setOnClickListener(this)
    }

    fun gotoWebView(title: String, url: String) {
        // The last argument is passed as an empty string for both agreement pages.
        BaseWebActivity.lauch(this, title, url, "")
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> finish()
            // Hands off to the app market instead of checking for updates inside the app.
            R.id.updateView -> OpenAppMarketUtils.byIntentOpen(this)
            R.id.privateView -> {
                val url: String = RetrofitConfig.PRIVACY_AGREEMENT

                gotoWebView("隐私政策", url)
            }

            R.id.userView -> {
                val url: String = RetrofitConfig.USER_AGREEMENT
                gotoWebView("用户协议", url)
            }
        }
    }
}
