/*
 * Shows the moment results of a search as a paged list and sends taps on them to detail, video,
 * topic, report and share screens. A SearchEvent of type 8 stores the key and asks the presenter
 * for a first page. The presenter answers through the view interface: rendView for a first page
 * and addList for each load-more page, which reuses the stored key. Vote, share and uninterest
 * results also come back through that interface and change the adapter's list in place.
 * HomeRefreshEvent and DeleteHomeEvent update or remove rows changed on other screens.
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
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.aliyunpalyer.AliyunPlayerSkinActivity
import com.zalratix.nest.base.BaseShareFragment
import com.zalratix.nest.base.BaseWebActivity
import com.zalratix.nest.base.Const
import com.zalratix.nest.databinding.FragmentMomentSearchBinding
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.event.HomeRefreshEvent
import com.zalratix.nest.event.SearchEvent
import com.zalratix.nest.home.adapter.SearchMomentAdapter
import com.zalratix.nest.home.bean.MomentBean
import com.zalratix.nest.home.bean.NewTopicBean
import com.zalratix.nest.home.bean.RecommendBean
import com.zalratix.nest.home.bean.SearchMomentResult
import com.zalratix.nest.home.bean.ShareResult
import com.zalratix.nest.home.bean.VideoAuthBean
import com.zalratix.nest.home.bean.VoteBean
import com.zalratix.nest.home.presenter.ForwardPresenter
import com.zalratix.nest.home.presenter.SearchMomentFragmentPresenter
import com.zalratix.nest.home.view.ISearchMomentFragmentView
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

class MomentSearchFragment : BaseShareFragment(), ISearchMomentFragmentView {

    /**
     * Sent as the "type" extra to the detail screen, and compared with HomeRefreshEvent.type, so
     * only refresh events carrying this value touch this list.
     */
    private var type: String = "MomentSearch"
    private var dialog: Dialog? = null
    private var title = "动态详情"
    private lateinit var dividerItemDecoration: DividerItemDecoration
    private lateinit var adapter: SearchMomentAdapter
    /**
     * Holder of the row that last started a vote; voteSuccess redraws it directly only while it
     * still sits at the voted position.
     */
    private var mHelper: BaseViewHolder? = null
    private lateinit var presenter: SearchMomentFragmentPresenter
    /**
     * Last key from a SearchEvent; load-more and the retry button reuse it so paging continues the
     * same query. It is null until the first event arrives.
     */
    private var searchKey: String? = null

    companion object {
        fun newInstance() = MomentSearchFragment()
    }

    private var _binding: FragmentMomentSearchBinding? = null
    /**
     * Valid only after onCreateView has set _binding; reading it while _binding is null throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding = FragmentMomentSearchBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // EventBus throws if the same subscriber registers twice, so the check covers a view
        // rebuilt while this fragment instance lives on.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        presenter = SearchMomentFragmentPresenter(this)
        // forwardPresenter is not declared in this class, so it comes from BaseShareFragment; it
        // is set here together with the search presenter.
        forwardPresenter = ForwardPresenter(this)
        initView()
    }

    private fun initView() {
        // Retry hides the network error, re-arms load-more after an earlier last page, and reloads
        // the first page for the stored key.
        binding.errorView.refreshView.setOnClickListener {
            binding.errorView.errorNetView.visibility = View.GONE
            //刷新列表
            binding.swipeRefresher.resetNoMoreData()
            presenter.search(searchKey, "load")
        }

        binding.apply {
            // Pull-to-refresh is off; a first page only comes from a SearchEvent or the retry
            // button, and pulling up only loads further pages.
            swipeRefresher.setEnableRefresh(false)
            swipeRefresher.setOnLoadMoreListener { presenter.search(searchKey, "load_more") }
        }
        val manager = LinearLayoutManager(context)
        manager.orientation = (LinearLayoutManager.VERTICAL)
        binding.recyclerView.layoutManager = (manager)
        dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(
            resources.getDrawable(
                R.drawable.divider_rect,
                null
            )
        )
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        adapter = SearchMomentAdapter(R.layout.item_search_moment)
        adapter.setFragment(this)
        binding.recyclerView.adapter = adapter

        binding.recyclerView.setItemViewCacheSize(20)
        adapter.setOnItemClickListener { adapter, view, position ->
            if (position in 0..adapter.data.size - 1) {
                val momentBean: MomentBean = adapter.getItem(position) as MomentBean
                openDetailActivity(momentBean, position, null);
            }
        }
        // itemView opens the detail screen, videoPlayView asks the presenter for a play auth, and
        // any other child id does nothing.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val item: MomentBean = adapter.getItem(position) as MomentBean
            when (view?.id) {
                R.id.itemView -> {
                    if (position in 0..adapter.data.size - 1) {
                        openDetailActivity(item, position, null);
                    }
                }

                R.id.videoPlayView -> {
                    playVideo(item, item.mIsHorizontalScreen)
                }
            }

        }
    }

    override fun dismissLoading() {
        dialog?.dismiss()
    }

    override fun showLoading() {
        // The loading dialog is built once and then reused; with no attached context nothing is
        // shown.
        context?.let { ctx ->
            if (dialog == null) {
                dialog = DialogUtils.showLoadingWithIm(ctx)
            } else {
                dialog?.show()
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
     * 跳转到动态详情
     *
     * @param item
     * @param position
     * @param tag
     */
    fun openDetailActivity(item: MomentBean, position: Int, tag: String?) {
        val intent = Intent(requireContext(), PostDetailActivity::class.java)
        intent.putExtra("type", type)
        // Any non-null tag sends the fixed value "comment", not the tag itself.
        if (tag != null) {
            intent.putExtra("tag", "comment")
        }
        intent.putExtra(Const.POSITION, position)
        intent.putExtra("title", title)
        intent.putExtra("id", item.id)
        intent.putExtra(Const.ROUTE, "综合搜索")
        startActivity(intent)
    }

    override fun rendView(result: SearchMomentResult) {
        binding.swipeRefresher.visibility = View.VISIBLE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.GONE
        // Removing before adding leaves exactly one divider, since adding the same decoration
        // twice would draw it twice.
        binding.recyclerView.removeItemDecoration(dividerItemDecoration)
        binding.recyclerView.addItemDecoration(dividerItemDecoration)

        val list: List<MomentBean>? = result.moment
        if (list != null && list.size > 0) {
            val size = list.size
            adapter.setNewData(list)
            // A page shorter than page_size is the last one. With page_size 10, 7 items end paging
            // and 10 items turn load-more on.
            if (size < result.page_size) {
                binding.swipeRefresher.finishLoadMoreWithNoMoreData()
            } else {
                binding.swipeRefresher.setEnableLoadMore(true)
            }
        } else {
            binding.swipeRefresher.setEnableLoadMore(false)
            // A null or empty result still replaces the old rows, so the previous search's list
            // does not stay behind the empty view.
            adapter.setNewData(result.moment)
            dealEmpty()
        }
    }

    //展示空数据页面
    private fun dealEmpty() {
        binding.swipeRefresher.visibility = View.GONE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.VISIBLE
    }

    /**
     * Appends a further page; with page_size 10, 10 items keep paging open, 3 items or an empty
     * page mark the end.
     */
    override fun addList(result: SearchMomentResult) {
        val dataList: List<MomentBean>? = result.moment
        if (dataList != null && dataList.size > 0) {
            //有点数据
            val size = dataList.size
            adapter.addData(dataList)
            if (size < result.page_size) {
                //没有更多了
                binding.swipeRefresher.finishLoadMoreWithNoMoreData()
            } else {
                binding.swipeRefresher.finishLoadMore()
            }
        } else {
            //没有数据了
            binding.swipeRefresher.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * 刷新完成
     */
    override fun refreshFinish() {
        binding.swipeRefresher.finishRefresh()
    }

    override fun loadFail() {
        // Only stops the load-more spinner; the rows and the key stay, so the user can pull again.
        binding.swipeRefresher.finishLoadMore()
    }

    override fun videoAuthSuccess(
        result: VideoAuthBean?,
        videoId: String?,
        title: String,
        mIsHorizontalScreen: Boolean
    ) {
        // A null auth result starts no player and shows no message.
        if (result != null) {
            val intent = Intent(activity, AliyunPlayerSkinActivity::class.java)
            intent.putExtra(Const.VIDEO_ID, videoId)
            intent.putExtra(Const.VIDEO_AUTH, result.play_auth)
            intent.putExtra("orientation", mIsHorizontalScreen)
            intent.putExtra("title", title)
            intent.putExtra(Const.ROUTE, "综合搜索")
            startActivity(intent)
        }
    }

    /**
     * 点赞
     *
     * @param item
     * @param position
     * @param helper
     */
    fun dealVote(item: MomentBean, position: Int, helper: BaseViewHolder) {
        // The holder is kept so voteSuccess can redraw this row without rebinding it.
        mHelper = helper
        presenter.voteMoment(item, position)
    }

    override fun voteSuccess(result: VoteBean, item: MomentBean, position: Int) {
        // When the server state already matches the item, the count is left alone, so a repeated
        // answer is not counted twice.
        if (item.is_vote == result.is_vote) {
            return
        }
        //点赞,顺便赋值到item上
        item.is_vote = result.is_vote
        // The count follows the new state: 5 votes becoming voted gives 6, and un-voting gives 4.
        if (item.is_vote) {
            item.vote_num = item.vote_num + 1
        } else {
            item.vote_num = item.vote_num - 1
        }

        // If the stored holder now shows another row, the row at position is rebound from the
        // updated item instead.
        if (mHelper?.layoutPosition != position) {
            adapter.notifyItemChanged(position)
            return
        }
        mHelper?.let {
            val likeView = it.getView<TextView>(R.id.likeView)
            val voteImage = it.getView<ImageView>(R.id.voteImage)

            likeView.text = AppUiUtils.getNumByW(item.vote_num)
            if (item.is_vote) {
                voteImage.setImageDrawable(resources.getDrawable(R.mipmap.ic_green_like))
                likeView.setTextColor(resources.getColor(R.color.green, null))
            } else {
                voteImage.setImageDrawable(resources.getDrawable(R.mipmap.ic_like))
                context?.let { ctx ->
                    likeView.setTextColor(ctx.getColor(R.color.grey))
                }
            }
        }

    }

    fun showBottom(item: MomentBean) {
        val contentView = View.inflate(requireContext(), R.layout.dialog_cricle_bottom, null)
        // Report closes the dialog and opens the report page for this item with the REAL_NAME_NEWS
        // type; cancel only closes it.
        val bottomDialog = DialogUtils.showBottomDialog(requireContext(), contentView, true)
        bottomDialog.show()
        val reportView = contentView.findViewById<View>(R.id.reportView)
        reportView.setOnClickListener {
            bottomDialog.dismiss()
            gotoWebView(item.id, RecommendBean.REAL_NAME_NEWS)
        }
        val cancelView = contentView.findViewById<View>(R.id.cancelView)
        cancelView.setOnClickListener{
            bottomDialog.dismiss()
        }
    }

    override fun uninterestSuccess(position: Int) {
        // Rows after the removed one shift up, so they are notified too. With 10 rows and position
        // 3, 9 remain and rows 3 to 8 are refreshed.
        adapter.data.removeAt(position)
        adapter.notifyItemRemoved(position)
        adapter.notifyItemRangeChanged(position, adapter.data.size - position)
    }

    override fun shareSuccess(item: MomentBean, result: ShareResult) {
        val bitmap = AtomicReference<Bitmap?>()
        // A null img_url does not count as empty and goes to Glide; an empty one opens the WeChat
        // share sheet at once with no bitmap.
        if (result.img_url?.isEmpty() == true) {
            showBottomShareWeChat(requireActivity(), result, bitmap.get())
        } else {
            // Glide hands the loaded bitmap to the closure, which holds the shared reference, the
            // fragment and the result.
            Glide.with(this)
                .asBitmap()
                .load(result.img_url)
                .into(MomentSearchFragmentShareSuccessClosure(bitmap, this, result))
        }
    }

    /**
     * 分享动态(显示弹框)
     * @param item
     */
    fun shareItem(item: MomentBean) {
        // share and forward are not declared in this class; the item id, 0 and REAL_NAME_NEWS are
        // passed with them.
        showBottomShareItem1(
            requireActivity(),
            "综合搜索页",
            share,
            item.id,
            0,
            RecommendBean.REAL_NAME_NEWS,
            forward
        )
    }

    /**
     * 跳转到举报页
     * @param id
     * @param type
     */
    fun gotoWebView(id: Long, type: Int) {
        // The query is appended to REPORT_URL, so id 42 and type 3 give REPORT_URL followed by
        // "?id=42&type=3".
        BaseWebActivity.lauch(
            requireContext(), "举报", RetrofitConfig.REPORT_URL
                    + "?id=$id&type=$type", "举报"
        )
    }

    /**
     * 跳转到web
     * @param title
     * @param url
     */
    fun gotoWebView(title: String, url: String) {
        // An empty url shows a toast and opens nothing.
        if (url.isEmpty()) {
            showToast("无效链接")
            return
        }
        BaseWebActivity.lauch(requireContext(), title, url, "link")
    }

    //处理首页消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Any) {
        // The parameter is Any, so every event posted to the default bus reaches this method on
        // the main thread and is sorted by type here.
        if (event is SearchEvent) {
            // Only type 8 with a non-null key starts a new search; resetting no-more-data lets the
            // new query page again after an old last page.
            if (event.type == 8 && event.key != null) {
                searchKey = event.key
                binding.swipeRefresher.resetNoMoreData()
                presenter.search(event.key, "load")
            }

        } else if (event is HomeRefreshEvent) {
            LogUtils.e("接受到数据 ${event.voteNum}  === ${event.commentNum} == ${event.positon} == $type")
            if (event.type == type) {
                LogUtils.e("类型相同 = $type");
                // The adapter's getItem returns null for an index outside its data, so an
                // out-of-range position changes nothing; setData then replaces the row and redraws
                // it.
                var item = adapter.getItem(event.positon)
                if (item != null) {
                    item.is_vote = event.isVote
                    item.vote_num = event.voteNum
                    item.comment_num = event.commentNum
                    adapter.setData(event.positon, item);
                }
            }
        } else if (event is DeleteHomeEvent) {
            deleteItem(event);
        }
    }

    /**
     * 删除数据
     * @param event
     */
    private fun deleteItem(event: DeleteHomeEvent) {
        LogUtils.e("event删除数据-----")
        val id = event.id
        // A linear search finds the first row with the event's id; -1 means it is not shown and
        // nothing happens.
        var position = -1
        val size = adapter.data.size
        for (i in 0 until size) {
            if (id == (adapter.data[i]).id) {
                position = i
                break
            }
        }
        if (position != -1) {
            //删除该item
            if (event.operationType == 0) {
                if (adapter.data.size > position) {
                    adapter.data.removeAt(position)
                    adapter.notifyItemRemoved(position)
                    adapter.notifyItemRangeChanged(position, adapter.data.size - position)
                }
            }
        }
    }

    override fun dealRefreshFail(mode: String) {
        // With rows already shown, a failed load keeps them and only shows a toast; with none, the
        // full error view with its retry button appears.
        if (adapter.data.size > 0) {
            binding.errorView.errorNetView.visibility = View.GONE
            showToast("网络链接失败，请检查网络")
        } else {
            binding.errorView.errorNetView.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    //视频播放
    fun playVideo(item: MomentBean, mIsHorizontalScreen: Boolean) {
        var video = item.video;
        // A moment without a video asks for no play auth.
        if (video != null) {
            //去服务器获取播放凭证，然后去播放
            presenter.getVideoAuth(video.video_id, "动态详情", mIsHorizontalScreen)
        }
    }

    //点击话题
    fun onClickTopic(content: String?, list: ArrayList<NewTopicBean>?) {
        // Opens the first topic whose title equals content exactly; with no match, a null list or
        // an empty content nothing opens.
        if (context == null || TextUtils.isEmpty(content) || list == null) {
            return;
        }
        for (bean in list) {
            if (content == bean.title) {
                val intent = Intent(context, TopicDetailActivity::class.java)
                intent.putExtra("id", bean.id)
                startActivity(intent);
                break;
            }
        }
    }

}
