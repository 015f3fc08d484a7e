/*
 * Shows a paged list of search results and refreshes it from a SearchDetailPresenter, which
 * reports back through the ISearchDetailView callbacks. A SearchEvent on the EventBus sets the
 * search key and requests the first page. rendView then replaces the list, and addList appends
 * later pages and decides whether load-more stays open. The list, empty and error views are
 * switched between, and a DeleteHomeEvent removes a matching row. When paging ends, the footer
 * becomes a tappable contact link. The presenter and adapter are created in onViewCreated, so
 * events and callbacks rely on that having run first.
 */
package com.zalratix.nest.home

import android.app.Dialog
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalratix.nest.R
import com.zalratix.nest.base.BaseWebActivity
import com.zalratix.nest.base.BaseWebCenterActivity
import com.zalratix.nest.databinding.FragmentProjectSearchBinding
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.event.SearchEvent
import com.zalratix.nest.home.adapter.SearchProjectAdapter
import com.zalratix.nest.home.bean.SearchDetailResult
import com.zalratix.nest.home.bean.UserBean
import com.zalratix.nest.home.presenter.SearchDetailPresenter
import com.zalratix.nest.home.view.ISearchDetailView
import com.zalratix.nest.lib.bean.ProposalBean
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.utils.WebRouteUtils
import com.zalratix.nest.wxapi.gotoWxCustomer
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 项目
 */
class ProjectSearchFragment : Fragment(), ISearchDetailView {

    private var _binding: FragmentProjectSearchBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    private lateinit var presenter: SearchDetailPresenter
    /**
     * Holds the last key taken from a SearchEvent; the retry and load-more listeners reuse it, so
     * before any event they search with null.
     */
    private var searchKey: String? = null
    private lateinit var adapter: SearchProjectAdapter
    /**
     * Created on the first showLoading and reused on later calls rather than rebuilt.
     */
    private var dialog: Dialog? = null

    companion object {
        fun newInstance() = ProjectSearchFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProjectSearchBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering a subscriber that is already registered makes EventBus throw, so this check
        // matters when the view is created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        presenter = SearchDetailPresenter(this)
        initView()
    }

