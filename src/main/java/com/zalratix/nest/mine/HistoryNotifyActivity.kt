/*
 * Shows a notification history screen: first the newest notifications, then, on request, a paged
 * list of all of them. The activity is the view for HistoryNotifyPresenter. initData creates the
 * presenter, wires the list and asks for the new notifications. The presenter then calls back into
 * rendNewHistory, renderAllView, addAllList or the loading, error and empty hooks. A MORE row
 * follows the new notifications, a NO_MORE row ends the full list once a page comes back short,
 * and tapping an item opens a detail screen chosen by its entity_type.
 */
package com.zalratix.nest.mine

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.zalratix.nest.base.BaseActivity
import com.zalratix.nest.databinding.ActivityHistoryNotifyBinding
import com.zalratix.nest.event.HistoryReadEvent
import com.zalratix.nest.home.ArticleDetailActivity
import com.zalratix.nest.home.PostDetailActivity
import com.zalratix.nest.mine.adapter.HistoryNotifyAdapter
import com.zalratix.nest.mine.bean.HistoryBean
import com.zalratix.nest.mine.bean.HistoryNotifyResult
import com.zalratix.nest.mine.presenter.HistoryNotifyPresenter
import com.zalratix.nest.mine.view.IHistoryNotifyView
import com.zalratix.nest.utils.WebRouteUtils
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils

import org.greenrobot.eventbus.EventBus

/**
 * 历史通知
 */
class HistoryNotifyActivity : BaseActivity(), IHistoryNotifyView {
    private lateinit var binding: ActivityHistoryNotifyBinding
    private lateinit var mAdapter: HistoryNotifyAdapter
    /**
     * Created on the first showLoading and reused on later calls, so at most one loading dialog
     * exists.
     */
    private var dialog: Dialog? = null
    /**
     * Set in initData; getAllHistory and every listener that calls the presenter throw if they run
     * before initData.
     */
    private lateinit var presenter: HistoryNotifyPresenter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHistoryNotifyBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * The presenter is created before initView, so the refresh and load-more listeners can reach
     * it when they fire.
     */
    override fun initData() {
        presenter = HistoryNotifyPresenter(this)
        binding.btnBack.setOnClickListener { finish() }
        binding.errorView.refreshView.setOnClickListener { presenter.getNewHistoryNotify() }
        initView()
        presenter.getNewHistoryNotify()
    }

