/*
 * Shows a paged feed of FollowBean rows in a RecyclerView with pull-to-refresh and load-more, fed
 * by a FollowPresenter that answers through the IFollowView callbacks. onCreate builds the
 * presenter, onViewCreated registers for EventBus, builds the list and asks for the first page,
 * and the presenter replies with renderView, addList, showEmptyView, dealRefreshFail, loadFail or
 * refreshFinish. Row and child clicks route by FollowBean type to detail activities or web pages.
 * Votes, shares and video playback go through the presenter and return via voteSuccess,
 * shareSuccess and videoAuthSuccess. EventBus events from other screens patch counts, insert or
 * delete rows, or reload the list.
 */
package com.zalratix.nest.home

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.aliyunpalyer.AliyunPlayerSkinActivity
import com.zalratix.nest.base.BaseShareFragment
import com.zalratix.nest.base.BaseWebActivity
import com.zalratix.nest.base.BaseWebCenterActivity
import com.zalratix.nest.base.Const
import com.zalratix.nest.databinding.FragmentFollowBinding
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.event.HomeRefreshEvent
import com.zalratix.nest.event.HomeRefreshNewEvent
import com.zalratix.nest.fragment.MessageFragment
import com.zalratix.nest.home.adapter.FollowAdapter
import com.zalratix.nest.home.bean.ArticleNewBean
import com.zalratix.nest.home.bean.FollowBean
import com.zalratix.nest.home.bean.FollowBeanResult
import com.zalratix.nest.home.bean.MomentNewBean
import com.zalratix.nest.home.bean.NewTopicBean
import com.zalratix.nest.home.bean.RecommendBean
import com.zalratix.nest.home.bean.ShareResult
import com.zalratix.nest.home.bean.UserNewBean
import com.zalratix.nest.home.bean.VideoAuthBean
import com.zalratix.nest.home.bean.VoteBean
import com.zalratix.nest.home.presenter.FollowPresenter
import com.zalratix.nest.home.view.IFollowView
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.showBottomShareItem1
import com.zalratix.nest.utils.showBottomShareWeChat
import com.zalratix.nest.utils.WebRouteUtils
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.tendcloud.tenddata.TalkingDataSDK

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicReference

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements IFollowView so the presenter can push results back, and OnRefreshListener so the pull
 * header calls onRefresh.
 */
class FollowFragment : BaseShareFragment(), IFollowView, OnRefreshListener {

    /**
     * Set in onCreateView; the binding getter throws a NullPointerException if read while this is
     * still null.
     */
    private var _binding: FragmentFollowBinding? = null
    private val binding get() = _binding!!

