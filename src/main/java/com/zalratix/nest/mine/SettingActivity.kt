/*
 * Shows the settings screen and routes each tapped row to its action: opening the account, privacy
 * and about screens, opening web pages, opening the app market, clearing caches, or logging out.
 * Every click goes through one onClick that dispatches on the view id. The logout row calls
 * SettingPresenter.logout(). The ISettingView logout() override leads to logOut(), which wipes
 * stored user state and restarts the app at StartActivity. The loading dialog and toast methods
 * are the view side the presenter can drive.
 */
package com.zalratix.nest.mine

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.zalratix.nest.App
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseActivity
import com.zalratix.nest.base.BaseWebActivity
import com.zalratix.nest.databinding.ActivitySettingBinding
import com.zalratix.nest.login.StartActivity
import com.zalratix.nest.message.Cache
import com.zalratix.nest.mine.presenter.SettingPresenter
import com.zalratix.nest.mine.view.ISettingView
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.utils.DataCleanManager
import com.zalratix.nest.webView.WebViewPool
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.OpenAppMarketUtils
import com.sylabex.base.utils.SharePreUtils
import com.sylabex.base.utils.ToastUtils

class SettingActivity : BaseActivity(), View.OnClickListener, ISettingView {
    private lateinit var binding: ActivitySettingBinding
    private lateinit var presenter: SettingPresenter
    /**
     * Loading dialog. It is null until the first showLoading() creates it, and that instance is
     * reused afterwards.
     */
    private var dialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
    }

    override fun analysisName(): String {
        return "设置列表页"
    }

    /**
     * Creates the presenter before wiring the listeners, so presenter is already set by the time
     * any row, including logout, can be clicked.
     */
    override fun initData() {
        presenter = SettingPresenter(this)
        initView()
    }

    fun initView() {
        binding.btnBack.setOnClickListener(this)
        binding.accountView.setOnClickListener(this)
        binding.privacyView.setOnClickListener(this)
        binding.cacheView.setOnClickListener(this)
        binding.scoreView.setOnClickListener(this)
        binding.aboutView.setOnClickListener(this)
        binding.logoutView.setOnClickListener(this)
        binding.icpView.setOnClickListener(this)
        binding.algorithmView.setOnClickListener(this)
    }

    /**
     * One listener serves every row registered in initView(). Ids without a branch fall through to
     * the empty else.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.accountView -> startActivity(
                Intent(
                    this,
                    AccountSettingActivity::class.java
                )
            )

            R.id.privacyView -> startActivity(
                Intent(
                    this,
                    PrivacySettingActivity::class.java
                )
            )

            R.id.cacheView -> {

                // The size is read before clearing, so the logged value is the amount that was
                // removed.
                val size = DataCleanManager.getTotalCacheSize(this)
                DataCleanManager.clearAllCache(this)
                LogUtils.e("size = $size")
                showToast("清除成功")
                // After clearing, pooled web views load the personal-center page and the trade
                // page under the web base URL again.
                WebViewPool.getInstance().getWebView(this)
                    .loadUrl(RetrofitConfig.PERSON_CENTER)
                WebViewPool.getInstance().getWebView(this)
                    .loadUrl(RetrofitConfig.getWebBaseUrl() + "trade")
            }

            R.id.scoreView -> OpenAppMarketUtils.byIntentOpen(this)

            R.id.aboutView -> startActivity(Intent(this, AboutActivity::class.java))

            R.id.logoutView -> presenter.logout()

            R.id.btn_back -> finish()

            //备案
            R.id.icpView -> BaseWebActivity.lauch(
                this,
                "备案",
                "https://beian.miit.gov.cn/?spm=5176.beian-confirmorder.icp_beian.6." + "23b479feq70fxY#/Integrated/index",
                ""
            )

            R.id.algorithmView -> BaseWebActivity.lauch(
                this,
                "算法备案",
                "https://beian.cac.gov.cn/#/index",
                ""
            )

            else -> {}
        }
    }

    /**
     * ISettingView callback that only forwards to logOut().
     */
    override fun logout() {
        logOut()
    }

    /**
     * Resets the stored user preferences, then restarts the app at StartActivity. Most values
     * become empty strings, 0 or false. The first-update-check and publish-guide flags go back to
     * true, and the marker guide goes back to 1. Each search-library history key is cleared
     * separately.
     */
    fun logOut() {
        LogUtils.e("退出登录被调用")
        SharePreUtils.setSearchHistory("")
        SharePreUtils.setSearchLibHistory("bid_history", "")//招投标
        SharePreUtils.setSearchLibHistory("company_history", "")//企业库
        SharePreUtils.setSearchLibHistory("patent_history", "")//专利库
        SharePreUtils.setSearchLibHistory("question", "")//问答库
        SharePreUtils.setSearchLibHistory("person_history", "")//人才库
        SharePreUtils.setSearchLibHistory("policy_history", "")//政策库
        SharePreUtils.setSearchLibHistory("standard", "")//标准库
        SharePreUtils.setSearchLibHistory("readlist", "")//门户列表数据
        SharePreUtils.setTalkData(0)
        SharePreUtils.setVerificationTime(0)
        SharePreUtils.setUserName("")
        SharePreUtils.setLastLogin("")
        SharePreUtils.setOpenId("")
        SharePreUtils.setAvatar("")
        SharePreUtils.setTitle("")
        SharePreUtils.setOnClick(false)
        SharePreUtils.setUserPhone("")
        SharePreUtils.setToken("")
        SharePreUtils.setIsRegister(false)
        SharePreUtils.cleanRegisterParams()
        SharePreUtils.setPublishIdentity("")
        SharePreUtils.setIdentityType(0)
        SharePreUtils.setWxName("")
        SharePreUtils.setWxAAvatar("")
        SharePreUtils.setSubscribeParam("")
        SharePreUtils.setSubscribeProjectParam("")
        SharePreUtils.setIsFirstCheckUpdate(true)
        SharePreUtils.setInputCode(false)
        SharePreUtils.setInterested("")
        SharePreUtils.setIsGuidePublish(true)
        SharePreUtils.setMarkerGuide(1)//参数置为1
        SharePreUtils.setSelectedNum(0)//置为0
        SharePreUtils.setCallPermissionsDenied(false)
        SharePreUtils.setPhoneStatePermissionsDenied(false)
        SharePreUtils.setAddressBookPermissionsDenied(false)
        SharePreUtils.setStoragePermissionsDenied(false)
        // Contact watching is stopped and the message Cache is invalidated once the preferences
        // are cleared.
        App.stopWatchingContacts()
        Cache.invalidate()
        val intent = Intent(this, StartActivity::class.java)
        // NEW_TASK combined with CLEAR_TASK makes StartActivity the root of a fresh task, which
        // removes the activities already in this task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        // Also finishes each activity held in App.listActivity, up to the size read before the
        // loop starts.
        var i = 0
        val size = App.listActivity.size
        while (i < size) {
            LogUtils.e("finish -- " + App.listActivity[i])
            (App.listActivity[i] as Activity).finish()
            i++
        }
    }

    override fun showLoading() {
        // Creates the dialog once through DialogUtils and later shows that same instance again.
        if (dialog == null) {
            dialog = DialogUtils.showLoading(this)
        } else {
            dialog?.show()
        }
    }

    override fun dismissLoading() {
        // Dismisses only a dialog that exists and is showing, so a call without an earlier
        // showLoading() does nothing.
        if (dialog != null && dialog?.isShowing == true) {
            dialog?.dismiss()
        }
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(this, message, Toast.LENGTH_SHORT)
    }
}
