/*
 * Shows one search result list that mixes many content kinds, such as topics, moments, articles,
 * trades, people, companies, patents, bids, projects, technologies, Q&A and columns, and sends a
 * tap on each kind to its own detail screen or web page. A search runs through
 * SearchMultipleFragmentPresenter. It starts either from the "action" argument when the view is
 * created or from a SearchEvent, and the presenter reports back through the overridden view
 * callbacks such as rendView, loadFail and the various success methods. Row actions like vote,
 * collect, share, subscribe and add friend are passed to the presenter, and the matching success
 * callback then patches that row in the adapter's list. EventBus events from other screens keep
 * counters in step and remove deleted items, matching rows either by position or by bean id. Row
 * updates change the bean held in adapter.data and then notify the adapter, so list positions and
 * that list must stay in step.
 */
package com.zalratix.nest.home

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.contrarywind.view.WheelView
import com.zalratix.nest.R
import com.zalratix.nest.aliyunpalyer.AliyunPlayerSkinActivity
import com.zalratix.nest.base.BaseShareFragment
import com.zalratix.nest.base.BaseWebActivity
import com.zalratix.nest.base.Const
import com.zalratix.nest.bean.CollectedBean
import com.zalratix.nest.community.bean.SpecialColumnBean
import com.zalratix.nest.databinding.FragmentMutipleSearchBinding
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.event.HomeRefreshEvent
import com.zalratix.nest.event.SearchEvent
import com.zalratix.nest.home.adapter.SearchMultipleAdapter
import com.zalratix.nest.home.bean.ArticleBean
import com.zalratix.nest.home.bean.DailyCompanyBean
import com.zalratix.nest.home.bean.DealBean
import com.zalratix.nest.home.bean.LingoBean
import com.zalratix.nest.home.bean.MomentBean
import com.zalratix.nest.home.bean.NewTopicBean
import com.zalratix.nest.home.bean.PatentBean
import com.zalratix.nest.home.bean.RecommendBean
import com.zalratix.nest.home.bean.SearchMultipleCustom
import com.zalratix.nest.home.bean.ShareResult
import com.zalratix.nest.home.bean.UserBean
import com.zalratix.nest.home.bean.VideoAuthBean
import com.zalratix.nest.home.bean.VoteBean
import com.zalratix.nest.home.presenter.SearchMultipleFragmentPresenter
import com.zalratix.nest.home.view.IBidAdapterView
import com.zalratix.nest.home.view.ISearchMultipleFragmentView
import com.zalratix.nest.lib.bean.ProposalBean
import com.zalratix.nest.lib.bean.QABean
import com.zalratix.nest.lib.bean.QuestionUpdateParams
import com.zalratix.nest.lib.bean.TechnologBean
import com.zalratix.nest.lib.bean.UpdateCompanyParam
import com.zalratix.nest.message.MessageActivity
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.net.WebConfig
import com.zalratix.nest.talkdata.subscribeCompanyButton
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.gotoWebViewCenter
import com.zalratix.nest.utils.showBottomShareItem1
import com.zalratix.nest.utils.WebRouteUtils
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils
import com.tendcloud.tenddata.TalkingDataSDK

import java.util.ArrayList
import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Each row is a SearchMultipleCustom whose type decides which bean class sits in its data field;
 * every cast below relies on that pairing, and a mismatched pair would throw ClassCastException.
 */