    /**
     * Sent as the "type" extra to detail screens and compared with HomeRefreshEvent.type in
     * onEvent, so only events carrying this value patch rows here.
     */
    private var mType = "follow"
    private lateinit var adapter: FollowAdapter
    private lateinit var presenter: FollowPresenter
    /**
     * Loading dialog, created on the first showLoading and reused on later calls.
     */
    private var dialog: Dialog? = null
    /**
     * Set by showEmptyFragment; renderView removes it from the child fragment manager when it is
     * set.
     */
    private var emptyFragment: FollowEmptyFragment? = null
    /**
     * Holder of the row whose vote last went through dealVote; voteSuccess writes straight into
     * its views when its layoutPosition still equals the answered position.
     */
    private var mHelper: BaseViewHolder? = null
    /**
     * Kept as a field so dealRefreshFail can remove it and renderView can add it back when the
     * list has no decorations.
     */
    private lateinit var dividerItemDecoration: DividerItemDecoration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here so it exists before onViewCreated calls getFollow.
        presenter = FollowPresenter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentFollowBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // EventBus throws if the same subscriber registers twice, and the view can be recreated
        // while the fragment lives on, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Must run before the first getFollow, because the result callbacks use the lateinit
        // adapter and dividerItemDecoration set up here.
        initRecycleView()
        presenter.getFollow("load")
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.e("FollowFragment onDestory")
        // Pairs with the registration in onViewCreated; while registered, onEvent keeps receiving
        // events.
        EventBus.getDefault().unregister(this)
    }

    private fun initRecycleView() {
        // The retry button hides the error panel and clears the footer's no-more-data state, so
        // load-more works again after the reload.
        binding.errorView.refreshView.setOnClickListener {
            binding.errorView.errorNetView.visibility = View.GONE
            binding.swipeRefresher.resetNoMoreData()
            presenter.getFollow("load")
        }
        binding.swipeRefresher.setOnRefreshListener(this)
        binding.swipeRefresher.setHeaderHeight(40f)
        binding.swipeRefresher.setEnableRefresh(true)
        // Each footer pull asks for the next page; replies arriving through addList append to the
        // adapter, while renderView replaces its data.
        binding.swipeRefresher.setOnLoadMoreListener { presenter.getFollow("load_more") }
        val manager = LinearLayoutManager(context)
        manager.orientation = RecyclerView.VERTICAL
        binding.recyclerView.layoutManager = manager

        dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(resources.getDrawable(R.drawable.divider_rect, null))
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        // Starts empty and gets this fragment as well; renderView fills it.
        adapter = FollowAdapter(mutableListOf(), this)
        binding.recyclerView.adapter = adapter

        // Row taps: DYNAMIC opens the post detail, ARTICLE and COMPANY_ARTICLE open the article
        // detail, BID opens the bid web page; any other type does nothing.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as FollowBean
            if (item.type == FollowBean.DYNAMIC) {
                gotoDynamicDetail(item, position)
            } else if (item.type == FollowBean.ARTICLE) {
                gotoArticleDetail(item, position)
            } else if (item.type == FollowBean.COMPANY_ARTICLE) {
                gotoArticleDetail(item, position)
            } else if (item.type == FollowBean.BID) {
                gotoBidDetail(item, position)
            }
        }

        // Child views inside a row; the item is read once here and shared by every branch below.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as FollowBean
            when (view.id) {
                // Repeats the row dispatch for taps on the inner item view.
                R.id.itemView -> {
                    val item = adapter.getItem(position) as FollowBean
                    if (item.type == FollowBean.DYNAMIC) {
                        gotoDynamicDetail(item, position)
                    } else if (item.type == FollowBean.ARTICLE) {
                        gotoArticleDetail(item, position)
                    } else if (item.type == FollowBean.COMPANY_ARTICLE) {
                        gotoArticleDetail(item, position)
                    } else if (item.type == FollowBean.BID) {
                        gotoBidDetail(item, position)
                    }
                }
                R.id.share -> {
                    // Drops a second tap that comes too soon, so only one share sheet opens.
                    if (AppUiUtils.isFastDoubleClick()) return@setOnItemChildClickListener
                    // Stays 0 for BID and any other type; only moment and article rows supply an
                    // id.
                    var id = 0L
                    LogUtils.e("item----- type = ${item.type}")
                    if (item.type == FollowBean.DYNAMIC) {
                        id = item.moment.id
                    } else if (item.type == FollowBean.COMPANY_ARTICLE || item.type == FollowBean.ARTICLE) {
                        id = item.article.id
                    }
                    // share and forward are passed along as they stand, with the row type so the
                    // sheet knows what the id refers to.
                    requireActivity().showBottomShareItem1(
                        "职友圈", share, id, 0L, item.type, forward
                    )
                }
                R.id.headImage -> {
                    LogUtils.e("adapter.setOnItemChildClickListener")
                    // On a user's own post an empty id is passed, so gotoWebViewCenter opens the
                    // center page with no id query.
                    if (item.type == FollowBean.DYNAMIC) {
                        val user = item.moment.user
                        if (item.moment.is_owner)
                            gotoWebViewCenter("")
                        else
                            gotoWebViewCenter(user.id.toString())
                    } else if (item.type == FollowBean.BID) {
                        // The company page opens only when the bid has a company; otherwise the
                        // tap does nothing.
                        item.bidding.company?.let {
                            WebRouteUtils.gotoWebViewCompany(
                                context,
                                it.id,
                                "职友圈"
                            )
                        }
                    } else if (item.type == FollowBean.ARTICLE) {
                        val user = item.article.user
                        if (item.article.is_owner)
                            gotoWebViewCenter("")
                        else
                            gotoWebViewCenter(user?.id.toString())
                    } else if (item.type == FollowBean.COMPANY_ARTICLE) {
                        item.article.company?.let {
                            WebRouteUtils.gotoWebViewCompany(
                                context,
                                it.id,
                                "职友圈"
                            )
                        }
                    }
                }
                // Opens the detail screen with the "comment" tag, through openDetailActivity.
                R.id.comment -> {
                    LogUtils.e("adapter.setOnItemChildClickListener评论")
                    openDetailActivity(item, position)
                }
                R.id.moreView -> {
                    showBottom(item, position)
                }
                // Plays only when the row has a moment with a video; the orientation flag comes
                // from the video.
                R.id.videoPlayView -> {
                    item.moment?.video?.let { playVideo(item.moment, position, it.mIsHorizontalScreen) }
                }
            }
        }
    }


    /**
     * Works like gotoDynamicDetail and gotoArticleDetail but adds the "comment" tag and no route
     * extra; BID rows fall back to the bid web page.
     */
    fun openDetailActivity(data: FollowBean, position: Int) {
        if (data.type == FollowBean.DYNAMIC) {
            val item = data.moment
            val intent = Intent(requireContext(), PostDetailActivity::class.java).apply {
                putExtra("id", item.id)
                putExtra("tag", "comment")
                putExtra(Const.POSITION, position)
                putExtra("type", mType)
            }
            startActivity(intent)
        } else if (data.type == FollowBean.ARTICLE || data.type == FollowBean.COMPANY_ARTICLE) {
            val item = data.article
            val intent = Intent(requireContext(), ArticleDetailActivity::class.java).apply {
                putExtra("type", mType)
                putExtra("tag", "comment")
                putExtra("id", item.id)
                putExtra(Const.POSITION, position)
            }
            startActivity(intent)
        } else if (data.type == FollowBean.BID) {
            gotoBidDetail(data, position)
        }
    }

    /**
     * Bottom sheet with report and cancel; each button dismisses it first. For report, both
     * article types send FollowBean.ARTICLE as the report type, and BID rows only close the sheet.
     */
    fun showBottom(item: FollowBean, position: Int) {
        val view = View.inflate(requireContext(), R.layout.dialog_cricle_bottom, null)
        val dialog = DialogUtils.showBottomDialog(requireContext(), view, true)
        dialog.show()
        view.findViewById<View>(R.id.reportView).setOnClickListener {
            dialog.dismiss()
            if (item.type == FollowBean.DYNAMIC) {
                gotoWebView(item.moment.id, FollowBean.DYNAMIC)
            } else if (item.type == FollowBean.ARTICLE || item.type == FollowBean.COMPANY_ARTICLE) {
                gotoWebView(item.article.id, FollowBean.ARTICLE)
            }
        }
        view.findViewById<View>(R.id.cancelView).setOnClickListener { dialog.dismiss() }
    }

    /**
     * Builds the report URL by plain concatenation, for example id 42 and type 3 give REPORT_URL +
     * "?id=42&type=3".
     */
    fun gotoWebView(id: Long, type: Int) {
        BaseWebActivity.lauch(
            requireContext(),
            "举报",
            RetrofitConfig.REPORT_URL + "?id=" + id + "&type=" + type,
            "举报"
        )
    }

    /**
     * After removing the row, the range change rebinds every later row so its stored position
     * matches its new index; with 10 rows and position 3 removed, rows 3 to 8 (count 6) rebind.
     */
    override fun uninterestSuccess(position: Int) {
        adapter.data.removeAt(position)
        adapter.notifyItemRemoved(position)
        adapter.notifyItemRangeChanged(position, adapter.data.size - position)
    }

    /**
     * With no image URL the sheet opens at once with the empty reference; with one, Glide loads
     * the bitmap into FollowFragmentShareSuccessClosure, which receives the reference and the
     * result.
     */
    override fun shareSuccess(result: ShareResult) {
        val bitmap = AtomicReference<Bitmap?>()
        // Covers both a null and an empty image URL.
        if (result.img_url.isNullOrEmpty()) {
            requireActivity().showBottomShareWeChat(result, bitmap.get())
        } else {
            Glide.with(this)
                .asBitmap()
                .load(result.img_url)
                .into(FollowFragmentShareSuccessClosure(bitmap, this, result))
        }
    }

    /**
     * Asks the presenter for play auth only when the moment has a video; videoAuthSuccess then
     * starts the player.
     */
    fun playVideo(item: MomentNewBean, layoutPosition: Int, mIsHorizontalScreen: Boolean) {
        val video = item.video
        if (item.video != null) {
            presenter.getVideoAuth(
                video?.video_id,
                "动态详情", mIsHorizontalScreen
            )
        }
    }

    /**
     * Opens the bid web page with the bid id and list position.
     */
    private fun gotoBidDetail(item: FollowBean, position: Int) {
        val bidding = item.bidding
        WebRouteUtils.gotoWebViewBid(
            context, bidding.id, position, "职友圈"
        )
    }

    /**
     * position and mType go with the intent; onEvent uses a HomeRefreshEvent's type and positon to
     * find the row to patch.
     */
    private fun gotoArticleDetail(data: FollowBean, position: Int) {
        val item = data.article
        val intent = Intent(requireContext(), ArticleDetailActivity::class.java).apply {
            putExtra(Const.POSITION, position)
            putExtra("type", mType)
            putExtra("id", item.id)
            putExtra(Const.ROUTE, "职友圈")
        }
        startActivity(intent)
    }

    /**
     * Same extras as gotoArticleDetail, but opens the post detail with the moment id.
     */
    private fun gotoDynamicDetail(data: FollowBean, position: Int) {
        val item = data.moment
        val intent = Intent(requireContext(), PostDetailActivity::class.java).apply {
            putExtra(Const.POSITION, position)
            putExtra("type", mType)
            putExtra("id", item.id)
            putExtra(Const.ROUTE, "职友圈")
        }
        startActivity(intent)
    }

    /**
     * The pull header asks the presenter to reload; refreshFinish closes the header afterwards.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.getFollow("refresh")
    }

    /**
     * Ends the page timing started in onResume, so each visible stretch is measured once.
     */
    override fun onPause() {
        super.onPause()
        Log.e("TalkData", "onPause- FollowFragment")
        TalkingDataSDK.onPageEnd(context, "职友圈")
    }

    override fun onResume() {
        super.onResume()
        Log.e("TalkData", "onResume- FollowFragment")
        TalkingDataSDK.onPageBegin(context, "职友圈")
    }

    /**
     * Does nothing when no dialog has been made yet or when it is already hidden.
     */
    override fun dismissLoading() {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(requireContext(), message, 0)
    }

    /**
     * Returns when the server state matches the local flag, so counts never move twice. Otherwise
     * flips the flag and moves the count by one, e.g. false with 9 votes and a true answer gives
     * 10 and the green icon. If the held holder now shows another row, only notifyItemChanged
     * runs.
     */
    override fun voteSuccess(bean: VoteBean, item: MomentNewBean, position: Int) {
        if (item.is_vote == bean.is_vote) return
        item.is_vote = bean.is_vote
        if (item.is_vote) {
            item.vote_num += 1
        } else {
            item.vote_num -= 1
        }
        // Also true when mHelper is null, so the row is rebound from the updated item.
        if (mHelper?.layoutPosition != position) {
            adapter.notifyItemChanged(position)
            return
        }
        mHelper?.let {
            val likeView = it.getView<TextView>(R.id.likeView)
            val voteImage = it.getView<ImageView>(R.id.voteImage)
            val voteNum = AppUiUtils.getNumByW(item.vote_num)
            likeView.text = voteNum
            if (item.is_vote) {
                voteImage.setImageDrawable(resources.getDrawable(R.mipmap.ic_green_like, null))
                likeView.setTextColor(resources.getColor(R.color.green, null))
            } else {
                voteImage.setImageDrawable(resources.getDrawable(R.mipmap.ic_like, null))
                context?.let { context -> likeView.setTextColor(context.getColor(R.color.grey)) }
            }
        }
    }

    /**
     * Same flow as the moment overload, applied to an article row.
     */
    override fun voteSuccess(bean: VoteBean, item: ArticleNewBean, position: Int) {
        if (item.is_vote == bean.is_vote) return
        item.is_vote = bean.is_vote
        if (item.is_vote) {
            item.vote_num += 1
        } else {
            item.vote_num -= 1
        }
        if (mHelper?.layoutPosition != position) {
            adapter.notifyItemChanged(position)
            return
        }
        mHelper?.let {
            val likeView = it.getView<TextView>(R.id.likeView)
            val voteImage = it.getView<ImageView>(R.id.voteImage)
            // Counts below 10000 show as plain digits, e.g. 9999 stays "9999"; from 10000 up
            // AppUiUtils.getNumByW formats them, while the moment overload always uses getNumByW.
            var voteNum = "${item.vote_num}"
            if (item.vote_num >= 10000)
                voteNum = AppUiUtils.getNumByW(item.vote_num)
            likeView.text = voteNum
            if (item.is_vote) {
                voteImage.setImageDrawable(resources.getDrawable(R.mipmap.ic_green_like, null))
                likeView.setTextColor(resources.getColor(R.color.green, null))
            } else {
                voteImage.setImageDrawable(resources.getDrawable(R.mipmap.ic_like, null))
                context?.let { context -> likeView.setTextColor(context.getColor(R.color.grey)) }
            }
        }
    }


    /**
     * Skipped when the fragment has no context. The first call makes the dialog through
     * DialogUtils.showLoading; later calls show the same instance again.
     */
    override fun showLoading() {
        context?.let {
            if (dialog == null)
                dialog = DialogUtils.showLoading(it)
            else
                dialog?.show()
        }
    }

    /**
     * A null or empty id opens PERSON_CENTER bare; any other id is appended as "?id=" plus the
     * value.
     */
    fun gotoWebViewCenter(userId: String?) {
        if (userId.isNullOrEmpty()) {
            BaseWebCenterActivity.lauch(
                requireContext(),
                "",
                RetrofitConfig.PERSON_CENTER,
                "center"
            )
        } else {
            BaseWebCenterActivity.lauch(
                requireContext(),
                "",
                RetrofitConfig.PERSON_CENTER + "?id=" + userId,
                "center"
            )
        }
    }

    /**
     * Only closes the load-more footer; the rows already shown stay.
     */
    override fun loadFail() {
        LogUtils.e("加载失败")
        binding.swipeRefresher.finishLoadMore()
    }

    /**
     * With rows already shown, the list stays, the error panel is hidden and a toast appears. With
     * none, the full error panel shows on a white background and the divider is removed;
     * renderView adds it back on the next success.
     */
    override fun dealRefreshFail(mode: String) {
        adapter.data?.let {
            if (it.size > 0) {
                binding.errorView.errorNetView.visibility = View.GONE
                showToast("网络链接失败，请检查网络")
                return
            }
        }
        binding.errorView.errorNetView.visibility = View.VISIBLE
        binding.swipeRefresher.setBackgroundColor(resources.getColor(R.color.white))
        binding.recyclerView.removeItemDecoration(dividerItemDecoration)
    }

    /**
     * A null result is ignored; otherwise the player gets the video id, play auth, orientation and
     * title.
     */
    override fun videoAuthSuccess(
        result: VideoAuthBean?,
        videoId: String?,
        title: String,
        mIsHorizontalScreen: Boolean
    ) {
        if (result != null) {
            val intent = Intent(activity, AliyunPlayerSkinActivity::class.java).apply {
                putExtra(Const.VIDEO_ID, videoId)
                putExtra(Const.VIDEO_AUTH, result.play_auth)
                putExtra("orientation", mIsHorizontalScreen)
                putExtra("title", title)
                putExtra(Const.ROUTE, "职友圈")
            }
            startActivity(intent)
        }
    }

    override fun showEmptyView() {
        dealEmpty()
    }

    /**
     * Sets a fresh empty layout as the adapter's empty view, then clears the data so that view is
     * what the list shows.
     */
    private fun dealEmpty() {
        val notDataView = View.inflate(requireContext(), R.layout.view_empty_home, null)
        notDataView.visibility = View.VISIBLE
        adapter.emptyView = notDataView
        adapter.setNewData(null)
        adapter.notifyDataSetChanged()
    }

    /**
     * Returns when the fragment has no context, the text is empty or the list is null. Opens the
     * first topic whose title equals the text exactly, and does nothing if none matches.
     */
    fun onClickTopic(content: String?, list: ArrayList<NewTopicBean>?) {
        context?.let {
            LogUtils.e("点击内容 = $content")
            if (TextUtils.isEmpty(content) || list == null) return
            for (topicBean in list) {
                if (content == topicBean.title) {
                    val intent = Intent(it, TopicDetailActivity::class.java).apply {
                        putExtra("id", topicBean.id)
                    }
                    startActivity(intent)
                    return
                }
            }
        }
    }

    /**
     * Unlike the report overload, this one refuses an empty URL with a toast.
     */
    fun gotoWebView(title: String, url: String) {
        if (url.isEmpty()) {
            showToast("无效链接")
            return
        }
        BaseWebActivity.lauch(requireContext(), title, url, title)
    }

    /**
     * Keeps the holder for voteSuccess before the request. Only one holder is kept, so a second
     * vote before the first answer replaces it and the first answer falls back to
     * notifyItemChanged.
     */
    fun dealVote(item: MomentNewBean, position: Int, helper: BaseViewHolder) {
        mHelper = helper
        presenter.voteMoment(item, position)
    }

    fun dealVote(item: ArticleNewBean, position: Int, helper: BaseViewHolder) {
        mHelper = helper
        presenter.voteArticle(item, position)
    }

    /**
     * Undoes every state the failure and empty paths leave: load-more back on, normal background,
     * empty fragment removed, error panel hidden, divider re-added when no decoration is left.
     */
    override fun renderView(result: FollowBeanResult) {
        binding.swipeRefresher.setEnableLoadMore(true)
        binding.swipeRefresher.setBackgroundColor(resources.getColor(R.color.color_background))
        emptyFragment?.let {
            childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        binding.errorView.errorNetView.visibility = View.GONE
        LogUtils.e("page_size = ${result.page_size}")
        val itemDecorationCount = binding.recyclerView.itemDecorationCount
        if (itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(dividerItemDecoration)
        }
        // A null or empty list turns load-more off and shows the empty fragment instead.
        if (result.list != null && result.list.size > 0) {
            binding.recyclerView.visibility = View.VISIBLE
            // Taken before filtering, so page fullness uses the server's count: page_size 20 with
            // 20 rows, 2 of them -1, still allows load-more with 18 shown.
            val size = result.list.size
            // Walks backwards so removeAt never shifts an index still to be visited.
            for (i in result.list.size - 1 downTo 0) {
                val type = result.list.get(i).itemType
                if (type == -1) {
                    result.list.removeAt(i)
                }
            }
            adapter.setNewData(result.list)
            if (size < result.page_size) {
                binding.swipeRefresher.finishLoadMoreWithNoMoreData()
            } else {
                binding.swipeRefresher.setEnableLoadMore(true)
            }
        } else {
            binding.swipeRefresher.setEnableLoadMore(false)
            showEmptyFragment()
        }
    }

    /**
     * Same -1 filter and page-size check as renderView, but appends; an empty or null page marks
     * the end of the list.
     */
    override fun addList(result: FollowBeanResult) {
        if (result.list != null && result.list.size > 0) {
            val size = result.list.size
            for (i in result.list.size - 1 downTo 0) {
                val type = result.list.get(i).itemType
                if (type == -1) {
                    result.list.removeAt(i)
                }
            }
            adapter.addData(result.list)
            if (size < result.page_size) {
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
     * Hides the list and puts a new FollowEmptyFragment into frameView; commitAllowingStateLoss
     * lets the commit run even after the state is saved.
     */
    private fun showEmptyFragment() {
        LogUtils.e("FollowFragment showEmptyFragment")
        binding.recyclerView.visibility = View.GONE
        emptyFragment = FollowEmptyFragment.newInstance()
        childFragmentManager.beginTransaction().replace(R.id.frameView, emptyFragment!!)
            .commitAllowingStateLoss()
    }

    companion object {
        @JvmStatic
        fun newInstance() = FollowFragment()
    }


    /**
     * Takes Any? so every posted event class reaches it on the main thread, and branches on the
     * actual type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Any?) {
        LogUtils.e("FollowFragment接受到数据 $event")
        if (event is HomeRefreshEvent) {
            LogUtils.e("FollowFragment接受到数据 ${event.voteNum}  === ${event.commentNum} == ${event.positon} == ${event.type}")
            if (event.type == mType) {
                LogUtils.e("FollowFragment类型相同 = $mType")
                // Returns when no row sits at the event's position.
                val item = adapter.getItem(event.positon) ?: return
                // Type 2 rows are read through moment, as addItem builds them; types 3 and 7
                // through article. Other types are left alone.
                if (item.type == 2) {
                    val data = item.moment
                    LogUtils.e("isVote = ${event.isVote}")
                    data.is_vote = event.isVote
                    data.vote_num = event.voteNum
                    data.comment_num = event.commentNum
                    adapter.setData(event.positon, item)
                } else if (item.type == 3 || item.type == 7) {
                    val data = item.article
                    data.is_vote = event.isVote
                    data.vote_num = event.voteNum
                    data.comment_num = event.commentNum
                    adapter.setData(event.positon, item)
                }
            }
        } else if (event is HomeRefreshNewEvent) {
            // Only type 3 triggers a reload; other values are ignored.
            if (event.type == 3) {
                presenter.getFollow("load")
            }
        } else if (event is String && event == Const.FOLLOW_REFRESH) {
            LogUtils.e("follow接收到首页刷新")
            presenter.getFollow("load")
        } else if (event is RecommendBean) {
            LogUtils.e("SuuscribeFragment 刷新")
            addItem(event)
        } else if (event is DeleteHomeEvent) {
            deleteItem(event)
        } else if (event == "MESSAGE_REFRESH") {
            val messageFragment = parentFragment as MessageFragment
            if (messageFragment.currentItem == 2) {
                binding.recyclerView.scrollToPosition(0)
                binding.swipeRefresher.autoRefresh()
            }
        }
    }

    /**
     * Turns a RecommendBean into a type 2 moment row, with null avatar, company and title replaced
     * by "" for the user, inserts it at the top, rebinds all rows so their positions shift by one,
     * and scrolls up.
     */
    private fun addItem(event: RecommendBean) {
        LogUtils.e("插入数据 id= ${event.id}")
        val user = UserNewBean(
            event.user_id.toLong(),
            event.user_avatar ?: "",
            event.user_company ?: "",
            event.user_name,
            event.user_title ?: "",
            event.verify_type,
            event.created_at,
            false,
            true
        )
        val momentNewBean = MomentNewBean(
            event.comment_num,
            event.content,
            event.created_at,
            event.id,
            event.img_url,
            event.link_img_url,
            event.link_title,
            event.link_url,
            event.vote_num,
            event.user_title,
            event.user_company,
            event.is_vote,
            event.circle_name,
            event.user_name,
            event.verify_type,
            event.is_owner,
            event.video,
            user,
            event.topics,
            event.forward
        )
        val bean = FollowBean(2, momentNewBean)
        adapter.addData(0, bean)
        adapter.notifyItemRangeChanged(0, adapter.itemCount - 0)
        binding.recyclerView.layoutManager?.scrollToPosition(0)
    }

    /**
     * Scans rows in order and takes each row's id from the first present part among moment,
     * article, patent and bidding, or 0L if none. The first match wins, and it is removed only for
     * the four listed operation types.
     */
    private fun deleteItem(event: DeleteHomeEvent) {
        LogUtils.e("Follow event删除数据-----")
        val id = event.id
        var position = -1
        val size = adapter.data.size
        for (i in 0 until size) {
            val delId =
                if (adapter.data[i].moment != null) {
                    adapter.data[i].moment.id
                } else if (adapter.data[i].article != null) {
                    adapter.data[i].article.id
                } else if (adapter.data[i].patent != null) {
                    adapter.data[i].patent.id
                } else if (adapter.data[i].bidding != null) {
                    adapter.data[i].bidding.id
                } else {
                    0L
                }
            if (id == delId) {
                position = i
                break
            }
        }
        if (position != -1) {
            if (event.operationType == DeleteHomeEvent.moment ||
                event.operationType == DeleteHomeEvent.article ||
                event.operationType == DeleteHomeEvent.bid ||
                event.operationType == DeleteHomeEvent.patent
            ) {
                // Removal matches uninterestSuccess: remove, notify, then rebind the rows after
                // it.
                if (adapter.data.size > position) {
                    adapter.data.removeAt(position)
                    adapter.notifyItemRemoved(position)
                    adapter.notifyItemRangeChanged(position, adapter.data.size - position)
                }
            }
        }
    }
}
