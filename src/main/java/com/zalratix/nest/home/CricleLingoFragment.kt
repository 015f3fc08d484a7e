/*
 * Shows a paged, swipe-refreshable list of RecommendBean posts for one circle, ordered by the
 * "type" argument, where Const.NEW requests mode 1L and Const.HOT requests mode 2L. In
 * onViewCreated the fragment reads its arguments, builds the RecyclerView and adapter, creates a
 * TopicPresenter with itself as the ITopicMomentView, and asks for the first page. The presenter
 * answers through renderView, addList, loadFail, refreshFinish, showEmptyView and dealRefreshFail.
 * The adapter's data list is the state shared by these callbacks and by EventBus events, which
 * prepend posts, patch counts, reload the list or remove rows. Row actions such as voting,
 * sharing, reporting, topic links and video come back through voteSuccess, shareSuccess and
 * videoAuthSuccess.
 */
package com.zalratix.nest.home

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.zalratix.nest.R
import com.zalratix.nest.aliyunpalyer.AliyunPlayerSkinActivity
import com.zalratix.nest.base.BaseShareFragment
import com.zalratix.nest.base.BaseWebActivity
import com.zalratix.nest.base.BaseWebCenterActivity
import com.zalratix.nest.base.Const
import com.zalratix.nest.databinding.FragmentCricleLingoBinding
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.event.HomeRefreshEvent
import com.zalratix.nest.event.TopciEvent
import com.zalratix.nest.home.adapter.CricleRecommendAdapter
import com.zalratix.nest.home.bean.NewTopicBean
import com.zalratix.nest.home.bean.RecommendBean
import com.zalratix.nest.home.bean.ShareResult
import com.zalratix.nest.home.bean.TopicMomentResult
import com.zalratix.nest.home.bean.TopicResult
import com.zalratix.nest.home.bean.VideoAuthBean
import com.zalratix.nest.home.bean.VoteBean
import com.zalratix.nest.home.presenter.TopicPresenter
import com.zalratix.nest.home.view.ITopicMomentView
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.showBottomShareItem1
import com.zalratix.nest.utils.showBottomShareWeChat
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils
import java.util.concurrent.atomic.AtomicReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * One presenter method, getTopicLast, serves all three list paths, told apart by the mode string
 * "load", "refresh" or "load_more" and by the order code 1L or 2L taken from type.
 */
