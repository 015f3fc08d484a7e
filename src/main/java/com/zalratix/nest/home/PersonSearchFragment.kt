/*
 * Shows people search results in a paged list and lets the user open a profile page, add a friend
 * or start a chat from a row. A type-1 SearchEvent posted on EventBus stores the key and asks
 * SearchDetailPresenter for the first page; later pages come from the refresh layout's load-more
 * listener with the same key. The presenter answers through ISearchDetailView: rendView replaces
 * the list, addList appends to it, and the empty, error and fail callbacks switch between the
 * list, the empty view and the error view. When paging ends, a clickable footer is installed.
 */
package com.zalratix.nest.home

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseWebActivity
import com.zalratix.nest.base.BaseWebCenterActivity
import com.zalratix.nest.databinding.FragmentPersonSearchBinding
import com.zalratix.nest.event.SearchEvent
import com.zalratix.nest.home.adapter.SearchPersonAdapter
import com.zalratix.nest.home.bean.SearchDetailResult
import com.zalratix.nest.home.bean.UserBean
import com.zalratix.nest.home.presenter.SearchDetailPresenter
import com.zalratix.nest.home.view.ISearchDetailView
import com.zalratix.nest.message.MessageActivity
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.wxapi.gotoWxCustomer
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils
import com.tendcloud.tenddata.TalkingDataSDK
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PersonSearchFragment : Fragment(), ISearchDetailView {
    private var _binding: FragmentPersonSearchBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    private lateinit var presenter: SearchDetailPresenter
    /**
     * Last key taken from a type-1 SearchEvent; retry and load-more reuse it so every page queries
     * the same term. Null until the first such event arrives.
     */
    private var searchKey: String? = null
    private lateinit var adapter: SearchPersonAdapter

    companion object {
        fun newInstance() = PersonSearchFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPersonSearchBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this))
            // onViewCreated can run again on the same instance when the view is recreated, and
            // EventBus throws on a second registration of a subscriber, so registration is checked
            // first.
            EventBus.getDefault().register(this)
        LogUtils.e("onViewCreated")
        presenter = SearchDetailPresenter(this)
        initView()
    }

    private fun initView() {
        // Retry hides the error view and clears the no-more-data state so paging works again, then
        // requests the first page in "load" mode.
        binding.errorView.refreshView.setOnClickListener {
            binding.errorView.errorNetView.visibility = View.GONE
            binding.refreshLayout.resetNoMoreData()
            presenter.search(searchKey, "load", "5")
        }
        // Pull-to-refresh is off; the layout is used only for load-more paging.
        binding.refreshLayout.setEnableRefresh(false)
        binding!!.refreshLayout.setOnLoadMoreListener {
            presenter.search(searchKey, "load_more", "5")
        }
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding!!.recyclerView.layoutManager = layoutManager
        adapter = SearchPersonAdapter(R.layout.item_search_person)
        adapter.setFragment(this)
        binding!!.recyclerView.adapter = adapter
        binding!!.recyclerView.setItemViewCacheSize(20)
        // Only positions inside the current data are handled; with 5 items, 0 to 4 pass and
        // anything else is ignored.
        adapter.setOnItemClickListener { adapter, view, position ->
            if (position >= 0 && position <= adapter.data.size - 1) {
                LogUtils.e("点击了")
                val userInfo = adapter.getItem(position) as UserBean
                // An entry flagged is_user opens the center page with no id; any other entry
                // passes its id.
                if (userInfo.is_user){
                    gotoWebViewCenter(null)
                }else{
                    gotoWebViewCenter(userInfo.id.toString())
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtils.e("onResume")
    }

    override fun dismissLoading() {
        // The loading dialog is created on first use and kept in this field, so later calls show
        // and dismiss the same instance.
        if (dialog != null && dialog!!.isShowing)
            dialog!!.dismiss()
    }

    private var dialog: Dialog? = null
    override fun showLoading() {
        if (context == null)
            return
        if (dialog == null) {
            dialog = DialogUtils.showLoadingWithIm(context!!)
        } else
            dialog!!.show()
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(requireContext(), message, Toast.LENGTH_SHORT)
    }

    override fun showEmptyView() {
        dealEmpty()
    }

    override fun rendView(result: SearchDetailResult) {
        LogUtils.e("page_size = ${result.page_size}")
        binding.refreshLayout.visibility = View.VISIBLE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.GONE
        // The list is replaced, not appended. With page_size 10, a first page of 6 users ends
        // paging with the footer, while 10 users keeps load-more enabled. A null or empty user
        // list shows the empty view instead.
        if (result.user != null && result.user.size > 0) {
            val size = result.user.size
            adapter.setNewData(result.user)
            if (size < result.page_size){
                setFooterText()
                binding!!.refreshLayout.finishLoadMoreWithNoMoreData()
            }else
                binding!!.refreshLayout.setEnableLoadMore(true)
        } else {
            binding!!.refreshLayout.setEnableLoadMore(false)
            dealEmpty()
        }
        // New results always start at the top, even if the previous list was scrolled.
        binding!!.recyclerView.scrollToPosition(0)
    }

    private fun dealEmpty(){
        binding.refreshLayout.visibility = View.GONE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.VISIBLE
    }

    override fun addList(result: SearchDetailResult) {
        if (result.user == null || result.user.size == 0) {
            setFooterText()
            binding!!.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            adapter.addData(result.user)
            // Stop paging once a short page arrives or 30 entries are shown
            if (result.page_size > result.user.size || adapter.data.size >= 30) {
                setFooterText()
                binding!!.refreshLayout.finishLoadMoreWithNoMoreData()
            }else{
                binding!!.refreshLayout.finishLoadMore()
            }
        }
    }

    private fun setFooterText() {
        // The text has 12 characters; the span below colors characters 7 through 11, its last
        // five.
        val content = "查看更多信息，请联系我们"
        val textBuilder = SpannableStringBuilder(content)
        textBuilder.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color_0ca448)), 7, 12,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding!!.footerView.setNoMoreText(textBuilder)
        binding!!.footerView.setOnClickListener {
            // Calls gotoWxCustomer with the host activity; nothing happens if the fragment is
            // detached.
            activity?.let { gotoWxCustomer(it) }
        }
    }

    override fun refreshFinish() {
        binding.refreshLayout.finishRefresh()
    }

    override fun loadFail() {
        // Only the load-more spinner is stopped; paging stays enabled, so the user can try loading
        // again.
        binding.refreshLayout.finishLoadMore()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun dealRefreshFail(mode: String) {
        // When rows are already shown, a failure only shows a toast and keeps the list. With no
        // rows, the error view with its retry button appears.
        if (adapter.data != null && adapter.data.size > 0) {
            binding.errorView.errorNetView.visibility = View.GONE
            showToast("网络链接失败，请检查网络")
        } else {
            binding.errorView.errorNetView.visibility = View.VISIBLE
        }
    }

    fun gotoWebViewCenter(userId: String?) {
        context?.let {
            // A null or empty id opens PERSON_CENTER as is; otherwise "?id=" is appended, so id 42
            // gives PERSON_CENTER?id=42.
            if (userId.isNullOrEmpty())
                BaseWebCenterActivity.lauch(it, "", RetrofitConfig.PERSON_CENTER.toString(), "center")
            else
                BaseWebCenterActivity.lauch(it, "", RetrofitConfig.PERSON_CENTER.toString() + "?id=" + userId, "center")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Any) {
        // The subscriber takes Any, so it receives every event posted on the default bus and
        // filters here. Only type 1 with a non-null key starts a search. The no-more-data state is
        // reset first, so the end of a previous result does not block paging on the new one.
        if (event is SearchEvent) {
            LogUtils.e("event = ${event.type} == ${event.key}")
            if (event.type == 1) {
                if (event.key != null) {
                    searchKey = event.key
                    binding.refreshLayout.resetNoMoreData()
                    presenter.search(event.key, "load", "5")
                }
            }
        }
    }

    fun addFriend(
        item: UserBean, layoutPosition: Int
    ){
        val map = HashMap<String, Any>()
        map["addfriends_position"] = "综合搜索页"
        // An analytics event with the position attribute is recorded before the presenter sends
        // the friend request.
        TalkingDataSDK.onEvent(context, "addfriends", 0.0, map)
        presenter.addFriend(item, layoutPosition)
    }
    override fun addFriendSuccess(item: UserBean, position: Int) {
        // Setting request_status to 1 and replacing the item at its position makes the adapter
        // rebind that row.
        item.request_status = 1
        adapter.setData(position, item)
    }

    fun chat(
        item: UserBean, layoutPosition: Int
    ) {
        if (context != null) {
            val intent = Intent(context, MessageActivity::class.java)
            // The chat target is passed to MessageActivity as the "topic" extra, taken from the
            // row's chat_id.
            intent.putExtra("topic", item.chat_id)
            startActivity(intent)
        }
    }

    override fun showBottomDialog(type: Int) {
        val view =
            View.inflate(
                requireContext(),
                R.layout.dialog_firend_bottom,
                null
            )
        val dialog =
            DialogUtils.showBottomDialog(
                requireContext(),
                view,
                true
            )
        dialog.show()
        view.findViewById<View>(R.id.goView).setOnClickListener {
            // Type 1 opens the education-experience page; any other type opens the work-experience
            // page. The dialog is closed after launching.
            if (type == 1) {
                context?.let { BaseWebActivity.lauch(it, "", RetrofitConfig.CENTER_EDU_EXPERIENCE, "") }
            } else {
                context?.let { BaseWebActivity.lauch(it, "", RetrofitConfig.CENTER_WORK_EXPERIENCE, "") }
            }
            dialog.dismiss()
        }
        view.findViewById<View>(R.id.cancelView)
            .setOnClickListener { dialog!!.dismiss() }
        dialog.show()
    }
}
