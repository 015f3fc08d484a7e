/*
 * Shows a pull-to-refresh, paged list of subscribed articles, filtered by industry ids read from
 * shared preferences. onViewCreated registers on the EventBus, builds the list and asks the
 * presenter for the first page. The presenter answers through rendView for a fresh page, addList
 * for later pages, and dealRefreshFail or loadFail on errors. The params field is the filter sent
 * with every request; it is rebuilt from preferences before the first load and on each pull
 * refresh, or replaced by getData. EventBus events update or remove rows in place, and a
 * "SUB_REFRESH" string refreshes the list only when the parent's current item is 2.
 */
package com.zalratix.nest.home

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalratix.nest.R
import com.zalratix.nest.base.AricleAdapterVote
import com.zalratix.nest.base.BaseShareFragment
import com.zalratix.nest.base.BaseWebActivity
import com.zalratix.nest.base.BaseWebCenterActivity
import com.zalratix.nest.base.Const
import com.zalratix.nest.databinding.FragmentSubArticleBinding
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.event.HomeRefreshEvent
import com.zalratix.nest.fragment.SubscribeFragment
import com.zalratix.nest.home.adapter.SubAricleAdapter
import com.zalratix.nest.home.bean.ArticleBean
import com.zalratix.nest.home.bean.RecommendBean
import com.zalratix.nest.home.bean.SearchArticleResult
import com.zalratix.nest.home.bean.ShareResult
import com.zalratix.nest.home.bean.SubscribeLocal
import com.zalratix.nest.home.bean.SubscribeParam
import com.zalratix.nest.home.bean.VoteBean
import com.zalratix.nest.home.presenter.SubArticleFragmentPresenter
import com.zalratix.nest.home.view.ISubAitrcleFragmentView
import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.showBottomShareItem1
import com.zalratix.nest.utils.WebRouteUtils
import com.zalratix.nest.widget.SimpleLoadMoreView
import com.google.gson.Gson
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ScreenUtil
import com.sylabex.base.utils.SharePreUtils
import com.sylabex.base.utils.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.tendcloud.tenddata.TalkingDataSDK

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//定制-资料

