/*
 * Shows article search results in a paged list, driven by a presenter that reports back through
 * the view-interface callbacks. A SearchEvent of type 9 stores the key and asks for the first page
 * with "load". Reaching the list end asks for "load_more" with the same key. rendView replaces the
 * rows and addList appends them, and both compare the returned count with page_size to decide
 * whether more pages exist. The fragment joins EventBus once its view exists and leaves in
 * onDestroy, so HomeRefreshEvent and DeleteHomeEvent from other screens can update counts on rows
 * or remove them.
 */
package com.zalratix.nest.home

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalratix.nest.R
import com.zalratix.nest.base.AricleAdapterVote
import com.zalratix.nest.base.BaseShareFragment
import com.zalratix.nest.base.BaseWebActivity
import com.zalratix.nest.base.BaseWebCenterActivity
import com.zalratix.nest.base.Const
import com.zalratix.nest.databinding.FragmentArticleSearchBinding
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.event.HomeRefreshEvent
import com.zalratix.nest.event.SearchEvent
import com.zalratix.nest.home.adapter.SearchAricleAdapter
import com.zalratix.nest.home.bean.ArticleBean
import com.zalratix.nest.home.bean.RecommendBean
import com.zalratix.nest.home.bean.SearchArticleResult
import com.zalratix.nest.home.bean.ShareResult
import com.zalratix.nest.home.bean.VoteBean
import com.zalratix.nest.home.presenter.SearchArticleFragmentPresenter
import com.zalratix.nest.home.view.ISearchAitrcleFragmentView
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.showBottomShareItem1
import com.zalratix.nest.utils.WebRouteUtils
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ArticleSearchFragment : BaseShareFragment(), ISearchAitrcleFragmentView, AricleAdapterVote {
    private var _binding: FragmentArticleSearchBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding, so every view access must come
     * after inflation.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: SearchAricleAdapter
    private var dialog: Dialog? = null
    var title = "文章详情"
    private lateinit var presenter: SearchArticleFragmentPresenter
    /**
     * Sent to the detail screen as the "type" extra and compared with HomeRefreshEvent.type, so
     * only refresh events carrying "ArticleSearch" touch this list.
     */
    private var type = "ArticleSearch"
    private lateinit var dividerItemDecoration: DividerItemDecoration
    /**
     * Stays null until the first matching SearchEvent; load-more is skipped while it is null, but
     * the retry button passes it through unchanged.
     */
    private var searchKey: String? = null

    companion object {
        fun newInstance(): ArticleSearchFragment {
            return ArticleSearchFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentArticleSearchBinding.inflate(layoutInflater, container, false)
        val root: LinearLayout = binding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onViewCreated can run again for the same fragment instance while it is still registered,
        // and EventBus throws when an object is registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

        // Created before initView because the listeners set up there call the presenter.
        presenter = SearchArticleFragmentPresenter(this)
        initView()
    }

    private fun initView() {

        // Retry hides the error panel and clears the no-more-data flag so paging works again, then
        // reloads the first page.
        binding.errorView.refreshView.setOnClickListener {
            binding.errorView.errorNetView.visibility = View.GONE
            binding.swipeRefresher.resetNoMoreData()
            presenter.search(searchKey, "load")
        }



        // Pull-to-refresh is turned off, so the refresher is used only for its load-more footer.
        binding.swipeRefresher.setEnableRefresh(false)
        binding.swipeRefresher.setOnLoadMoreListener {
            if (searchKey != null) {
                presenter.search(searchKey, "load_more")
            }

        }

        val manager = LinearLayoutManager(context)
        manager.orientation = RecyclerView.VERTICAL
        binding.recyclerView.layoutManager = manager


        dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(resources.getDrawable(R.drawable.divider_rect, null))
        binding.recyclerView.addItemDecoration(dividerItemDecoration)

        adapter = SearchAricleAdapter(R.layout.item_search_aricle)
        adapter.setFragment(this)
        binding.recyclerView.adapter = adapter



        // Keeps up to 20 off-screen row views cached so scrolling back does not rebind them.
        binding.recyclerView.setItemViewCacheSize(20)

        adapter.onItemClickListener =
            object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {

                    // Ignores positions outside the current data, which can occur if a click
                    // arrives after rows were removed.
                    if (position >= 0 && position <= (adapter.data.size - 1)) {
                        LogUtils.e("点击了")
               val item = adapter.getItem(position) as ArticleBean
                        openDetailActivity(item, position, null)
                    }

                }
            }


        adapter.onItemChildClickListener =
            BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->

                val item = adapter.getItem(position) as ArticleBean
                when (view.id) {
                    R.id.headImage -> {
                        LogUtils.e("adapter.setOnItemChildClickListener")
                        // A positive company_id opens the company page. Otherwise an owner's own
                        // avatar passes an empty id, which gotoWebViewCenter turns into the bare
                        // PERSON_CENTER address.
                        if (item.company_id > 0) {
                            WebRouteUtils.gotoWebViewCompany(context, item.company_id, "综合搜索")

                        } else {
                            if (item.is_owner) {
                                gotoWebViewCenter("")
                            } else {
                                gotoWebViewCenter(item.user_id)
                            }

                        }

                    }

                    R.id.comment -> {
                        LogUtils.e("adapter.setOnItemChildClickListener评论")
                        openDetailActivity(item, position, "comment")
                    }
                    R.id.share -> {
                        // A rapid second tap leaves only this listener call, so the share sheet is
                        // not opened twice.
                        if (AppUiUtils.isFastDoubleClick()) {
                           return@OnItemChildClickListener
                        }

                        val activity = requireActivity()
                        activity.showBottomShareItem1(
                            "综合搜索页",
                            share,
                            item.id,
                            0L,
                            RecommendBean.ARTICLE,
                            forward,
                            false
                        )
                    }

                    R.id.moreView -> {
                        showBottom(item, position)
                    }
                }

            }

    }

    override fun dismissLoading() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    override fun showLoading() {
        LogUtils.e("文章showLoading")
        // The loading dialog is built once and reused afterwards. Nothing is shown while the
        // fragment has no context.
        if (context != null) {
            if (dialog == null) {
                dialog = DialogUtils.showLoadingWithIm(context!!)
            } else {
                dialog!!.show()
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
     * Handles a first-page result. For example, with page_size 10, seven articles end paging and
     * ten articles keep load-more on. An empty or null list turns load-more off and shows the
     * empty view.
     */
    override fun rendView(list: SearchArticleResult) {
        binding.swipeRefresher.visibility = View.VISIBLE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.GONE
        LogUtils.e("LingoFragment  renderView")
        LogUtils.e("page_size = " + list!!.page_size)

        // Removing the divider before adding it keeps a single instance attached across repeated
        // searches instead of stacking them.
        binding.recyclerView.removeItemDecoration(dividerItemDecoration)
        binding.recyclerView.addItemDecoration(dividerItemDecoration)

        val artiles = list.article
        if (artiles != null && artiles.size > 0) {
            val size = artiles!!.size
            adapter!!.setNewData(artiles)
            if (size < list.page_size) {
                binding.swipeRefresher.finishLoadMoreWithNoMoreData()
            } else {

                binding.swipeRefresher.setEnableLoadMore(true)
            }
        } else {
            binding.swipeRefresher.setEnableLoadMore(false)
            // Passes the empty or null list so rows from an earlier search are cleared behind the
            // empty view.
            adapter!!.setNewData(list.article)
            dealEmpty()
        }
    }

    private fun dealEmpty() {
        binding.swipeRefresher.visibility = View.GONE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.VISIBLE

    }

    /**
     * Appends a later page using the same page_size rule. An empty page marks the end.
     */
    override fun addList(list: SearchArticleResult) {
        val artiles = list.article
        if (artiles != null && artiles.size > 0) {
            val size = artiles!!.size
            adapter!!.addData(artiles)
            if (size < list!!.page_size) {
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
     * Only stops the footer animation. Loaded rows stay, and the next scroll can try again.
     */
    override fun loadFail() {
        binding.swipeRefresher.finishLoadMore()
    }

    /**
     * The adapter reaches this through AricleAdapterVote, and the presenter answers with
     * voteSuccess.
     */
    override fun dealVote(item: ArticleBean, position: Int) {
        presenter.voteArticle(item, position)

    }

    /**
     * Any non-null tag sends "comment". The position travels with the intent so the detail
     * screen's HomeRefreshEvent can point back at this row.
     */
    fun openDetailActivity(item: ArticleBean, position: Int, tag: String?) {
        val intent = Intent(requireContext(), ArticleDetailActivity::class.java)
        intent.putExtra("type", this.type)
        if (tag != null) {
            intent.putExtra("tag", "comment")
        }
        intent.putExtra(Const.POSITION, position)
        intent.putExtra("id", item.id)
        intent.putExtra(Const.ROUTE, "综合搜索")
        startActivity(intent)

    }


    /**
     * Changes the row only when the server state differs from the local one. For example, is_vote
     * false with vote_num 5 and bean.is_vote true becomes true with 6, and the row is redrawn.
     */
    override fun voteSuccess(bean: VoteBean, item: ArticleBean, position: Int) {
        if (item.is_vote != bean.is_vote) {
            item.is_vote = item.is_vote != true
            if (item.is_vote) {
                item.vote_num = item.vote_num + 1
            } else {
                item.vote_num = item.vote_num - 1
            }
            adapter!!.notifyItemChanged(position)
        }
    }

    override fun shareSuccess(item: ArticleBean, result: ShareResult) {


    }


    /**
     * Bottom sheet with a report action, which opens the report page for this article, and a
     * cancel action.
     */
    fun showBottom(item: ArticleBean, position: Int) {
        val inflate =
            View.inflate(requireContext(), R.layout.dialog_cricle_bottom, null)
        val dialog = DialogUtils.showBottomDialog(requireContext(), inflate, true)
        dialog.show()
        inflate.findViewById<View>(R.id.reportView).setOnClickListener {
            dialog.dismiss()
            gotoWebView(item.id, RecommendBean.ARTICLE)
        }
        inflate.findViewById<View>(R.id.cancelView).setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * notifyItemRangeChanged rebinds the rows after the removed one so their stored positions
     * shift. With 10 rows and removal at 3, the 6 rows now at 3 to 8 are rebound.
     */
    override fun uninterestSuccess(position: Int) {
        adapter!!.data.removeAt(position)
        adapter!!.notifyItemRemoved(position)
        adapter!!.notifyItemRangeChanged(position, adapter!!.data.size - position)
    }



    fun gotoWebView(id: Long, type: Int) {
        // Appends query parameters, so id 42 gives REPORT_URL?id=42&type= followed by the ARTICLE
        // value.
        val url = RetrofitConfig.REPORT_URL + "?id=" + id + "&type=" + type
        BaseWebActivity.lauch(requireContext(), "举报", url, "举报")
    }

    fun gotoWebView(title: String, url: String) {
        // An empty address shows a toast and opens nothing.
        if (url.isEmpty()) {
            showToast("无效链接")
            return
        }
        BaseWebActivity.lauch(requireContext(), title, url, title)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Takes every posted event type on the main thread, which allows binding access, and filters
     * them with is checks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Any?) {
        if (event is SearchEvent) {
            // Resetting no-more-data lets a new key page again after an earlier search reached its
            // end.
            if (event!!.type == 9 && event.key != null) {
                searchKey=event.key
                binding.swipeRefresher.resetNoMoreData()
                presenter.search(event.key,"load")
            }

        }
        else if (event is HomeRefreshEvent) {
            LogUtils.e("接受到数据 ${event!!.voteNum}  === ${event!!.commentNum} == ${event!!.positon} == ${event.type}")
            // The null check skips positions that no longer hold an item. setData then replaces
            // the row and redraws it.
            if (event!!.type==type) {
                LogUtils.e("类型相同 = $type")
                val item = adapter.getItem(event!!.positon)
                if (item != null) {
                    item.is_vote= event.isVote
                    item.vote_num= event.voteNum
                    item.comment_num= event.commentNum
                    adapter.setData(event.positon,item)
                }

            }

        }
        else if (event is DeleteHomeEvent){
            deleteItem(event)
        }

    }

    //删除资讯item
    private fun deleteItem(event: DeleteHomeEvent) {
        LogUtils.e("event删除数据-----")
        // Searches the rows in order for the first matching id. If no row matches, position stays
        // -1 and nothing changes.
        if (event.operationType==DeleteHomeEvent.article){
            //删除文章
            val id= event.id
            var position=-1
            for (index in 0 until adapter.data.size){
                if (id==(adapter.data[index] as ArticleBean).id){
                    position=index
                    break
                }
            }
            if (position!=-1&&adapter.data.size>position){
                adapter.data.removeAt(position)
                adapter.notifyItemRemoved(position)
                adapter.notifyItemRangeChanged(position,adapter.data.size - position)
            }

        }

    }
    /**
     * When rows are already shown, they are kept and a toast appears. Otherwise the full error
     * panel with its retry button is shown.
     */
    override fun dealRefreshFail(mode:String) {
        if (adapter.getData().size>0) {
            binding.errorView.errorNetView.visibility= View.GONE
            showToast("网络链接失败，请检查网络")
        }
        else{
            binding.errorView.errorNetView.visibility= View.VISIBLE
        }

    }

    override fun shareSuccess(result: ShareResult) {
    }


    /**
     * A null or empty id opens PERSON_CENTER without a query. Any other id is appended as ?id=.
     */
    fun gotoWebViewCenter(userId: String?) {
        if (userId.isNullOrEmpty()) {
            BaseWebCenterActivity.lauch(requireContext(), "", RetrofitConfig.PERSON_CENTER, "center")

        } else {
            val url = RetrofitConfig.PERSON_CENTER + "?id=" + userId
            BaseWebCenterActivity.lauch(requireContext(), "", url, "center")
        }

    }
}
