/*
 * Shows search results for special columns as a paged list. A SearchEvent of type 11 with a key
 * starts a search. The key is stored so that the retry button and the load-more listener can
 * repeat the query through SearchSpecialColumnPresenter, in mode "load" or "load_more". The
 * presenter answers through the view callbacks: rendView replaces the list, addList appends later
 * pages, and dealEmpty and dealRefreshFail switch between the list, the empty view and the network
 * error view. The presenter must be built and EventBus registered in onViewCreated before any
 * event or click can use them.
 */
package com.zalratix.nest.home

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.zalratix.nest.R
import com.zalratix.nest.base.BaseWebActivity
import com.zalratix.nest.base.Const
import com.zalratix.nest.community.bean.SpecialColumnBean
import com.zalratix.nest.databinding.FragmentSpecialColumnBinding
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.event.SearchEvent
import com.zalratix.nest.home.adapter.SearchSpecialColumnAdapter
import com.zalratix.nest.home.bean.MomentBean
import com.zalratix.nest.home.bean.RecommendBean
import com.zalratix.nest.home.presenter.SearchSpecialColumnPresenter
import com.zalratix.nest.home.view.ISearchSpecialColumnFragmentView
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.utils.WebRouteUtils
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SpecialColumnSearchFragment : Fragment(), ISearchSpecialColumnFragmentView {

    private var _binding: FragmentSpecialColumnBinding? = null
    /**
     * Holds the key from the last accepted SearchEvent and stays null until then; retry and
     * load-more reuse it so they query the same term.
     */
    private var searchKey: String? = null
    private lateinit var presenter: SearchSpecialColumnPresenter
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    private lateinit var dividerItemDecoration: DividerItemDecoration
    private lateinit var adapter: SearchSpecialColumnAdapter
    /**
     * Sent by openDetailActivity to PostDetailActivity as the "type" extra.
     */
    private var type = "SpecialSearch"
    private var title = "文章详情"
    /**
     * Created lazily by showLoading on first use, then shown again on later calls instead of being
     * rebuilt.
     */
    private var dialog: Dialog? = null

    companion object {
        fun newInstance() = SpecialColumnSearchFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSpecialColumnBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = SearchSpecialColumnPresenter(this)
        // EventBus throws if the same subscriber registers twice, so the check guards against a
        // second onViewCreated on this fragment instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initView()

    }


    private fun initView() {

        binding.errorView.refreshView.setOnClickListener {
            binding.errorView.errorNetView.visibility = View.GONE
            // Clears the no-more-data state left by an earlier final page so that load-more can
            // fire again after the retry.
            binding.swipeRefresher.resetNoMoreData()
            presenter.search(searchKey, "load")
        }
        // Pull-to-refresh is switched off, so the list only pages forward through load-more.
        binding.swipeRefresher.setEnableRefresh(false)
        binding.swipeRefresher.setOnLoadMoreListener {
            presenter.search(searchKey, "load_more")
        }
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = manager

        dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        //设置分割线
        dividerItemDecoration.setDrawable(resources.getDrawable(
            R.drawable.divider_rect,
            null
        ))
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        adapter = SearchSpecialColumnAdapter(R.layout.item_search_special)
        adapter.setFragment(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setItemViewCacheSize(20)

        adapter.setOnItemClickListener { adapter, view, position ->

            if (position < 0 || position > adapter.data.size - 1) {
                return@setOnItemClickListener
            }
            // The cast assumes every row in the adapter is a SpecialColumnBean.
            val item = adapter.getItem(position) as SpecialColumnBean
            WebRouteUtils.gotoWebViewSpecial(context, item.id, 0, "列表")
        }

    }

    /**
     * 隐藏等待框
     */
    override fun dismissLoading() {

        dialog?.dismiss()
    }

    /**
     * 展示等待框
     */
    override fun showLoading() {

        // With no context (fragment detached) no dialog is created or shown.
        context?.let {
            if (dialog == null) {
                dialog = DialogUtils.showLoadingWithIm(it)
            } else if (dialog != null) {
                dialog?.show()
            }
        }


    }

    override fun showEmptyView() {
        dealEmpty()
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(
            requireContext(),
            message,
            0
        )
    }

    fun openDetailActivity(item: MomentBean, position: Int, tag: String?) {

        val intent = Intent(requireContext(), PostDetailActivity::class.java)
        intent.putExtra("type", type)
        if (tag != null) {
            intent.putExtra("tag", "comment")
        }
        intent.putExtra(Const.POSITION, position)
        intent.putExtra("title", title)
        intent.putExtra("id", item.id)
        intent.putExtra(Const.ROUTE, "综合搜索")
        startActivity(intent)
    }

    /**
     * 展示文章列表
     */
    override fun rendView(result: SearchSpecialResult) {

        LogUtils.e("LingoFragment  renderView")
        LogUtils.e("page_size = " + result.page_size)
        binding.swipeRefresher.visibility = View.VISIBLE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.GONE

        // Removing the decoration before adding it again keeps a single divider instance on the
        // list, however many times rendView runs.
        binding.recyclerView.removeItemDecoration(dividerItemDecoration)
        binding.recyclerView.addItemDecoration(dividerItemDecoration)

        if (result.column != null && result.column!!.size > 0) {

            val size = result.column!!.size

            adapter.setNewData(result.column)
            // With page_size 20, a page of 12 items marks the end of the results, while a full
            // page of 20 leaves load-more enabled.
            if (size < result.page_size) {
                binding.swipeRefresher.finishLoadMoreWithNoMoreData()
            } else {
                binding.swipeRefresher.setEnableLoadMore(true)
            }
        } else {
            // For a null or empty result, paging is stopped, the adapter is cleared with that
            // result and the empty view replaces the list.
            binding.swipeRefresher.setEnableLoadMore(false)
            adapter.setNewData(result.column)
            dealEmpty()
        }

    }

    private fun dealEmpty() {
        binding.swipeRefresher.visibility = View.GONE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.VISIBLE
    }


    /**
     * Appends a later page. A null or empty page ends paging, just like a short page does.
     */
    override fun addList(result: SearchSpecialResult) {
        if (result.column != null && result.column!!.size > 0) {
            val size = result.column!!.size
            adapter.addData(result.column)
            if (size < result.page_size) {
                binding.swipeRefresher.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
            } else {
                // Only stops the load-more spinner, so further pages can still be requested.
                binding!!.swipeRefresher.finishLoadMore()
            }
        } else {

            binding.swipeRefresher.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
        }
    }

    override fun refreshFinish() {
        binding.swipeRefresher.finishRefresh()
    }

    /**
     * Ends the spinner without marking the end of the data, so the user can try loading more
     * again.
     */
    override fun loadFail() {
        binding.swipeRefresher.finishLoadMore()
    }


    /**
     * Inflates a bottom sheet. Its report option closes the sheet and opens the report page for
     * the item with type RecommendBean.REAL_NAME_NEWS; cancel only closes the sheet.
     */
    fun showBottom(item: MomentBean, position: Int) {

        val view = View.inflate(requireContext(), R.layout.dialog_cricle_bottom, null);
        val dialog = DialogUtils.showBottomDialog(requireContext(), view, true);
        dialog.show()

        view.findViewById<View>(R.id.reportView).setOnClickListener {
            dialog!!.dismiss()
            gotoWebView(item.id, RecommendBean.REAL_NAME_NEWS)
        }
        view.findViewById<View>(R.id.cancelView).setOnClickListener {
            dialog!!.dismiss()
        }
    }

    /**
     * Builds the report URL by appending query parameters, e.g. id 42 gives REPORT_URL +
     * "?id=42&type=" followed by the type number.
     */
    fun gotoWebView(id: Long, type: Int) {
        BaseWebActivity.lauch(
            requireContext(), "举报",
            RetrofitConfig.REPORT_URL + "?id=" + id + "&type=" + type, "举报"
        );
    }


    /**
     * Runs on the main thread and accepts every posted event type. Only SearchEvent and
     * DeleteHomeEvent are handled; anything else is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Any?) {


        if (event is SearchEvent) {
            // Only SearchEvents of type 11 that carry a non-null key start a new search.
            if (event.type == 11) {
                if (event.key != null) {
                    searchKey = event.key

                    binding.swipeRefresher.resetNoMoreData()
                    presenter.search(event.key, "load")
                }
            }

        } else if (event is DeleteHomeEvent) {
            deleteItem(event)
        }
    }

    private fun deleteItem(event: DeleteHomeEvent) {
        LogUtils.e("event删除数据-----")
        val id = event.id

        // indexOfFirst gives -1 when no row has the deleted id, and the method then returns
        // without changing the list.
        val findIndex = adapter.data.indexOfFirst {
            id == it.id
        }
        if (findIndex == -1) {
            return
        }
        // Only deletions whose operationType is DeleteHomeEvent.special change this list.
        if (event.operationType == DeleteHomeEvent.special) {
            if (adapter.data.size > findIndex) {
                adapter.data.removeAt(findIndex)
                adapter.notifyItemRemoved(findIndex)
                // Rebinds the rows after the removed one so they pick up their new positions:
                // removing index 3 from 10 rows leaves 9, and rows 3 to 8 (6 items) are refreshed.
                adapter.notifyItemRangeChanged(findIndex, adapter.data.size - findIndex)
            }
        }


    }


    /**
     * If rows are already shown, they stay visible and a toast reports the failure. With an empty
     * list, the error view and its retry button are shown instead.
     */
    override fun dealRefreshFail(mode: String) {
        if (adapter.data != null && adapter.data.size > 0) {
            binding.errorView.errorNetView.visibility = View.GONE
            showToast("网络链接失败，请检查网络")
        } else {
            binding.errorView.errorNetView.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration made in onViewCreated.
        EventBus.getDefault().unregister(this)
    }
}