class MultipleSearchFragment : BaseShareFragment(), ISearchMultipleFragmentView, IBidAdapterView {
    private lateinit var adapter: SearchMultipleAdapter
    private var _binding: FragmentMutipleSearchBinding? = null
    /**
     * Non-null access to _binding; it throws if read before onCreateView has run.
     */
    private val binding: FragmentMutipleSearchBinding get() = _binding!!
    private lateinit var presenter: SearchMultipleFragmentPresenter
    /**
     * The current query, kept so the error view's retry button can run the same search again.
     */
    private var searchKey: String? = null
    /**
     * Loading dialog, created on the first showLoading call and reused after that.
     */
    private var dialog: Dialog? = null
    /**
     * Holder of the moment row last voted on through dealVoteMoment, so voteMomentSuccess can
     * redraw only that row's like views.
     */
    private var mHelper:BaseViewHolder? =null
    /**
     * Sent as the "type" extra to detail screens and compared with HomeRefreshEvent.type, so only
     * refresh events carrying this value change this list.
     */
    var type: String = "MultipleSearch"
    /**
     * Passed as the "title" extra only when an article detail is opened.
     */
    var title: String = "动态详情"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentMutipleSearchBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration is checked first because the view can be created again while this instance
        // is still registered (it only unregisters in onDestroy), and EventBus throws when the
        // same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The presenter has to exist before initView, because the retry and row listeners set up
        // there call it.
        presenter = SearchMultipleFragmentPresenter(this)
        initView()
        // The first query comes from the "action" argument; newInstance sets no arguments, so a
        // fragment made that way waits for a SearchEvent instead.
        searchKey = arguments?.getString("action")
        if (!TextUtils.isEmpty(searchKey)) {
            presenter.search(searchKey)
        }
    }

    private fun initView() {
        // Retry hides the error view and repeats the last query; loadFail shows the view again if
        // the list is still empty and the request fails.
        binding.errorView.refreshView.setOnClickListener {
            binding.errorView.errorNetView.visibility =View.GONE
            presenter.search(searchKey)
        }
        // Pull-to-refresh is turned off, so new results arrive only through a search.
        binding.refreshLayout.setEnableRefresh(false)
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = manager
        // Starts with an empty list; rendView later replaces it with the results through
        // setNewData.
        adapter = SearchMultipleAdapter(ArrayList<SearchMultipleCustom>())
        adapter.setFragment(this)
        binding.recyclerView.adapter = adapter
        // Keeps up to 20 off-screen rows bound, so scrolling back does not rebind them.
        binding.recyclerView.setItemViewCacheSize(20)
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Taps outside 0..size-1 are ignored, so getItem is only reached for a row that is
                // still in the list.
                if (position >= 0 && position <= adapter.data.size - 1) {
                    val multipleCustom: SearchMultipleCustom = adapter.getItem(position) as SearchMultipleCustom
                    val type: Int = multipleCustom.type
                    // Topic and moment rows open PostDetailActivity and article rows open
                    // ArticleDetailActivity, through openDetailActivity, which also passes the row
                    // position.
                    if (type == SearchMultipleCustom.lingo) {
                        val lingoBean: LingoBean = (multipleCustom.data as LingoBean)
                        openDetailActivity(lingoBean.id, RecommendBean.TOPIC_DISCUSS, position, false)
                    } else if (type == SearchMultipleCustom.moment) {
                        val momentBean: MomentBean = (multipleCustom.data as MomentBean)
                        LogUtils.e("onItemClickListener id= " + momentBean.id)
                        openDetailActivity(momentBean.id, RecommendBean.REAL_NAME_NEWS, position, false)
                    } else if (type == SearchMultipleCustom.article) {
                        val articleBean: ArticleBean = multipleCustom.data as ArticleBean
                        openDetailActivity(articleBean.id, RecommendBean.ARTICLE, position, false)
                    } else if (type == SearchMultipleCustom.trade) {
                        val dealBean: DealBean = (multipleCustom.data as DealBean)
                        WebRouteUtils.gotoWebTradeView(context, dealBean.id, "综合搜索页")
                    } else if (type == SearchMultipleCustom.person) {
                        val userBean: UserBean = (multipleCustom.data as UserBean)
                        // When is_user is set, an empty id goes to the center page; otherwise the
                        // user's id is passed as a string.
                        if (userBean.is_user) {
                            WebRouteUtils.gotoCenterWebView(context, "")
                        } else {
                            WebRouteUtils.gotoCenterWebView(context, userBean.id.toString())
                        }
                    } else if (type == SearchMultipleCustom.enterprise) {
                        val companyBean: DailyCompanyBean = (multipleCustom.data as DailyCompanyBean)
                        WebRouteUtils.gotoWebViewCompany(context, companyBean.id, position, "综合搜索")
                    } else if (type == SearchMultipleCustom.patent) {
                        val patentBean: PatentBean = (multipleCustom.data as PatentBean)
                        WebRouteUtils.gotoWebViewPatent(context, patentBean.id, position, "综合搜索")
                    } else if (type == SearchMultipleCustom.bid) {
                        val bidBean: BidBean = (multipleCustom.data as BidBean)
                        WebRouteUtils.gotoWebViewBid(context, bidBean.id, position, "综合搜索")
                    } else if (type == SearchMultipleCustom.project) { //项目
                        val projectBean: ProposalBean = (multipleCustom.data as ProposalBean)
                        WebRouteUtils.gotoWebViewProject(context, projectBean.id, position, "综合搜索")
                    } else if (type == SearchMultipleCustom.technology) {//技术
                        val technologBean: TechnologBean = (multipleCustom.data as TechnologBean)
                        WebRouteUtils.gotoWebViewTechnolog(context, technologBean.id, position, "综合搜索")
                    } else if (type == SearchMultipleCustom.QA) { //问答
                        val qaBean: QABean = (multipleCustom.data as QABean)
                        WebRouteUtils.gotoWebViewQuestionDetail(context, qaBean.id, position, "综合搜索", qaBean.is_owner)
                    } else if (type == SearchMultipleCustom.column) { //专栏
                        val columnBean: SpecialColumnBean = (multipleCustom.data as SpecialColumnBean)
                        // Unlike the other branches, columns pass 0 in place of the row position.
                        WebRouteUtils.gotoWebViewSpecial(context, columnBean.id, 0, "综合搜索")
                    }
                }
            }
        })
        // Child clicks are routed first by view type and then by the clicked view's id; ids not
        // listed here do nothing.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val itemType = adapter.getItemViewType(position)
            if (itemType == SearchMultipleCustom.bid) {
                val multipleCustom: SearchMultipleCustom = adapter.getItem(position) as SearchMultipleCustom
                val bidBean: BidBean = (multipleCustom.data as BidBean)
                when (view.id) {
                    // The invite layout opens the tender company page and the win layout opens the
                    // bidder company page.
                    R.id.inviteLayout -> {
                        WebRouteUtils.gotoWebViewCompany(context, bidBean.tenderId, "综合搜索")
                    }
                    R.id.winLayout -> {
                        WebRouteUtils.gotoWebViewCompany(context, bidBean.bidderId, "综合搜索")
                    }
                }
            } else if (itemType == SearchMultipleCustom.moment) {
                // A tap on the moment's itemView child opens the same detail screen as a tap on
                // the whole row.
                if (view.id == R.id.itemView) {
                    LogUtils.e("setOnItemChildClickListener id= " + id)
                    val multipleCustom: SearchMultipleCustom = adapter.getItem(position) as SearchMultipleCustom
                    val item = (multipleCustom.data as MomentBean)
                    openDetailActivity(item.id, RecommendBean.REAL_NAME_NEWS, position, false)
                }
            } else if (itemType == SearchMultipleCustom.QA) {
                val multipleCustom: SearchMultipleCustom = adapter.getItem(position) as SearchMultipleCustom
                val item = (multipleCustom.data as QABean)
                when (view?.id) {
                    R.id.headImage -> {
                        context?.let {
                            if (item.is_owner) {
                                gotoWebViewCenter(it, "")
                            } else {
                                gotoWebViewCenter(it, item.user_id)
                            }
                        }
                    }
                    R.id.collect -> {
                        // isFastDoubleClick drops a quick second tap, so one gesture sends only
                        // one collect request; the share branch uses the same guard.
                        if (AppUiUtils.isFastDoubleClick()) {
                            return@setOnItemChildClickListener
                        }
                        collectQa(item, position)
                    }
                    R.id.share -> {
                        if (AppUiUtils.isFastDoubleClick()) {
                            return@setOnItemChildClickListener
                        }
                        if (activity!=null){
                            activity!!.showBottomShareItem1("综合搜索页", share, item.id, 0L, 17, forward, false)
                        }
                    }
                    R.id.moreView -> {
                        // Opens the report or cancel sheet for this question through showBottom,
                        // passing the list position.
                        showBottom(item.id, 11, position)
                    }
                }
            } else if (itemType == SearchMultipleCustom.enterprise) {
                val multipleCustom: SearchMultipleCustom = adapter.getItem(position) as SearchMultipleCustom
                val companyBean: DailyCompanyBean = (multipleCustom.data as DailyCompanyBean)
                when (view.id) {
                    R.id.subscribeView -> {
                        LogUtils.e("定制 ---点击了")
                        // A subscribed company is unsubscribed at once. An unsubscribed one first
                        // goes through showCompanyTypeDialog to pick a type. subscribeSuccess
                        // flips has_subscription after either request succeeds.
                        if (companyBean.has_subscription) {
                            LogUtils.e("取消定制 ---点击了")
                            presenter.subscribeCompany(companyBean.id, companyBean.type, position, companyBean.name, companyBean.logo, false)
                        } else {
                            LogUtils.e("定制 ---点击了")
                            context?.let { subscribeCompanyButton(it, "首页_日推") }
                            showCompanyTypeDialog(companyBean.id, position, companyBean.name, companyBean.logo)
                        }
                    }
                    R.id.bidLayout -> {
                        // The bid link opens only when bidding_id is above 0, and -1 is passed as
                        // the position.
                        if (companyBean.bidding_id > 0) {
                            WebRouteUtils.gotoWebViewBid(context, companyBean.bidding_id, -1, "首页_日推")
                        }
                    }
                }
            }
        }
    }

    private fun collectQa(item: QABean, adapterPosition: Int) {
        presenter.collectQa(item, adapterPosition)
    }

    /**
     * One main-thread subscriber for every event type, sorted with is-checks; any other event type
     * passes through with no effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Any) {
        if (event is SearchEvent) {
            // Only SearchEvent type 0 starts a search; a null key is ignored and leaves searchKey
            // unchanged.
            if (event.type == 0) {
                LogUtils.e("接收到------")
                if (event.key != null) {
                    searchKey = event.key
                    presenter.search(event.key)
                }
            }
        } else if (event is HomeRefreshEvent) {
            LogUtils.e("接受到数据 ${event.voteNum}  === ${event.commentNum} == ${event.positon} == ${event.type}")
            // openDetailActivity sends this same type field and the row position to detail
            // screens; only events with a matching type are applied here.
            if (event.type == type) {
                LogUtils.e("类型相同 = $type")
                // BaseQuickAdapter.getItem returns null for a position outside the list, so a
                // position that no longer exists is skipped by the null check.
                val data: SearchMultipleCustom? = adapter.getItem(event.positon)

                if (data != null) {
                    val itemType = data.type
                    // Article, moment and topic rows copy vote state, vote count and comment count
                    // from the event; other row types are written back unchanged.
                    if (itemType == SearchMultipleCustom.article) {
                        val item = data.data as ArticleBean
                        item.is_vote = event.isVote
                        item.vote_num = event.voteNum
                        item.comment_num = event.commentNum
                    } else if (itemType == SearchMultipleCustom.moment) {
                        val item = data.data as MomentBean
                        item.is_vote = event.isVote
                        item.vote_num = event.voteNum
                        item.comment_num = event.commentNum
                    } else if (itemType == SearchMultipleCustom.lingo) {
                        val item = data.data as LingoBean
                        item.is_vote = event.isVote
                        item.vote_num = event.voteNum
                        item.comment_num = event.commentNum
                    }
                    // Writes the same wrapper back at its position so the adapter redraws that
                    // row.
                    adapter.setData(event.positon, data)
                }
            }
        } else if (event is QuestionUpdateParams) {
            // Question events either set the collect state or change the answer count; other
            // question event types are ignored.
            if (event.type == WebConfig.questionCollect) {
                updateCollect(event)
            } else if (event.type == WebConfig.questionComment) {
                updateComment(event)
            }
        }
        else if (event is DeleteHomeEvent){
            deleteItem(event)
        }
    }

    /**
     * Removes the first row whose bean is the event's kind and has its id, then also removes a
     * smallDivide row right after it so no separator is left behind. Example: [article 7,
     * smallDivide, moment] with id 7 becomes [smallDivide, moment] and then [moment]. An id with
     * no match leaves the list as it is. The four branches differ only in the bean class they
     * compare.
     */
    private fun deleteItem(event: DeleteHomeEvent) {
        LogUtils.e("event删除数据-----")
        var index = -1
        if (event.operationType== DeleteHomeEvent.article){
            val id = event.id
            for (i in 0 until adapter.data.size) {
                if (adapter.data[i].data is ArticleBean
                        && id == (adapter.data[i].data as ArticleBean).id) {
                    index = i
                    break
                }
            }
            if (index == -1) {
                return
            } else {
                if (adapter.data.size > index) {
                    adapter.data.removeAt(index)
                    adapter.notifyItemRemoved(index)
                    // Every row after index now has a new position, so those rows are rebound as
                    // well as the removed one being animated out.
                    adapter.notifyItemRangeChanged(index, adapter.data.size - index)
                }
                // Checked again because the removed row may have been the last one, in which case
                // there is no following divider to look at.
                if (adapter.data.size > index) {
                    val item = adapter.data[index]
                    if (item.type == SearchMultipleCustom.smallDivide) {
                        adapter.data.removeAt(index)
                        adapter.notifyItemRemoved(index)
                        adapter.notifyItemRangeChanged(index, adapter.data.size - index)
                    }
                }
            }
        }else if (event.operationType== DeleteHomeEvent.question){
            val id = event.id
            for (i in 0 until adapter.data.size) {
                if (adapter.data[i].data is QABean
                        && id == (adapter.data[i].data as QABean).id) {
                    index = i
                    break
                }
            }
            if (index == -1) {
                return
            } else {
                if (adapter.data.size > index) {
                    adapter.data.removeAt(index)
                    adapter.notifyItemRemoved(index)
                    adapter.notifyItemRangeChanged(index, adapter.data.size - index)
                }
                if (adapter.data.size > index) {
                    val item = adapter.data[index]
                    if (item.type == SearchMultipleCustom.smallDivide) {
                        adapter.data.removeAt(index)
                        adapter.notifyItemRemoved(index)
                        adapter.notifyItemRangeChanged(index, adapter.data.size - index)
                    }
                }
            }
        }else if (event.operationType== DeleteHomeEvent.trade){
            val id = event.id
            for (i in 0 until adapter.data.size) {
                if (adapter.data[i].data is DealBean
                        && id == (adapter.data[i].data as DealBean).id) {
                    index = i
                    break
                }
            }
            if (index == -1) {
                return
            } else {
                if (adapter.data.size > index) {
                    adapter.data.removeAt(index)
                    adapter.notifyItemRemoved(index)
                    adapter.notifyItemRangeChanged(index, adapter.data.size - index)
                }
                if (adapter.data.size > index) {
                    val item = adapter.data[index]
                    if (item.type == SearchMultipleCustom.smallDivide) {
                        adapter.data.removeAt(index)
                        adapter.notifyItemRemoved(index)
                        adapter.notifyItemRangeChanged(index, adapter.data.size - index)
                    }
                }
            }
        }else if (event.operationType== DeleteHomeEvent.special){
            val id = event.id
            for (i in 0 until adapter.data.size) {
                if (adapter.data[i].data is SpecialColumnBean
                        && id == (adapter.data[i].data as SpecialColumnBean).id) {
                    index = i
                    break
                }
            }
            if (index == -1) {
                return
            } else {
                if (adapter.data.size > index) {
                    adapter.data.removeAt(index)
                    adapter.notifyItemRemoved(index)
                    adapter.notifyItemRangeChanged(index, adapter.data.size - index)
                }
                if (adapter.data.size > index) {
                    val item = adapter.data[index]
                    if (item.type == SearchMultipleCustom.smallDivide) {
                        adapter.data.removeAt(index)
                        adapter.notifyItemRemoved(index)
                        adapter.notifyItemRangeChanged(index, adapter.data.size - index)
                    }
                }
            }
        }

    }

    /**
     * Sets collect_num to event.num as an absolute value, unlike collectQaSuccess, which adds or
     * subtracts one.
     */
    private fun updateCollect(event: QuestionUpdateParams) {
        var index = -1
        val id = event.id
        for (i in 0 until adapter.data.size) {
            if (adapter.data[i].data is QABean
                    && id == (adapter.data[i].data as QABean).id) {
                index = i
                break
            }
        }
        if (index == -1) {
            return
        } else {
            if (adapter.data.size > index) {
                val item = adapter.data[index]
                val data = item.data as QABean
                data.collect_num = event.num
                data.is_collect = event.isCollected
                item.data = data
                adapter.setData(index, item)
            }
        }
    }
    private fun updateComment(event: QuestionUpdateParams) {
        var index = -1
        val id = event.id
        for (i in 0 until adapter.data.size) {
            if (adapter.data[i].data is QABean
                    && id == (adapter.data[i].data as QABean).id) {
                index = i
                break
            }
        }
        if (index == -1) {
            return
        } else {
            if (adapter.data.size > index) {
                if (adapter.data.size > index) {
                    val item = adapter.data[index]
                    val data = item.data as QABean
                    val commentNum = data.answer_num
                    // A num of -1 means one answer fewer, never below 0: 3 gives 2, and 0 stays 0.
                    // Any other num is added as it is: 3 with num 2 gives 5.
                    val lastComment = if (event.num == -1) {
                        var i = commentNum - 1
                        if (i < 0) {
                            i = 0
                        }
                        i
                    } else {
                        commentNum + event.num
                    }
                    data.answer_num = lastComment
                    item.data = data
                    adapter.setData(index, item)
                }
            }
        }
    }
    /**
     * Pairs with the guarded register in onViewCreated; events keep arriving until the fragment
     * itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {

        /**
         * Creates the fragment with no arguments, so the first search has to come from a
         * SearchEvent.
         */
        fun newInstance(): MultipleSearchFragment {
            val fragment = MultipleSearchFragment()
            return fragment
        }
    }

    override fun dismissLoading() {
        // Dismisses only a dialog that exists and is showing, so it does nothing if showLoading
        // was never called.
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    override fun showLoading() {
        context?.let {
            // The first call creates and shows the dialog; later calls only show it again if it is
            // hidden.
            if (dialog == null) {
                dialog = DialogUtils.showLoadingWithIm(it)
            } else {
                if (!dialog!!.isShowing) {
                    dialog!!.show()
                }
            }
        }
    }

    override fun showEmptyView() {
        // Hides both the list and the error view, so only the empty view is visible.
        binding.recyclerView.visibility = View.GONE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.VISIBLE
    }

    override fun showToast(message: String) {
        // requireContext throws if the fragment is no longer attached.
        ToastUtils.show_middle(requireContext(), message, 0)
    }

    /**
     * An empty result shows the empty view. Otherwise the list is made visible, the error and
     * empty views are hidden, and the adapter data is replaced as a whole.
     */
    override fun rendView(list: MutableList<SearchMultipleCustom>) {
        if (list.isEmpty()) {
            showEmptyView()
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.errorView.errorNetView.visibility = View.GONE
            binding.emptyView.view.visibility = View.GONE
            adapter.setNewData(list)
        }
    }

    /**
     * Removes the hidden row at position together with neighbours that would be left on their own.
     * Nothing happens if the row is first or last. A row alone between a topic, moment or article
     * header and its footer takes the header and footer with it, plus a divider right after: [H,
     * X, F, D] at position 1 removes four rows from 0, and if the footer is the final row nothing
     * is removed. Otherwise the row goes with the row before it when the next row is a footer, and
     * with the row after it when it is not.
     */
    override fun uninterestSuccess(position: Int) {
        val prevPostion = position - 1
        if (prevPostion < 0) {
            return
        }
        val lastPostion = position + 1
        if (lastPostion >= adapter.data.size) {
            return
        }
        val type: Int = adapter.getItemViewType(prevPostion)
        LogUtils.e("前一个类型 = type = $type")
        val footerType: Int = adapter.getItemViewType(lastPostion)

        if (type == SearchMultipleCustom.lingoHeader || type == SearchMultipleCustom.momentHeader || type == SearchMultipleCustom.articleHeader) {
            if (footerType == SearchMultipleCustom.lingoFooter || footerType == SearchMultipleCustom.momentFooter || footerType == SearchMultipleCustom.articleFooter) {
                LogUtils.e("类型 = type = $type footerType = $footerType")
                if (lastPostion + 1 >= adapter.data.size) {
                    return
                }
                val divderType = adapter.getItemViewType(lastPostion + 1)
                val lbfList = ArrayList<SearchMultipleCustom>()
                if (divderType == SearchMultipleCustom.divider) {
                    lbfList.add(adapter.data[prevPostion])
                    lbfList.add(adapter.data[position])
                    lbfList.add(adapter.data[lastPostion])
                    lbfList.add(adapter.data[lastPostion + 1])
                    // removeAll matches rows by equality, and the range notify assumes the removed
                    // rows were next to each other starting at prevPostion.
                    adapter.data.removeAll(lbfList)
                    adapter.notifyItemRangeRemoved(prevPostion, 4)
                } else {
                    lbfList.add(adapter.data[prevPostion])
                    lbfList.add(adapter.data[position])
                    lbfList.add(adapter.data[lastPostion])
                    adapter.data.removeAll(lbfList)
                    adapter.notifyItemRangeRemoved(prevPostion, 3)
                }
                return
            }
        }
        val removeList = ArrayList<SearchMultipleCustom>()
        // Same value as footerType, read again for the cases that are not a lone section entry.
        val footerType1: Int = adapter.getItemViewType(lastPostion)
        if (footerType1 == SearchMultipleCustom.lingoFooter || footerType1 == SearchMultipleCustom.momentFooter || footerType1 == SearchMultipleCustom.articleFooter) {
            LogUtils.e("执行到次数")
            removeList.add(adapter.data[prevPostion])
            removeList.add(adapter.data[position])
            adapter.data.removeAll(removeList)
            adapter.notifyItemRangeRemoved(prevPostion, 2)
            return
        } else {
            LogUtils.e("执行到中间值")
            removeList.add(adapter.data[position])
            removeList.add(adapter.data[lastPostion])
            adapter.data.removeAll(removeList)
            adapter.notifyItemRangeRemoved(position, 2)
        }
    }

    /**
     * Trade rows use RecommendBean.TRADE as the share type; all other types are passed on
     * unchanged.
     */
    fun shareItem(id: Long, typeDefault: Int) {
        var type = typeDefault
        if (typeDefault == SearchMultipleCustom.trade) {
            type = RecommendBean.TRADE
        }
        requireActivity().showBottomShareItem1("综合搜索页", share, id, 0L, type, forward)

    }

    /**
     * Returns early when the server state already equals the local flag, so a repeated callback
     * cannot flip the state twice. Otherwise it stores the flag and replaces the row with a new
     * trade wrapper around the same bean.
     */
    override fun collectSuccess(bean: CollectedBean, item: DealBean, position: Int) {
        if (item.is_collected == bean.is_collect) {
            return
        }
        item.is_collected = bean.is_collect
        val multipleCustom = SearchMultipleCustom()
        multipleCustom.type = SearchMultipleCustom.trade
        multipleCustom.data = item
        adapter.setData(position, multipleCustom)

    }

    /**
     * Unlike article and moment votes, there is no server value to compare here, so each call
     * flips is_vote and moves vote_num by one.
     */
    override fun voteLingoSuccess(item: LingoBean, position: Int) {
        item.is_vote = !item.is_vote
        if (item.is_vote) {
            item.vote_num += 1
        } else {
            item.vote_num -= 1
        }
        val multipleHeaderCustom = SearchMultipleCustom()
        multipleHeaderCustom.type = SearchMultipleCustom.lingo
        multipleHeaderCustom.data = item
        adapter.setData(position, multipleHeaderCustom)
    }

    /**
     * Example: is_vote false, vote_num 9 and bean.is_vote true give is_vote true and vote_num 10;
     * a second callback with true returns early.
     */
    override fun voteArticleSuccess(bean: VoteBean, item: ArticleBean, position: Int) {
        if (item.is_vote == bean.is_vote) {
            return
        }
        item.is_vote = bean.is_vote
        if (item.is_vote) {
            item.vote_num += 1
        } else {
            item.vote_num -= 1
        }
        val multipleHeaderCustom = SearchMultipleCustom()
        multipleHeaderCustom.type = SearchMultipleCustom.article
        multipleHeaderCustom.data = item
        adapter.setData(position, multipleHeaderCustom)

    }

    override fun voteMomentSuccess(bean: VoteBean, item: MomentBean, position: Int) {
        if (item.is_vote == bean.is_vote) {
            return
        }
        item.is_vote = bean.is_vote
        if (item.is_vote) {
            item.vote_num += 1
        } else {
            item.vote_num -= 1
        }
        // If the saved holder still shows this position, only the like count, icon and colour are
        // redrawn; otherwise the whole row is rebound.
        if (mHelper!=null && mHelper!!.layoutPosition == position){
            val vote = mHelper!!.getView<TextView>(R.id.likeView)
            val voteImage = mHelper!!.getView<ImageView>(R.id.voteImage)
            vote.text = AppUiUtils.getNumByW(item.vote_num)
            if (item.is_vote) {
                voteImage.setImageDrawable(resources.getDrawable(R.mipmap.ic_green_like))
                vote.setTextColor(resources.getColor(R.color.green))
            } else {
                voteImage.setImageDrawable(resources.getDrawable(R.mipmap.ic_like))
                context?.apply {
                    vote.setTextColor(getColor(R.color.grey))
                }
            }
        } else {
            adapter.notifyItemChanged(position)
        }

    }

    /**
     * Bottom sheet with report and cancel; report closes the sheet and then opens the report web
     * page for the given id and type.
     */
    fun showBottom(id: Long, type: Int, position: Int) {
        val inflate = View.inflate(requireContext(), R.layout.dialog_cricle_bottom, null)
        val dialog = DialogUtils.showBottomDialog(requireContext(), inflate, true)
        dialog.show()
        inflate.findViewById<View>(R.id.reportView).setOnClickListener {
            dialog.dismiss()
            WebRouteUtils.gotoReportWebView(context, id, type)
        }
        inflate.findViewById<View>(R.id.cancelView).setOnClickListener { dialog.dismiss() }
    }

    fun gotoWebView(title: String, url: String) {
        // An empty url shows a toast and opens nothing.
        if (url.isEmpty()) {
            showToast("无效链接")
            return
        }
        BaseWebActivity.lauch(requireContext(), title, url, "link")
    }

    /**
     * The host must be a SearchDetailActivity, or the cast throws; with no activity attached,
     * nothing happens.
     */
    fun switchFragment(itemType: Int) {
        if (activity != null) {
            val activity: SearchDetailActivity = activity as SearchDetailActivity
            activity.switchFragment(itemType)
        }
    }

    fun addFriend(item: UserBean, layoutPosition: Int) {
        // The analytics event records this page's position label before the presenter sends the
        // request; addFriendSuccess then updates the row.
        TalkingDataSDK.onEvent(context, "addfriends", 0.toDouble(), HashMap<String, Any>().apply {
            put("addfriends_position", "综合搜索页")
        })
        presenter.addFriend(item, layoutPosition)
    }

    /**
     * Sets request_status to 1 on the bean and replaces the row with a new person wrapper that
     * holds it.
     */
    override fun addFriendSuccess(item: UserBean, position: Int) {
        val multipleCustom = SearchMultipleCustom()
        item.request_status = 1
        multipleCustom.data = item
        multipleCustom.type = SearchMultipleCustom.person
        adapter.setData(position, multipleCustom)
    }

    /**
     * ARTICLE opens ArticleDetailActivity with the title extra, and any other homeType opens
     * PostDetailActivity. Both screens get this fragment's type, the id, the list position and the
     * route label, and isComment adds the "comment" tag.
     */
    fun openDetailActivity(id: Long, homeType: Int, position: Int, isComment: Boolean) {
        if (homeType == RecommendBean.ARTICLE) {
            val intent = Intent(requireContext(), ArticleDetailActivity::class.java)
            intent.putExtra("type", type)
            if (isComment) {
                intent.putExtra("tag", "comment")
            }
            LogUtils.e("$title ==$type==$id")
            intent.putExtra("title", title)
            intent.putExtra("id", id)
            intent.putExtra(Const.POSITION, position)
            intent.putExtra(Const.ROUTE,"综合搜索")
            startActivity(intent)
        } else {
            val intent = Intent(requireContext(), PostDetailActivity::class.java)
            intent.putExtra("type", type)
            if (isComment) {
                intent.putExtra("tag", "comment")
            }
            intent.putExtra("id", id)
            intent.putExtra(Const.POSITION, position)
            intent.putExtra(Const.ROUTE,"综合搜索")
            startActivity(intent)
        }
    }

    fun chat(item: UserBean, layoutPosition: Int) {
        // Opens MessageActivity with the user's chat_id as the topic extra; nothing happens
        // without a context.
        if (context != null) {
            val intent = Intent(context, MessageActivity::class.java)
            intent.putExtra("topic", item.chat_id)
            startActivity(intent)
        }

    }

    fun dealVoteLingo(item: LingoBean, position: Int) {
        presenter.votelingo(item, position)
    }

    fun dealVoteArticle(item: ArticleBean, position: Int) {
        presenter.voteArticle(item, position)
    }

    fun dealVoteMoment(item: MomentBean, position: Int, helper: BaseViewHolder) {
        // The holder is stored before the request so voteMomentSuccess can check whether it still
        // shows the same position.
        mHelper = helper
        presenter.voteMoment(item, position)
    }

    fun collectTrade(item: DealBean, layoutPosition: Int) {
        presenter.tradeCollect(item, layoutPosition)
    }

    override fun showBottomDialog(type: Int) {
        // Type 1 opens the education experience page and any other value opens the work experience
        // page; the sheet closes after the tap.
        val inflate = View.inflate(requireContext(), R.layout.dialog_firend_bottom, null)
        val dialog = DialogUtils.showBottomDialog(requireContext(), inflate, true)
        dialog.show()
        inflate.findViewById<View>(R.id.goView).setOnClickListener {
            context?.let {
                if (type == 1) {
                    BaseWebActivity.lauch(it, "", RetrofitConfig.CENTER_EDU_EXPERIENCE, "")
                } else {
                    BaseWebActivity.lauch(it, "", RetrofitConfig.CENTER_WORK_EXPERIENCE, "")
                }
            }
            dialog.dismiss()
        }
        inflate.findViewById<View>(R.id.cancelView).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Starts the player only when the auth result is non-null, passing on the video id, play_auth,
     * the orientation flag, the title and the route label.
     */
    override fun videoAuthSuccess(result: VideoAuthBean?, videoId: String?, title: String, mIsHorizontalScreen: Boolean) {
        if (result != null) {
            val intent = Intent(activity, AliyunPlayerSkinActivity::class.java)
            intent.putExtra(Const.VIDEO_ID, videoId)
            intent.putExtra(Const.VIDEO_AUTH, result.play_auth)
            intent.putExtra("orientation", mIsHorizontalScreen)
            intent.putExtra("title", title)
            intent.putExtra(Const.ROUTE,"综合搜索")
            startActivity(intent)
        }
    }

    /**
     * Same guard as collectSuccess, then the count moves by one: collect_num 4 with is_collect now
     * true becomes 5.
     */
    override fun collectQaSuccess(bean: CollectedBean, item: QABean, position: Int) {
        if (item.is_collect == bean.is_collect) {
            return
        }
        item.is_collect = bean.is_collect
        item.collect_num = if (item.is_collect){
            item.collect_num+1
        }else{
            item.collect_num-1
        }
        adapter.notifyItemChanged(position)
    }

    fun playVideo(item: LingoBean, layoutPosition: Int, mIsHorizontalScreen: Boolean) {
        // No video means no request; getVideoAuth leads to videoAuthSuccess, which gets the label
        // passed here as the player title.
        item.video?.let { presenter.getVideoAuth(it.video_id, "行言详情", mIsHorizontalScreen) }
    }

    fun playVideo(item: MomentBean, layoutPosition: Int, mIsHorizontalScreen: Boolean) {
        item.video?.let { presenter.getVideoAuth(it.video_id, "动态详情", mIsHorizontalScreen) }
    }

    fun gotoCricleActivity(circleId: Long) {
        val intent = Intent(activity, CircleDetailActivity::class.java)
        intent.putExtra("id", circleId)
        startActivity(intent)
    }

    fun gotoWebViewCenter(s: String) {
        WebRouteUtils.gotoCenterWebView(context, s)
    }

    /**
     * Opens TopicDetailActivity for the first topic whose title equals content. The return leaves
     * the whole function, so later matches are not opened. Empty content, a null list or no match
     * does nothing.
     */
    fun onClickTopic(content: String?, list: ArrayList<NewTopicBean>?) {
        context?.let { ctx ->
            LogUtils.e("点击内容 = $content")
            if (!TextUtils.isEmpty(content) && list != null) {
                list.forEach {
                    LogUtils.e("点击内容 =item.title= ${it.title}")
                    if (content == it.title) {
                        val intent = Intent(ctx, TopicDetailActivity::class.java)
                        intent.putExtra("id", it.id)
                        startActivity(intent)
                        return
                    }
                }
            }
        }
    }

    override fun gotoWebViewEntryPrise(id: Long, type: Int) {
        WebRouteUtils.gotoWebViewCompanyWithType(context, id, type, "综合搜索")
    }

    /**
     * Flips has_subscription rather than using sub, so the row toggles on each success; the chosen
     * company type is stored as well.
     */
    override fun subscribeSuccess(position: Int, type: Int, id: Long, sub: Boolean) {
        val multipleCustom: SearchMultipleCustom = adapter.data[position] as SearchMultipleCustom
        val data: DailyCompanyBean = (multipleCustom.data as DailyCompanyBean)
        data.has_subscription = !data.has_subscription
        data.type = type
        adapter.setData(position, adapter.data[position])
    }

    override fun showConfigDialog(params: UpdateCompanyParam) {
        // Confirm opens the subscription manager with the given params; cancel only closes the
        // sheet.
        context?.let {
            val view = View.inflate(it, R.layout.dialog_company_config, null)

            val bottomDialog = DialogUtils.showBottomDialog(it, view, true)
            bottomDialog.show()
            val cancelView = view.findViewById<TextView>(R.id.cancelView)
            val confirmView = view.findViewById<TextView>(R.id.confirmView)

            cancelView.setOnClickListener {
                bottomDialog.dismiss()
            }
            confirmView.setOnClickListener {
                bottomDialog.dismiss()
                val companys = params.companys
                WebRouteUtils.gotoSubscribeManagerActivityWithCompanyParam(context, "manage", params)
            }
        }
    }

    /**
     * If rows are already shown, a failure keeps them and only shows a toast; with an empty list
     * the error view appears, and its retry button searches again.
     */
    override fun loadFail() {
        if(adapter.data!=null){
            if (adapter.data.size>0){
                binding.errorView.errorNetView.visibility = View.GONE
                showToast("网络链接失败，请检查网络")
                return
            }
        }
        binding.errorView.errorNetView.visibility = View.VISIBLE

    }

    /**
     * Bottom sheet with a two-entry wheel for picking a company type before subscribing; only
     * confirm sends a request.
     */
    private fun showCompanyTypeDialog(id: Long, position: Int, name: String, logo: String) {
        context?.let {
            val view = View.inflate(it, R.layout.dialog_company_type, null)
            val bottomDialog = DialogUtils.showBottomDialog(it, view, true)
            bottomDialog.show()
            val cancelView = view.findViewById<TextView>(R.id.cancelView)
            val confirmView = view.findViewById<TextView>(R.id.confirmView)
            val wheelView = view.findViewById<WheelView>(R.id.wheelView)


            val dataList = ArrayList<String>()
            dataList.add("采购单位")
            dataList.add("供应商")
            val arrayWheelAdapter = ArrayWheelAdapter(dataList)
            wheelView.adapter = arrayWheelAdapter
            wheelView.setCyclic(false);//是否可循环滑动
            wheelView.setCurrentItem(0);//初始化时显示的数据
            wheelView.setTextSize(16.0f);
            wheelView.setLineSpacingMultiplier(3f)
            wheelView.setItemsVisibleCount(2)
            // ref holds the wheel index and starts at 0 to match setCurrentItem(0), so confirming
            // without scrolling picks the first entry.
            var ref = 0
            wheelView.setOnItemSelectedListener {
                LogUtils.e("选中内容 ${dataList[it]} index = $it")
                ref = it
            }

            cancelView.setOnClickListener {
                bottomDialog.dismiss()
            }
            confirmView.setOnClickListener {
                bottomDialog.dismiss()
                val map = HashMap<String, Any>().apply {
                    // The analytics event records the label of the picked entry, and the index
                    // itself, 0 or 1, is sent to subscribeCompany as the company type with
                    // subscribe set to true.
                    put("CompanyClassButton_type", if (ref == 0) "采购单位" else "供应商")
                }
                TalkingDataSDK.onEvent(context, "CompanyClassButton", 0.0, map)
                presenter.subscribeCompany(id, ref, position, name, logo, true)
            }

        }
    }

    override fun shareSuccess(id: Long, result: ShareResult) {
    }
}
