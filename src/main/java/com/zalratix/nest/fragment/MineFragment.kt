/*
 * Shows the signed-in user's profile screen, with counts, verification icons, avatar and an
 * unread-visitor badge, and routes its many entries to activities or web pages. initData creates a
 * MinePresenter with this fragment as its IMineView and requests user info. rendView renders a
 * UserResult and keeps it in mResult, which the verification entry needs before it reacts. The
 * info is fetched again when RealNameAuthActivity returns "success" through launcher, or when an
 * "authSuccess" string event arrives. onResume and onPause bracket the page with TalkingData
 * begin/end calls under the same page name.
 */
package com.zalratix.nest.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.zalratix.nest.MainActivity
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseLazyFragment
import com.zalratix.nest.base.BaseWebActivity
import com.zalratix.nest.base.BaseWebCenterActivity
import com.zalratix.nest.databinding.FragmentMineBinding
import com.zalratix.nest.home.bean.UserResult
import com.zalratix.nest.home.presenter.MinePresenter
import com.zalratix.nest.home.view.IMineView
import com.zalratix.nest.mine.HistoryNotifyActivity
import com.zalratix.nest.mine.MyFriendsActivity
import com.zalratix.nest.mine.ReadingListActivity
import com.zalratix.nest.mine.RealNameAuthActivity
import com.zalratix.nest.mine.SettingActivity
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.GlideTool
import com.zalratix.nest.wxapi.gotoWxCustomer
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.SharePreUtils
import com.sylabex.base.utils.ToastUtils
import com.tendcloud.tenddata.TalkingDataSDK
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的
 */

