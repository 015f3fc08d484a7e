/*
 * Drives a people screen with a card for pending friend requests, a list of recommended people,
 * and invite actions through contacts, SMS, WeChat and a copied link. The fragment asks
 * PersonPresenter for data, and the presenter answers through the IPersonView callbacks such as
 * dealFriendApply, dealFriendRecommend, setShareContent and setWechatResult. The field type is
 * shared state: onClick sets it before it asks for message share info, and setShareContent reads
 * it to choose between sending an SMS and copying to the clipboard. onViewCreated creates the
 * presenter and registers with EventBus, and onDestroyView unregisters.
 */
package com.zalratix.nest.trad

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
import com.zalratix.nest.MainActivity
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseWebActivity
import com.zalratix.nest.base.BaseWebCenterActivity
import com.zalratix.nest.databinding.FragmentPersonBinding
import com.zalratix.nest.event.EventConfig
import com.zalratix.nest.fragment.MessageFragment
import com.zalratix.nest.home.bean.ShareResult
import com.zalratix.nest.jpush.ShareHelper
import com.zalratix.nest.message.MessageActivity
import com.zalratix.nest.mine.MyFriendsActivity
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.trad.adapter.PersonRecommendAdapter
import com.zalratix.nest.trad.bean.FriendShareResult
import com.zalratix.nest.trad.bean.FriendsBean
import com.zalratix.nest.trad.bean.FriendsRequestResult
import com.zalratix.nest.trad.bean.FriendsResult
import com.zalratix.nest.trad.bean.TradeDetailResult
import com.zalratix.nest.trad.presenter.PersonPresenter
import com.zalratix.nest.trad.view.IPersonView
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.ContactUtils
import com.zalratix.nest.utils.GlideTool
import com.zalratix.nest.utils.PermissionUtil
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.SharePreUtils
import com.sylabex.base.utils.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.tendcloud.tenddata.TalkingDataSDK

