/*
 * Shows search results for lingo items as a paged list, driven by a SearchLingoFragmentPresenter
 * that reports back through the ISearchLingoFragmentView callbacks. onViewCreated reads the search
 * key from the "action" argument and creates the presenter before initView, because the list
 * listeners call into the presenter. Searches start from the retry button, the load-more gesture,
 * or EventBus events. The presenter answers with rendView, addList, showEmptyView or
 * dealRefreshFail. The public helpers such as dealVote, share, showBottom and playVideo are entry
 * points for callers holding the fragment, which setFragment passes to the adapter. EventBus
 * registration spans onViewCreated to onDestroy.
 */
package com.zalratix.nest.home

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalratix.nest.R
import com.zalratix.nest.aliyunpalyer.AliyunPlayerSkinActivity
import com.zalratix.nest.base.BaseWebActivity
import com.zalratix.nest.base.BaseWebCenterActivity
import com.zalratix.nest.base.Const
import com.zalratix.nest.databinding.FragmentLingoSearchBinding
import com.zalratix.nest.event.HomeRefreshEvent
import com.zalratix.nest.event.SearchEvent
import com.zalratix.nest.home.adapter.SearchLingoAdapter
import com.zalratix.nest.home.bean.LingoBean
import com.zalratix.nest.home.bean.SearchLingoResult
import com.zalratix.nest.home.bean.ShareResult
import com.zalratix.nest.home.bean.VideoAuthBean
import com.zalratix.nest.home.presenter.SearchLingoFragmentPresenter
import com.zalratix.nest.home.view.ISearchLingoFragmentView
import com.zalratix.nest.jpush.ShareHelper
import com.zalratix.nest.net.RetrofitConfig
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.umeng.socialize.bean.SHARE_MEDIA
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LingoSearchFragment : Fragment(), ISearchLingoFragmentView {
    private var _binding: FragmentLingoSearchBinding? = null
    private lateinit var presenter: SearchLingoFragmentPresenter
    private lateinit var adapter: SearchLingoAdapter
    /**
     * Single loading dialog, created on the first showLoading and then reused by later show and
     * dismiss calls.
     */
    private var dialog: Dialog? = null
    private val binding get() = _binding!!
    /**
     * Current query; every presenter.search call uses it, and a SearchEvent can replace it.
     */
    private var searchKey: String? = null
    /**
     * Tag sent to the detail screen and compared with HomeRefreshEvent.type, so only events
     * carrying this value touch this list.
     */
    private val type = "LingoSearch"
    private lateinit var dividerItemDecoration: DividerItemDecoration

    companion object {
        fun newInstance(): LingoSearchFragment {
            return LingoSearchFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLingoSearchBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        searchKey= arguments?.getString("action")
        presenter = SearchLingoFragmentPresenter(this)
        initView()

    }

    private fun initView() {
        // Retry hides the error view and reruns a full "load" with the current key.
        binding.errorView.refreshView.setOnClickListener {
            binding.errorView.errorNetView.visibility = View.GONE
            presenter.search(searchKey,"load")
        }
        // Pull-to-refresh is off; the layout is used only for appending further pages.
        binding.swipeRefresher.setEnableRefresh(false)
        binding.swipeRefresher.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                presenter.search(searchKey,"load_more")
            }
        })
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = manager
        dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(resources.getDrawable(R.drawable.divider_rect))
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        adapter = SearchLingoAdapter(R.layout.item_search_lingo)
        adapter.setFragment(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setItemViewCacheSize(20)
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Guards against stale positions, such as -1 after a row was removed, before the
                // item is cast and opened.
                if (position < 0 || position > adapter.data.size - 1) return
                LogUtils.e("点击了")
                val bean: LingoBean? =adapter.getItem(position) as LingoBean
                openDetailActivity(bean!!,position,null)
            }
        })
    }

    override fun dismissLoading() {
        dialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }
    }

    /**
     * Creates the dialog once through DialogUtils; later calls only show the existing instance
     * again.
     */
    override fun showLoading() {
        LogUtils.e("行言showLoading")
        if (dialog == null) {
            dialog = DialogUtils.showLoadingWithIm(requireActivity())
        } else {
            dialog!!.show()
        }
    }

    /**
     * Ends the load-more state on both the adapter and the refresh layout as failed, so the
     * gesture can be retried.
     */
    override fun loadFail() {
        LogUtils.e("加载失败")
        adapter.loadMoreComplete()
        adapter.loadMoreFail()
        binding.swipeRefresher.finishLoadMore(false)
    }

    /**
     * A null auth result does nothing; otherwise the player is started with the video id,
     * play_auth, orientation flag and title.
     */
    override fun videoAuthSuccess(result: VideoAuthBean?, videoId: String?, title: String, mIsHorizontalScreen: Boolean) {
        result?.apply {
            val intent = Intent(activity, AliyunPlayerSkinActivity::class.java)
            intent.putExtra(Const.VIDEO_ID, videoId)
            intent.putExtra(Const.VIDEO_AUTH, play_auth)
            intent.putExtra("orientation", mIsHorizontalScreen)
            intent.putExtra("title", title)
            startActivity(intent)
        }
    }

    override fun showEmptyView() {
        dealEmpty()
    }

    /**
     * Hides both the list container and the error view, so only the empty view is visible.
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
     * Any non-null tag, whatever its value, adds the extra tag="comment"; a null tag leaves it
     * out.
     */
    fun openDetailActivity(item: LingoBean, position: Int, tag:String?){
        val intent = Intent(requireContext(), LingoDetailActivity::class.java)
        intent.putExtra("id", item.id)
        tag?.apply {
            intent.putExtra("tag","comment")
        }
        intent.putExtra(Const.POSITION, position)
        intent.putExtra("type", type)
        startActivity(intent)
    }

    /**
     * Replaces the list with the first page and resets the empty and error views to hidden.
     */
    override fun rendView(result: SearchLingoResult) {
        LogUtils.e("LingoFragment  renderView")
        binding.swipeRefresher.visibility = View.VISIBLE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.GONE
        LogUtils.e("page_size = ${result.page_size}")
        // The decoration is removed before it is added, so repeated renders never stack a second
        // divider on top of the one initView added.
        binding.recyclerView.removeItemDecoration(dividerItemDecoration)//移除分割线
        binding.recyclerView.addItemDecoration(dividerItemDecoration)//添加分割线
        binding.recyclerView.setBackgroundColor(resources.getColor(R.color.color_F3F4FA))
        // With a null or empty result, load-more is disabled and the adapter is cleared before the
        // empty view is shown.
        if (result.lingo.isNullOrEmpty()) {
            //没有数据显示空的视图，不允许上拉
            binding.swipeRefresher.setEnableLoadMore(false)
            adapter.setNewData(result.lingo)
            dealEmpty()
        } else {
            val integer = result.lingo?.size
            adapter.setNewData(result.lingo)
            integer?.apply {
                // A short page marks the end; for example, with page_size 10, 7 items stop further
                // loading, while 10 items keep load-more enabled.
                if (this < result.page_size) {
                    binding.swipeRefresher.finishLoadMoreWithNoMoreData()
                } else {
                    binding.swipeRefresher.setEnableLoadMore(true)
                }
            }
        }
    }

    /**
     * Appends the next page and applies the same short-page rule as rendView to decide between "no
     * more data" and a normal finish.
     */
    override fun addList(result: SearchLingoResult) {
        val integer = result.lingo?.size
        adapter.addData(result.lingo!!)
        integer?.apply {
            if (this < result.page_size) {
                binding.swipeRefresher.finishLoadMoreWithNoMoreData()
            } else {
                binding.swipeRefresher.finishLoadMore()
            }
        }
        // The view cache grows to the full item count, so rows already bound are kept rather than
        // rebound while scrolling.
        binding.recyclerView.setItemViewCacheSize(adapter.itemCount)
    }

    override fun refreshFinish() {
        binding.swipeRefresher.finishRefresh()
    }

    /**
     * Sends the vote toggle to the presenter, which calls voteSuccess with the same item and
     * position.
     */
    fun dealVote(item: LingoBean, position: Int) {
        presenter.votelingo(item, position)
    }

    /**
     * Flips the local vote state and adjusts the count to match; for example, is_vote false with
     * vote_num 5 becomes true with 6. The row is then redrawn.
     */
    override fun voteSuccess(item: LingoBean, position: Int) {
        item.is_vote = !item.is_vote
        if (item.is_vote) {
            item.vote_num += 1
        } else {
            item.vote_num -= 1
        }
        adapter.notifyItemChanged(position)
    }

    /**
     * Bottom sheet whose report action closes the sheet and opens the report page for this item.
     */
    fun showBottom(item: LingoBean, position: Int) {
        val view = View.inflate(requireContext(), R.layout.dialog_cricle_bottom, null)
        val dialog = DialogUtils.showBottomDialog(requireContext(), view, true)
        dialog.show()
        val reportView = view.findViewById<View>(R.id.reportView)
        val cancelView = view.findViewById<View>(R.id.cancelView)
        reportView.setOnClickListener {
            dialog?.dismiss()
            gotoReportWebView(item.id)
        }
        cancelView.setOnClickListener { dialog?.dismiss() }
    }

    /**
     * Removes the row, then rebinds every row after it so their stored positions stay correct; for
     * example, with 10 rows left and position 3, 7 rows from 3 onward are refreshed.
     */
    override fun uninterestSuccess(position: Int) {
        adapter.data.removeAt(position)
        adapter.notifyItemRemoved(position)
        adapter.notifyItemRangeChanged(position, adapter.data.size - position)
    }

    /**
     * Share sheet with Sina, WeChat friend and WeChat moments targets. Each passes the same item,
     * content, link and optional bitmap to ShareHelper and closes the sheet.
     */
    fun showBottomShare(item: LingoBean, shareItem: ShareResult, bitmap: Bitmap?) {
        val view = View.inflate(requireContext(), R.layout.dialog_bottom_share, null)
        val topLine = view.findViewById<View>(R.id.line)
        val bottomView = view.findViewById<View>(R.id.bottomView)
        // The top line and bottom view of the shared layout are hidden for this sheet.
        topLine.visibility = View.GONE
        bottomView.visibility = View.GONE
        val dialog = DialogUtils.showBottomDialog(requireContext(), view, true)
        dialog.show()
        val shareWechatF = view.findViewById<View>(R.id.shareWechatF)
        val shareWechatC = view.findViewById<View>(R.id.shareWechatC)
        val shareSinaView = view.findViewById<View>(R.id.shareSina)
        val shareHelper = ShareHelper(requireActivity())
        shareSinaView.setOnClickListener {
            shareHelper.shareLingo(item, shareItem.content, shareItem.link_url, bitmap, SHARE_MEDIA.SINA)
            dialog?.dismiss()
        }
        shareWechatF.setOnClickListener {
            shareHelper.shareLingo(item, shareItem.content, shareItem.link_url, bitmap, SHARE_MEDIA.WEIXIN)
            dialog?.dismiss()
        }

        shareWechatC.setOnClickListener {
            shareHelper.shareLingo(item, shareItem.content, shareItem.link_url, bitmap, SHARE_MEDIA.WEIXIN_CIRCLE)
            dialog?.dismiss()
        }
        val cancelView = view.findViewById<View>(R.id.cancelView)
        cancelView.setOnClickListener { dialog?.dismiss() }
    }

    /**
     * Without an image URL the sheet opens at once with no bitmap. Otherwise it opens only after
     * Glide delivers the bitmap in onResourceReady.
     */
    override fun shareSuccess(item: LingoBean, result: ShareResult) {
        if (result.img_url.isNullOrEmpty()) {
            showBottomShare(item, result, null)
            return
        }
        Glide.with(this)
            .asBitmap()
            .load(result.img_url)
            .into(object : CustomTarget<Bitmap?>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    LogUtils.e("onResourceReady")
                    showBottomShare(item, result, resource)
                }

                // Only logs; the bitmap is held by the open sheet's share handlers, not by this
                // target.
                override fun onLoadCleared(placeholder: Drawable?) {
                    LogUtils.e("onLoadCleared")
                }
            })
    }

    fun share(item: LingoBean) {
        presenter.lingoShare(item)
    }

    /**
     * Opens the report page with the item id and type=1; for example, id 42 gives
     * REPORT_URL?id=42&type=1.
     */
    fun gotoReportWebView(id: Long) {
        val activity = requireContext()
        BaseWebActivity.lauch(activity, "举报", RetrofitConfig.REPORT_URL + "?id=" + id + "&type=1", "举报")
    }


    /**
     * An empty URL shows a toast instead of opening the web page.
     */
    fun gotoWebView(title: String, url: String) {
        if (url.isEmpty()) {
            showToast("无效链接")
            return
        }
        val activity = requireContext()
        BaseWebActivity.lauch(activity, title, url, title)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so it can touch views and the adapter directly. Events are
     * dispatched by their runtime type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Any) {
        if (event is SearchEvent) {
            // Only type-2 search events with a non-null key change the query and reload.
            if (event.type == 2) {
                if (event.key != null) {
                    searchKey = event.key
                    presenter.search(searchKey,"load")
                }
            }
        } else if (event is String) {
            when (event) {
                "home_refresh" -> {
                    LogUtils.e("刷新搜索行言数据")
                    presenter.search(searchKey,"load")
                }
            }
        } else if (event is LingoBean){
            if (type == "home") {
                LogUtils.e("插入数据 id= ${event.id}")
                adapter.addData(0,event)
                binding.recyclerView.layoutManager?.scrollToPosition(0)
            }
        } else if(event is HomeRefreshEvent){
            LogUtils.e("接受到数据 ${event.voteNum}  === ${event.commentNum} == ${event.positon} == ${type}")
            // Copies the vote and comment state from the event into the row at event.positon,
            // provided the adapter has an item there.
            if (event.type==type) {
                LogUtils.e("类型相同 = ${type}")
                val item = adapter.getItem(event.positon)
                if (item!=null){
                    item.is_vote = event.isVote
                    item.vote_num =event.voteNum
                    item.comment_num =event.commentNum
                    adapter.setData(event.positon,item)
                }
            }
        }
    }

    /**
     * If rows are already listed, a failed refresh keeps them and shows a toast; only an empty
     * list shows the error view with its retry button.
     */
    override fun dealRefreshFail(mode: String) {
        if (adapter.data != null && adapter.data.size > 0) {
            binding.errorView.errorNetView.visibility = View.GONE
            showToast("网络链接失败，请检查网络")
            return
        }
        binding.errorView.errorNetView.visibility = View.VISIBLE
    }

    /**
     * Without a user id this opens the plain person-center URL; with one it appends ?id=<userId>.
     */
    fun gotoWebViewCenter(userId: String?) {
        if (userId.isNullOrEmpty()) {
            val activity = requireContext()
            BaseWebCenterActivity.lauch(activity, "", RetrofitConfig.PERSON_CENTER.toString(), "center")
        } else {
            val activity = requireContext()
            BaseWebCenterActivity.lauch(activity, "", RetrofitConfig.PERSON_CENTER + "?id=" + userId, "center")
        }
    }

    /**
     * Items without a video do nothing. Otherwise the presenter fetches play auth for video_id
     * with a fixed title and later calls videoAuthSuccess.
     */
    fun playVideo(item:LingoBean,layoutPosition: Int, mIsHorizontalScreen: Boolean){
        val video = item.video
        video?.apply {
            presenter.getVideoAuth(this.video_id,"行言详情",mIsHorizontalScreen)
        }
    }

    /**
     * Opens the circle detail screen for the given circle id.
     */
    fun gotoCricleActivity(circleId:Long){
        val intent = Intent(activity,CircleDetailActivity::class.java)
        intent.putExtra("id", circleId)
        startActivity(intent)
    }
}
