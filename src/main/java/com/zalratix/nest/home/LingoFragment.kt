/*
 * Shows a paged feed of recommendation items in a RecyclerView with pull-to-refresh and load-more.
 * All network work goes to a LingoPresenter, which answers through the ILingoView callbacks:
 * renderView replaces the list and addList appends to it. onViewCreated reads the "type" and "id"
 * arguments, registers with EventBus, builds the list and its click handlers, and only then asks
 * for the first page. lastId, lastType and lastTime form a paging cursor that each page's last
 * item updates and every later request sends back. EventBus events from detail screens delete,
 * update or count items in place, while vote and add-friend requests stash their target view in a
 * field for the success callback.
 */
package com.zalratix.nest.home

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.tinode.tinodesdk.model.Push

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.MainActivity
import com.zalratix.nest.R
import com.zalratix.nest.aliyunpalyer.AliyunPlayerSkinActivity
import com.zalratix.nest.base.BaseWebActivity
import com.zalratix.nest.base.BaseWebCenterActivity
import com.zalratix.nest.base.Const
import com.zalratix.nest.databinding.FragmentIndustryDiscussionBinding
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.event.DetailEvent
import com.zalratix.nest.event.HomeRecommenNumEvent
import com.zalratix.nest.event.HomeRefreshEvent
import com.zalratix.nest.home.adapter.LingoRecommendAdapter
import com.zalratix.nest.home.adapter.RecommendPersonNewAdapter
import com.zalratix.nest.home.adapter.SocialCircleAdapter
import com.zalratix.nest.home.bean.LingoRecommendBean
import com.zalratix.nest.home.bean.LingoRecommendResult
import com.zalratix.nest.home.bean.RecommendBean
import com.zalratix.nest.home.bean.ShareResult
import com.zalratix.nest.home.bean.TopicBean
import com.zalratix.nest.home.bean.TopicResult
import com.zalratix.nest.home.bean.VideoAuthBean
import com.zalratix.nest.home.presenter.LingoPresenter
import com.zalratix.nest.home.view.ILingoView
import com.zalratix.nest.jpush.ShareHelper
import com.zalratix.nest.mine.HistoryNotifyActivity
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.utils.AppUiUtils
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import java.math.BigDecimal

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LingoFragment : Fragment(), ILingoView<LingoRecommendResult>, OnRefreshListener {

    /**
     * Feed variant from the "type" argument. "home" enables the new-interaction banner, and
     * incoming events are applied only when their type equals this value.
     */
    private var type: String? = null
    /**
     * Read from the "id" argument. Bundle.getLong yields 0 when the key is absent, and the safe
     * call yields null only when there is no arguments bundle.
     */
    private var circleId: Long? = 0L
    private var _binding: FragmentIndustryDiscussionBinding? = null
    /**
     * Throws if read while _binding is null, so it may only be used after onCreateView has
     * inflated the layout.
     */
    private val binding get() = _binding!!
    private var adapter: LingoRecommendAdapter? = null
    private var dividerItemDecoration: DividerItemDecoration? = null
    private lateinit var presenter: LingoPresenter
    private var dialog: Dialog? = null
    /**
     * Paging cursor. All three stay 0 until a page arrives; after that they hold the last shown
     * item's id and created_time, with a fixed type of 1.
     */
    private var lastId: Long = 0
    private var lastType: Long = 0
    private var lastTime: Long = 0
    private var isFirst = true
    private var socialAdapter: SocialCircleAdapter? = null
    /**
     * View holder of the item whose vote request is in flight. dealVote sets it and voteSuccess
     * reads it, and only the latest one is kept.
     */
    private var mHelper: BaseViewHolder? = null
    /**
     * Child adapter and row index captured by addFriend so addFriendSuccess knows which nested row
     * to mark.
     */
    private var mRecommendPersonNewAdapter: RecommendPersonNewAdapter? = null
    private var mChildPosition = 0
    /**
     * Written into log lines when article and post details are opened.
     */
    var title = "行言详情"
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _binding = FragmentIndustryDiscussionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // EventBus throws when the same subscriber registers twice, so registration is guarded for
        // the case where the view is created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        type = arguments?.getString("type")
        circleId = arguments?.getLong("id")
        LogUtils.e("拿到数据 = $type")
        // initView must run first so refreshData finds a non-null adapter for setType. The
        // lateinit presenter must be assigned before refreshData or the call would throw.
        initView()
        presenter = LingoPresenter(this)
        refreshData()
    }

    private fun refreshData() {
        // Requires the "type" argument; without it the non-null assertion throws.
        adapter?.setType(type!!)
        // First request uses "refresh" mode with the cursor still at its zero values.
        presenter.getAllData("refresh", lastId, lastType, lastTime)
    }

    private fun initView() {
        // Only the home feed wires the banner. Tapping it opens the notification history, hides
        // the banner and resets the host activity's count, which assumes the host is MainActivity.
        if (type == "home") {
            binding.pushLayout.setOnClickListener {
                activity?.let {
                    it.startActivity(Intent(it, HistoryNotifyActivity::class.java))
                    binding.pushLayout.visibility = View.GONE
                    (activity as MainActivity).setHomeRecommendNum(0, false)
                }
            }
        }
        // Retry button on the network error view: it hides that view and re-requests with "load"
        // mode and the current cursor.
        binding.errorView.refreshView.setOnClickListener {
            binding.errorView.errorNetView.visibility = View.GONE
            loadData()
        }
        binding.materialHeader.setColorSchemeColors(resources.getColor(R.color.green))
        binding.swipeRefresher.setOnRefreshListener(this)
        binding.swipeRefresher.setEnableRefresh(true)

        // Load-more goes through getHomeLingo rather than getAllData and sends the cursor left by
        // the last page.
        binding.swipeRefresher.setOnLoadMoreListener {
            presenter.getHomeLingo("load_more", lastId, lastType, lastTime)
        }
        val linearLayoutManager = MyLinearLayoutManager(context)
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        binding.recyclerView.layoutManager = linearLayoutManager

        // The divider is kept in a field so renderView and dealEmpty can remove and re-add this
        // same instance.
        dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        dividerItemDecoration!!.setDrawable(resources.getDrawable(R.drawable.divider_rect))
        binding.recyclerView.addItemDecoration(dividerItemDecoration!!)
        val list = ArrayList<LingoRecommendBean>()
        adapter = LingoRecommendAdapter(list, this)
        // Child-view clicks are routed by view id. On the avatar, topic discussions open a profile
        // only when is_real is set, other types always do; the owner's own avatar passes an empty
        // id, which gotoWebViewCenter treats as "own center".
        adapter!!.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, i ->
            val item = adapter.getItem(i) as LingoRecommendBean
            val id = view.id
            if (id == R.id.headImage) {
                LogUtils.e("adapter.setOnItemChildClickListener")
                if (item.type==RecommendBean.TOPIC_DISCUSS){
                    if (item.is_real) {
                        if (item.is_owner) {
                            gotoWebViewCenter("")
                        } else {
                            gotoWebViewCenter(item.user_id)
                        }
                    }
                }else{
                    if (item.is_owner) {
                        gotoWebViewCenter("")
                    } else {
                        gotoWebViewCenter(item.user_id)
                    }
                }



            } else if (id == R.id.share) {
                // Ignores share taps that come too close together.
                if (AppUiUtils.isFastDoubleClick()) {
                    return@OnItemChildClickListener
                }
                share(item)
            } else if (id == R.id.gridView) {
                LogUtils.e("gridView 点击了")
            } else if (id == R.id.videoPlayView) {
                // Video taps request a playback credential first; videoAuthSuccess then starts the
                // player.
                playVideo(item, i, item.mIsHorizontalScreen)
            } else if (id == R.id.comment) {
                LogUtils.e("adapter.setOnItemChildClickListener评论")
                openDetailActivity(item, i)

            } else if (id == R.id.moreView) {
                showBottom(item, i)
            }
        })
        adapter!!.setHasStableIds(true)
        binding.recyclerView.adapter = adapter
        // Whole-row clicks open a screen chosen by item type: topic, article and real-name news go
        // to native detail activities, and trade goes to a web page.
        adapter!!.setOnItemClickListener { adapter, view, position ->
            if (!(0 <= position && position <= adapter.data.size - 1)) {
                return@setOnItemClickListener
            }
            LogUtils.e("点击了")
            val lingoBean = adapter.getItem(position) as LingoRecommendBean
            if (lingoBean.type == LingoRecommendBean.TOPIC_DISCUSS) {
                val intent = Intent(requireContext(), LingoDetailActivity::class.java)
                // Position and feed type go with the intent; onEvent later matches
                // HomeRefreshEvent and DetailEvent by those same two values.
                intent.putExtra(Const.POSITION, position)
                intent.putExtra("type", type)
                intent.putExtra("id", lingoBean.id)
                startActivity(intent)
            } else if (lingoBean.type == RecommendBean.ARTICLE) {
                val intent = Intent(requireContext(), ArticleDetailActivity::class.java)
                intent.putExtra(Const.POSITION, position)
                intent.putExtra("type", type)
                intent.putExtra("home_type", lingoBean.type)
                LogUtils.e("$title ==${lingoBean.type}==${lingoBean.id}")
                intent.putExtra("id", lingoBean.id)
                startActivity(intent)
            } else if (lingoBean.type == RecommendBean.REAL_NAME_NEWS) {
                val intent = Intent(requireContext(), PostDetailActivity::class.java)
                intent.putExtra(Const.POSITION, position)
                intent.putExtra("type", type)
                intent.putExtra("home_type", lingoBean.type)
                LogUtils.e("$title ==${lingoBean.type}==${lingoBean.id}")
                intent.putExtra("id", lingoBean.id)
                startActivity(intent)
            } else if (lingoBean.type == RecommendBean.TRADE) {
                gotoWebTradeView("交易详情", lingoBean.id)
            }
        }


    }

    /**
     * Used by the retry button. It differs from refreshData only in the "load" mode string and in
     * not calling setType.
     */
    private fun loadData() {
        presenter.getAllData("load", lastId, lastType, lastTime)

    }

    /**
     * Same request as the load-more listener, exposed for callers outside this class.
     */
    fun onLoadMoreRequested() {
        presenter.getHomeLingo("load_more", lastId, lastType, lastTime)
    }

    override fun dismissLoading() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    /**
     * Reuses one loading dialog across requests: it is created on first use and re-shown
     * afterwards.
     */
    override fun showLoading() {
        if (dialog == null) {
            dialog = DialogUtils.showLoading(requireActivity())
        } else {
            dialog!!.show()
        }
    }

    /**
     * Only stops the load-more indicator; the list is left as it was.
     */
    override fun loadFail() {
        LogUtils.e("加载失败")
        binding.swipeRefresher.finishLoadMore()
    }

    override fun showEmptyView() {
        dealEmpty()
    }

    /**
     * Shows the empty layout. The divider is removed so none is drawn around the empty view, and
     * setNewData(null) clears the rows so the adapter falls back to that view.
     */
    private fun dealEmpty() {
        if (dividerItemDecoration != null) {
            binding.recyclerView.removeItemDecoration(dividerItemDecoration!!)
        }
        val view = View.inflate(requireContext(), R.layout.view_empty_home, null)
        view.visibility = View.VISIBLE
        adapter!!.setEmptyView(view)
        adapter!!.setNewData(null)
        adapter!!.notifyDataSetChanged()
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(requireContext(), message, Toast.LENGTH_SHORT)
    }

    /**
     * Bottom sheet that links to the education-experience page when type is 1 and to the
     * work-experience page for any other value.
     */
    override fun showBottomDialog(type: Int) {
        val dialogView =
            View.inflate(requireContext(), R.layout.dialog_firend_bottom, null)
        val bottomDialog = DialogUtils.showBottomDialog(requireContext(), dialogView, true)
        bottomDialog.show()
        dialogView.findViewById<View>(R.id.goView).setOnClickListener {
            if (type == 1) {
                context?.let { it1 ->
                    BaseWebActivity.lauch(
                        it1, "", RetrofitConfig.CENTER_EDU_EXPERIENCE, ""
                    )
                }
            } else {
                context?.let { it1 ->
                    BaseWebActivity.lauch(
                        it1, "", RetrofitConfig.CENTER_WORK_EXPERIENCE, ""
                    )
                }
            }
            bottomDialog.dismiss()
        }
        dialogView.findViewById<View>(R.id.cancelView)
            .setOnClickListener { bottomDialog.dismiss() }
        bottomDialog.show()
    }

    /**
     * Opens a topic's detail with tag "comment", unlike the row click, which omits the tag.
     */
    fun openDetailActivity(item: LingoRecommendBean, position: Int) {
        val intent = Intent(requireContext(), LingoDetailActivity::class.java)
        intent.putExtra("id", item.id)
        intent.putExtra("tag", "comment")
        intent.putExtra(Const.POSITION, position)
        intent.putExtra("type", type)
        startActivity(intent)
    }

    /**
     * Replaces the list with the first page.
     */
    override fun renderView(result: LingoRecommendResult) {
        LogUtils.e("LingoFragment  renderView")
        LogUtils.e("page_size = ${result.page_size}")

        // Removes then re-adds the divider so exactly one copy is attached, whether or not
        // dealEmpty took it off earlier.
        binding.recyclerView.removeItemDecoration(dividerItemDecoration!!)
        binding.recyclerView.addItemDecoration(dividerItemDecoration!!)
        binding.recyclerView.setBackgroundColor(
            resources.getColor(R.color.color_F3F4FA)
        )
        if (result.list != null && result.list!!.size > 0) {
            // Size is taken before filtering, so the page-size test below counts what the server
            // sent. With page_size 10, 10 returned and 2 filtered out, 8 rows show and load-more
            // stays enabled.
            val size = result.list!!.size
            // Drop entries whose item type is -1 before display
            for (i in result.list!!.size - 1 downTo 0) {
                val lingoBean = result.list!![i]
                if (lingoBean.itemType == -1) {
                    result.list!!.removeAt(i)
                }
            }
            // A page made of one item of type -2 gets an EMPTY placeholder row appended, and
            // load-more is turned off. The check runs after filtering, so if that single item also
            // had itemType -1, the list is already empty and the else branch runs.
            if (size == 1 && result.list!!.firstOrNull()?.type == -2) {
                val empty = LingoRecommendBean(LingoRecommendBean.EMPTY)
                result.list!!.add(empty)
                adapter!!.setNewData(result.list)
                binding.swipeRefresher.setEnableLoadMore(false)
            } else {
                // The cursor advances to the last item left after filtering; an empty filtered
                // list leaves it unchanged.
                result.list!!.lastOrNull()?.let {
                    lastId = it.id
                    lastType = 1
                    lastTime = it.created_time
                }

                adapter!!.setNewData(result.list)

                // A short page, such as 7 of 10, means the server has nothing more, so load-more
                // ends with no-more-data.
                if (size < result.page_size) {
                    binding.swipeRefresher.finishLoadMoreWithNoMoreData()
                } else {
                    binding.swipeRefresher.setEnableLoadMore(true)

                }
            }
        } else {
            // A null or empty list turns off load-more and shows the empty view.
            binding.swipeRefresher.setEnableLoadMore(false)
            dealEmpty()
        }
    }

    /**
     * Appends a load-more page. It expects a non-null list and applies the same itemType -1
     * filter, cursor update and short-page test as renderView.
     */
    override fun addList(result: LingoRecommendResult) {
        val size = result.list!!.size
        for (i in result.list!!.size - 1 downTo 0) {
            val lingoBean = result.list!![i]
            if (lingoBean.itemType == -1) {
                result.list!!.removeAt(i)
            }
        }
        result.list!!.lastOrNull()?.let {
            lastId = it.id
            lastType = 1
            lastTime = it.created_time
        }
        adapter!!.addData(result.list!!)
        if (size < result.page_size) {
            binding.swipeRefresher.finishLoadMoreWithNoMoreData()
        } else {
            binding.swipeRefresher.finishLoadMore()
        }
    }

    override fun refreshFinish() {
        binding.swipeRefresher.finishRefresh()

    }

    /**
     * Always appends a placeholder TopicBean with id -1 at the end, both to the returned list and
     * to a fresh one when there is none. Needs socialAdapter to be set beforehand.
     */
    override fun renderTopic(topicResult: TopicResult?) {
        if (type == "lingo") {
        }
        val topicBean = TopicBean(1, -1, "", "", "")
        if (topicResult?.list == null) {
            val topicBeans = ArrayList<TopicBean>()
            topicBeans.add(topicBean)
            socialAdapter!!.setNewData(topicBeans)
        } else {
            topicResult.list!!.add(topicBean)
            socialAdapter!!.setNewData(topicResult.list)
        }
    }
    /**
     * Keeps the row's holder so voteSuccess can restyle that row without rebinding the list.
     */
    fun dealVote(item: LingoRecommendBean, position: Int, helper: BaseViewHolder) {
        mHelper = helper
        presenter.votelingo(item, position)
    }

    /**
     * Flips the vote flag and moves the count by one in the matching direction, then redraws the
     * stored row.
     */
    override fun voteSuccess(item: LingoRecommendBean, position: Int) {
        item.is_vote = !item.is_vote
        if (item.is_vote) {
            item.vote_num = item.vote_num + 1
        } else {
            item.vote_num = item.vote_num - 1
        }
        if (mHelper != null) {
            val likeView = mHelper!!.getView<TextView>(R.id.likeView)
            val voteImage = mHelper!!.getView<ImageView>(R.id.voteImage)
            var voteNum = item.vote_num.toString()
            // Counts of 10000 and up are shown in units of 10000 with a "W" suffix. For 12345:
            // 12345/10000 = 1.2345, half-down to two places is "1.23", and its first three
            // characters give "1.2W".
            if (item.vote_num >= 10000) {
                val wan = BigDecimal(item.vote_num.toDouble())
                    .divide(BigDecimal(10000.0), 2, BigDecimal.ROUND_HALF_DOWN)
                    .toString()
                voteNum = "${wan.substring(0, 3)}W"
            }
            likeView.text = voteNum
            if (item.is_vote) {
                voteImage.setImageDrawable(resources.getDrawable(R.mipmap.ic_green_like))
                likeView.setTextColor(resources.getColor(R.color.green))
            } else {
                voteImage.setImageDrawable(resources.getDrawable(R.mipmap.ic_like))
                context?.let { likeView.setTextColor(it.getColor(R.color.grey)) }
            }
        }
    }

    /**
     * Item menu. "Uninterested" tells the presenter with kind 1, and uninterestSuccess later
     * removes the row by position. "Report" opens the report page for the item's id and type.
     */
    fun showBottom(item: LingoRecommendBean, position: Int) {
        val dialogView =
            View.inflate(requireContext(), R.layout.dialog_home_bottom, null)
        val bottomDialog = DialogUtils.showBottomDialog(requireContext(), dialogView, true)
        bottomDialog.show()
        val uninterestedView = dialogView.findViewById<View>(R.id.uninterestedView)
        val reportView = dialogView.findViewById<View>(R.id.reportView)
        uninterestedView.setOnClickListener {
            bottomDialog.dismiss()
            presenter.uninterest(item.id, position, 1)
        }
        reportView.setOnClickListener {
            bottomDialog.dismiss()
            gotoWebView(item.id, item.type)
        }
        dialogView.findViewById<View>(R.id.cancelView)
            .setOnClickListener { bottomDialog.dismiss() }
    }

    /**
     * After removing the row, the rows behind it are notified so their positions rebind. With 10
     * rows and position 3 removed, the range is 3 with count 9-3 = 6.
     */
    override fun uninterestSuccess(position: Int) {
        adapter!!.data.removeAt(position)
        adapter!!.notifyItemRemoved(position)
        adapter!!.notifyItemRangeChanged(position, adapter!!.data.size - position)
    }

    /**
     * Share sheet with three targets. The bitmap may be null when the share result has no image;
     * each target dismisses the sheet after handing off.
     */
    fun showBottomShare(item: LingoRecommendBean,
        shareItem: ShareResult,
        bitmap: Bitmap?
    ) {

        val dialogView =
            View.inflate(requireContext(), R.layout.dialog_bottom_share, null)
        val line = dialogView.findViewById<View>(R.id.line)
        val bottomView = dialogView.findViewById<View>(R.id.bottomView)
        line.visibility = View.GONE
        bottomView.visibility = View.GONE
        val bottomDialog = DialogUtils.showBottomDialog(requireContext(), dialogView, true)
        bottomDialog.show()
        val shareWechatF = dialogView.findViewById<View>(R.id.shareWechatF)
        val shareWechatC = dialogView.findViewById<View>(R.id.shareWechatC)
        val shareSina = dialogView.findViewById<View>(R.id.shareSina)
        val shareHelper = ShareHelper(requireActivity())
        shareSina.setOnClickListener {
            shareHelper.shareSina(shareItem, bitmap)
            bottomDialog.dismiss()
        }
        shareWechatF.setOnClickListener {
            shareHelper.shareWechatFriend(shareItem, bitmap)
            bottomDialog.dismiss()
        }
        shareWechatC.setOnClickListener {
            shareHelper.shareWechatCircle(shareItem, bitmap)
            bottomDialog.dismiss()
        }
        dialogView.findViewById<View>(R.id.cancelView).setOnClickListener { bottomDialog.dismiss() }
    }
    /**
     * If the share result has an image URL, Glide first loads it as a bitmap and the sheet opens
     * only when onResourceReady fires. Glide.with(this) binds the request to this fragment's
     * lifecycle, so a cleared request never opens the sheet. Without a URL the sheet opens at once
     * with no bitmap.
     */
    override fun shareSuccess(item: LingoRecommendBean, result: ShareResult) {
        val img_url = result.img_url
        if (img_url != null && img_url.isNotEmpty()) {
            Glide.with(this)
                .asBitmap()
                .load(result.img_url)
                .into(object : CustomTarget<Bitmap?>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                        LogUtils.e("onLoadCleared")
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap?>?
                    ) {
                        LogUtils.e("onResourceReady")
                        showBottomShare(item, result, resource)

                    }
                });
        } else {
            showBottomShare(item, result, null)

        }

    }

    fun share(item: LingoRecommendBean) {
        LogUtils.e("类型 = ${item.type}")
        presenter.lingoShare(item)
    }

    /**
     * Report page URL carries the item id and item type as query parameters.
     */
    fun gotoWebView(id: Long, type: Int) {
        BaseWebActivity.lauch(
            requireContext(),
            "举报",
            RetrofitConfig.REPORT_URL + "?id=$id&type=$type",
            "举报"
        )
    }

    fun gotoWebTradeView(title: String, id: Long) {
        BaseWebActivity.lauch(
            requireContext(),
            title,
            RetrofitConfig.TRADE_DETAIL + "?id=$id",
            title
        )
    }

    /**
     * An empty URL only shows a toast and opens nothing.
     */
    fun gotoWebView(title: String, url: String) {
        if (url.isEmpty()) {
            showToast("无效链接")
            return
        }
        BaseWebActivity.lauch(requireContext(), title, url, title)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the guarded registration in onViewCreated.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Subscribes to every event type posted to the default bus and dispatches by class on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Any?) {
        if (event is DeleteHomeEvent) {
            // DeleteHomeEvent looks the item up by id rather than by position, and removes it only
            // when operationType is 0.
            val position =
                getPosition(event.id)
            if (position != -1) {
                if (event.operationType == 0) {
                    if (adapter!!.data.size > position) {
                        adapter!!.data.removeAt(position)
                        adapter!!.notifyItemRemoved(position)
                        adapter!!.notifyItemRangeChanged(position, adapter!!.data.size - position)
                    }
                }
            }
        } else if (event is HomeRefreshEvent) {
            val homeRefreshEvent = event
            LogUtils.e("LingoFragment接受到数据 " + homeRefreshEvent.voteNum + "  === " + homeRefreshEvent.commentNum + " == " + homeRefreshEvent.positon+" == "+homeRefreshEvent.type)
            // HomeRefreshEvent applies only to the feed whose type matches. It copies vote and
            // comment state into the item at the event's position, and the null check covers
            // positions getItem cannot resolve.
            if (homeRefreshEvent.type == type) {
                LogUtils.e("LingoFragment类型相同 = $type")
                val item = adapter!!.getItem(homeRefreshEvent.positon)
                if (item != null) {
                    item.is_vote = homeRefreshEvent.isVote
                    item.vote_num = homeRefreshEvent.voteNum
                    item.comment_num = homeRefreshEvent.commentNum
                    adapter!!.setData(homeRefreshEvent.positon, item)
                }
            }
        }else if (event is DetailEvent) {
            val detailEvent = event
            // DetailEvent removes by position, bounds-checked against the current list size, and
            // only for the matching feed type.
            if (type == detailEvent.type) {
                if (adapter!!.data.size > detailEvent.position) {
                    adapter!!.data.removeAt(detailEvent.position)
                    adapter!!.notifyItemRemoved(detailEvent.position)
                    adapter!!.notifyItemRangeChanged(detailEvent.position, adapter!!.data.size - detailEvent.position)
                }
            }
        } else {
            // Other events concern the home feed only: a "homeRecommend" push triggers a fetch of
            // the interaction count, and a count event updates the banner directly.
            if (type == "home") {
                if (event is Push) {
                    if (event.sub_type == "homeRecommend") {
                        LogUtils.e("得到了----")
                        presenter.getHomeRecommendNum()
                    }
                } else if (event is HomeRecommenNumEvent) {
                    setRecommendNum(event.num) //设置消息条数
                }
            }
        }
    }

    /**
     * Linear scan that returns the first row with a matching id, or -1 when none matches.
     */
    private fun getPosition(id: Long): Int {
        val size = adapter!!.data.size
        for (position in 0 until size) {
            val lingoBean = adapter!!.data.get(position) as LingoRecommendBean
            if (id == lingoBean.id) {
                return position
            }
        }
        return -1
    }


    /**
     * On a failed refresh, rows already on screen stay and only a toast is shown. With no rows,
     * the network error view appears, and its retry button calls loadData.
     */
    override fun dealRefreshFail(mode: String) {
        if (adapter!!.data != null) {
            if (adapter!!.data.size > 0) {
                binding.errorView.errorNetView.visibility = View.GONE
                showToast("网络链接失败，请检查网络")
            } else {
                binding.errorView.errorNetView.visibility = View.VISIBLE
                if (type == "lingo") {
                }
            }
        } else {
            binding.errorView.errorNetView.visibility = View.VISIBLE
            if (type == "lingo") {
            }
        }
    }

    /**
     * A null or empty id opens the user's own center page; otherwise the id is added as a query
     * parameter.
     */
    fun gotoWebViewCenter(userId: String?) {
        if (userId == null || userId.isEmpty()) {
            BaseWebCenterActivity.lauch(
                requireContext(),
                "",
                RetrofitConfig.PERSON_CENTER.toString(),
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
     * Default child params fill the width and wrap the height, and auto-measure lets the
     * RecyclerView size itself to its content.
     */
    inner class MyLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {
        override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
            return RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
        }

        override fun isAutoMeasureEnabled(): Boolean {
            return true
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Pull-to-refresh sends the current cursor in "refresh" mode; it does not reset the cursor
        // here.
        presenter.getAllData("refresh", lastId, lastType, lastTime)
    }

    /**
     * Updates the host activity's badge, assuming the host is MainActivity, and then this
     * fragment's banner.
     */
    override fun setHomeRecommendNum(num: Int) {
       activity?.let {
           (it as MainActivity).setHomeRecommendNum(num,false)
       }
        setRecommendNum(num)
    }
    /**
     * A positive count shows the banner with that number; zero or a negative count hides it.
     */
    fun setRecommendNum(num:Int){
        if (num >0){
            binding.pushLayout.visibility = View.VISIBLE
            binding.messageView.text="${num}条新互动"
        }else{
            binding.pushLayout.visibility = View.GONE
        }
    }
    /**
     * Stores the nested adapter and row index before the request, since addFriendSuccess receives
     * no arguments.
     */
    fun addFriend(adapter: RecommendPersonNewAdapter, position: Int, id: Long, childPosition: Int) {
        mRecommendPersonNewAdapter = adapter
        mChildPosition = childPosition
        presenter.addFriend(id)
    }

    /**
     * Sets friend_status to 1 on the stored child row and redraws only that row, after checking
     * the list exists and the index is in range.
     */
    override fun addFriendSuccess() {
        if (mRecommendPersonNewAdapter!!.list != null) {
            if (mRecommendPersonNewAdapter!!.list!!.size > mChildPosition) {
                mRecommendPersonNewAdapter!!.list!!.get(mChildPosition)!!.friend_status = 1
                mRecommendPersonNewAdapter!!.notifyItemChanged(mChildPosition)
            }
        }
    }
    /**
     * Items without a video do nothing. The request carries the title and orientation so
     * videoAuthSuccess can pass them on to the player.
     */
    fun playVideo(item: LingoRecommendBean, layoutPosition: Int, mIsHorizontalScreen: Boolean) {
        item.video?.let {
            presenter.getVideoAuth(it.video_id, "行言详情", mIsHorizontalScreen)
        }

    }

    override fun videoAuthSuccess(
        result: VideoAuthBean?,
        videoId: String?,
        title: String,
        mIsHorizontalScreen: Boolean
    ) {
        // A null credential result starts nothing; otherwise the player gets the video id, play
        // auth, orientation and title.
        result?.let {
            val intent = Intent(activity, AliyunPlayerSkinActivity::class.java)
            intent.putExtra(Const.VIDEO_ID, videoId)
            intent.putExtra(Const.VIDEO_AUTH, it.play_auth)
            intent.putExtra("orientation", mIsHorizontalScreen)
            intent.putExtra("title", title)
            startActivity(intent)
        }
    }
    fun gotoCricleActivity(circleId: Long) {
        val intent = Intent(activity, CircleDetailActivity::class.java)
        intent.putExtra("id", circleId)
        startActivity(intent)
    }

    companion object {
        /**
         * Returns a fragment with no arguments bundle.
         */
        fun newInstance(): LingoFragment {
            return LingoFragment()
        }
    }

    override fun renderTopicFailed() {
    }

}