import java.util.HashMap
import java.util.concurrent.atomic.AtomicReference

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PersonFragment : Fragment(), IPersonView, OnClickListener, OnRefreshListener {
    /**
     * Pairs the analytics page-begin and page-end calls. onResume begins the page only while this
     * is 0 and then sets it to 1. onPause sets it back to 0, but only when the fragment is not
     * hidden.
     */
    var i = 0
    private lateinit var adapter: PersonRecommendAdapter
    /**
     * The loading dialog is created the first time showLoading runs and is shown again after that.
     * dismissLoading only hides it.
     */
    private var dialog: Dialog? = null
    private var _binding: FragmentPersonBinding? = null
    private lateinit var presenter: PersonPresenter
    /**
     * Holds the item most recently passed to addFriend.
     */
    var mItem: FriendsBean? = null
    /**
     * Holds the share text from the last setShareContent call, which becomes the SMS body or the
     * clipboard text.
     */
    private var mShareContent: String? = null
    /**
     * The action codes that presenter.handApply receives: 1 accepts a request and 2 refuses it.
     */
    private val ARGEE: Long = 1
    private val REFUSE: Long = 2

    /**
     * The top notice shown while the contacts permission request is pending. The launcher callback
     * dismisses it whether permission is granted or denied.
     */
    private var permissionDialog: Dialog? = null
    private var dividerItemDecoration: DividerItemDecoration? = null

    /**
     * Throws if used before onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        LogUtils.e("PersonFragment onCreateView")
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        _binding = FragmentPersonBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LogUtils.e("PersonFragment onViewCreated")
        // The guard keeps a recreated view from registering twice, since EventBus rejects a
        // subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }

        binding.refreshLayout.setOnRefreshListener(this)
        val linearLayoutManager = LinearLayoutManager(getContext())
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        binding.recyclerView.setLayoutManager(linearLayoutManager)
        dividerItemDecoration = DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL)


        adapter = PersonRecommendAdapter(R.layout.item_person_recommend)
        adapter.setParents(this)
        binding.recyclerView.setAdapter(adapter)
        adapter.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
                // position indexes the adapter's data directly, and the row's FriendsBean supplies
                // the user_id for that user's center page.
                if (adapter != null) {
                    gotoWebViewCenter((adapter.getData().get(position) as FriendsBean).user_id)
                }
            }

        })
        // Created here, before onResume, which calls presenter.getApplyFriends on every resume and
        // so needs the lateinit presenter already set.
        presenter = PersonPresenter(this)

        binding.addressBookView.setOnClickListener(this)
        binding.smsView.setOnClickListener(this)
        binding.wechatView.setOnClickListener(this)
        binding.linkView.setOnClickListener(this)
        binding.friendLayout.setOnClickListener(this)
        binding.newApplyLayout.setOnClickListener(this)
        binding.codeView.setOnClickListener(this)

        // The first load of recommendations. Refresh passes "refresh" and the loadFriendNum event
        // passes "load", and the presenter interprets these tags.
        presenter.getFriendsRecommendList("no_load")
    }

    override fun onPause() {
        super.onPause()
        LogUtils.e("onPause","personFragment")
        // Ends the analytics page only when the fragment is visible, matching the begin call in
        // onResume.
        if (!isHidden){
            i = 0
            TalkingDataSDK.onPageEnd(getContext(),"人脉页面")
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume scrolls back to the top and reloads pending requests, so the badge and the
        // card are current after returning from another screen.
        binding.scrollView.scrollTo(0,0)
        presenter.getApplyFriends()
        LogUtils.e("onPause","personFragment")
        if (i == 0){
            i++
            TalkingDataSDK.onPageBegin(getContext(),"人脉页面")
        }



    }

    override fun rendView(list: TradeDetailResult) {

    }

    override fun showEmptyView() {

    }

    override fun dismissLoading() {
        // Only hides the dialog and keeps the instance, so showLoading can show it again.
        if (dialog != null && dialog!!.isShowing()) {
            dialog!!.dismiss()
        }
    }

    override fun showLoading() {
        // Does nothing when the fragment is detached, because the dialog needs a context.
        if (getContext() != null) {
            if (dialog == null) {
                dialog = DialogUtils.showLoading(getContext())
            } else {
                dialog!!.show()
            }
        }
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(requireContext(), message, Toast.LENGTH_SHORT)
    }

    /**
     * A type of 1 opens the education-experience web page, and any other value opens the
     * work-experience page. Either choice closes the sheet after launching.
     */
    override fun showBottomDialog(type: Int) {
        val rootView = View.inflate(requireContext(), R.layout.dialog_firend_bottom, null)
        val dialog = DialogUtils.showBottomDialog(requireContext(), rootView, true)
        dialog.show()

        rootView.findViewById<View>(R.id.goView).setOnClickListener {
            if (type ==1){
                if (getContext() != null){
                    BaseWebActivity.lauch(getContext()!!, "", RetrofitConfig.CENTER_EDU_EXPERIENCE, "")
                }

            }else{
                if (getContext() != null){
                    BaseWebActivity
                        .lauch(getContext()!!, "", RetrofitConfig.CENTER_WORK_EXPERIENCE, "")
                }

            }
            dialog.dismiss()
        }
        rootView.findViewById<View>(R.id.cancelView).setOnClickListener { v ->
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun dealFriendRecommend(result: FriendsResult) {
        // setNewData replaces the adapter's rows rather than appending them, so a refresh never
        // duplicates entries. An empty list hides the whole section.
        if (!result.list.isEmpty()){
            binding.recommendView.setVisibility(View.VISIBLE)
            adapter.setNewData(result.list)
            adapter.notifyDataSetChanged()
        }else{
            binding.recommendView.setVisibility(View.GONE)
        }
    }

    override fun dealFriendRecommendEmpty() {
        // Called when the presenter has no recommendations, and hides the section just as an empty
        // list does.
        binding.recommendView.setVisibility(View.GONE)
    }

    /**
     * Example: total 3 and total_friend 12 set the MainActivity badge to 3, show getNumByW(3) on
     * the card, fill the card from list[0], and label the friends row "12 个好友".
     */
    override fun dealFriendApply(result: FriendsRequestResult) {
        // The host activity must be a MainActivity, or the cast fails.
        if (getActivity() != null) {
            (getActivity() as MainActivity?)!!.setFriendNum(result.total)
        }
        if (result.total > 0) {
            binding.applyNumView.setText(AppUiUtils.getNumByW(result.total))
            binding.applyNumView.setVisibility(View.VISIBLE)
            binding.requestNotView.setText("新请求")
            binding.applyLayout.setVisibility(View.VISIBLE)
            binding.noFriendView.setVisibility(View.GONE)


            
            // Only the first pending request is shown on the card, even when total counts more.
            if (result.list != null && result.list.size > 0) {
                val item = result.list[0]
                if (getContext() != null) {
                    GlideTool.loadBitmap(
                        getContext()!!,
                        binding.headView,
                        item.avatar,
                        40f,
                        40f,
                        R.drawable.ic_my_head
                    )
                }
                binding.nameView.text = item.name
                // Company and title are joined with no separator between them.
                binding.commpanyView.text = StringBuilder()
                    .append(item.company)
                    .append(item.title).toString()
                
                // A null or empty post_script hides the note line instead of showing an empty
                // prefix.
                if (item.post_script == null || item.post_script?.length == 0) {
                    binding.noteView.setVisibility(View.GONE)
                } else {
                    binding.noteView.text = "附言：${item.post_script}"
                    binding.noteView.setVisibility(View.VISIBLE)
                }
                AppUiUtils.dealAuth(item.verify_type, binding.commpanyView)
                // These listeners are replaced on every call, so accept and refuse always act on
                // the id of the request currently shown. item.id!! throws at click time if the id
                // is null.
                binding.agreeView.setOnClickListener {
                    presenter.handApply(
                        ARGEE,
                        item.id!!
                    )
                }
                binding.refuseView.setOnClickListener {
                    presenter.handApply(
                        REFUSE,
                        item.id!!
                    )
                }
                binding.newApplyLayout.setOnClickListener(this@PersonFragment)
                binding.applyLayout.setOnClickListener {
                    gotoWebViewCenter(item.getUser_id()!!)
                }
            }
        } else {
            // A total of 0 or less returns the card area to its empty state.
            dealFriendApplyEmpty()
        }

        // The friend count is set on its own, whatever the number of pending requests.
        if (result.total_friend > 0) {
            binding.numView.text = result.total_friend.toString() + " 个好友"
        } else {
            binding.numView.text = "好友"
        }
    }

    /**
     * Hides the request card and badge and shows the no-friend view.
     */
    override fun dealFriendApplyEmpty() {
        binding.applyLayout.setVisibility(View.GONE)
        binding.applyNumView.setVisibility(View.GONE)
        binding.requestNotView.setText("管理我的请求")
        binding.noFriendView.setVisibility(View.VISIBLE)
    }

    override fun handApplySuccess() {
        // Reloading after accepting or refusing moves the card to the next pending request, or
        // hides it when none remain.
        presenter.getApplyFriends()
    }

    override fun refreshFinish() {
        // The presenter calls this to stop the pull-to-refresh spinner started by onRefresh or
        // autoRefresh.
        binding.refreshLayout.finishRefresh()
    }

    override fun setShareContent(result: FriendShareResult) {
        mShareContent = result.content
        var share_url = result.content
        // type was set in onClick before the request. "message" sends the text by SMS, and any
        // other value copies it. With no activity it returns after storing the text.
        if (type.equals("message")) {
            if (getActivity() == null) return
            ContactUtils.sendMessage(getActivity() as Activity?, mShareContent)
        } else {
            copy(mShareContent)
        }
    }

    override fun setWechatResult(result: ShareResult) {
        val bitmap = AtomicReference<Bitmap?>()
        // With no image URL the share sheet opens at once with a null bitmap. Otherwise the sheet
        // is left to the Glide target, which receives the bitmap holder, this fragment and the
        // result.
        if (result.img_url == null || result.img_url!!.length == 0) {
            showBottomShare(result, null)
            return
        }
        // Glide.with(this) ties the image load to the fragment's lifecycle, so the request is
        // cleared when the fragment is destroyed.
        Glide.with(this).asBitmap().load(
            result.img_url
        )
            .into(PersonFragmentSetWechatResultClosure(bitmap, this@PersonFragment, result))
    }

    override fun addFriendSuccess(item: FriendsBean, position: Int) {
        // Setting request_status to 1 and replacing the row at position makes that row rebind in
        // its requested state.
        item.request_status = 1
        adapter.setData(position, item)

    }

    /**
     * Runs on the main thread, so the handlers below can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Any?) {
        if (event is String) {
            // loadFriendNum reloads both pending requests and recommendations.
            if (event.equals(EventConfig.loadFriendNum)) {
                presenter.getApplyFriends()
                presenter.getFriendsRecommendList("load")
            }
            if (event.equals("MESSAGE_REFRESH")) {
                // The parent fragment must be a MessageFragment. The screen only refreshes when
                // that parent's currentItem is 1.
                if ((parentFragment as MessageFragment?)!!.currentItem == 1) {
                    binding.scrollView.scrollTo(0,0)
                    // autoRefresh plays the refresh animation and calls onRefresh, which reloads
                    // both lists.
                    binding.refreshLayout.autoRefresh()
                }

            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the guarded register in onViewCreated.
        EventBus.getDefault().unregister(this)
    }

    fun addFriend(item: FriendsBean, position: Int){
        // Logs an analytics event with the placement before delegating. On success the presenter
        // calls addFriendSuccess with the same position.
        val map: MutableMap<String, Any> = HashMap()
        map["addfriends_position"] = "发现页_人脉推荐"
        TalkingDataSDK.onEvent(getContext(), "addfriends", 0.0, map)
        mItem = item
        presenter.addFriend(item, position)
    }

    override fun onClick(v: View) {
        // smsView and linkView make the same presenter call and differ only in the type they set,
        // which setShareContent reads later. The WeChat result arrives at setWechatResult instead.
        when (v.getId()) {
            R.id.codeView -> {
                LogUtils.e("点击了")
                gotoWebView(RetrofitConfig.QR_CODE, "二维码")
            }
            R.id.newApplyLayout -> {
                gotoWebView(RetrofitConfig.MANAGE_REQUEST, "请求管理")
            }
            R.id.friendLayout -> {
                startActivity(Intent(requireContext(), MyFriendsActivity::class.java))
            }
            R.id.addressBookView -> {
                //申请权限
                dealPermission()
            }
            R.id.smsView -> {
                type = "message"
                presenter.getFriendMessageShareInfo()
            }
            R.id.wechatView -> {
                presenter.getFriendShareInfo()
            }
            R.id.linkView -> {
                type = "copy"
                presenter.getFriendMessageShareInfo()
            }
            else -> {}
        }
    }

    /**
     * Registered as a property initializer, because the Activity Result API requires registration
     * before the fragment is started.
     */
    private val permissionLauncher =
        registerForActivityResult<Array<String>, Map<String, Boolean>>(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result: Map<String, Boolean> ->
            for ((key, value) in result) {
                // Any permission denied shows a toast, records the denial, dismisses the notice
                // and stops. Only when every entry is true does the address book open. For
                // example, {READ_CONTACTS=false} gives the toast and sets the flag.
                if (!value) {
                    showToast("请打开权限，否则无法使用此功能")
                    SharePreUtils.setAddressBookPermissionsDenied(true)
                    permissionDialog?.dismiss()
                    return@registerForActivityResult
                }
            }
            permissionDialog?.dismiss()
            val intent = Intent(requireContext(), AddressBookActivity::class.java)
            startActivity(intent)
        }

    /**
     * The default "message" sends share text by SMS, and "copy" copies it to the clipboard.
     */
    private var type = "message" //message or copy
    private fun dealPermission() {
        // With permission already granted, the address book opens directly.
        if (PermissionUtil.hasPermission(getContext(), Manifest.permission.READ_CONTACTS)) {
            startActivity(Intent(requireContext(), AddressBookActivity::class.java))
        } else {
            // When a rationale should be shown, the user has denied before, so only a toast
            // appears and no new request is made.
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                showToast("请打开权限，否则无法使用此功能")
            } else {
                permissionLauncher.launch(arrayOf(Manifest.permission.READ_CONTACTS))
                // The notice that explains the contacts access is shown alongside the system
                // prompt, unless an earlier denial was recorded.
                if (!SharePreUtils.getAddressBookPermissionsDenied()) {
                    permissionDialog = DialogUtils.showTopNote(
                        getContext(),
                        "在绿巢使用发现-邀请通讯录好友加入绿巢时访问通讯录权限，不授权上述权限，不影响APP其他功能使用"
                    )
                }
            }
        }
    }

    //微信分享
    fun showBottomShare(shareItem: ShareResult, bitmap: Bitmap?) {
        // Hides the divider, the bottom view and the third share option, leaving the WeChat
        // friends and Moments buttons. Both pass along the bitmap, which may be null.
        val rootView = View.inflate(requireContext(), R.layout.dialog_bottom_share, null)
        val line = rootView.findViewById<View>(R.id.line)
        val bottomView = rootView.findViewById<View>(R.id.bottomView)
        line.setVisibility(View.GONE)
        bottomView.setVisibility(View.GONE)
        val dialog = DialogUtils.showBottomDialog(requireContext(), rootView, true)
        dialog.show()

        val shareWechatF = rootView.findViewById<View>(R.id.shareWechatF)
        val shareWechatC = rootView.findViewById<View>(R.id.shareWechatC)
        val shareGreen = rootView.findViewById<View>(R.id.shareGreen)
        shareGreen.setVisibility(View.GONE)
        val shareHelper = ShareHelper(requireActivity())
        shareWechatF.setOnClickListener { v ->
            LogUtils.e("lingoFragment", "wechat是否有效 = " + shareHelper.isWechatValid())
            shareHelper.shareWechatLink(shareItem, bitmap)
            dialog.dismiss()
        }
        shareWechatC.setOnClickListener { v ->
            LogUtils.e("lingoFragment", "wechat是否有效 = " + shareHelper.isWechatValid())
            shareHelper.shareWechatMomentsLink(shareItem, bitmap)
            dialog.dismiss()
        }
        rootView.findViewById<View>(R.id.cancelView).setOnClickListener { v ->
            dialog.dismiss()
        }
    }


    fun copy(content: String?) {
        // Null or empty content returns without touching the clipboard or showing a toast.
        if (TextUtils.isEmpty(content)) {
            return
        }
        // A detached fragment has no activity to supply the clipboard service, so it returns
        // early.
        val activity = getActivity() ?: return
        // 得到剪贴板管理器
        val cmb = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val mClipData = ClipData.newPlainText("Label", content)
        cmb.setPrimaryClip(mClipData)
        ToastUtils.show_middle(activity, "复制邀请链接成功", Toast.LENGTH_SHORT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.e("onActivityResult")
    }

    /**
     * Example: userId 42 gives PERSON_CENTER + "?id=42", opened in the center web activity.
     */
    fun gotoWebViewCenter(userId: Long) {
        if (getContext() != null) {
            val url = RetrofitConfig.PERSON_CENTER + "?id=" + userId
            BaseWebCenterActivity.lauch(getContext()!!, "", url, "center")
        }
    }
    
    private fun gotoWebView(url: String, title: String) {
        // A detached fragment has no context, so nothing launches.
        if (getContext() == null) return
        BaseWebActivity.lauch(requireContext(), title, url, "center")
    }
    

    fun sendMessage(item: FriendsBean, layoutPosition: Int){
        // Does nothing when detached. Otherwise it opens the chat with the item's chat_id as
        // "topic" and its avatar as "otherImageUrl".
        getContext()?.let {
            LogUtils.e("call sendMessage")
            val intent = Intent(it, MessageActivity::class.java)
            intent.putExtra("topic", item.chat_id)
            intent.putExtra("otherImageUrl",item.avatar)
            startActivity(intent)
        }
    }
    
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Reloads both lists. The spinner stops when the presenter calls refreshFinish.
        presenter.getApplyFriends()
        presenter.getFriendsRecommendList("refresh")
    }


    companion object {
        /**
         * Takes no arguments and puts nothing in the fragment's arguments bundle.
         */
        fun newInstance(): PersonFragment {
            return PersonFragment()
        }
    }
}