class MineFragment : BaseLazyFragment(), IMineView, View.OnClickListener {
    private var _binding: FragmentMineBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!
    /**
     * Loading dialog, created on first showLoading and reused afterwards.
     */
    private var dialog: Dialog? = null
    /**
     * Last profile rendered; it stays null until rendView runs, and the verification click checks
     * it.
     */
    private var mResult: UserResult? = null
    /**
     * Set in initData; the result launcher and onEvent use it, so they depend on initData having
     * run first.
     */
    private lateinit var presenter: MinePresenter
    /**
     * Registered as a property initializer so registration happens during fragment construction,
     * before the fragment is created, as the Activity Result API requires. Only an extra "data"
     * equal to "success" triggers a refresh; a null intent or any other value is ignored.
     */
    val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            val intent = result.data
            if (intent != null) {
                val data = intent.getStringExtra("data")
                if (data == "success") {
                    presenter.getUserInfo()
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Uses the fragment's own layoutInflater rather than the inflater parameter.
        _binding = FragmentMineBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun initData() {
        LogUtils.e("MainFragment", "initData")
        presenter = MinePresenter(this)
        presenter.getUserInfo()
    }

    override fun initView() {
        binding.centerView.setOnClickListener(this)
        binding.friendLayout.setOnClickListener(this)
        binding.visitorLayout.setOnClickListener(this)
        binding.authUserView.setOnClickListener(this)
        binding.momentView.setOnClickListener(this)
        binding.followView.setOnClickListener(this)
        binding.collectionView.setOnClickListener(this)
        binding.notifyView.setOnClickListener(this)
        binding.feedbackView.setOnClickListener(this)
        binding.settingView.setOnClickListener(this)
        binding.orderView.setOnClickListener(this)
        binding.subscribeView.setOnClickListener(this)
        binding.progressView.setOnClickListener(this)
        binding.readView.setOnClickListener(this)
        binding.helpView.setOnClickListener(this)
        // Attaches the saveView click handler.
        testWeb()
    }

    fun testWeb() {
        binding.saveView.setOnClickListener {
            context?.let { it1 -> BaseWebActivity.lauch(
                it1,
                "",
                "debugtbs.qq.com",""
            ) }
        }
    }

    /**
     * One dispatcher for every entry registered in initView. Most entries open a web page through
     * gotoWebView with a title and a RetrofitConfig address, and the rest start native activities.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.centerView -> gotoCenterWebView()
            //关注
            R.id.followView -> gotoWebView("我的关注", RetrofitConfig.CENTER_FOLLOW)

            //点击我的好友
            R.id.friendLayout -> startActivity(
                Intent(
                    requireContext(),
                    MyFriendsActivity::class.java
                )
            )
            //我的跟进
            R.id.progressView->gotoWebView("我的跟进", RetrofitConfig.CENTER_PROGRESS)
            //通知
            R.id.notifyView -> startActivity(
                Intent(
                    context,
                    HistoryNotifyActivity::class.java
                )
            )
            //订单
            R.id.orderView->gotoWebView("我的订单", RetrofitConfig.CENTER_ORDER)
            //阅读列表
            R.id.readView -> startActivity(
                Intent(
                    context,
                    ReadingListActivity::class.java
                )
            )
            //认证
            R.id.authUserView -> {
                // Until a profile has been rendered, the verification entry does nothing.
                if (mResult == null) {
                    return
                }
                // Verified users see their record page. Others start real-name auth through
                // launcher so a successful result reloads the profile.
                if (mResult!!.is_verify) {
                    gotoWebView("我的认证记录", RetrofitConfig.CERTIFICATION_RECORD)
                } else {
                    val intent =
                        Intent(requireContext(), RealNameAuthActivity::class.java)
                    launcher.launch(intent)
                }
            }
            //反馈
            R.id.feedbackView -> gotoWebView("意见反馈", RetrofitConfig.CENTER_FEEDBACK)
            //动态
            R.id.momentView-> gotoWebView("我的动态", RetrofitConfig.CENTER_DYNAMIC)
            //设置
            R.id.settingView -> startActivity(
                Intent(
                    context,
                    SettingActivity::class.java
                )
            )
            //访客
            R.id.visitorLayout-> gotoWebView("", RetrofitConfig.CENTER_VISITOR)
            //我的定制包
            R.id.subscribeView-> gotoWebView("我的定制包", RetrofitConfig.CENTER_SUBSCRIBE_PACKAGE)
            //我的收藏
            R.id.collectionView -> gotoWebView("我的收藏", RetrofitConfig.CENTER_COLLECTION)
            //联系客服
            R.id.helpView ->
                context?.let { gotoWxCustomer(it) }
            else -> {
            }
        }
    }

    /**
     * Hides the dialog only if one exists and is showing, so calling this repeatedly or before
     * showLoading is harmless.
     */
    override fun dismissLoading() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    override fun showLoading() {
        // Returns quietly when detached, because requireContext below would throw.
        if (context == null) {
            return
        }
        if (dialog == null) {
            dialog = DialogUtils.showLoading(requireContext())
        } else {
            dialog!!.show()
        }
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(requireContext(), message, Toast.LENGTH_SHORT)
    }

    /**
     * The !! makes a null result throw. Newlines are stripped from company and title before they
     * are stored and displayed.
     */
    override fun rendView(result: UserResult?) {
        mResult = result
        result!!.company = result.company.replace("\n", "")
        result.title = result.title.replace("\n", "")
        SharePreUtils.setUserName(result.name)
        binding.nameView.text = result.name
        SharePreUtils.setUserName(result.name)
        SharePreUtils.setCompany(result.company)
        binding.companyView.text = result.company
        binding.titleView.text = result.title
        binding.personNumView.text = AppUiUtils.getNumByW(result.friend_num)
        binding.effectNumView.text = result.user_influence
        binding.visitorNumView.text = AppUiUtils.getNumByW(result.visit_num)
        if (result.is_verify) {
            binding.presonAuthView.setImageResource(R.drawable.ic_my_verp)
        } else {
            binding.presonAuthView.setImageResource(R.drawable.ic_my_unverf_user)
        }

        // An id_type_name of "work" shows the work-verification icon; any other value falls back
        // to the education icons.
        if (result.id_type_name == "work") {
            if (result.is_work_verify) {
                binding.professAuthView.setImageResource(R.drawable.ic_my_verv)
            } else {
                binding.professAuthView.setImageResource(R.drawable.ic_my_unverp)
            }
        } else {
            if (result.is_education_verify) {
                binding.professAuthView.setImageResource(R.mipmap.ic_edu_certif)
            } else {
                binding.professAuthView.setImageResource(R.mipmap.ic_my_unedu)
            }
        }

        if (result.is_verify) {
            binding.authNoteView.text = "去认证"
        } else {
            binding.authNoteView.text = "立即认证"
        }

        // The avatar is saved even when empty, but loaded only when non-empty; otherwise headView
        // keeps its current image.
        SharePreUtils.setAvatar(result.avatar)
        if (!TextUtils.isEmpty(result.avatar)) {
            GlideTool.loadBitmap(
                requireContext(),
                binding.headView,
                result.avatar,
                75f,
                75f,
                R.drawable.ic_my_head
            )
        }
        // The host is cast to MainActivity, so hosting this fragment elsewhere throws. It receives
        // the raw count before the clamp below.
        val activity = activity
        if (activity != null) {
            (activity as MainActivity).setUnreadVisitorNum(result.plus_visit_num)
        }
        // A count of 0 or less hides the badge. 5 shows "+5". 250 is clamped to 99 in the result
        // object, which is also mResult, and shows "99+".
        if (result.plus_visit_num <= 0) {
            binding.unreadCount.visibility = View.GONE
        } else {
            if (result.plus_visit_num > 99) {
                result.plus_visit_num = 99
                binding.unreadCount.text = result.plus_visit_num.toString() + "+"
            } else {
                binding.unreadCount.text = "+" + result.plus_visit_num
            }
            binding.unreadCount.visibility = View.VISIBLE
        }
    }

    private fun gotoCenterWebView() {
        BaseWebCenterActivity.lauchCenter(
            requireActivity(),
            "",
            RetrofitConfig.PERSON_CENTER,
            ""
        )
    }

    /**
     * The title is passed twice, the second time as a string concatenated from it.
     */
    fun gotoWebView(title: String, url: String) {
        BaseWebActivity.lauch(requireActivity(), title, url, "" + title)
    }

    /**
     * Runs on the main thread, which is required because a refresh leads to view updates. Only the
     * exact string "authSuccess" reloads the user info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(event: Any?) {
        LogUtils.e("mine fragment = onEvent = $event")
        if (event is String) {
            val EVENT = event
            if ("authSuccess" == EVENT) {
                presenter.getUserInfo()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (context != null) {
            // The page name matches the one in onPause so TalkingData can pair the begin and end
            // calls.
            TalkingDataSDK.onPageBegin(context, "我的")
        }
    }

    override fun onPause() {
        super.onPause()
        if (context != null) {
            TalkingDataSDK.onPageEnd(context, "我的")
        }
    }

    companion object {
        fun newInstance(): MineFragment {
            return MineFragment()
        }
    }
}
