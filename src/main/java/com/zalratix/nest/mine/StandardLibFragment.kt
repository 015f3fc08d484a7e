/*
 * Lists standard-library entries in a paged RecyclerView driven by StandardLibPresenter. The first
 * page is requested from onViewCreated, using an optional keyword from the arguments. Further
 * pages come only from the load-more footer, because pull-to-refresh is disabled. The presenter
 * answers through the IStandardLibView callbacks: rendView replaces the list, addList appends a
 * page, and the empty, error and fail callbacks switch which of the list, empty and error views is
 * shown. EventBus delete events remove a matching entry in place, from the first onResume until
 * onDestroy.
 */
package com.zalratix.nest.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalratix.nest.R
import com.zalratix.nest.base.Const
import com.zalratix.nest.databinding.FragmentStandardLibBinding
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.event.DeleteReadEvent
import com.zalratix.nest.home.bean.FieldBean
import com.zalratix.nest.lib.adapter.PolicyAdapter
import com.zalratix.nest.lib.bean.ConditionStandardCityNet
import com.zalratix.nest.lib.bean.PolicyBean
import com.zalratix.nest.lib.bean.PolicyResult
import com.zalratix.nest.lib.presenter.StandardLibPresenter
import com.zalratix.nest.lib.view.IStandardLibView
import com.zalratix.nest.utils.WebRouteUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.jvm.JvmStatic

class StandardLibFragment : Fragment(), IStandardLibView {
    /**
     * Holds the view binding. The binding getter throws if this is null, so binding may only be
     * used after onCreateView.
     */
    private var _binding: FragmentStandardLibBinding? = null
    private val binding get() = _binding!!
    private lateinit var presenter: StandardLibPresenter
    private lateinit var adapter: PolicyAdapter


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentStandardLibBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // onResume runs every time the fragment returns, and EventBus rejects a second
        // registration of the same subscriber, so registration is checked first. Unregistering
        // happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    fun initData() {
        // Only loading more is enabled here; refreshing is turned off.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener {
            loadData("load_more")
        }

        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = manager
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(resources.getDrawable(R.drawable.divider_rect, null))
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        adapter = PolicyAdapter(R.layout.item_policy)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View?, i: Int) {
                // Ignores positions outside the current data. A valid tap opens the entry by its
                // id and also passes the position and a fixed label.
                if (i >= 0 && i <= baseQuickAdapter.data.size - 1) {
                    val bean =
                        (baseQuickAdapter.getItem(i)) as PolicyBean
                    val id = bean.id
                    // Routing needs a Context, so a tap does nothing while the fragment is
                    // detached.
                    if (null != context) {
                        WebRouteUtils.gotoWebViewStandard(
                            context!!,
                            id,
                            i,
                            "日推"
                        )
                    }
                }
            }
        })

        // The presenter is created after the adapter exists, because its results are written into
        // that adapter.
        this.presenter = StandardLibPresenter(this)
        // A Const.KEY argument becomes the keyword through toString(). Without it, keyword stays
        // null and is passed to the presenter as null.
        arguments?.get(Const.KEY)?.let { keyword = it.toString() }
        loadData("load")
    }

    private var keyword: String? = null
    private var fromRoute = ""

    private fun loadData(mode: String) {
        // Only a fresh load clears the no-more-data state, so the footer can load again after an
        // earlier list had ended.
        if (mode == "load") {
            binding.refreshLayout.resetNoMoreData()
        }
        presenter.getReadList(mode, keyword)
    }

    override fun showLoading() {}

    override fun dismissLoading() {}

    override fun showToast(message: String) {
        ToastUtils.show_middle(context, message, Toast.LENGTH_SHORT)
    }

    override fun showEmptyView() {
        dealEmpty()
    }

    override fun setCountry(listResult: ArrayList<ConditionStandardCityNet>) {}

    override fun setEffect(list: ArrayList<FieldBean>) {

    }

    override fun setType(list: ArrayList<FieldBean>) {

    }

    /**
     * Replaces the list with the first page and scrolls to the top. If total fits within one page,
     * that page is the last: total 8 with page_size 10 marks no more data, while total 25 with
     * page_size 10 keeps load-more on. A null or empty list turns load-more off and shows the
     * empty view.
     */
    override fun rendView(result: PolicyResult) {
        LogUtils.e("page_size = " + result.page_size)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.visibility = View.VISIBLE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.GONE

        val list = result.list
        if (null != list && list.size > 0) {
            val total = result.total
            adapter.setNewData(list)
            binding.recyclerView.scrollToPosition(0)
            if (total <= result.page_size) {
                binding.footerView.setNoMoreText("没有更多了")
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.setEnableLoadMore(true)
            }
        } else {//列表无数据
            binding.refreshLayout.setEnableLoadMore(false)
            dealEmpty()
        }
    }

    private fun dealEmpty() {
        binding.refreshLayout.visibility = View.GONE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.VISIBLE
    }

    /**
     * Appends a page. A page shorter than page_size is the last one: 4 items with page_size 10
     * marks no more data, while a full page of 10 only ends the loading state. A null or empty
     * list also ends paging.
     */
    override fun addList(result: PolicyResult) {
        val list = result.list
        if (null != list && list.size > 0) {
            adapter.addData(list)
            if (result.page_size > list.size) {
                binding.footerView.setNoMoreText("没有更多了")
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else
                binding.refreshLayout.finishLoadMore()
        } else {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun refreshFinish() {
        binding.refreshLayout.finishRefresh()
    }

    /**
     * Stops the loading indicator without marking no more data, so the user can try loading again.
     */
    override fun loadFail() {
        binding.refreshLayout.finishLoadMore()
    }

    /**
     * If items are already shown, the list stays and a toast reports the network failure. If there
     * are none, the error view is shown instead.
     */
    override fun dealRefreshFail(mode: String) {
        if (adapter.data.size > 0) { //有数据时,直接提示网络链接失败
            binding.errorView.errorNetView.visibility = View.GONE
            showToast("网络链接失败，请检查网络")
        } else {
            binding.errorView.errorNetView.visibility = View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Any?) {
        if (event is DeleteHomeEvent) {
            deleteItem(event.operationType, event.id)
        } else if (event is DeleteReadEvent) {
            LogUtils.e("标准 " + "接收数据 = " + event.toString() + "--" + event.type)
            deleteItem(event.type, event.id)
        }
    }

    /**
     * Acts only for the standard type. Finds the first entry whose id matches, removes it, and
     * rebinds the rows from that position on, so with duplicate ids only the first entry is
     * removed. If the list becomes empty, the empty view is shown.
     */
    private fun deleteItem(type: Int, id: Long) {
        if (type == DeleteHomeEvent.standard) {
            var pos = -1
            for (i in 0 until adapter.data.size) {
                val bean: PolicyBean = adapter.data[i] as PolicyBean
                if (id == bean.id) {
                    pos = i
                    break
                }
            }

            if (pos != -1 && adapter.data.size > pos) {
                adapter.data.removeAt(pos)
                adapter.notifyItemRemoved(pos)
                adapter.notifyItemRangeChanged(pos, adapter.data.size - pos)
                if (adapter.data.size == 0) { //删除之后显示缺省图
                    dealEmpty()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * Creates the fragment without arguments, so such instances load with a null keyword.
         */
        @JvmStatic
        fun newInstance(): StandardLibFragment =
            StandardLibFragment()
    }
}