    fun initView() {
        binding.errorView.refreshView.setOnClickListener { presenter.getNewHistoryNotify() }
        with(binding.refreshLayout) {
            setEnableRefresh(false) //禁用下拉刷新
            // Load more always asks for the next page with mode "load_more"; the result comes back
            // through addAllList, or through loadFail on failure.
            setOnLoadMoreListener { presenter.getAllHistoryNotify("load_more") }
            setEnableFooterTranslationContent(true)
            // Load more does not trigger while the rows do not fill the screen.
            setEnableLoadMoreWhenContentNotFull(false)
        }
        binding.recyclerView.isNestedScrollingEnabled = false
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = layoutManager
        // Starts empty; the rows are later replaced through setNewData or extended through
        // addData.
        val historyList = arrayListOf<HistoryBean>()
        mAdapter = HistoryNotifyAdapter(historyList, this)
        binding.recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as HistoryBean
            // MORE rows do not open a detail screen here, and an entity_type outside the four
            // cases below does nothing.
            if (item.type != HistoryBean.MORE) {
                LogUtils.e("类型 = ${item.entity_type}")
                when (item.entity_type) { //2表示帖子  3表示文章（资讯） 6表示问题 7表示回答
                    2 -> {
                        gotoPostDetail(item.entity_id)
                    }
                    3 -> {
                        gotoArticleDetail(item.entity_id)
                    }
                    6 -> {
                        gotoQuestionDetail(item.entity_id)
                    }
                    7 -> {
                        gotoAnswerDetail(item.entity_id)
                    }
                }
            }
        }
    }

    private fun gotoAnswerDetail(questionId: Long) {
        WebRouteUtils.gotoWebViewAnswerDetail(this,
            questionId, 1, "历史通知","",true)
    }

    private fun gotoQuestionDetail(questionId: Long) {
        WebRouteUtils.gotoWebViewQuestionDetail(this,
            questionId, 1, "历史通知", true)
    }

    //跳转资讯详情
    private fun gotoArticleDetail(id: Long) {
        // Both native detail screens get the same extras: the entity id and the "history" type.
        val intent = Intent(this, ArticleDetailActivity::class.java)
        intent.putExtra("id", id)
        intent.putExtra("type","history")
        startActivity(intent)
    }

    //跳转帖子详情
    private fun gotoPostDetail(id: Long) {
        val intent = Intent(this, PostDetailActivity::class.java)
        intent.putExtra("id", id)
        intent.putExtra("type","history")
        startActivity(intent)
    }

    /**
     * Checks that the dialog exists and is showing, so calling this before showLoading or twice is
     * harmless.
     */
    override fun dismissLoading() {
        if (dialog != null && dialog!!.isShowing)
            dialog!!.dismiss()
    }

    /**
     * The first call builds the dialog through DialogUtils; later calls show the same instance
     * again.
     */
    override fun showLoading() {
        if (dialog == null)
            dialog = DialogUtils.showLoading(this)
        else if (dialog != null)
            dialog!!.show()
    }

    /**
     * Swaps the list for the full-screen loading layout and starts its animation;
     * dismissGlobalLoading reverses both.
     */
    override fun showGlobalLoading() {
        binding.refreshLayout.visibility = View.GONE
        binding.loadingView.loadLayout.visibility = View.VISIBLE
        DialogUtils.startPropertyAnim(binding.loadingView.loadView)
    }

    override fun dismissGlobalLoading() {
        binding.refreshLayout.visibility = View.VISIBLE
        binding.loadingView.loadLayout.visibility = View.GONE
        DialogUtils.stopPropertyAnim()
    }

    /**
     * Hides the list and the error view so only the empty view is visible.
     */
    override fun showEmptyView() {
        binding.refreshLayout.visibility = View.GONE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.VISIBLE
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(this, message, 0)
    }

    override fun rendNewHistory(list: ArrayList<HistoryBean>) {
        // Load more is turned off while the new-notification list is shown; renderAllView turns it
        // back on.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.GONE
        //发个已读事件
        val event = HistoryReadEvent()
        // The read event is posted on every render, even when the list is empty.
        EventBus.getDefault().post(event)
        // Mutates the given list. For example, 3 new items become 4 rows, with the MORE row last.
        if (list.size > 0) {
            val more = HistoryBean()
            more.type = HistoryBean.MORE
            list.add(more)
            mAdapter.setNewData(list)
        } else {
            showEmptyView()
        }
    }

    /**
     * Replaces the rows with the first page of the full list.
     */
    override fun renderAllView(result: HistoryNotifyResult) {
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.visibility = View.VISIBLE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.GONE
        if (result.list.size == 0) {
            showEmptyView()
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.setEnableLoadMore(false)
            return
        }
        mAdapter.setNewData(result.list)
        // With page_size 20, a page of 12 items adds NO_MORE and turns load more off, while 20
        // items keep load more on.
        if (result.list.size < result.page_size) {
            binding.refreshLayout.finishLoadMore()
            binding.refreshLayout.setEnableLoadMore(false)
            val no_more = HistoryBean()
            no_more.type = HistoryBean.NO_MORE
            mAdapter.addData(no_more)
        } else {
            binding.refreshLayout.setEnableLoadMore(true)
        }
    }

    /**
     * Appends a page to the existing rows. A short page, say 5 of 20, adds NO_MORE and turns load
     * more off.
     */
    override fun addAllList(result: HistoryNotifyResult) {
        mAdapter.addData(result.list)
        if (result.list.size < result.page_size) {
            val no_more = HistoryBean()
            no_more.type = HistoryBean.NO_MORE
            mAdapter.addData(no_more)
            binding.refreshLayout.finishLoadMore()
            binding.refreshLayout.setEnableLoadMore(false)
        } else {
            binding.refreshLayout.finishLoadMore()
        }
    }

    override fun loadFail() {
        // Only stops the footer animation; load more stays enabled, so the user can pull again to
        // retry.
        binding.refreshLayout.finishLoadMore()
    }

    override fun showErrorView() {
        binding.refreshLayout.visibility = View.GONE
        binding.errorView.errorNetView.visibility = View.VISIBLE
        binding.emptyView.view.visibility = View.GONE
    }

    /**
     * Refresh failures get no handling here.
     */
    override fun dealRefreshFail(mode: String) {

    }

    /**
     * Requests the full list with mode "load_with"; the presenter's reply comes back through
     * renderAllView.
     */
    fun getAllHistory() {
        presenter.getAllHistoryNotify("load_with")
    }

    /**
     * Returns a fixed screen name.
     */
    override fun analysisName(): String {
        return "历史通知"
    }

}