    private fun initView() {
        // Retry hides the error view and clears the no-more-data state so load-more can fire
        // again, then asks for the first page once more.
        binding.errorView.refreshView.setOnClickListener {
            binding.errorView.errorNetView.visibility = View.GONE
            binding.refreshLayout.resetNoMoreData()
            presenter.search(searchKey, "load", "12")
        }
        // Pull-to-refresh is off; new data arrives only through SearchEvent, retry, or load-more
        // paging.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener {
            presenter.search(searchKey, "load_more", "12")
        }
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        context?.let {
            val dividerItemDecoration = DividerItemDecoration(it, RecyclerView.VERTICAL)
            dividerItemDecoration.setDrawable(it.resources.getDrawable(R.drawable.divider_rect, null))
            binding.recyclerView.addItemDecoration(dividerItemDecoration)
        }
        binding.recyclerView.layoutManager = linearLayoutManager
        adapter = SearchProjectAdapter(R.layout.item_search_project)
        adapter.setAdapterType(0)
        binding.recyclerView.adapter = (adapter)
        adapter.setOnItemClickListener { adapter, view, position ->
            if (position >= 0 && position <= adapter.data.size - 1) {
                LogUtils.e("点击了")
                // The cast assumes every row is a ProposalBean, which holds while rows come only
                // from result.proposal in rendView and addList.
                val centerBean = adapter.getItem(position) as ProposalBean
                WebRouteUtils.gotoWebViewProject(
                    context,
                    centerBean.id,
                    position,
                    "综合搜索"
                );
            }
        }
    }

    override fun dismissLoading() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    override fun showLoading() {
        var context = context
        context?.run {
            if (dialog == null) {
                dialog = DialogUtils.showLoadingWithIm(this)
            } else {
                dialog?.show()
            }
        }
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(requireContext(), message, 0)
    }

    override fun showEmptyView() {
        dealEmpty()
    }


    /**
     * 渲染视图
     */
    override fun rendView(result: SearchDetailResult) {
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.visibility = View.VISIBLE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.GONE
        // With page_size 12, a first page of 5 rows is shorter than a page, so the footer is set
        // and paging closes; a full page of 12 leaves load-more open.
        if (result.proposal != null && result.proposal!!.size > 0) {
            adapter.setNewData(result.proposal)
            var size = result.proposal!!.size
            binding.recyclerView.scrollToPosition(0)
            if (size < result.page_size) {
                //使没有更多数据节点可响应点击事件
                setFooterText()
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
                return
            }
            //有可能进行翻页
            binding.refreshLayout.setEnableLoadMore(true)
        } else {
            // A null or empty first page turns paging off and shows only the empty view.
            binding.refreshLayout.setEnableLoadMore(false)
            dealEmpty()
        }
    }

    private fun dealEmpty() {
        binding.refreshLayout.visibility = View.GONE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.VISIBLE
    }


    /**
     * 分页
     */
    override fun addList(result: SearchDetailResult) {
        // An empty or null page means nothing is left, so paging closes without touching the list.
        if (result.proposal == null || result.proposal!!.size <= 0) {

            setFooterText()
            binding.refreshLayout.finishLoadMoreWithNoMoreData()

            return
        }
        var result_total = result.total
        LogUtils.e("addList = serivice = $result_total")
        adapter.addData(result.proposal!!)
        // With total 50 and page_size 12, a page of 12 calls finishLoadMore and a page of 8 closes
        // paging. A total of exactly 30 with a short page skips both branches and falls to the
        // count check below.
        if (result_total > 30) {
            if (result.page_size > result.proposal!!.size) {
                setFooterText()
                binding.refreshLayout.finishLoadMoreWithNoMoreData()

                return
            }
            binding.refreshLayout.finishLoadMore()
            return
        }
        // With total 20, a page of 8 rows closes paging here.
        if (result.page_size > result.proposal!!.size && result_total < 30) {
            setFooterText()
            binding.refreshLayout.finishLoadMoreWithNoMoreData()

            return
        }
        // Compares every row now in the adapter with total. For example, 24 rows loaded against a
        // total of 20 stops paging even when the last page was full.
        if (adapter.getData().size >= result_total) {
            setFooterText()
            binding.refreshLayout.finishLoadMoreWithNoMoreData()

            return
        }
        binding.refreshLayout.finishLoadMore()
    }


    private fun setFooterText() {
        val noMoreText =
            SpannableStringBuilder("查看更多信息，请联系我们")
        // The span from 7 to 12, exclusive at both ends, colours the last five characters of the
        // 12-character text.
        noMoreText?.setSpan(
            ForegroundColorSpan(
                this@ProjectSearchFragment.resources.getColor(
                    R.color.color_0ca448
                )
            ), 7, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.footerView.setNoMoreText(noMoreText)
        // A tap on the footer opens customer contact through the host activity and does nothing
        // once the fragment is detached.
        binding.footerView.setOnClickListener {
            activity?.run {
                gotoWxCustomer(this)
            }
        }
    }


    override fun refreshFinish() {
        binding.refreshLayout?.finishRefresh()

    }

    override fun loadFail() {
        binding.refreshLayout?.finishLoadMore()

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 刷新失败
     */
    override fun dealRefreshFail(mode: String) {
        // If rows are already on screen they are kept and only a toast is shown; with no rows, the
        // full error view replaces them.
        if (adapter.getData().size > 0) {
            binding.errorView.errorNetView.visibility = View.GONE
            showToast("网络链接失败，请检查网络")
        } else {
            binding.errorView.errorNetView.visibility = View.VISIBLE
        }
    }


    override fun addFriendSuccess(item: UserBean, position: Int) {

    }


    /**
     * 简历信息
     */
    override fun showBottomDialog(type: Int) {
        val view = View.inflate(requireContext(), R.layout.dialog_firend_bottom, null)
        // This local dialog is separate from the loading dialog field.
        val dialog = DialogUtils.showBottomDialog(requireContext(), view, true)
        dialog.show()
        val goView = view.findViewById<View>(R.id.goView)
        goView.setOnClickListener {
            // Type 1 opens the education-experience page; any other value opens the
            // work-experience page.
            if (type == 1) {
                context?.run {
                    BaseWebActivity.lauch(
                        this,
                        "",
                        RetrofitConfig.CENTER_EDU_EXPERIENCE,
                        ""
                    )
                }

            } else {
                context?.run {
                    BaseWebActivity.lauch(
                        this,
                        "",
                        RetrofitConfig.CENTER_WORK_EXPERIENCE,
                        ""
                    )
                }
            }
            dialog.dismiss()
        }
        view.findViewById<View>(R.id.cancelView).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    fun gotoWebViewCenter(userId: String?) {
        context?.run {
            // A null or empty id opens PERSON_CENTER as it is; otherwise the id is appended as the
            // id query parameter.
            if (userId.isNullOrEmpty()) {
                var url = RetrofitConfig.PERSON_CENTER
                BaseWebCenterActivity.lauch(this, "", url, "center")
            } else {
                var url = RetrofitConfig.PERSON_CENTER + "?id=${userId}"
                BaseWebCenterActivity.lauch(this, "", url, "center")
            }
        }


    }


    /**
     * MAIN delivery runs the handler on the main thread, where the binding and adapter are
     * updated. Taking Any means every posted event arrives here and is filtered by type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Any) {
        if (event is SearchEvent) {
            LogUtils.e("event = ${event.type} == ${event.key}")
            if (event.type == 6 && event.key != null) {
                // 搜索项目
                searchKey = event.key
                // Reopens paging that a previous search may have closed before the new first page
                // loads.
                binding.refreshLayout.resetNoMoreData()
                presenter.search(searchKey, "load", "12")

            }
        } else if (event is DeleteHomeEvent) {
            deleteItem(event)
        }
    }

    /**
     * 删除
     */
    private fun deleteItem(event: DeleteHomeEvent) {
        LogUtils.e("event删除数据-----")
        // Only operationType 5 is handled. The loop finds the first row whose id matches and stops
        // there, so any later duplicates stay in the list.
        if (event.operationType == 5) {
            val id = event.id
            var removeId = -1
            for (k in 0 until adapter.getData().size) {
                if (id == adapter.getData().get(k).id) {
                    removeId = k
                    break
                }
            }
            if (removeId != -1) {
                if (adapter.getData().size > removeId) {
                    adapter.getData().removeAt(removeId)
                    // After removing the row, the rows below it are rebound so their positions
                    // match the click listener's position. For example, removing index 3 of 10
                    // rebinds 6 rows starting at 3.
                    adapter.notifyItemRemoved(removeId)
                    adapter.notifyItemRangeChanged(
                        removeId,
                        adapter.getData().size - removeId
                    )
                }
            }
        }
    }


}
