/*
 * Shows the question-and-answer results of a search and keeps them in sync with changes made
 * elsewhere in the app. A SearchEvent from EventBus stores the key and asks
 * SearchQAFragmentPresenter for the first page. The presenter calls back through
 * ISearchQAFragmentView: rendView replaces the list, addList appends the next page from load-more,
 * and the fail methods show an error view or a toast. Collect taps go to the presenter and come
 * back through collectSuccess. Delete, collect and comment events from other screens patch the
 * matching row by question id.
 */
package com.zalratix.nest.home

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseShareFragment
import com.zalratix.nest.bean.CollectedBean
import com.zalratix.nest.databinding.FragmentQaSearchBinding
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.event.SearchEvent
import com.zalratix.nest.home.adapter.SearchQAAdapter
import com.zalratix.nest.home.bean.MomentBean
import com.zalratix.nest.home.bean.RecommendBean
import com.zalratix.nest.home.bean.SearchDetailResult
import com.zalratix.nest.home.presenter.ForwardPresenter
import com.zalratix.nest.home.presenter.SearchQAFragmentPresenter
import com.zalratix.nest.home.view.ISearchQAFragmentView
import com.zalratix.nest.lib.bean.QABean
import com.zalratix.nest.lib.bean.QuestionUpdateParams
import com.zalratix.nest.lib.view.IDealCollect
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.net.WebConfig
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.gotoWebViewCenter
import com.zalratix.nest.utils.showBottomShareItem1
import com.zalratix.nest.utils.WebRouteUtils
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class QASearchFragment: BaseShareFragment(), ISearchQAFragmentView,IDealCollect {
    private lateinit var presenter: SearchQAFragmentPresenter

    private var _binding: FragmentQaSearchBinding? = null

    /**
     * Throws if used before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: SearchQAAdapter
    private var type = "QASearch"

    /**
     * Kept as a field so rendView can remove and re-add the same instance.
     */
    private lateinit var dividerItemDecoration: DividerItemDecoration
    /**
     * Created once by showLoading and reused; dismissLoading only hides it.
     */
    private var dialog: Dialog? = null
    /**
     * The key from the last accepted SearchEvent, reused by the retry button and load-more so
     * later pages stay on the same query.
     */
    private var searchKey:String?=null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentQaSearchBinding.inflate(layoutInflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated can run again on the same instance while it is still registered, and
        // EventBus throws on a second register of one subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Must be set before initView wires listeners that call presenter.search.
        presenter = SearchQAFragmentPresenter(this)
        forwardPresenter = ForwardPresenter(this)
        initView()
    }

    companion object {
        fun newInstance() : QASearchFragment{
            val fg = QASearchFragment()
            return fg
        }
    }

    private fun initView(){
        // Retry hides the error view and clears the no-more-data state, so load-more works again,
        // then reloads page one for the stored key.
        binding.errorView.refreshView.setOnClickListener{
            binding.errorView.errorNetView.visibility = View.GONE
            binding.refreshLayout.resetNoMoreData()
            presenter.search(searchKey,"load")
        }
        // Pull-to-refresh is off; the only paging is load-more, which the presenter handles in its
        // "load_more" mode.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener {
            presenter.search(searchKey,"load_more")
        }
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = linearLayoutManager

        dividerItemDecoration = DividerItemDecoration(context,DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(resources.getDrawable(R.drawable.divider_rect,null))
        binding.recyclerView.addItemDecoration(dividerItemDecoration)

        adapter = SearchQAAdapter(R.layout.item_search_qa)
        adapter.setAdapterType(0)
        adapter.voteView = this
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setItemViewCacheSize(20)
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View?,
                position: Int
            ) {
                // The range is 0..size-1, so with an empty list it is 0..-1 and every click is
                // ignored, as is a stale position after a removal.
                if (position !in 0..adapter.getData().size-1) {
                    return
                }
                // The adapter only holds QABean items, and the handlers below depend on that cast.
                val item = adapter.getItem(position) as QABean
                openDetailActivity(item,position)
            }
        })
        adapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View?,
                position: Int
            ) {
                if (position !in 0..adapter.getData().size-1) {
                    return
                }
                val item = adapter.getItem(position) as QABean
                // A single child-click listener serves every tappable view in a row and branches
                // on the view id.
                when (view?.id){
                    R.id.moreView -> {//点击回答的更多
                        showBottom(item,position)
                    }
                    R.id.share->{
                        //转发
                        if (AppUiUtils.isFastDoubleClick()) {
                            return
                        }
                        activity?.let {
                            showBottomShareItem1(
                                it,
                                "综合搜索页",
                                share,
                                item.id,
                                0,
                                17,
                                forward,
                                false
                            )
                        }

                    }
                    R.id.comment->{
                        //查看回答的更多评论,跳转到问题详情页
                        openDetailActivity(item,position)
                    }
                    R.id.collect->{
                        if (AppUiUtils.isFastDoubleClick()) {
                            return
                        }
                        dealCollect(item,position)
                    }
                    R.id.headImage->{//点击头像去个人中心
                        val ctx = context
                        if (ctx != null) {
                            // For the user's own item the empty id is passed instead of
                            // item.user_id.
                            if (item.is_owner) {
                                gotoWebViewCenter(ctx, "")
                            } else {
                                gotoWebViewCenter(ctx, item.user_id)
                            }
                        }
                    }
                }
            }

        })
    }

    override fun dismissLoading() {
        dialog?.dismiss()
    }

    override fun showLoading() {
        // Does nothing while detached. Otherwise it builds the dialog on the first call and
        // re-shows the cached one after that.
        context?.let {
            if (dialog == null) {
                dialog = DialogUtils.showLoadingWithIm(it)
            } else {
                dialog?.show()
            }
        }
    }

    override fun showEmptyView() {
        dealEmpty()
    }

    override fun showToast(message: String) {
        // requireContext throws if this runs after the fragment is detached.
        ToastUtils.show_middle(requireContext(),message,0)
    }

    fun openDetailActivity(item: QABean, position: Int) {
        //点击问题跳转详情页面
        context?.let {
            // The row position goes along to the detail page together with the id and the owner
            // flag.
            WebRouteUtils.gotoWebViewQuestionDetail(it,item.id,position,"综合搜索",item.is_owner)
        }
    }

    /**
     * Handles a first-page result and replaces whatever the list held. For example, with page_size
     * 10, receiving 7 questions shows the footer and ends paging, while 10 questions enables
     * load-more.
     */
    override fun rendView(list: SearchDetailResult) {
        LogUtils.e("page_size = "+list.page_size)
        binding.refreshLayout.visibility = View.VISIBLE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.GONE
        // Every addItemDecoration call appends another decoration, so removing it first leaves
        // exactly one divider, however many searches run.
        binding.recyclerView.removeItemDecoration(dividerItemDecoration)
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        // A null or empty first page turns off load-more and swaps the list for the empty view.
        if (list.question == null || list.question.size <= 0) {
            binding.refreshLayout.setEnableLoadMore(false)
            adapter.setNewData(list.question)
            dealEmpty()
            return
        }
        val currentSize = list.question.size
        adapter.setNewData(list.question)
        if (currentSize < list.page_size) {
            setFooterView()
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            binding.refreshLayout.setEnableLoadMore(true)
        }
    }

    private fun dealEmpty(){
        binding.refreshLayout.visibility = View.GONE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.VISIBLE
    }

    /**
     * Appends a load-more page. With page_size 10: 10 questions and total 25 finishes normally so
     * paging continues; 10 questions and total 10 ends paging; 4 questions ends paging. The
     * comparison uses this page's count against total, not the number of rows already loaded.
     */
    override fun addList(result: SearchDetailResult) {
        if (result.question == null) {
            setFooterView()
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
            return
        }
        if (result.question.size > 0) {
            val serviceSize = result.total
            LogUtils.e("addList = serivice = $serviceSize")
            adapter.addData(result.question)
            if (result.page_size <= result.question.size) {
                if (result.question.size < serviceSize) {
                    binding.refreshLayout.finishLoadMore()
                } else {
                    setFooterView()
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            } else {
                setFooterView()
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        } else {
            setFooterView()
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    private fun setFooterView(){
        val spanState = SpannableStringBuilder("查看更多信息，请联系我们")
        // Colors characters 7 through 11 of the footer text with the color resource. The end index
        // 12 is exclusive.
        spanState.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_0ca448)), 7, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.footerView.setNoMoreText(spanState)
        // A tap on the no-more footer opens the feedback web page.
        binding.footerView.setOnClickListener {
            activity?.let { it1 -> WebRouteUtils.gotoWebView(it1,"意见反馈", RetrofitConfig.CENTER_FEEDBACK) }
        }
    }

    override fun refreshFinish() {
        binding.refreshLayout.finishRefresh()
    }

    override fun loadFail() {
        binding.refreshLayout.finishLoadMore()
    }

    /**
     * The presenter sends the request and reports back through collectSuccess with the same item
     * and position.
     */
    override fun dealCollect(item: QABean, position: Int) {
        presenter.collect(item,position)
    }

    override fun collectSuccess(bean: CollectedBean, item: QABean, position: Int) {
        // If the server state matches the local flag, the count is left alone, so a repeated
        // response cannot count twice.
        if (item.is_collect.equals(bean.is_collect)) {//数据没有更新
            return
        }
        item.is_collect = bean.is_collect
        // The count moves by one in the direction of the new state. For example, collect_num 5
        // with is_collect turning true becomes 6.
        if (item.is_collect) {
            item.collect_num ++
        } else {
            item.collect_num --
        }
        adapter.notifyItemChanged(position)
    }

    fun showBottom(item: QABean, position: Int){
        // Bottom sheet with report and cancel actions; each action dismisses the sheet first.
        val view1 = View.inflate(requireContext(), R.layout.dialog_cricle_bottom, null)
        val dialog = DialogUtils.showBottomDialog(requireContext(), view1, true)
        dialog.show()

        view1.findViewById<View>(R.id.reportView).setOnClickListener {
            dialog.dismiss()
            // Opens the report page for this item with category code 11.
            context?.let { it1-> WebRouteUtils.gotoReportWebView(it1,item.id,11) }
        }
        view1.findViewById<View>(R.id.cancelView).setOnClickListener {
            dialog.dismiss()
        }
    }

    fun shareItem(item: MomentBean) {
        // Share sheet for a MomentBean, using the RecommendBean.REAL_NAME_NEWS type.
        showBottomShareItem1(requireActivity(),"综合搜索页", share, item.id,0, RecommendBean.REAL_NAME_NEWS, forward)
    }

    /**
     * One subscriber takes every event type on the main thread and dispatches by runtime type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(any: Any?) {
        if (any is SearchEvent) {
            // Only SearchEvents of type 10 are handled. A null key is ignored and the previous key
            // and results stay.
            if (any.type == 10) {//综合搜索
                if (any.key == null) return
                searchKey = any.key
                // A new query must clear the finished state left by an earlier search, or
                // load-more would stay disabled.
                binding.refreshLayout.resetNoMoreData()
                presenter.search(any.key,"load")
            }
        } else if (any is DeleteHomeEvent){
            deleteItem(any)
        } else if (any is QuestionUpdateParams) {
            // Collect and comment updates share one event class and are told apart by their type
            // string.
            if (any.type.equals(WebConfig.questionCollect)) {
                updateCollect(any)
            } else if (any.type.equals(WebConfig.questionComment)) {
                updateComment(any)
            }
        }
    }

    /**
     * Finds the row by question id and takes the absolute count and flag from the event. setData
     * then redraws only that row. An id not in the list changes nothing.
     */
    private fun updateCollect(event: QuestionUpdateParams) {
        val mIndexToUpdate = adapter.data
            .indexOfFirst { it -> (it as QABean).id == event.id }

        if (mIndexToUpdate != -1) {
            if (adapter.data.size > mIndexToUpdate) {
                val item = adapter.data[mIndexToUpdate]
                if (item != null) {
                    item.collect_num = event.num
                    item.is_collect = event.isCollected
                    adapter.setData(mIndexToUpdate, item)
                }
            }
        }
    }

    /**
     * An event num of -1 means one answer was removed, and the count is clamped at zero. Any other
     * value is added. For example, 0 with -1 stays 0, and 3 with 2 becomes 5.
     */
    private fun updateComment(event: QuestionUpdateParams) {
        val mIndexToUpdate = adapter.data
            .indexOfFirst { it -> (it as QABean).id == event.id }

        if (mIndexToUpdate != -1) {
            if (adapter.data.size > mIndexToUpdate) {
                val item = adapter.data[mIndexToUpdate]
                if (item != null) {
                    var num = item.answer_num
                    if (event.num == -1) {//回答减少
                        num--
                        num = if (num < 0) 0 else num
                    } else {
                        num += event.num
                    }
                    item.answer_num = num
                    adapter.setData(mIndexToUpdate, item)
                }
            }
        }
    }

    /**
     * Removes the matching row, but only when the event's operationType is the question type.
     */
    private fun deleteItem(event: DeleteHomeEvent) {
        LogUtils.e("event删除数据-----")
        val mIndexToUpdate = adapter.data
            .indexOfFirst { it -> (it as QABean).id == event.id }

        if (mIndexToUpdate != -1) {
            if (event.operationType.equals(DeleteHomeEvent.question)) {
                if (adapter.data.size > mIndexToUpdate) {
                    adapter.data.removeAt(mIndexToUpdate)
                    adapter.notifyItemRemoved(mIndexToUpdate)
                    // Rows after the removed one are rebound so their click handlers get the new
                    // positions. For example, with 10 rows, removing index 3 rebinds indices 3 to
                    // 8.
                    adapter.notifyItemRangeChanged(mIndexToUpdate, adapter.data.size - mIndexToUpdate)
                    return
                }
            }
        }
    }

    override fun dealRefreshFail(mode: String) {
        // With nothing loaded, the full error view with its retry button is shown. Otherwise the
        // loaded rows stay and only a toast appears.
        if (adapter.data == null || adapter.data.size <= 0) {
            binding.errorView.errorNetView.visibility = View.VISIBLE
        } else {
            binding.errorView.errorNetView.visibility = View.GONE
            showToast("网络链接失败，请检查网络")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the guarded register in onViewCreated, so the subscription lasts for the
        // fragment's whole life and not just one view.
        EventBus.getDefault().unregister(this)
    }
}