class CricleLingoFragment : BaseShareFragment(), SwipeRefreshLayout.OnRefreshListener
    , BaseQuickAdapter.RequestLoadMoreListener, ITopicMomentView {
    // Set in onCreateView; the binding getter below throws if it is read while this is null.
    private var _binding: FragmentCricleLingoBinding? = null

    private val binding get() = _binding!!
    // Assigned in onViewCreated after initView, so presenter callbacks that touch adapter find it
    // already built.
    private lateinit var presenter: TopicPresenter
    // Only Const.NEW and Const.HOT start any request; any other value, including null, leaves the
    // list unloaded. The value is also compared with the type carried by HomeRefreshEvent and
    // TopciEvent, so only events for this list are handled.
    private var type: String? = null
    private lateinit var adapter: CricleRecommendAdapter
    // Loading dialog, created on first showLoading and reshown after that instead of being
    // rebuilt.
    private var dialog: Dialog? = null
    // View holder of the row last voted on, kept so voteSuccess can redraw that row directly.
    private var mHelper: BaseViewHolder? = null
    // Taken off in dealEmpty so the empty view has no divider, and put back in renderView.
    private lateinit var dividerItemDecoration: DividerItemDecoration
    // Bundle.getLong gives 0 when the key is missing; the value is null only when there are no
    // arguments at all.
    private var circleId: Long? = 0

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCricleLingoBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        type = arguments?.getString("type")
        circleId = arguments?.getLong("id")
        LogUtils.e("拿到数据 = $type")
        initView()
        presenter = TopicPresenter(this as ITopicMomentView)
        refreshData()
    }

    // Loads the first page from scratch with mode "load", after clearing adapter headers and
    // giving the adapter the list type. Example: type Const.HOT calls getTopicLast("load",
    // circleId, 2L). A matching TopciEvent also comes through here.
    private fun refreshData() {
        if (type == Const.NEW) {
            adapter.setType(type!!)
            adapter.removeAllHeaderView()
            presenter.getTopicLast("load", circleId, 1L)
        } else if (type == Const.HOT) {
            adapter.setType(type!!)
            adapter.removeAllHeaderView()
            presenter.getTopicLast("load", circleId, 2L)
        }
    }

    private fun initView() {
        binding.swipeRefresher.setColorSchemeColors(resources.getColor(R.color.green));
        binding.swipeRefresher.setOnRefreshListener(this);
        val linearLayoutManager = LinearLayoutManager(context);
        linearLayoutManager.orientation = RecyclerView.VERTICAL;
        binding.recyclerView.layoutManager = linearLayoutManager
        dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(resources.getDrawable(R.drawable.divider_rect));
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        // The adapter starts with an empty list; renderView later swaps in the first page.
        val dataList = ArrayList<RecommendBean>()
        adapter = CricleRecommendAdapter(R.layout.item_real_name_news, dataList, this);
        adapter.setOnLoadMoreListener(this, binding.recyclerView)
        // Keeps load-more from firing when the first page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage()//是否满页
        adapter.setLoadMoreView(SimpleLoadMoreView())
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setItemViewCacheSize(20)
        //禁止recyclerView的Item闪烁的解决方案
        closeDefaultAnimator(binding.recyclerView)
        // The range check ignores clicks whose position is outside the current data list.
        adapter.setOnItemClickListener { adapter1, view, position ->
            if (position in 0..(adapter1.data.size - 1)) {
                val item = adapter1.getItem(position) as RecommendBean
                openDetailActivity(item, position, false)
            }

        }
        // Only the video area is handled among child clicks; it passes the item's own orientation
        // flag on to playVideo.
        adapter.setOnItemChildClickListener { adapter1, view, position ->
            val item = adapter1.getItem(position) as RecommendBean
            when (view.id) {
                R.id.videoPlayView -> playVideo(item, position, item.mIsHorizontalScreen)
            }
        }

    }

    // Sets every animation duration to zero and turns off change animations, so notifyItemChanged,
    // used for example after a vote, redraws a row without a flicker. The cast expects the
    // RecyclerView's item animator to be a SimpleItemAnimator.
    private fun closeDefaultAnimator(mRecyclerView: RecyclerView) {
        mRecyclerView.getItemAnimator()?.addDuration = 0
        mRecyclerView.getItemAnimator()?.changeDuration = 0
        mRecyclerView.getItemAnimator()?.moveDuration = 0
        mRecyclerView.getItemAnimator()?.removeDuration = 0
        (mRecyclerView.getItemAnimator() as SimpleItemAnimator).setSupportsChangeAnimations(false)
    }


    // Pull-to-refresh path; it uses mode "refresh" so that the presenter can tell it apart from
    // the first load.
    override fun onRefresh() {

        if (type == Const.NEW) {
            presenter.getTopicLast("refresh", circleId, 1L)
        } else if (type == Const.HOT) {
            presenter.getTopicLast("refresh", circleId, 2L)
        }

    }

    // Called by the adapter when the user scrolls to the footer; results arrive in addList or
    // loadFail.
    override fun onLoadMoreRequested() {
        if (type == Const.NEW) {
            presenter.getTopicLast("load_more", circleId, 1L)
        } else if (type == Const.HOT) {
            presenter.getTopicLast("load_more", circleId, 2L)
        }
    }

    override fun dismissLoading() {
        dialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }
    }

    override fun showLoading() {
        context?.apply {
            if (dialog == null) {
                dialog = DialogUtils.showLoading(this)
            } else {
                dialog?.show()
            }
        }
    }

    // Finishes the current load-more and then marks it failed, so the footer shows its failed
    // state.
    override fun loadFail() {
        LogUtils.e("加载失败");
        adapter.loadMoreComplete();
        adapter.loadMoreFail();
    }

    override fun showEmptyView() {
        dealEmpty();
    }

    // Shows the empty layout in place of the list. The divider is removed first so that no lines
    // are drawn over the empty view, and the data is then cleared.
    private fun dealEmpty() {
        binding.recyclerView.removeItemDecoration(dividerItemDecoration);
        val viewEmpty = View.inflate(requireContext(), R.layout.view_empty, null);
        viewEmpty.visibility = View.VISIBLE;
        adapter.setEmptyView(viewEmpty);
        adapter.setNewData(null);
        adapter.notifyDataSetChanged();
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(requireContext(), message, 0);
    }

    // Replaces the whole list with the first page. Removing and then re-adding the divider leaves
    // exactly one, even after dealEmpty has removed it. Example: page_size 10 with 7 moments shows
    // 7 rows and calls loadMoreEnd, so no further page is requested. Null or empty moments lead to
    // the empty view.
    override fun renderView(result: TopicMomentResult) {
        LogUtils.e("LingoFragment  renderView")
        binding.recyclerView.removeItemDecoration(dividerItemDecoration);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        if (null != result.moments && result.moments.size > 0) {
            LogUtils.e("设置数据 ----")
            adapter.setNewData(result.moments);
            adapter.notifyDataSetChanged()
            if (result.moments.size < result.page_size) {
                adapter.loadMoreEnd()
            }
        } else {
            LogUtils.e("设置数据为null")
            adapter.setNewData(result.moments);
            dealEmpty();
        }
    }

    // Appends one page. Example: page_size 10 with 10 moments only completes the load, so
    // scrolling can request the next page; 3 moments, or none at all, also end paging.
    override fun addList(result: TopicMomentResult) {
        if (null != result.moments && result.moments.size > 0) {
            adapter.addData(result.moments);
            adapter.loadMoreComplete();
            if (result.moments.size < result.page_size) {
                adapter.loadMoreEnd();
            }
        } else {
            adapter.loadMoreComplete();
            adapter.loadMoreEnd();
        }
    }

    override fun refreshFinish() {
        binding.swipeRefresher.setRefreshing(false);
    }

    /**
     * 点赞
     */
    fun dealVote(item: RecommendBean, position: Int, helper: BaseViewHolder) {
        // The holder is stored before the request so that voteSuccess can find it when the
        // presenter replies.
        mHelper = helper
        presenter.voteMoment(item, position);
    }

    // Brings the item in line with the server's vote state. If the server agrees with the local
    // flag, nothing changes. Otherwise the flag flips and the count moves by one: vote_num 5 with
    // is_vote turning true becomes 6. When the stored holder is null or now shows another
    // position, the row is rebound through notifyItemChanged; otherwise the count text, icon and
    // color are set on the holder directly.
    override fun voteSuccess(result: VoteBean, item: RecommendBean, position: Int) {
        if (item.is_vote == result.is_vote) {
            return
        }
        item.is_vote = result.is_vote
        if (item.is_vote) {
            item.vote_num = item.vote_num + 1
        } else {
            item.vote_num = item.vote_num - 1
        }
        if (mHelper?.layoutPosition != position) {
            adapter.notifyItemChanged(position)
            return
        }
        if (mHelper != null) {
            val likeView = mHelper!!.getView<TextView>(R.id.likeView)
            val imageView = mHelper!!.getView<ImageView>(R.id.voteImage)
            likeView.text = AppUiUtils.getNumByW(item.vote_num)
            if (item.is_vote) {
                imageView.setImageDrawable(resources.getDrawable(R.mipmap.ic_green_like))
                likeView.setTextColor(resources.getColor(R.color.green))
            } else {
                imageView.setImageDrawable((resources.getDrawable(R.mipmap.ic_like)))
                context?.apply {
                    likeView.setTextColor(getColor(R.color.grey))
                }
            }
        }

    }

    // Bottom sheet with report and cancel; report closes the sheet before opening the report page.
    fun showBottom(item: RecommendBean, position: Int) {
        val inflate = View.inflate(requireContext(), R.layout.dialog_cricle_bottom, null)
        val dialog = DialogUtils.showBottomDialog(requireContext(), inflate, true)
        dialog.show()
        inflate.findViewById<View>(R.id.reportView).setOnClickListener {
            dialog.dismiss()
            gotoWebView(item)
        }
        inflate.findViewById<View>(R.id.cancelView).setOnClickListener {
            dialog.dismiss()
        }
    }

    // Removes the row, then rebinds the rows after it so their positions match. Example: with 10
    // rows, removing position 3 leaves 9 and rebinds positions 3 to 8, a count of 6.
    override fun uninterestSuccess(position: Int) {
        adapter.data.removeAt(position)
        adapter.notifyItemRemoved(position)

        // position之后的数据集体向前移动一位
        adapter.notifyItemRangeChanged(position, adapter.data.size - position)
    }

    // With no image URL the share sheet opens at once with a null bitmap. Otherwise Glide loads
    // the image as a bitmap into CricleLingoFragmentShareSuccessClosure, which receives the
    // reference, this fragment and the result.
    override fun shareSuccess(result: ShareResult) {
        val bitmap = AtomicReference<Bitmap?>()
        if (result.img_url.isNullOrEmpty()) {
            showBottomShareWeChat(requireActivity(), result, bitmap.get())
        } else {
            Glide.with(this).asBitmap().load(result.img_url)
                    .into(CricleLingoFragmentShareSuccessClosure(bitmap, this, result))
        }
    }

    /**
     * 分享
     */
    fun shareItem(item: RecommendBean) {
        // Passes the item id and RecommendBean.REAL_NAME_NEWS as the shared content type.
        showBottomShareItem1(requireActivity(), null, share, item.id, 0, RecommendBean.REAL_NAME_NEWS, forward)
    }

    /**
     * 跳转举报的页面
     */
    fun gotoWebView(item: RecommendBean) {
        // The report page receives the item id and type=2 as query parameters.
        BaseWebActivity.lauch(requireContext(), "举报", RetrofitConfig.REPORT_URL + "?id=" + item.id + "&type=2", "举报")
    }


    /**
     * 进入到webview界面
     */
    fun gotoWebView(title: String, url: String) {
        // An empty URL shows a toast and does not navigate.
        if (url.isEmpty()) {
            showToast("无效链接")
            return
        }
        BaseWebActivity.lauch(requireContext(), title, url, "link")
    }

    // Pairs with the registration in onViewCreated; that registration first checks isRegistered,
    // so building the view again does not register twice.
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this);
    }

    // One subscriber on the main thread sorts events by their runtime type. A RecommendBean is
    // added at the top and the list scrolls to it. A HomeRefreshEvent for this type patches vote
    // and comment fields at its position. A TopciEvent for this type reloads the list. A
    // DeleteHomeEvent goes to deleteItem.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(`any`: Any?) {
        if (`any` is RecommendBean) {
            adapter.addData(0, `any`);
            val linearLayoutManager = binding.recyclerView.layoutManager
            linearLayoutManager?.scrollToPosition(0);
        } else if (`any` is HomeRefreshEvent) {
            //event刷新
            if (`any`.type == type) {
                // getItem gives null for a position outside the list, and that case is skipped.
                val item = adapter.getItem(`any`.positon)
                if (item != null) {
                    item.is_vote = `any`.isVote;
                    item.vote_num = `any`.voteNum;
                    item.comment_num = `any`.commentNum
                    adapter.setData(`any`.positon, item);
                }
            }

        } else if (`any` is TopciEvent) {
            if (type == `any`.type) {
                refreshData();
            }
        } else if (`any` is DeleteHomeEvent) {
            deleteItem(`any`);
        }
    }

    // Only operationType 0 removes anything; the row is found by id, not by position, and its
    // successors are rebound as in uninterestSuccess.
    private fun deleteItem(`any`: DeleteHomeEvent) {
        LogUtils.e("event删除数据-----")
        if (`any`.operationType == 0) {
            //删除
            val pos = getPos(`any`.id);
            if (pos != -1) {
                if (adapter.data.size > pos) {
                    adapter.data.removeAt(pos)
                    adapter.notifyItemRemoved(pos)
                    adapter.notifyItemRangeChanged(pos, adapter.data.size - pos)
                }
            }
        }

    }

    // Linear search that returns the first index whose id equals the given id, or -1 when none
    // does or the list is empty.
    private fun getPos(id: Long?): Int {
        adapter.data.forEachIndexed { index, realNameNewsBean ->
            if (id == realNameNewsBean.id) {
                return index
            }
        }
        return -1
    }

    override fun renderTopic(topicResult: TopicResult) {
    }

    override fun renderTopicFailed() {
    }

    // The mode argument is not used. If rows are already shown they stay visible and a toast
    // reports the failure; with no rows the error view is shown.
    override fun dealRefreshFail(mode: String) {
        if (adapter.data != null) {
            if (adapter.data.size > 0) {
                binding.errorView.view?.visibility = View.GONE
                showToast("网络链接失败，请检查网络")
            } else {
                binding.errorView.view?.visibility = View.VISIBLE
            }
        } else {
            binding.errorView.view?.visibility = View.VISIBLE
        }

    }

    /**
     * 跳转到详情页面
     */
    fun openDetailActivity(item: RecommendBean, position: Int, isComment: Boolean) {
        // Position and type are sent with the same names this fragment checks when a
        // HomeRefreshEvent arrives.
        val intent = Intent(requireContext(), PostDetailActivity::class.java);
        intent.putExtra("id", item.id)
        if (isComment) {
            intent.putExtra("tag", "comment")
        }
        intent.putExtra(Const.POSITION, position)
        intent.putExtra("type", type)
        intent.putExtra(Const.ROUTE, "话题详情页")
        startActivity(intent)
    }

    // A null result launches nothing; otherwise the player receives the video id, play auth,
    // orientation and title.
    override fun videoAuthSuccess(result: VideoAuthBean?, videoId: String?, title: String, mIsHorizontalScreen: Boolean) {
        result?.apply {
            val intent = Intent(activity, AliyunPlayerSkinActivity::class.java)
            intent.putExtra(Const.VIDEO_ID, videoId)
            intent.putExtra(Const.VIDEO_AUTH, result.play_auth)
            intent.putExtra("orientation", mIsHorizontalScreen)
            intent.putExtra("title", title)
            intent.putExtra(Const.ROUTE, "话题详情页");
            startActivity(intent)
        }
    }

    /**
     * 播放视频
     */
    private fun playVideo(item_child: RecommendBean, layoutPosition: Int, mIsHorizontalScreen: Boolean) {
        // Items with no video do nothing; otherwise the presenter fetches play auth, which arrives
        // in videoAuthSuccess.
        val video = item_child.video
        video?.apply {
            presenter.getVideoAuth(video_id, "行言详情", mIsHorizontalScreen)
        }
    }

    fun gotoWebViewCenter(userId: String?) {
        // A null or empty userId opens the center page without an id query.
        if (null == userId || userId.isEmpty()) {
            BaseWebCenterActivity.lauch(requireContext(), "", RetrofitConfig.PERSON_CENTER.toString(), "center")
        } else {
            BaseWebCenterActivity.lauch(requireContext(), "", RetrofitConfig.PERSON_CENTER.toString() + "?id=" + userId, "center")
        }
    }

    /**
     * 点击话题
     * @param data 内容
     * @param topics 话题列表
     */
    fun onClickTopic(data: String?, topics: ArrayList<NewTopicBean>?) {
        // Opens the first topic whose title equals the tapped text; nothing happens without a
        // context, with empty text or with no topic list.
        context?.let {
            LogUtils.e("点击内容 = $data")
            if (!TextUtils.isEmpty(data) && null != topics) {
                for (topic in topics) {
                    if (data == topic.title) {
                        //跳转到话题的详情页面
                        val intent = Intent(it, TopicDetailActivity::class.java)
                        intent.putExtra("id", topic.id);
                        startActivity(intent);
                        break;
                    }
                }
            }
        }
    }


    override fun addFriendSuccess() {
    }

    override fun showBottomDialog(type: Int) {
    }

    override fun setHomeRecommendNum(num: Int) {
    }

    companion object {

        /**
         * 新建一个实例
         */
        fun newInstance() = CricleLingoFragment()

    }


}
