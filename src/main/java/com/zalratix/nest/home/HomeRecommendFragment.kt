/*
 * Shows one tab of the home feed as a paged, pull-to-refresh list. The content source is picked by
 * the recommentType string, which comes from the fragment arguments or from a RecommentTypeEvent.
 * HomePresenter fetches each page and answers through the IHomeView callbacks: renderView handles
 * a first page or a refresh, and addList handles later pages. Both save the last kept item's id,
 * type and creation time as the cursor for the next request. The "关注" type instead puts a
 * FollowFragment into frameView and hides the list container. EventBus events, registered in
 * onViewCreated and unregistered in onDestroy, patch rows, insert or remove items, trigger reloads
 * and update the unread banner and the parent fragments' counters.
 */
package com.zalratix.nest.home

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import co.tinode.tinodesdk.model.Push
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.MainActivity
import com.zalratix.nest.R
import com.zalratix.nest.aliyunpalyer.AliyunPlayerSkinActivity
import com.zalratix.nest.base.BaseWebActivity
import com.zalratix.nest.base.BaseWebCenterActivity
import com.zalratix.nest.base.Const
import com.zalratix.nest.community.RecommendFragment
import com.zalratix.nest.databinding.FragmentHomeLingoBinding
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.event.EventConfig
import com.zalratix.nest.event.HistoryReadEvent
import com.zalratix.nest.event.HomeRecommenNumEvent
import com.zalratix.nest.event.HomeRefreshEvent
import com.zalratix.nest.event.HomeRefreshNewEvent
import com.zalratix.nest.event.RecommentTypeEvent
import com.zalratix.nest.fragment.DiscoverFragment
import com.zalratix.nest.home.adapter.RecommendAdapter
import com.zalratix.nest.home.adapter.RecommendPersonNewAdapter
import com.zalratix.nest.home.bean.HomeChoiceBean
import com.zalratix.nest.home.bean.NewTopicBean
import com.zalratix.nest.home.bean.RecommdPersen
import com.zalratix.nest.home.bean.RecommendBean
import com.zalratix.nest.home.bean.RecommendResult
import com.zalratix.nest.home.bean.ShareResult
import com.zalratix.nest.home.bean.TopicResult
import com.zalratix.nest.home.bean.VideoAuthBean
import com.zalratix.nest.home.bean.VoteBean
import com.zalratix.nest.home.presenter.ForwardPresenter
import com.zalratix.nest.home.presenter.HomePresenter
import com.zalratix.nest.home.presenter.SharePresenter
import com.zalratix.nest.home.view.IHomeView
import com.zalratix.nest.message.MessageActivity
import com.zalratix.nest.mine.HistoryNotifyActivity
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.showBottomShareItem1
import com.zalratix.nest.utils.WebRouteUtils
import com.zalratix.nest.webView.WebViewPool
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.SharePreUtils
import com.sylabex.base.utils.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeRecommendFragment : BaseHomeFragment(), IHomeView<RecommendResult>, OnRefreshListener {

    /**
     * Type taken from the last header choice result in setHeaderData; it is appended to
     * HOME_SELECTED when the header view is tapped.
     */
    private var selectedType: Int = 0
    private var _binding: FragmentHomeLingoBinding? = null

    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!
    /**
     * Never reassigned here. It goes to the adapter and into detail intents, and it is compared
     * with HomeRefreshEvent.type so that only events tagged "home" patch this list.
     */
    private var type = "home"
    /**
     * arguments?.getLong yields null when there are no arguments and 0 when the "id" key is
     * missing.
     */
    private var circleId: Long? = 0L
    /**
     * lastId, lastType and lastTime together form the paging cursor, taken from the last item kept
     * after filtering. "load" and "load_more" requests send it, while refresh and first loads pass
     * zeros instead.
     */
    private var lastId: Long = 0
    private var lastType: Long = 0
    private var lastTime: Long = 0

    /**
     * Non-null only while the "关注" type is being shown in frameView.
     */
    private var followFragment: FollowFragment? = null

    /**
     * Replaced in onViewCreated. A missing argument becomes the text "null" through toString(),
     * which matches no branch of the type switches.
     */
    private var recommentType: String = "推荐"
    /**
     * Each list type calls this first, so switching away from "关注" detaches the follow page and
     * shows the list container again.
     */
    private fun showRecommendView() {
        if (followFragment != null) {
            childFragmentManager.beginTransaction().remove(followFragment!!)
                .commitAllowingStateLoss()
        }
        followFragment = null
        binding.linearView.visibility = View.VISIBLE
    }

    /**
     * 加载数据
     */
    private fun refreshData(mode: String) {
        // Before dispatching, it resets the no-more-data state so paging works again after an
        // earlier page ended the list, and it reloads the header. Cursor arguments of 0 ask for
        // the list from its start. The mode string is passed through unchanged.
        adapter.setType(type)
        binding.swipeRefresher.resetNoMoreData()
        presenter.getHeaderChoice()
        when (recommentType) {
            "关注" -> {
                binding.linearView.visibility = View.GONE
                // A new FollowFragment is created on every call, and replace swaps out any earlier
                // one in frameView.
                followFragment = FollowFragment.newInstance()
                childFragmentManager.beginTransaction().replace(R.id.frameView, followFragment!!)
                    .commitAllowingStateLoss()
            }

            "推荐" -> {
                showRecommendView()
                presenter.getHomeRecommend(mode, 0, 0, 0)
            }

            "最热" -> {
                showRecommendView()
                presenter.getHomeHot(mode, 0, 0)
            }

            "精选" -> {
                showRecommendView()
                presenter.getHomeSelected(mode, 0, 0)
            }

            "最新" -> {
                showRecommendView()
                presenter.getHomeNew(mode, 0, 0)
            }

            "综合" -> {
                showRecommendView()
                presenter.getHomeNew(mode, 0, 0)
            }

            else -> {
            }
        }
    }

    /**
     * Builds the list, header and click handlers. It runs before the presenters exist, but the
     * listeners only read presenter when tapped. It also assigns the lateinit adapter and
     * headerView that the later callbacks depend on.
     */
    private fun initView() {
        binding.pushLayout.setOnClickListener {
            activity?.let {
                it.startActivity(Intent(it, HistoryNotifyActivity::class.java))
                // After opening the history screen, the banner is hidden and the parent count is
                // reset to the stored selected-unread number alone. The casts require the
                // grandparent to be a DiscoverFragment and the activity to be MainActivity.
                binding.pushLayout.visibility = View.GONE
                (parentFragment?.parentFragment as DiscoverFragment).setRecommenNum(SharePreUtils.getSelectedNum())
                (activity as MainActivity).setHomeRecommendPush(0, false)
            }
        }
        // Retry hides the error view and reloads using the current cursor through loadData, not
        // from zero.
        binding.errorView.refreshView.setOnClickListener {
            binding.errorView.errorNetView.visibility = View.GONE
            presenter.getHeaderChoice()
            loadData()
        }
        binding.swipeRefresher.setOnRefreshListener(this)
        binding.swipeRefresher.setHeaderHeight(40F)
        binding.swipeRefresher.setEnableRefresh(true)
        // Swipe-to-load-more takes the same path as onLoadMoreRequested, so paging depends on the
        // cursor that addList keeps.
        binding.swipeRefresher.setOnLoadMoreListener {
            onLoadMoreRequested()
        }

        val manager = MyLinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = manager
        closeDefaultAnimator(binding.recyclerView)
        // Kept as a field so renderView can add it again if the list has no item decoration.
        dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(resources.getDrawable(R.drawable.divider_rect))
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        // The fragment itself is passed in, so it receives the adapter's callbacks such as
        // dealVote, addFriend and sendMessage.
        adapter = RecommendAdapter(ArrayList(), this)
        // Inflated once and reused. setHeaderData attaches or removes it depending on whether a
        // header choice exists.
        headerView = View.inflate(requireContext(), R.layout.home_selected, null)
        headerView.setOnClickListener {
            context?.let {context->
                WebRouteUtils.gotoWebView(
                    context,
                    "${RetrofitConfig.HOME_SELECTED}$selectedType",
                )
            }
        }
        // Routes taps on child views by their id. The item body and the comment button both open
        // the detail screen, but the comment button passes the "comment" tag.
        adapter.setOnItemChildClickListener { quickAdapter, view, position ->
            val data = quickAdapter.getItem(position) as RecommendBean
            when (view.id) {
                R.id.itemView -> {
                    openDetailActivity(data, position, "")
                }
                R.id.comment -> {
                    openDetailActivity(data, position, "comment")
                }
                R.id.share -> {
                    // Rapid repeated taps on share are dropped.
                    if (AppUiUtils.isFastDoubleClick()) {
                        return@setOnItemChildClickListener;
                    }
                    val route = route
                    LogUtils.e("分享类型 == " + data.type)
                    requireActivity().showBottomShareItem1(route, share, data.id, 0L, data.type, forward)

                }
                R.id.headImage -> {
                    // Topic discussions only open the author's page when the author is a real user
                    if (data.type == RecommendBean.TOPIC_DISCUSS) {
                        if (data.is_real) {
                            // When the author is the viewer, an empty id is passed, which makes
                            // gotoWebViewCenter open the plain personal-center URL.
                            if (data.is_owner) {
                                gotoWebViewCenter("")
                            } else {
                                gotoWebViewCenter(data.user_id)
                            }
                        }
                    } else {
                        if (data.is_owner) {
                            gotoWebViewCenter("")
                        } else {
                            gotoWebViewCenter(data.user_id)
                        }
                    }
                }
                R.id.moreView -> {
                    showBottom(data, position)
                }
                R.id.videoPlayView -> {
                    playVideo(data, position, data.mIsHorizontalScreen)
                }
            }
        }

        // Stable ids let RecyclerView match rows across the setNewData and addData updates.
        adapter.setHasStableIds(true)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Accepts only indexes inside the data list. With 5 items, positions 0 to 4 open a
                // detail screen and any other position is ignored.
                if (position in 0..adapter.data.size - 1 - 0) {
                    val data = adapter.getItem(position) as RecommendBean
                    openDetailActivity(data, position, "")
                }
            }
        })
    }

    /**
     * With zero durations and change animations off, notifyItemChanged after a vote or friend
     * update redraws the row in place without a cross-fade. The cast requires the default animator
     * to be a SimpleItemAnimator.
     */
    private fun closeDefaultAnimator(recyclerView: RecyclerView) {
        recyclerView.itemAnimator?.addDuration = 0
        recyclerView.itemAnimator?.changeDuration = 0
        recyclerView.itemAnimator?.moveDuration = 0
        recyclerView.itemAnimator?.removeDuration = 0
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }


    private fun loadData() {
        // Reloads with the stored cursor in "load" mode, and only "推荐" also sends lastTime. "关注"
        // and unknown types match no branch and request nothing.
        when (recommentType) {
            "最热" -> presenter.getHomeHot("load", lastId, lastType)
            "精选" -> presenter.getHomeSelected("load", lastId, lastType)
            "最新", "综合" -> presenter.getHomeNew(
                    "load",
                    lastId,
                    lastType
                )
            "推荐" -> presenter.getHomeRecommend("load", lastId, lastType, lastTime)
        }
    }

    /**
     * Assigned in initView, and setHeaderData must not run before that.
     */
    private lateinit var headerView: View

    fun onLoadMoreRequested() {
        // Same mapping as loadData but in "load_more" mode. The presenter's result is expected to
        // come back through addList.
        when (recommentType) {
            "最热" -> presenter.getHomeHot("load_more", lastId, lastType)
            "精选" -> presenter.getHomeSelected("load_more", lastId, lastType)
            "最新", "综合" -> presenter.getHomeNew("load_more", lastId, lastType)
            "推荐" -> presenter.getHomeRecommend(
                    "load_more",
                    lastId,
                    lastType,
                    lastTime
                )
        }
    }

    override fun dismissLoading() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    /**
     * The first call creates the dialog through DialogUtils, and later calls show that same
     * instance again.
     */
    override fun showLoading() {
        context?.let {
            if (dialog == null) {
                dialog = DialogUtils.showLoading(it)
            } else {
                dialog?.show()
            }
        }
    }

    /**
     * Only stops the load-more spinner. The list and the cursor stay unchanged, so the next swipe
     * retries the same page.
     */
    override fun loadFail() {
        binding.swipeRefresher.finishLoadMore()
    }

    override fun showEmptyView() {
        dealEmpty()
    }

    /**
     * Hides the list and the network-error view and shows the empty view, so only one of the three
     * is visible.
     */
    private fun dealEmpty() {
        binding.swipeRefresher.visibility = View.GONE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.VISIBLE
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(requireContext(), message, Toast.LENGTH_SHORT)
    }

    /**
     * Opens the first topic whose title exactly equals the tapped text. Empty text, a null list or
     * no match does nothing.
     */
    override fun onClickTopic(content: String?, list: ArrayList<NewTopicBean>?) {
        context?.let {
            LogUtils.e("点击内容 = $content")
            if (!TextUtils.isEmpty(content) && list != null) {
                for (item in list) {
                    LogUtils.e("点击内容 =item.title= ${item.title}")
                    if (content == item.title) {
                        val intent = Intent(it, TopicDetailActivity::class.java)
                        intent.putExtra("id", item.id)
                        startActivity(intent)
                        return
                    }
                }
            }
        }
    }

    /**
     * A type of 1 opens the education-experience page, and any other value opens the
     * work-experience page.
     */
    override fun showBottomDialog(type: Int) {
        val view = View.inflate(requireContext(), R.layout.dialog_firend_bottom, null)
        val dialog = DialogUtils.showBottomDialog(requireContext(), view, true)
        dialog.show()
        view.findViewById<View>(R.id.goView).setOnClickListener {
            if (type == 1) {
                context?.let { BaseWebActivity.lauch(it, "", RetrofitConfig.CENTER_EDU_EXPERIENCE, "") }
            } else {
                context?.let { BaseWebActivity.lauch(it, "", RetrofitConfig.CENTER_WORK_EXPERIENCE, "") }
            }
            dialog.dismiss()
        }
        view.findViewById<View>(R.id.cancelView).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    fun openDetailActivity(item: RecommendBean, position: Int, tag: String) {
        // "综合" and unknown types report the "首页_推荐" route, the same as "推荐".
        val route: String = when (recommentType) {
            "推荐" -> "首页_推荐"
            "最热" -> "首页_最热"
            "最新" -> "首页_最新"
            "精选" -> "首页_精选"
            "综合" -> "首页_推荐"
            else -> "首页_推荐"
        }
        // Only four item types open anything. Trade items go through WebRouteUtils with the route
        // property, and topic discussions carry no tag or route extras. Any other type does
        // nothing.
        if (item.type == RecommendBean.ARTICLE) {
            val intent = Intent(requireContext(), ArticleDetailActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("tag", tag)
            intent.putExtra("id", item.id)
            intent.putExtra(Const.POSITION, position)
            intent.putExtra(Const.ROUTE, route)
            startActivity(intent)
        } else if (item.type == RecommendBean.REAL_NAME_NEWS) {
            val intent = Intent(requireContext(), PostDetailActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("tag", tag)
            intent.putExtra("id", item.id)
            intent.putExtra(Const.POSITION, position)
            intent.putExtra(Const.ROUTE, route)
            startActivity(intent)
        } else if (item.type == RecommendBean.TRADE) {
            WebRouteUtils.gotoWebTradeView(context, item.id, position, this.route)
        } else if (item.type == RecommendBean.TOPIC_DISCUSS) {
            val intent = Intent(requireContext(), LingoDetailActivity::class.java)
            intent.putExtra(Const.POSITION, position)
            intent.putExtra("type", type)
            intent.putExtra("id", item.id)
            startActivity(intent)
        }
    }

    companion object {
        /**
         * The fragment expects arguments holding Const.RREOMMEND_TYPE, but this factory sets none,
         * so the caller must supply them.
         */
        fun newInstance(): HomeRecommendFragment {
            val fragment = HomeRecommendFragment()
            return fragment
        }
    }

    private lateinit var adapter: RecommendAdapter
    private var dialog: Dialog? = null
    private lateinit var dividerItemDecoration: DividerItemDecoration


    private lateinit var presenter: HomePresenter

    /**
     * Only inflates and keeps the binding; all wiring happens in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentHomeLingoBinding.inflate(inflater, container, false)
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The check stops a second registration when the view is created again for the same
        // fragment instance. Unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        circleId = arguments?.getLong("id")
        recommentType = arguments?.getString(Const.RREOMMEND_TYPE).toString()
        LogUtils.e("拿到数据 = $type 获取类型 = $recommentType")
        initView()
        // The presenters are built here, before refreshData, because every load path calls
        // presenter.
        presenter = HomePresenter(this)
        sharePresenter = SharePresenter(this)
        forwardPresenter = ForwardPresenter(this)
        refreshData("load")
        if (recommentType == "综合") {
            // Preload the article page into the pooled WebView after a delay
            lifecycleScope.launch(Dispatchers.Main) {
                // Waits 5000 ms on the main thread first. lifecycleScope is cancelled when the
                // fragment is destroyed, so no preload happens if that occurs first, and a null
                // stored URL skips the load.
                delay(5000)
                val url = SharePreUtils.getAritleUrl()
                LogUtils.e("预加载文章 = url =$url")
                url?.let { WebViewPool.getInstance().getWebView(context).loadUrl(url) }
            }
        }
    }

    /**
     * Shows the list, adds the divider back if it is missing, removes rows whose itemType is -1,
     * then replaces the data and scrolls to the top.
     */
    override fun renderView(homeBean: RecommendResult) {
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.GONE
        binding.swipeRefresher.visibility = View.VISIBLE
        binding.swipeRefresher.setEnableLoadMore(true)
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(dividerItemDecoration)
        }
        if (homeBean.list != null && homeBean.list.size > 0) {
            // count is taken before filtering, so the end-of-list test uses the server's count.
            // For example, with page_size 10 and 10 returned items of which 2 are dropped, 8 rows
            // show and load-more stays enabled.
            val count = homeBean.list.size
            LogUtils.e("total = $count page_size = ${homeBean.page_size}")
            // The loop walks backwards so that each removeAt leaves the indexes still to be
            // checked unchanged.
            for (i in homeBean.list.size - 1 downTo 0) {
                if (homeBean.list[i].itemType == -1)
                    homeBean.list.removeAt(i)
            }
            // The cursor comes from the last item that survived filtering.
            lastId = homeBean.list[homeBean.list.size - 1].id
            lastType = homeBean.list[homeBean.list.size - 1].type.toLong()
            lastTime = homeBean.list[homeBean.list.size - 1].created_time
            adapter.setNewData(homeBean.list)
            binding.recyclerView.scrollToPosition(0)
            // A page shorter than page_size is treated as the last page, which disables further
            // load-more.
            if (count < homeBean.page_size) {
                binding.swipeRefresher.finishLoadMoreWithNoMoreData()
            } else {
                binding.swipeRefresher.setEnableLoadMore(true)
            }
        } else {
            // An empty first page turns off paging and shows the empty view.
            binding.swipeRefresher.setEnableLoadMore(false)
            dealEmpty()
        }

    }

    /**
     * Works like renderView but appends. An empty page ends paging, while a full page only stops
     * the spinner so the next swipe asks for more.
     */
    override fun addList(homeBean: RecommendResult) {
        if (homeBean.list != null && homeBean.list.size > 0) {
            val count = homeBean.list.size
            for (i in homeBean.list.size - 1 downTo 0) {
                if (homeBean.list[i].itemType == -1) {
                    LogUtils.e("------错误内容 = ${homeBean.list[i].toString()}")
                    homeBean.list.removeAt(i)
                }
            }
            lastId = homeBean.list[homeBean.list.size - 1].id
            LogUtils.e("最后一个数据id 下一次请求参数 = $lastId")
            lastType = homeBean.list[homeBean.list.size - 1].type.toLong()
            lastTime = homeBean.list[homeBean.list.size - 1].created_time
            adapter.addData(homeBean.list)
            if (count < homeBean.page_size) {
                binding.swipeRefresher.finishLoadMoreWithNoMoreData()
            } else {
                binding.swipeRefresher.finishLoadMore()
            }
        } else {
            binding.swipeRefresher.finishLoadMoreWithNoMoreData()
        }

    }

    override fun refreshFinish() {
        binding.swipeRefresher.finishRefresh()
    }

    /**
     * 显示喜欢
     */
    override fun dealVote(item: RecommendBean, position: Int, helper: BaseViewHolder) {
        // Keeps the holder so voteSuccess can update its views directly. Moments use voteMoment,
        // and every other type uses voteArticle.
        mHelper = helper
        if (item.type == RecommendBean.REAL_NAME_NEWS) {
            presenter.voteMoment(item, position)
        } else {
            presenter.voteArticle(item, position)
        }
    }

    override fun voteSuccess(data: VoteBean, item: RecommendBean, position: Int) {
        // If the server state already matches the item, nothing changes. Otherwise the count moves
        // by one: vote_num 9 with a new vote becomes 10, and a removed vote takes it to 8.
        if (item.is_vote == data.is_vote) {
            return
        }
        item.is_vote = data.is_vote
        if (item.is_vote) {
            item.vote_num = item.vote_num + 1
        } else {
            item.vote_num = item.vote_num - 1
        }
        // If the saved holder now shows another position, for example after being recycled, the
        // row is rebound through the adapter instead of editing views that belong to a different
        // item.
        if (mHelper?.layoutPosition != position) {
            adapter.notifyItemChanged(position)
            return
        }
        if (mHelper != null) {
            val votContent: TextView = mHelper!!.getView(R.id.likeView)
            val votImage: ImageView = mHelper!!.getView(R.id.voteImage)
            // The number is formatted by AppUiUtils.getNumByW before display.
            votContent.text = AppUiUtils.getNumByW(item.vote_num)
            if (item.is_vote) {
                votImage.setImageDrawable(resources.getDrawable(R.mipmap.ic_green_like))
                votContent.setTextColor(resources.getColor(R.color.green))
            } else {
                votImage.setImageDrawable(resources.getDrawable(R.mipmap.ic_like))
                context?.let {
                    votContent.setTextColor(it.getColor(R.color.grey))
                }
            }
        }
    }

    /**
     * Holds only the most recent vote's row, so a second vote before the first reply replaces it.
     */
    private var mHelper: BaseViewHolder? = null
    /**
     * The not-interested codes sent are 2 for moments, 1 for topic discussions and 3 for articles.
     * Other types just close the dialog. Report opens the web report page.
     */
    fun showBottom(item: RecommendBean, position: Int) {
        val view = View.inflate(requireContext(), R.layout.dialog_home_bottom, null)
        val dialog = DialogUtils.showBottomDialog(requireContext(), view, true)
        dialog.show()
        val uninterestedView = view.findViewById<View>(R.id.uninterestedView)
        val reportView = view.findViewById<View>(R.id.reportView)
        uninterestedView.setOnClickListener {
            dialog.dismiss()
            if (item.type == RecommendBean.REAL_NAME_NEWS) { //动态
                presenter.uninterest(item.id, position, 2)
            } else if (item.type == RecommendBean.TOPIC_DISCUSS) {
                presenter.uninterest(item.id, position, 1)
            } else if (item.type == RecommendBean.ARTICLE) {
                presenter.uninterest(item.id, position, 3)
            }
        }
        reportView.setOnClickListener {
            dialog.dismiss()
            gotoWebView(item.id, item.type)

        }
        view.findViewById<View>(R.id.cancelView).setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Notifying the range after the removal rebinds the later rows so their stored positions shift
     * down. With 10 items, removing position 3 rebinds positions 3 to 8.
     */
    override fun uninterestSuccess(position: Int) {
        adapter.data.removeAt(position)
        adapter.notifyItemRemoved(position)
        adapter.notifyItemRangeChanged(position, adapter.data.size - position)
    }

    override fun gotoWebView(id: Long, type: Int) {
        // The report URL is built from REPORT_URL with the item id and type as query parameters.
        BaseWebActivity.lauch(requireContext(), "举报", RetrofitConfig.REPORT_URL + "?id=" + id + "&type=" + type, "举报")
    }

    override fun gotoWebView(title: String, url: String) {
        // An empty URL gets a toast and no navigation.
        if (url.isEmpty()) {
            showToast("无效链接")
            return
        }
        BaseWebActivity.lauch(requireContext(), title, url, "link")
    }

    /**
     * Route label for share and trade screens. "综合", "推荐" and any other type fall to "首页_推荐".
     */
    override val route: String
        get() = when (recommentType) {
            "最新" -> "首页_最新"
            "最热" -> "首页_最热"
            "精选" -> "首页_精选"
            else -> "首页_推荐"
        }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * eventBus 刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(any: Any) {
        // One subscriber takes every event type and branches on the runtime class. A type change
        // reloads at once and returns.
        if (any is RecommentTypeEvent) {
            recommentType = any.type
            refreshData("load")
            return
        }
        if (any is DeleteHomeEvent) {
            deleteItem(any)
        } else if (any is RecommendBean) {
            addItem(any)
        } else if (any is HomeRefreshEvent) {
            setItemVoteAndCommentNum(any)
        } else if (any is HomeRefreshNewEvent) {

            // Only refresh events with type 1 reload this list.
            if (any.type == 1) {
                LogUtils.e("HomeRecommend接收到数据了 recommentType = $recommentType")
                refreshData("load")
            }

        } else if (any is HistoryReadEvent) {
            presenter.getHomeRecommendNum()
        } else if (any is HomeRecommenNumEvent) {
            val num = (any as HomeRecommenNumEvent).num
            setRecommendNum(num)
        } else if (any is String && any == EventConfig.SELECTEDREFRESH) {
            presenter.getHeaderChoice()
        } else if (any is Push) {
            // Only these three push sub-types refresh the interaction count, and only for the
            // "home" list.
            if (any.sub_type == "homeRecommend" || any.sub_type == "questionDetail" || any.sub_type == "answerDetail") {//刷新小红点
                LogUtils.e("得到了----")
                if (type == "home") {
                    presenter.getHomeRecommendNum()
                }
            }
        } else if (any is String && any == "momentMore") {
        } else if (any is String && any == "COMMUNITY_REFRESH") {
            // Acts only while DiscoverFragment shows page 0. The RecommendFragment page index is
            // matched to a type: 0 to "综合" or "推荐", 1 to "最热", 2 to "精选", 3 to "最新". Only the
            // instance whose type matches scrolls up and refreshes, and sibling tabs ignore the
            // event. The casts require that parent chain.
            val item = (parentFragment as RecommendFragment).parentFragment as DiscoverFragment
            if (item.getCurrentItem() == 0) {
                val recommendFragment = parentFragment as RecommendFragment
                if (recommendFragment.getCurrentItem() == 0) {
                    if (recommentType == "综合" || recommentType == "推荐") {
                        binding.recyclerView.scrollToPosition(0)
                        binding.swipeRefresher.autoRefresh()
                    }
                } else if (recommendFragment.getCurrentItem() == 1) {
                    if (recommentType == "最热") {
                        binding.recyclerView.scrollToPosition(0)
                        binding.swipeRefresher.autoRefresh()
                    }
                } else if (recommendFragment.getCurrentItem() == 2) {
                    if (recommentType == "精选") {
                        binding.recyclerView.scrollToPosition(0)
                        binding.swipeRefresher.autoRefresh()
                    }
                } else if (recommendFragment.getCurrentItem() == 3) {
                    if (recommentType == "最新") {
                        binding.recyclerView.scrollToPosition(0)
                        binding.swipeRefresher.autoRefresh()
                    }
                }
            }
        }
    }

    /**
     * Applies counts edited on a detail screen back to the row at the position it was opened from.
     * The null check skips positions the adapter has no item for.
     */
    private fun setItemVoteAndCommentNum(event: HomeRefreshEvent) {
        LogUtils.e("首页接受到Event数据 " + event.type + "  ")
        if (event.type != null && event.type == type) {
            LogUtils.e("首页评论，点赞数量更新 = " + event.voteNum + "  === " + event.commentNum + " == " + event.positon)
            val item = adapter.getItem(event.positon)
            if (item != null) {
                item.is_vote = event.isVote
                item.vote_num = event.voteNum
                item.comment_num = event.commentNum
                adapter.setData(event.positon, item)
            }
        }
    }

    /**
     * If the list was empty, the empty and error views are swapped out for the list first. The
     * item is inserted at the top, every row is rebound so positions update, and the list scrolls
     * up.
     */
    private fun addItem(event: RecommendBean) {
        LogUtils.e("插入数据 id= " + event.id)
        if (adapter.data.size == 0) {
            binding.swipeRefresher.visibility = View.VISIBLE
            binding.errorView.errorNetView.visibility = View.GONE
            binding.emptyView.view.visibility = View.GONE
        }
        adapter.addData(0, event)
        adapter.notifyItemRangeChanged(0, adapter.itemCount - 0)
        binding.recyclerView.layoutManager?.scrollToPosition(0)
    }

    private fun deleteItem(event: DeleteHomeEvent) {
        LogUtils.e("event删除数据-----")
        // Only operationType 0, 11 or 12 removes anything. The first item with a matching id is
        // removed, and no match leaves the list as it is.
        if (event.operationType == 0 || event.operationType == 12 || event.operationType == 11) {
            val id = event.id
            var position = -1
            for (i in 0 until adapter.data.size) {
                val item = adapter.data[i]
                if (id == item.id) {
                    position = i
                    break
                }
            }
            if (position != -1 && adapter.data.size > position) {
                adapter.data.removeAt(position)
                adapter.notifyItemRemoved(position)
                adapter.notifyItemRangeChanged(position, adapter.data.size - position)
            }
        }
    }

    /**
     * When rows are already shown, they stay and a toast appears. The full-screen error view
     * appears only when the list is empty.
     */
    override fun dealRefreshFail(mode: String) {
        if (adapter.data!=null) {
            if (adapter.data.size > 0) {
                binding.errorView.errorNetView.visibility = View.GONE
                showToast("网络链接失败，请检查网络")
                return
            }
        }
        binding.errorView.errorNetView.visibility = View.VISIBLE
    }

    private var mChildPosition = 0
    /**
     * A null or empty id opens the plain personal-center URL, and any other id is appended as the
     * id query parameter.
     */
    override fun gotoWebViewCenter(userId: String?) {
        if (TextUtils.isEmpty(userId)) {
            BaseWebCenterActivity.lauch(
                requireContext(),
                "", RetrofitConfig.PERSON_CENTER.toString(), "center"
            )
        } else {
            BaseWebCenterActivity.lauch(
                requireContext(),
                "", RetrofitConfig.PERSON_CENTER + "?id=" + userId, "center"
            )
        }
    }

    /**
     * Pull-to-refresh reloads the header and asks for the list from its start in "refresh" mode.
     * "关注" has no branch here.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.getHeaderChoice()
        LogUtils.e("onReFresh = $recommentType")
        when (recommentType) {
            "推荐" -> presenter.getHomeRecommend("refresh", 0, 0, 0)
            "最热" -> presenter.getHomeHot("refresh", 0, 0)
            "精选" -> presenter.getHomeSelected("refresh", 0, 0)
            "最新", "综合" -> presenter.getHomeNew("refresh", 0, 0)
        }
    }

    /**
     * The parent count adds the stored selected-unread number to the interaction number. For
     * example, a stored 3 plus a number of 2 shows "2条新互动" in the banner and 5 on the parent.
     */
    override fun setHomeRecommendPush(number: Int) {
        if (activity != null) {
            (activity as MainActivity).setHomeRecommendPush(number,false)
        }
        val total = SharePreUtils.getSelectedNum() + number
        setRecommendNum(number)
        (parentFragment?.parentFragment as DiscoverFragment).setRecommenNum(total)
    }

    private fun setRecommendNum(number: Int) {
        // Zero or a negative number hides the banner.
        if (number > 0) {
            binding.pushLayout.visibility = View.VISIBLE
            binding.messageView.text = number.toString() + "条新互动"
        } else {
            binding.pushLayout.visibility = View.GONE
        }
    }

    override fun renderTopic(topicResult: TopicResult) {

    }

    override fun renderTopicFailed() {

    }

    override fun shareSuccess(result: ShareResult) {
    }

    /**
     * Saves the adapter and child index for addFriendSuccess. Only one request is tracked, so a
     * second call overwrites the first, and addFriendSuccess throws if addFriend never ran.
     */
    override fun addFriend(adapter: RecommendPersonNewAdapter, position: Int, id: Long, childPosition: Int) {
        mRecommendPersonNewAdapter = adapter
        mChildPosition = childPosition
        presenter.addFriend(id)
    }

    override fun addFriendSuccess() {
        if (mRecommendPersonNewAdapter.list != null) {
            // The bounds check skips the update if the nested list has since shrunk below the
            // saved index.
            if (mRecommendPersonNewAdapter.list!!.size > mChildPosition) {
                mRecommendPersonNewAdapter.list!![mChildPosition]!!.friend_status = 1
                mRecommendPersonNewAdapter.notifyItemChanged(mChildPosition)
            }
        }
    }

    private lateinit var mRecommendPersonNewAdapter: RecommendPersonNewAdapter
    fun playVideo(
        item: RecommendBean,
        layoutPosition: Int,
        mIsHorizontalScreen: Boolean
    ) {
        // Moments send "动态详情" and every other type sends "行言详情". An item without a video does
        // nothing.
        var tag: String = "行言详情"
        if (item.type == RecommendBean.REAL_NAME_NEWS) {
            tag = "动态详情"
        }
        item.video?.let {
            presenter.getVideoAuth(
                it.video_id,
                tag,
                mIsHorizontalScreen
            )
        }
    }

    override fun videoAuthSuccess(result: VideoAuthBean?, videoId: String?, title: String,mIsHorizontalScreen:Boolean) {
        // A null auth result starts nothing. "综合" falls back to "首页_推荐", the same as "推荐".
        result?.let {
            var route = "首页_推荐"
            when (recommentType) {
                "最热" -> route = "首页_最热"
                "最新" -> route = "首页_最新"
                "精选" -> route = "首页_精选"
            }
            val intent = Intent(activity, AliyunPlayerSkinActivity::class.java)
            intent.putExtra(Const.VIDEO_ID, videoId)
            intent.putExtra(Const.VIDEO_AUTH, result.play_auth)
            intent.putExtra("orientation", mIsHorizontalScreen)
            intent.putExtra("title", title)
            intent.putExtra(Const.ROUTE, route)
            startActivity(intent)
        }
    }

    override fun gotoCricleActivity(circleId: Long) {
        val intent = Intent(activity, CircleDetailActivity::class.java)
        intent.putExtra("id", circleId)
        startActivity(intent)
    }

    override fun sendMessage(recommendPersonNewAdapter: RecommendPersonNewAdapter, mPosition: Int, item: RecommdPersen, position: Int) {
        context?.let {
            LogUtils.e("call sendMessage")
            val intent = Intent(it, MessageActivity::class.java)
            // The chat id is sent as the conversation topic.
            intent.putExtra("topic", item.chat_id.toString())
            intent.putExtra("otherImageUrl", item.avatar)
            startActivity(intent)
        }
    }

    override fun setHeaderData(result: HomeChoiceBean?) {
        // With no header choice, the header is removed. Otherwise the header view is added once,
        // since a second add is skipped while headerLayout exists.
        if (result == null) {
            headerView.visibility = View.GONE
            adapter.removeAllHeaderView()
        } else {
            if (adapter.headerLayout == null) {
                adapter.addHeaderView(headerView)
            }
            selectedType = result.type
            headerView.visibility = View.VISIBLE
            val selectedNum = headerView.findViewById<TextView>(R.id.selectedNum)
            val selectedTitle = headerView.findViewById<TextView>(R.id.selectedTitle)
            val selectedContent = headerView.findViewById<TextView>(R.id.selectedContent)
            // Stores the unread count so the banner tap and setHomeRecommendPush can add it to
            // their own totals.
            SharePreUtils.setSelectedNum(result.un_read)
            val num: Int = (activity as MainActivity).homeRecommendPushNum
            LogUtils.e("number = $num")
            (activity as MainActivity).setHomeRecommendPush(num, false)
            // The parent count is un_read plus MainActivity's push number. For example, un_read 4
            // with 2 pushes shows "4条未读" and gives the parent 6.
            if (result.un_read > 0) {
                selectedNum.visibility = View.VISIBLE
                selectedNum.text = result.un_read.toString() + "条未读"
            } else {
                selectedNum.visibility = View.GONE
            }
            selectedTitle.text = result.name
            selectedContent.text = result.description
            (parentFragment?.parentFragment as DiscoverFragment).setRecommenNum(result.un_read + num)
        }
    }

    override fun setPushNumber(number: Int) {
        (activity as MainActivity).setPushNumber(number)
    }

    fun getRouteType(): String {
        // "推荐", "综合" and unknown types all give "推荐_综合".
        var route = "推荐_综合"
        when (recommentType) {
            "最热" -> route = "最热"
            "最新" -> route = "最新"
            "精选" -> route = "精选"
        }
        return route
    }

    /**
     * Gives new rows full-width, wrap-height layout params and measures itself automatically.
     */
    inner class MyLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {
        override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
            return RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        override fun isAutoMeasureEnabled(): Boolean {
            return true
        }

        override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
            // An IndexOutOfBoundsException during layout is printed and swallowed, so that layout
            // pass ends without placing more children instead of crashing.
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }
        }
    }
}