class SubArticleFragment : BaseShareFragment(), ISubAitrcleFragmentView, AricleAdapterVote, OnRefreshListener {
    /**
     * Set in onCreateView; the binding getter below throws if it is read before that has run.
     */
    private var _binding: FragmentSubArticleBinding? = null
    private val binding get() = _binding!!
    private lateinit var adapter: SubAricleAdapter
    private var dialog: Dialog? = null
    /**
     * The presenter receives this fragment as its view and is detached in onDestroy.
     */
    private var presenter = SubArticleFragmentPresenter(this)
    /**
     * Kept as a field so rendView and dealRefreshFail can remove and re-add this same decoration
     * instance.
     */
    private lateinit var dividerItemDecoration: DividerItemDecoration
    /**
     * Sent as the "type" extra to the detail screen and compared with HomeRefreshEvent.type, so
     * only events carrying this value change rows here.
     */
    private var type: String = "ArticleSearch"
    var title: String = "文章详情"
    /**
     * Filter passed to every presenter request; getArticleLocalSelectedParams overwrites its
     * industrys list.
     */
    private var params = SubscribeParam()
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSubArticleBinding.inflate(layoutInflater, container, false)
        val root: FrameLayout = binding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initRecycleView()
        getArticleLocalSelectedParams()
        presenter.getSubscribe("load", params)
    }

    /**
     * Parses the saved JSON into SubscribeLocal and collects each industry id in order. For
     * example, saved industries with ids 3 and 7 give [3, 7]. A null parse result or a missing
     * industry list leaves params.industrys as an empty list.
     */
    private fun getArticleLocalSelectedParams() {
        val subscribeArticleParam = SharePreUtils.getSubscribeArticleParam()
        LogUtils.e("getProjectLocalSelectedParams = $subscribeArticleParam")
        val local = Gson().fromJson(subscribeArticleParam, SubscribeLocal::class.java)
        var industrys = ArrayList<ConditionBean>()
        if (local != null) {
            if (local.industrys != null) {
                industrys = local.industrys!!
            }
        }
        val list = ArrayList<Long>()
        for (bean in industrys) {
            list.add((bean.id))
        }

        params.industrys = list
    }

    /**
     * Refresh comes from the refresh layout, while paging is driven by the adapter's own
     * load-more, so the layout's load-more is switched off below.
     */
    private fun initRecycleView() {
        binding.swipeRefresher.setEnableNestedScroll(true)
        //刷新监听
        binding.swipeRefresher.setOnRefreshListener(this)
        //刷新功能
        binding.swipeRefresher.setEnableRefresh(true)
        //加载更多功能
        binding.swipeRefresher.setEnableLoadMore(false)
        binding.recyclerView.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(resources.getDrawable(R.drawable.divider_rect, null))
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        adapter = SubAricleAdapter(R.layout.item_home_article)
        adapter.setFragment(this)
        binding.recyclerView.setAdapter(adapter)
        // Each load-more request reuses the current params; the presenter answers with addList or
        // loadFail.
        adapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                presenter.getSubscribe("load_more", params)
            }
        }, binding.recyclerView)
        // With BaseQuickAdapter this keeps load-more from firing when the first page does not fill
        // the screen.
        adapter.disableLoadMoreIfNotFullPage(binding.recyclerView)
        adapter.setEnableLoadMore(true)
        adapter.setLoadMoreView(SimpleLoadMoreView())
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Positions outside the current data are ignored.
                if (position < 0 || position > adapter.data.size - 1) {
                } else {
                    LogUtils.e("点击了")
                    val bean = adapter.getItem(position) as ArticleBean
                    openDetailActivity(bean, position, null)
                }
            }
        })
        // Child clicks are dispatched by the clicked view's id.
        adapter.setOnItemChildClickListener { adapter1, view, position ->
            val bean = adapter1.getItem(position) as ArticleBean
            when (view.id) {
                R.id.comment -> {
                    LogUtils.e("adapter.setOnItemChildClickListener评论")
                    openDetailActivity(bean, position, "comment")
                }
                R.id.headImage -> {
                    LogUtils.e("adapter.setOnItemChildClickListener")
                    // On an avatar click, a company with a non-zero id opens the company page and
                    // stops. Otherwise the owner's own article opens the center with no id, and
                    // any other article opens its author's center.
                    if (bean.companies != null) {
                        if (bean.companies?.id != 0L) {
                            WebRouteUtils.gotoWebViewCompany(context, bean.companies!!.id, "定制_资料")
                            return@setOnItemChildClickListener
                        }
                    }
                    if (bean.is_owner) {
                        gotoWebViewCenter("")

                    } else {
                        gotoWebViewCenter(bean.user_id)
                    }
                }
                R.id.moreView -> {
                    showBottom(bean, position)
                }
                R.id.share -> {
                    // A fast double click is dropped, so only one share sheet opens.
                    if (AppUiUtils.isFastDoubleClick()) {
                        return@setOnItemChildClickListener
                    }
                    showBottomShareItem1(requireActivity(), "定制-资料", share, bean.id, 0L, RecommendBean.ARTICLE,forward)
                }
                else -> {}
            }
        }
    }

    override fun dismissLoading() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    /**
     * The loading dialog is created on the first call and the same instance is shown again later;
     * nothing happens while the fragment has no context.
     */
    override fun showLoading() {
        if (context != null) {
            if (dialog == null) {
                dialog = DialogUtils.showLoadingWithIm(requireContext())
            } else {
                if (dialog != null) {
                    dialog!!.show()
                }
            }
        }
    }

    override fun showEmptyView() {
        dealEmpty()
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(requireContext(), message, 0)
    }

    /**
     * onEvent later reads the position from HomeRefreshEvent.positon to find the row to update.
     * Any non-null tag sends the extra "tag" with the value "comment".
     */
    fun openDetailActivity(item: ArticleBean, position: Int, tag: String?) {
        val intent = Intent(requireContext(), ArticleDetailActivity::class.java)
        intent.putExtra("type", type)
        if (tag != null) {
            intent.putExtra("tag", "comment")
        }
        intent.putExtra(Const.POSITION, position)
        intent.putExtra("id", item.id)
        intent.putExtra(Const.ROUTE, "定制_资料")
        startActivity(intent)
    }

    /**
     * Replaces the list with a first page. Removing the decoration before adding it again restores
     * it after dealRefreshFail without stacking duplicates. A page shorter than page_size, for
     * example 8 items with page_size 10, ends paging at once. An empty or null list turns
     * load-more off and shows the empty view.
     */
    override fun rendView(result: SearchArticleResult) {
        binding.swipeRefresher.setBackgroundColor(resources.getColor(R.color.color_background))
        binding.swipeRefresher.visibility = View.VISIBLE
        adapter.setEnableLoadMore(true)

        LogUtils.e("page_size = ${result.page_size}")
        binding.recyclerView.removeItemDecoration(dividerItemDecoration)
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        if (result.list != null && result.list!!.size > 0) {
            val size = result.list!!.size
            adapter.setNewData(result.list)
            if (size < result.page_size) {
                adapter.loadMoreEnd()
                return
            }
        } else {
            adapter.setEnableLoadMore(false)
            adapter.setNewData(result.list)
            dealEmpty()
        }
    }

    /**
     * Installs a fresh empty view and clears the data so that view is displayed.
     */
    private fun dealEmpty() {
        val view = View.inflate(requireContext(), R.layout.view_empty, null)
        view.visibility = View.VISIBLE
        adapter.setEmptyView(view)
        adapter.setNewData(null)
        adapter.notifyDataSetChanged()
    }

    /**
     * Appends a later page. A short page, for example 5 items with page_size 10, ends paging. A
     * full page completes the load so the next scroll can ask again. An empty page also ends
     * paging.
     */
    override fun addList(result: SearchArticleResult) {
        if (result.list != null && result.list!!.size > 0) {
            val size = result.list!!.size
            adapter.addData(result.list!!)
            if (size < result.page_size) {
                adapter.loadMoreEnd()
            } else {
                adapter.loadMoreComplete()
            }
        } else {
            adapter.loadMoreEnd()
        }
    }

    override fun refreshFinish() {
        binding.swipeRefresher.finishRefresh()
    }

    override fun loadFail() {
        binding.swipeRefresher.finishLoadMore()
        adapter.loadMoreFail()

    }

    override fun dealVote(item: ArticleBean, position: Int) {
        // The presenter reports the server's answer back through voteSuccess with the same item
        // and position.
        presenter.voteArticle(item, position)
    }

    /**
     * Applies the server's vote state only when it differs from the row's state, moving vote_num
     * by one. For example, is_vote false with 12 votes and a server answer of true gives 13. A
     * reply that matches the current state changes nothing, so repeated replies do not count
     * twice.
     */
    override fun voteSuccess(bean: VoteBean, item: ArticleBean, position: Int) {
        if (item.is_vote == bean.is_vote) {
            return
        }
        item.is_vote = bean.is_vote
        if (item.is_vote) {
            item.vote_num = item.vote_num + 1
        } else {
            item.vote_num = item.vote_num - 1
        }
        adapter.notifyItemChanged(position)
    }

    /**
     * Bottom sheet with report and cancel actions. Report closes the sheet and opens the report
     * page for this article.
     */
    fun showBottom(item: ArticleBean, position: Int) {
        val view = View.inflate(requireContext(), R.layout.dialog_cricle_bottom, null)
        val dialog = DialogUtils.showBottomDialog(requireContext(), view, true)
        dialog.show()
        view.findViewById<View>(R.id.reportView).setOnClickListener {
            dialog.dismiss()
            gotoWebView(item.id, RecommendBean.ARTICLE)
        }
        view.findViewById<View>(R.id.cancelView).setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Removes the row, then rebinds every row after it so that bound positions match the data
     * again.
     */
    override fun uninterestSuccess(position: Int) {
        adapter.getData().removeAt(position)
        adapter.notifyItemRemoved(position)
        adapter.notifyItemRangeChanged(position, adapter.data.size - position)
    }

    fun gotoWebView(id: Long, type: Int) {
        // The report URL carries the item id and type as query parameters.
        BaseWebActivity.lauch(requireContext(), "举报", RetrofitConfig.REPORT_URL + "?id=" + id + "&type=" + type, "举报")
    }

    /**
     * Unregistering and detaching happen in onDestroy, not in onDestroyView, so events can arrive
     * while the fragment has no view.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (presenter != null) {
            presenter.detach()
        }
    }

    /**
     * A single main-thread subscriber receives every event type and dispatches on its runtime
     * type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Any) {
        if (event is HomeRefreshEvent) {
            LogUtils.e("接受到数据 ${event.voteNum}  === ${event.commentNum} == ${event.positon} == ${event.type}")
            if (event.type == type) {
                LogUtils.e("类型相同 = $type")
                // The event's position is used directly as the adapter index. Vote state, vote
                // count and comment count are copied only when an item exists there, and then that
                // row is rebound.
                val item = adapter.getItem(event.positon)
                if (item != null) {
                    item.is_vote = event.isVote
                    item.vote_num = event.voteNum
                    item.comment_num = event.commentNum
                    adapter.setData(event.positon, item)
                }
            }
        } else if (event is DeleteHomeEvent) {
            deleteItem(event)
        } else if (event is String) {
            if (event == "SUB_REFRESH") {
                // The parent is cast to SubscribeFragment. The list scrolls to the top, and
                // autoRefresh then starts the pull refresh that calls onRefresh.
                if ((parentFragment as SubscribeFragment).getCurrentItem() == 2 && presenter != null) {
                    binding.recyclerView.scrollToPosition(0)
                    binding.swipeRefresher.autoRefresh()

                }
            }
        }
    }


    /**
     * Finds the first row whose id matches the deleted article's id and removes it, rebinding the
     * rows that follow. If no row matches, the list is left unchanged.
     */
    private fun deleteItem(event: DeleteHomeEvent) {
        LogUtils.e("event删除数据-----")
        if (event.operationType == DeleteHomeEvent.article) {
            val id = event.id
            var pos = -1
            for (i in 0 until adapter.data.size) {
                if (id == adapter.data[i].id) {
                    pos = i
                    break
                }
            }
            if (pos != -1) {
                if (adapter.data.size > pos) {
                    adapter.getData().removeAt(pos)
                    adapter.notifyItemRemoved(pos)
                    adapter.notifyItemRangeChanged(pos, adapter.data.size - pos)
                }
            }
        }
    }

    /**
     * If rows are already shown, they stay and only a toast appears. Otherwise an error view with
     * padding replaces the list. Its retry button hides the error view and reloads the first page
     * with the current params. The divider stays removed until rendView adds it back.
     */
    override fun dealRefreshFail(mode: String) {
        if (adapter.data != null) {
            if (adapter.data.size > 0) {
                showToast("网络链接失败，请检查网络")
                return
            }
        }
        val view = View.inflate(requireContext(), R.layout.view_error, null)
        view.visibility = View.VISIBLE
        val view1 = view.findViewById<View>(R.id.error_net_view)
        binding.swipeRefresher.setBackgroundColor(resources.getColor(R.color.white))
        binding.recyclerView.removeItemDecoration(dividerItemDecoration)
        val view2 = view.findViewById<View>(R.id.refreshView)
        view1.setPadding(0, ScreenUtil.dip2px(80f), 0, 0)
        view2.setOnClickListener {
            view1.visibility = View.GONE
            binding.swipeRefresher.resetNoMoreData()
            presenter.getSubscribe("load", params)
        }
        adapter.setEmptyView(view)
        adapter.setNewData(null)
        adapter.notifyDataSetChanged()
    }


    /**
     * A null or empty user id opens the person center without an id query, and any other id is
     * appended as "?id=".
     */
    fun gotoWebViewCenter(userId: String?) {
        if (userId.isNullOrEmpty()) {

            BaseWebCenterActivity.lauch(requireContext(), "", RetrofitConfig.PERSON_CENTER, "center")
        } else {
            BaseWebCenterActivity.lauch(requireContext(), "", RetrofitConfig.PERSON_CENTER + "?id=" + userId, "center")
        }
    }

    companion object {
        fun newInstance(): SubArticleFragment {
            return SubArticleFragment()
        }
    }

    /**
     * Preferences are read again, so filter changes saved elsewhere take effect on every pull
     * refresh.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        getArticleLocalSelectedParams()
        presenter.getSubscribe("refresh", params)
    }

    /**
     * Replaces the filter and loads a first page; unlike onRefresh, it does not read preferences.
     */
    fun getData(params: SubscribeParam) {
        this.params = params
        if (presenter == null) {
            presenter = SubArticleFragmentPresenter(this)
        }
        presenter.getSubscribe("load", params)
    }

    override fun onResume() {
        super.onResume()
        Log.e("TalkData", "onResume- subArticleFragment")

        // Paired with onPageEnd in onPause under the same page name, so each visible period is
        // timed.
        TalkingDataSDK.onPageBegin(context, "定制_资料")
    }

    override fun onPause() {
        super.onPause()
        Log.e("TalkData", "onPause- subArticleFragment")
        TalkingDataSDK.onPageEnd(context, "定制_资料")

    }

    override fun shareSuccess(item: ArticleBean, result: ShareResult) {

    }

    override fun shareSuccess(result: ShareResult) {

    }
}
