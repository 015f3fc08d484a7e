/*
 * Shows a paged list of friend requests in a RecyclerView with pull-to-refresh and load-more,
 * fetching either the apply list or the send list depending on the "type" argument. The fragment
 * creates a RequestPresenter with itself as the IRequestView, and every fetch goes through that
 * presenter with the mode "refresh" or "load_more". Results come back through the view overrides:
 * renderView replaces the list, addList appends a page, showEmptyView shows a placeholder, and
 * loadFail marks the footer as failed. initView must run before any of these callbacks, since they
 * use the lateinit adapter and divider.
 */
package com.zalratix.nest.trad

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.zalratix.nest.R
import com.zalratix.nest.databinding.FragmentFriendRequestsBinding
import com.zalratix.nest.trad.adapter.FriendRequestAdapter
import com.zalratix.nest.trad.bean.FriendsRequestBean
import com.zalratix.nest.trad.bean.FriendsRequestResult
import com.zalratix.nest.trad.presenter.RequestPresenter
import com.zalratix.nest.trad.view.IRequestView
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils

class FriendRequestsFragment : Fragment(), IRequestView, SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.RequestLoadMoreListener {

    companion object {
        fun newInstance(): FriendRequestsFragment = FriendRequestsFragment()
    }

    private var _binding: FragmentFriendRequestsBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    private lateinit var dividerItemDecoration: DividerItemDecoration
    private lateinit var adapter: FriendRequestAdapter
    private lateinit var presenter: RequestPresenter
    /**
     * Only "apply" selects the apply list; any other value, including a missing argument, selects
     * the send list.
     */
    private var type: String? = null
    private var dialog: Dialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding = FragmentFriendRequestsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        type = arguments?.getString("type")
        presenter = RequestPresenter(this)
        // initView has to come before the first fetch because the result callbacks touch adapter
        // and dividerItemDecoration, which are only assigned there.
        initView()
        if (type == "apply") {
            presenter.getApplyFriendsList("refresh")
        }else{
            presenter.getSendFriendsList("refresh")
        }
    }

    private fun initView() {
        binding.swipeRefresher.setColorSchemeColors(resources.getColor(R.color.green))
        binding.swipeRefresher.setOnRefreshListener(this)
        binding.recyclerView.run {
            val linearLayoutManager = LinearLayoutManager(this@FriendRequestsFragment.context)
            linearLayoutManager.orientation = RecyclerView.VERTICAL
            layoutManager = linearLayoutManager
            dividerItemDecoration = DividerItemDecoration(this@FriendRequestsFragment.context, DividerItemDecoration.VERTICAL)
            dividerItemDecoration.setDrawable(this@FriendRequestsFragment.resources.getDrawable(R.drawable.divider_rect))
            addItemDecoration(dividerItemDecoration)

        }
        adapter = FriendRequestAdapter(ArrayList<FriendsRequestBean>())
        adapter.setOnLoadMoreListener(this, binding.recyclerView)
        adapter.disableLoadMoreIfNotFullPage()
        adapter.setLoadMoreView(SimpleLoadMoreView())
        binding.recyclerView.adapter = adapter
        adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View?,
                position: Int
            ) {
                // Ignores positions outside the adapter data, such as RecyclerView.NO_POSITION
                // (-1); with 3 items only 0 to 2 pass.
                if (position < 0 || position > adapter.data.size - 1) {
                    return
                }
                LogUtils.e("点击了")
            }
        }
    }

    override fun showLoading() {
        context?.let {
            // Keeps a single dialog for the fragment's life: it is created on the first call and
            // shown again on later calls. Nothing happens while the fragment has no context.
            if (null == dialog) {
                dialog = DialogUtils.showLoading(it)
            }else{
                dialog!!.show()
            }
        }

    }

    override fun dismissLoading() {
        if (null != dialog && dialog!!.isShowing){
            dialog!!.dismiss()
        }
    }

    override fun loadFail() {
        LogUtils.e("加载失败")
        // The pending load is completed first and then marked failed, so the footer switches to
        // its failure state.
        adapter.loadMoreComplete()
        adapter.loadMoreFail()
    }

    override fun showEmptyView() {
        dealEmpty()
    }

    private fun dealEmpty() {
        // Drops the divider so it is not drawn over the empty placeholder; renderView adds it back
        // on the next result.
        binding.recyclerView.removeItemDecoration(dividerItemDecoration)
        binding.recyclerView.setBackgroundColor(resources.getColor(R.color.white))
        val view = View.inflate(requireContext(), R.layout.view_empty, null)
        adapter.setEmptyView(view)
        adapter.notifyDataSetChanged()
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(requireContext(), message, 0)
    }

    override fun renderView(result: FriendsRequestResult) {
        LogUtils.e("FriendRequestFragment  renderView")
        // Removing before adding keeps exactly one copy of the divider, whether or not dealEmpty
        // removed it earlier; otherwise repeated renders would stack duplicates.
        binding.recyclerView.removeItemDecoration(dividerItemDecoration)
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        // A null or empty list still goes through setNewData so old rows are cleared before the
        // empty view is set.
        if (result.list.isNullOrEmpty()){
            adapter.setNewData(result.list)
            dealEmpty()
        }else {
            adapter.setNewData(result.list)
            binding.recyclerView.scrollToPosition(0)
            // A page shorter than 20 counts as the last one. For example, 12 items ends load-more,
            // while exactly 20 leaves it open for another request.
            if (result.list!!.size < 20) {
                adapter.loadMoreEnd()
            }
        }
    }

    override fun addList(result: FriendsRequestResult) {
        adapter.addData(result.list)
        adapter.loadMoreComplete()
        // Uses the same rule as renderView, so a short appended page stops further load-more
        // requests.
        if (result.list!!.size < 20) {
            adapter.loadMoreEnd()
        }
    }

    override fun refreshFinish() {
        // The only place where the swipe spinner is turned off.
        binding.swipeRefresher.isRefreshing = false
    }

    /**
     * Pull-to-refresh fetches the first page again, using the same list choice as onViewCreated.
     */
    override fun onRefresh() {
        if (type == "apply") {
            presenter.getApplyFriendsList("refresh")
        }else{
            presenter.getSendFriendsList("refresh")
        }
    }
    /**
     * Uses the same type check as onRefresh but passes "load_more" to ask for the next page.
     */
    override fun onLoadMoreRequested() {
        if (type == "apply") {
            presenter.getApplyFriendsList("load_more")
        }else{
            presenter.getSendFriendsList("load_more")
        }
    }
}
