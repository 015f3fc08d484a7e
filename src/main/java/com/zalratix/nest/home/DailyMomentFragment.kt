/*
 * Shows a fixed list of articles passed in through the fragment arguments, with no loading of its
 * own, and sends taps to the detail, profile, report and share screens. The rows are placed inside
 * a parent's scrolling area, and a header button asks the home fragment to switch pages. The
 * adapter passes vote taps back through dealVote to the presenter. The presenter answers through
 * voteSuccess, which patches the row in place. While registered on EventBus (from onViewCreated to
 * onDestroy), events posted elsewhere update a row's counts or remove a deleted article by id.
 */
package com.zalratix.nest.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalratix.nest.R
import com.zalratix.nest.base.AricleAdapterVote
import com.zalratix.nest.base.BaseShareFragment
import com.zalratix.nest.base.BaseWebActivity
import com.zalratix.nest.base.BaseWebCenterActivity
import com.zalratix.nest.base.Const
import com.zalratix.nest.databinding.FragmentDailyMomentBinding
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.event.HomeRefreshEvent
import com.zalratix.nest.fragment.NewHomeFragment
import com.zalratix.nest.home.adapter.DailyAricleAdapter
import com.zalratix.nest.home.bean.ArticleBean
import com.zalratix.nest.home.bean.RecommendBean
import com.zalratix.nest.home.bean.VoteBean
import com.zalratix.nest.home.presenter.DailyArticleFragmentPresenter
import com.zalratix.nest.home.view.IDailyMomentFragmentView
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.showBottomShareItem1
import com.zalratix.nest.utils.WebRouteUtils
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils
import com.sylabex.base.widget.DividerItemDecorationWithoutBottom
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DailyMomentFragment : BaseShareFragment(), IDailyMomentFragmentView, AricleAdapterVote {
    /**
     * Set in onCreateView; the binding getter throws if it is read before that.
     */
    private var _binding: FragmentDailyMomentBinding? = null
    private val binding get() = _binding!!
    /**
     * Sent as the "type" extra to the detail screen and matched against HomeRefreshEvent.type, so
     * refresh events carrying this same string reach this list.
     */
    private var type = "DailyMomentArticle"
    private lateinit var presenter: DailyArticleFragmentPresenter
    /**
     * Null when the arguments carry no "data" list; onViewCreated then shows the empty view.
     */
    private var list: ArrayList<ArticleBean>? = null
    private var index = 0
    private lateinit var adapter: DailyAricleAdapter


    companion object {
        @JvmStatic
        fun newInstance(): DailyMomentFragment {
            val fragment = DailyMomentFragment()
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = DailyArticleFragmentPresenter(this)
        list = arguments?.getParcelableArrayList("data")
        // The !! means an arguments bundle must be set before onCreate runs; with none, this line
        // throws.
        index = arguments?.getInt("index", 0)!!
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDailyMomentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //初始化Eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Both casts require this fragment to sit inside a DailyRecommenFragment that itself sits
        // inside a NewHomeFragment; any other nesting throws ClassCastException on tap.
        binding.moreView.setOnClickListener {
            (parentFragment as DailyRecommenFragment).let { dailyRecommenFragment ->
                (dailyRecommenFragment.parentFragment as NewHomeFragment).let { parentFragment ->
                    parentFragment.setMomentCurrentPage()
                }
            }
        }
        // The list sits inside a scrolling parent, so it does not scroll by itself
        binding.recyclerView.layoutManager =
            object : LinearLayoutManager(context) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }.apply {
                orientation = LinearLayoutManager.VERTICAL
            }
        adapter = (DailyAricleAdapter(R.layout.item_daily_aricle))
        // Hands the adapter this fragment, which implements AricleAdapterVote and so provides
        // dealVote.
        adapter.setFragment(this)
        val dividerItemDecoration = DividerItemDecorationWithoutBottom(
            context,
            LinearLayoutManager.VERTICAL
        )
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View?,
                position: Int
            ) {
                // Ignores positions outside the current data, such as -1 for a row being removed
                // while it is tapped.
                if (position < 0 || position > adapter.data.size - 1) return
                LogUtils.e("点击了")
                val item = adapter.getItem(position) as ArticleBean
                openDetailActivity(item, position, null)
            }
        })
        adapter.setOnItemChildClickListener { quickAdapter, view, position ->
            val item = quickAdapter.getItem(position) as ArticleBean
            when (view.id) {
                R.id.moreView -> {
                    showBottom(item, position)
                }

                R.id.headImage -> {
                    LogUtils.e("adapter.setOnItemChildClickListener")
                    // A company author (company_id above 0) opens the company page. Otherwise the
                    // viewer's own article opens the personal center with no id, and anyone else's
                    // opens the center for item.user_id.
                    if (item.company_id > 0) {
                        WebRouteUtils.gotoWebViewCompany(context, item.company_id, "综合搜索")
                    } else if (item.is_owner) gotoWebViewCenter("") else gotoWebViewCenter(item.user_id)
                }

                R.id.share -> {
                    // A second tap within the debounce window is dropped, so only one share sheet
                    // opens.
                    if (AppUiUtils.isFastDoubleClick()) {
                        return@setOnItemChildClickListener
                    }
                    // share and forward are not declared here and are inherited from
                    // BaseShareFragment.
                    showBottomShareItem1(
                        requireActivity(),
                        "首页_日推",
                        share,
                        item.id,
                        0,
                        RecommendBean.ARTICLE,
                        forward
                    )
                }

                R.id.comment -> {
                    LogUtils.e("adapter.setOnItemChildClickListener评论")
                    openDetailActivity(item, position, "comment")
                }
            }
        }
        // Exactly one of the list and the empty view is visible, chosen by whether any articles
        // came in.
        if (list != null && list!!.size > 0) {
            adapter.setNewData(list)
            binding.emptyView.view.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        } else {
            binding.emptyView.view.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        }
    }


    /**
     * Builds a bottom sheet from a fresh layout each time. Report closes the sheet before opening
     * the report page, and cancel only closes it.
     */
    fun showBottom(item: ArticleBean, position: Int) {
        val view = View.inflate(requireContext(), R.layout.dialog_cricle_bottom, null)
        val dialog = DialogUtils.showBottomDialog(requireContext(), view, true)
        dialog.show()
        val report = view.findViewById<View>(R.id.reportView)
        report.setOnClickListener {
            dialog.dismiss()
            gotoWebView(item.id, RecommendBean.ARTICLE)
        }
        view.findViewById<View>(R.id.cancelView).setOnClickListener { dialog.dismiss() }
    }


    fun gotoWebView(id: Long, type: Int) {
        // For example, id 42 gives REPORT_URL followed by "?id=42&type=" and the article type
        // constant.
        BaseWebActivity.lauch(
            requireContext(),
            "举报",
            RetrofitConfig.REPORT_URL + "?id=" + id + "&type=" + type,
            "举报"
        )
    }

    /**
     * Loading indicators are no-ops because this screen makes no request that needs one.
     */
    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(requireContext(), message, 0)
    }


    fun gotoWebViewCenter(userId: String?) {
        // Null and empty both open the center without an id query, which is how the viewer's own
        // page is opened.
        if (userId.isNullOrEmpty()) {
            BaseWebCenterActivity.lauch(
                requireContext(), "",
                RetrofitConfig.PERSON_CENTER, "center"
            )
        } else {
            BaseWebCenterActivity.lauch(
                requireContext(), "",
                RetrofitConfig.PERSON_CENTER + "?id=" + userId, "center"
            )
        }
    }

    /**
     * 打开详情页
     */
    fun openDetailActivity(
        item: ArticleBean,
        position: Int,
        tag: String?
    ) {
        val intent = Intent(requireContext(), ArticleDetailActivity::class.java)
        intent.putExtra("type", type)
        // Any non-null tag sends the literal "comment", whatever its value.
        if (tag != null) {
            intent.putExtra("tag", "comment")
        }
        // The row's position in this list goes with the intent, alongside the article id.
        intent.putExtra(Const.POSITION, position)
        intent.putExtra("id", item.id)
        intent.putExtra(Const.ROUTE, "首页_日推")
        startActivity(intent)
    }

    override fun voteSuccess(bean: VoteBean, item: ArticleBean, position: Int) {
        // Skips updates that match the current state so the count is not changed twice. From
        // is_vote false and vote_num 5, a result of true gives 6, and a later false gives 5 again.
        if (item.is_vote == bean.is_vote) return
        item.is_vote = bean.is_vote
        if (item.is_vote) item.vote_num += 1 else item.vote_num -= 1
        adapter.notifyItemChanged(position)
    }

    override fun dealVote(item: ArticleBean, position: Int) {
        presenter.voteArticle(item, position)
    }

    /**
     * Takes Any and acts only on the two event types below; every other posted event is ignored.
     * Handlers run on the main thread, so they can touch the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Any) {
        if (event is HomeRefreshEvent && event.type == "DailyMomentArticle") {
            //刷新点赞数量
            setItemVoteAndCommentNum(event)
        } else if (event is DeleteHomeEvent) {
            deleteItem(event)
        }
    }

    /**
     * Scans the rows for the first one whose id matches and removes only that one; events for
     * other operation types or unknown ids change nothing.
     */
    private fun deleteItem(event: DeleteHomeEvent) {
        LogUtils.e("event删除数据-----")
        if (event.operationType == DeleteHomeEvent.article) {
            val targetId = event.id
            for (i in 0 until adapter.data.size) {
                val item = adapter.data[i] as ArticleBean
                if (targetId == item.id) {
                    //当前要删除的
                    val position = i
                    if (adapter.data.size > position) {
                        adapter.data.removeAt(position)
                        adapter.notifyItemRemoved(position)
                        // Rebinds the rows after the removed one so their positions stay current.
                        // For example, removing index 1 of 4 rows leaves 3 and rebinds positions 1
                        // to 2.
                        adapter.notifyItemRangeChanged(
                            position,
                            adapter.data.size - position
                        )
                    }
                    // Removing the last row brings back the empty view, matching the initial
                    // choice in onViewCreated.
                    if (adapter.data.size == 0) {
                        binding.emptyView.view.visibility = View.VISIBLE
                        binding.recyclerView.visibility = View.GONE
                    }
                    break
                }
            }
        }
    }

    private fun setItemVoteAndCommentNum(event: HomeRefreshEvent) {
        LogUtils.e("首页接受到Event数据 " + event.type + "  ")
        // Repeats the type check made in onEvent, so only events for this list's type reach the
        // update.
        if (event.type == type) {
            LogUtils.e(
                "首页评论，点赞数量更新 = " + event.voteNum + "  === " +
                        event.commentNum + " == " + event.positon
            )
            // The null check skips the update when no item is found at the event's position.
            val item = adapter.getItem(event.positon) as ArticleBean?
            if (item != null) {
                item.is_vote = event.isVote
                item.vote_num = event.voteNum
                item.comment_num = event.commentNum
                // Writes the patched item back at the same position so its row redraws with the
                // new vote and comment counts.
                adapter.setData(event.positon, item)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated, so events stop once the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }
}
