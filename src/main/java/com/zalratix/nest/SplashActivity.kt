/*
 * Runs the launch screen: on first entry it shows a privacy consent dialog, and otherwise it waits
 * about two seconds and hands off to LoginHelp. Behind the splash view sits a three-page ViewPager
 * of guide layouts with a circle indicator, and tapping a page opens LoginActivity. The page count
 * and the number of indicator circles both come from mDataList. mDisposable holds the countdown
 * subscription and is disposed either when the countdown fires or in onDestroy. initData reads
 * binding, so onCreate must inflate it first.
 */
package com.zalratix.nest

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import com.zalratix.nest.base.BaseActivity
import com.zalratix.nest.databinding.ActivitySplashBinding
import com.zalratix.nest.login.LoginActivity
import com.zalratix.nest.login.LoginHelp
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.PermissionUtil
import com.zalratix.nest.utils.WebRouteUtils
import com.zalratix.nest.widget.ScaleCircleNavigator
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.SharePreUtils
import com.sylabex.base.utils.ToastUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper

class SplashActivity : BaseActivity() {
    private lateinit var mAdapter: SlpashPagerAdapter

    private lateinit var binding: ActivitySplashBinding
    private lateinit var mDataList: List<Int> //初始化数据源
    private lateinit var mDisposable: Disposable
    /**
     * Handles every outcome the same way: each permission result is only logged, and then
     * LoginActivity opens whether or not the permission was granted.
     */
    private val permissions = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
        for (entry in it.entries) {
            val permission = entry.key
            val isGranted = entry.value
            LogUtils.e("权限 $permission  = $isGranted")
        }
        permissionDialog?.dismiss()
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.e("SplashActivity onCreate")
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A leftover registration flag resets the identity to 0 and clears the stored registration
        // parameters, so the login flow does not resume a half-finished sign-up.
        val register = SharePreUtils.getIsRegister()
        if (register) {
            SharePreUtils.setIdentity(0)
            SharePreUtils.cleanRegisterParams()
        }
    }

    override fun initData() {
        // The three image ids set the page count, which initMagicIndicator uses as the circle
        // count.
        mDataList = listOf(
            R.mipmap.ic_guide1,
            R.mipmap.ic_guide2,
            R.mipmap.ic_guide3
        )

        // The adapter must exist before initView, because initView attaches the click listener and
        // the page views to it.
        mAdapter = SlpashPagerAdapter(mDataList)

        initView()
        // Only a first entry shows the consent dialog. In that case start() is never called, so
        // mDisposable stays uninitialized.
        val firstEntry = SharePreUtils.getIsFirstEntry()
        if (firstEntry) {
            showDialog()
        } else {
            start()
        }
    }

    @SuppressLint("InflateParams")
    private fun initView() {


        // A tap on any guide page leaves the splash. The fast-double-click guard stops two quick
        // taps from starting LoginActivity twice.
        mAdapter.setOnClickListener {
            if (AppUiUtils.isFastDoubleClick()) return@setOnClickListener
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }

        // These views are inflated with no parent, which is why the InflateParams lint warning is
        // suppressed above.
        val view = LayoutInflater.from(this)
            .inflate(R.layout.guide_view, null)
        val view1 = LayoutInflater.from(this)
            .inflate(R.layout.guide_view1, null)
        val view2 = LayoutInflater.from(this)
            .inflate(R.layout.guide_view2, null)
        val viewList = listOf(view, view1, view2).toList()


        mAdapter.context = this
        mAdapter.setView(viewList)
        val viewPager = binding.viewPager
        viewPager.adapter = mAdapter


        initMagicIndicator()
    }

    /**
     * 初始化指示器，并与ViewPager绑定
     */
    private fun initMagicIndicator() {
        val magicIndicator = findViewById<MagicIndicator>(R.id.magic_indicator3)
        val scaleCircleNavigator = ScaleCircleNavigator(this)
        scaleCircleNavigator.setCircleCount(mDataList.size)
        scaleCircleNavigator.setNormalCircleColor(Color.parseColor("#A1DDBB"))
        scaleCircleNavigator.setSelectedCircleColor(Color.parseColor("#1DBA55"))
        // Tapping a circle moves the pager to that index, while ViewPagerHelper.bind keeps the
        // selected circle in step with swipes.
        scaleCircleNavigator.setCircleClickListener { index ->
            binding.viewPager.currentItem = index
        }
        magicIndicator.navigator = scaleCircleNavigator
        ViewPagerHelper.bind(magicIndicator, binding.viewPager)
    }

    private fun showDialog() {
        val dialog: Dialog
        val dialogView = View.inflate(this, R.layout.dialog_privacy, null)
        dialog = DialogUtils.showCenterDialogFull(this, dialogView, false)

        dialog.show()

        val unAgreeView = dialogView.findViewById<View>(R.id.unAgreeView)
        val agreeView = dialogView.findViewById<View>(R.id.agreeView)
        val contentView =
            dialogView.findViewById<TextView>(R.id.contentView)

        //设置字符串
        val string =
            SpannableString("我们非常重视您的个人信息及隐私保护，为了更好地保障您的个人权益，在您使用绿巢APP服务之前，请务必认真阅读《用户协议》和《隐私政策》的全部条款，以便您了解我们如何向您提供服务、保障您的合法权益，如何收集、使用、存储、共享您的个人信息，如何管理您的相关个人信息，以及我们对您提供的相关信息的保护方式等")

        val userColor = ForegroundColorSpan(resources.getColor(R.color.green, null))
        val privacyColor = ForegroundColorSpan(resources.getColor(R.color.green, null))
        // Both spans use fixed, end-exclusive character offsets into the text above, 53 to 59 and
        // 60 to 66. If the wording changes, these offsets and the colour spans below must be
        // recomputed.
        string.setSpan(UserClickableSpan(), 53, 59, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        string.setSpan(PrivacyClickableSpan(), 60, 66, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        string.setSpan(userColor, 53, 59, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        string.setSpan(privacyColor, 60, 66, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        contentView.text = string
        // Without LinkMovementMethod, the TextView would not send taps to the ClickableSpan
        // objects.
        contentView.movementMethod = LinkMovementMethod.getInstance()


        // Declining the terms closes the screen without saving anything, so the dialog appears
        // again on the next launch.
        unAgreeView.setOnClickListener {
            finish()
        }

        // Accepting initialises the app, stores that the first entry is done, and hides the splash
        // overlay. It does not navigate: the user stays on the guide pages until tapping one.
        agreeView.setOnClickListener {
            (App.mINSTANCE as App).initAll()
            SharePreUtils.setIsFirstEntry(false)
            binding.splashView.visibility = View.GONE
            dialog.dismiss()
        }

    }

    private fun dealPermission() {
        if (PermissionUtil.hasPermission(this, Manifest.permission.READ_PHONE_STATE)) {
            LogUtils.e("有权限-----")
            binding.splashView.visibility = View.GONE
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        } else {

            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) {
                startActivity(Intent(this, LoginActivity::class.java))
                finish()
            } else {
                LogUtils.e("没有权限-----")
                permissions.launch(arrayOf(Manifest.permission.READ_PHONE_STATE))

                permissionDialog = DialogUtils.showTopNote(
                    this,
                    "在绿巢使用手机号一键登录时将会访问电话权限，不授权上述权限，不影响APP其他功能使用"
                )
            }
        }
    }

    fun showToast(message: String) {
        ToastUtils.show_middle(this, message, Toast.LENGTH_SHORT)
    }

    /**
     * Opens the user agreement page in a web view when its span in the consent text is tapped.
     */
    inner class UserClickableSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            WebRouteUtils.gotoWebView(this@SplashActivity, RetrofitConfig.USER_AGREEMENT)
        }
    }

    /**
     * Opens the privacy policy page in a web view when its span in the consent text is tapped.
     */
    inner class PrivacyClickableSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            WebRouteUtils.gotoWebView(this@SplashActivity, RetrofitConfig.PRIVACY_AGREEMENT)
        }
    }


    override fun getStatusBarColor(): Int {
        // Returns a colour resource id, not a resolved colour value.
        return R.color.white
    }


    private fun start() {
        // interval emits 0, 1, 2 and so on, starting immediately and one second apart. The value 2
        // therefore arrives about two seconds after start.
        val observable =
            Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // Because emissions are delivered on the main thread, this lambda runs only after
        // subscribe has returned, so mDisposable is already assigned when the lambda reads it.
        mDisposable = observable.subscribe { result: Long? ->
            if (result != null) {
                if (result == 2L) {
                    //跳转下一页
                    LogUtils.e("调用了 start $result")
                    // Checking isDisposed before disposing ensures LoginHelp().start runs at most
                    // once, even if one more tick was already queued.
                    if (!mDisposable.isDisposed) {
                        mDisposable.dispose()
                        LoginHelp().start(this)
                    }
                }
            }
        }
    }


    override fun onDestroy() {
        // The isInitialized check is needed because the countdown never starts on a first entry,
        // and reading an unset lateinit would throw.
        if (::mDisposable.isInitialized && !mDisposable.isDisposed) {
            mDisposable.dispose()
        }
        super.onDestroy()
    }

    override fun analysisName(): String? {
        return null
    }

}
