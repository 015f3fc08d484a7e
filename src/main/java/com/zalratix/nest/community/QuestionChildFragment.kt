/*
 * Shows a paged, pull-to-refresh list of questions for one category type, loaded through
 * QALibPresenter, which reports back through the IQASquareView overrides: rendView replaces the
 * adapter rows, while addList appends a further page. Each getList call carries the ids of the
 * currently selected category filter. That filter is replaced either by the result of
 * ConditionSelectorActivity or by a QAScreenEvent. Other EventBus events refresh the visible tab,
 * remove a deleted question, or patch a row's collect or answer counts in place. initView must run
 * after the binding is inflated, and it creates the presenter before the first load.
 */
package com.zalratix.nest.community

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseShareFragment
import com.zalratix.nest.base.BaseWebActivity
import com.zalratix.nest.base.Const
import com.zalratix.nest.bean.CollectedBean
import com.zalratix.nest.community.bean.QAScreenEvent
import com.zalratix.nest.databinding.FragmentQuestionChildBinding
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.fragment.DiscoverFragment
import com.zalratix.nest.home.adapter.SearchQAAdapter
import com.zalratix.nest.lib.ConditionSelectorActivity
import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.lib.bean.QABean
import com.zalratix.nest.lib.bean.QAResult
import com.zalratix.nest.lib.bean.QuestionUpdateParams
import com.zalratix.nest.lib.presenter.QALibPresenter
import com.zalratix.nest.lib.view.IQASquareView
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.net.WebConfig
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.WebRouteUtils
import com.zalratix.nest.utils.gotoWebViewCenter
import com.zalratix.nest.utils.showBottomShareItem1
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class QuestionChildFragment : BaseShareFragment(), IQASquareView, OnRefreshListener {


    /**
     * Read from the arguments in initView and sent with every list request; it is also matched
     * against the parent's tab index when a community refresh event arrives.
     */
    private var type = 1
    private lateinit var _binding: FragmentQuestionChildBinding
    private val binding get() = _binding
    private lateinit var adapter: SearchQAAdapter
    private lateinit var presenter: QALibPresenter
    private var keyword: String? = null
    /**
     * Category options received in setType; they are passed to the selector screen as its "data"
     * extra.
     */
    private var typeList: ArrayList<ConditionBean>? = null //分类数据
    private var dialog: Dialog? = null
    /**
     * The current category filter; its ids are sent with each request, and a null value sends an
     * empty id list.
     */
    private var selectedTypeList: ArrayList<ConditionBean>? = null //选择的数据集合


    //页面跳转
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            val data = result.data
            // A selector that returns no intent leaves the current filter unchanged.
            if (data != null) {
                val type = data.getStringExtra("type")

                // Only a result tagged "qatype" is handled; any other tag is ignored.
                when (type) {
                    "qatype" -> {
                        // The returned selection replaces the whole filter, and the list reloads
                        // from the first page.
                        selectedTypeList =
                            data.getParcelableArrayListExtra<ConditionBean>("data")
                        loadData("load")
                    }
                }
            }
        }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The view is not attached here, and every later binding access relies on this assignment
        // having run first.
        _binding = FragmentQuestionChildBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The guard avoids a second registration when the view is recreated for the same fragment
        // instance, since EventBus throws on duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initView()
    }


    fun initView() {
        // The arguments must be set; a missing Const.TYPE key makes getInt return 0.
        type = arguments?.getInt(Const.TYPE)!!
        LogUtils.e("获取到的类型 = $type")
        // Retry hides the error view, clears the no-more-data state and reloads the first page.
        binding.errorView.errorNetView.setOnClickListener {
            binding.errorView.errorNetView.visibility = View.GONE
            binding.refreshLayout.resetNoMoreData()
            loadData("load")
        }
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setOnLoadMoreListener {
            loadData("load_more")
        }
        var manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = manager
        var decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        decoration.setDrawable(resources.getDrawable(R.drawable.divider_rect, null))
        binding.recyclerView.addItemDecoration(decoration)
        adapter = SearchQAAdapter(R.layout.item_search_qa)
        adapter.setAdapterType(1)
        binding.recyclerView.adapter = adapter
        adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                // Rejects positions outside the current data, which can occur after rows were
                // removed.
                if (position >= 0 && position <= adapter.data.size - 1) {
                    val bean = adapter.getItem(position) as QABean
                    WebRouteUtils.gotoWebViewQuestionDetail(
                        context, bean.id, position, "问题广场", bean.is_owner
                    )
                }
            }
        }

        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (position >= 0 && position <= adapter.data.size - 1) {
                val bean = adapter.getItem(position) as QABean
                when (view?.id) {
                    R.id.collect -> {
                        // Rapid repeated taps are dropped so one collect request is sent per tap
                        // burst.
                        if (AppUiUtils.isFastDoubleClick()) {
                            return@setOnItemChildClickListener
                        }
                        collectQa(bean, position)
                    }

                    R.id.share -> {
                        if (AppUiUtils.isFastDoubleClick()) {
                            return@setOnItemChildClickListener
                        }
                        // Sharing needs the host activity, so nothing happens when the fragment is
                        // detached.
                        activity?.let {
                            showBottomShareItem1(it, "回答广场", share, bean.id, 0L, 17, forward, false)
                        }
                    }

                    R.id.headImage -> {
                        context?.let {
                            // The user's own question opens the personal centre with an empty user
                            // id; otherwise the author's user_id is passed.
                            if (bean.is_owner) {
                                gotoWebViewCenter(it, "")
                            } else {
                                gotoWebViewCenter(it, bean.user_id)
                            }
                        }
                    }

                    R.id.moreView -> {
                        showBottom(bean)
                    }

                }
            }
        }
        // The presenter is built last, with this fragment as its view, so every listener above is
        // set before the first load reports back.
        presenter = QALibPresenter(this)
        loadData("load")
    }


    /**
     * 收藏问题
     */
    fun collectQa(item: QABean, adapterPosition: Int) {
        presenter.collect(item, adapterPosition)
    }

    /**
     * 获取数据
     */
    private fun loadData(mode: String) {
        // Turns the selected filter into its ids, for example beans with ids 3 and 7 give [3, 7].
        var list = ArrayList<Long>()
        selectedTypeList?.let {
            for (bean in it) {
                list.add(bean.id)
            }
        }
        // Only a fresh "load" clears the no-more-data footer; "refresh" and "load_more" keep it.
        if (mode == "load") {
            binding.refreshLayout.resetNoMoreData()
        }
        presenter.getList(mode, keyword, list, type)
    }


    /**
     * 显示举报
     */
    fun showBottom(item: QABean) {
        // A new bottom sheet is built on each call; this local dialog is separate from the
        // loading-dialog field.
        var view = View.inflate(context, R.layout.dialog_cricle_bottom, null)
        var dialog = DialogUtils.showBottomDialog(context, view, true)
        dialog.show()
        view.findViewById<View>(R.id.reportView).setOnClickListener {
            // The sheet is closed before the report page opens, so it is not left behind on
            // return.
            dialog.dismiss()
            gotoWebView(item.id, 11);
        }
        view.findViewById<View>(R.id.cancelView).setOnClickListener {
            dialog.dismiss()
        }

    }


    /**
     * 跳转到举报的界面
     */
    fun gotoWebView(id: Long, type: Int) {
        // The report URL takes the id and type as query values, for example id 42 with type 11
        // gives REPORT_URL?id=42&type=11.
        context?.let {
            BaseWebActivity.lauch(
                it, "举报", RetrofitConfig.REPORT_URL + "?id=" + id + "&type=" + type, "举报")
        }
    }




    /**
     * 分类选择
     */
    private fun gotoTypeSelecter() {
        // The selector receives both the options and the current selection, and its result comes
        // back through launcher.
        var intent = Intent(context, ConditionSelectorActivity::class.java)
        intent.putExtra("type", "qatype")
        intent.putExtra("data", typeList)
        intent.putExtra(Const.SELECTED_DATA, selectedTypeList)
        launcher.launch(intent)
    }


    override fun showLoading() {
        // The loading dialog is created once and then reused on later calls.
        if (dialog == null) {
            dialog = DialogUtils.showLoadingWithIm(context)
        } else {
            dialog?.show()
        }
    }

    override fun dismissLoading() {
        // Dismisses only a dialog that exists and is showing.
        if (dialog != null && dialog?.isShowing == true) {
            dialog?.dismiss()
        }
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(context, message, Toast.LENGTH_SHORT)
    }

    override fun showEmptyView() {
        dealEmpty()
    }

    /**
     * Hides both the list and the error view, so only the empty view remains.
     */
    private fun dealEmpty() {
        binding.refreshLayout.visibility = View.GONE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.VISIBLE
    }


    /**
     * Replaces all rows with the first page and scrolls to the top; it then decides whether
     * load-more stays enabled.
     */
    override fun rendView(result: QAResult) {
        LogUtils.e("page_size = ${result.page_size}")
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.visibility = View.VISIBLE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.GONE
        // An empty first page disables load-more and switches to the empty view.
        if (result.list == null || result.list!!.size <= 0) {
            binding.refreshLayout.setEnableLoadMore(false)
            dealEmpty()
            return
        }
        var total = result.total
        adapter.setNewData(result.list)
        binding.recyclerView.scrollToPosition(0)
        // When the total fits in one page, for example total 8 with page_size 10, the footer is
        // set to its final "no more" state.
        if (total <= result.page_size) {
            binding.footerView.setNoMoreText("没有更多了")
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
            return
        }
        binding.refreshLayout.setEnableLoadMore(true)
    }

    override fun addList(result: QAResult) {
        // An empty appended page ends paging.
        if (result.list == null || result.list!!.size <= 0) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
            return
        }
        adapter.addData(result.list!!)
        // A short page is treated as the last one: with page_size 10, a page of 4 stops paging,
        // while a page of 10 allows another request.
        if (result.page_size > result.list!!.size) {
            binding.footerView.setNoMoreText("没有更多了")
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
            return
        }
        binding.refreshLayout.finishLoadMore()
    }

    override fun refreshFinish() {
        binding.refreshLayout.finishRefresh()
    }

    override fun loadFail() {
        binding.refreshLayout.finishLoadMore()
    }

    /**
     * When rows are already shown, they are kept and a toast is shown; with no rows, the full
     * error view appears, and tapping it retries.
     */
    override fun dealRefreshFail(mode: String) {
        if (adapter.data.size > 0) {
            binding.errorView.errorNetView.visibility = View.GONE
            showToast("网络链接失败，请检查网络")
        } else {
            binding.errorView.errorNetView.visibility = View.VISIBLE
        }
    }


    /**
     * 动态分类
     */
    override fun setType(list: ArrayList<ConditionBean>) {
        // Stores the options and opens the selector only when at least one option exists.
        typeList = list
        list?.let {
            if (it.size > 0) {
                gotoTypeSelecter()
            }
        }
    }


    //收藏成功
    override fun collectSuccess(bean: CollectedBean, item: QABean, position: Int) {
        // When the server state already matches the row, nothing changes, so the count is not
        // adjusted twice.
        if(item.is_collect==bean.is_collect){
            return
        }
        // For example, an uncollected row with count 5 becomes collected with count 6, and only
        // that row is redrawn.
        item.is_collect = bean.is_collect
        if (item.is_collect) {
            item.collect_num += 1
        } else {
            item.collect_num -= 1
        }
        adapter.notifyItemChanged(position)
    }

    /**
     * Pull-to-refresh requests in "refresh" mode.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadData("refresh")
    }


    /**
     * One subscriber receives every posted event on the main thread and dispatches on its type or
     * value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Any) {
        if (event is QAScreenEvent) {
            var list = ArrayList<Long>()
            LogUtils.e("收到--- list 是否为null = ${event.list.size}")
            // The event's list becomes the filter, and the first page is requested with its ids,
            // the same way loadData("load") does.
            selectedTypeList = event.list
            selectedTypeList?.let {
                for (bean in it) {
                    list.add(bean.id)
                }
            }
            binding.refreshLayout.resetNoMoreData()
            presenter.getList("load", keyword, list, type)
        } else if (event == "COMMUNITY_REFRESH") {
            // This cast requires the fragment to be nested in a QuestionFragment that is itself
            // inside a DiscoverFragment.
            var f1 = (parentFragment as QuestionFragment).parentFragment as DiscoverFragment
            // Nothing happens unless the DiscoverFragment's current item is 1.
            if (f1.getCurrentItem() == 1) {
                // Parent tab 0 pairs with type 1, tab 1 with type 0, and tab 2 with type 2; a
                // fragment whose pair does not match returns, so only the visible list refreshes.
                if (!((parentFragment as QuestionFragment).getCurrentItem() == 0 && type == 1)) {
                    if (!((parentFragment as QuestionFragment).getCurrentItem() == 1 && type == 0)) {
                        if (!((parentFragment as QuestionFragment).getCurrentItem() == 2 && type == 2)) {
                            return
                        }
                    }
                }
                binding.recyclerView.scrollToPosition(0)
                // autoRefresh fires onRefresh, which reloads in "refresh" mode.
                binding.refreshLayout.autoRefresh()
            }
        }else if(event is DeleteHomeEvent){
           deleteItem(event)
       }else if(event is QuestionUpdateParams){
            // Collect changes and comment changes are each routed to their own row updater.
            if(event.type== WebConfig.questionCollect){
                updateCollect(event)
            }else if(event.type==WebConfig.questionComment){
                updateComment(event)
            }
        }
    }

    //删除问答
    private fun deleteItem(event: DeleteHomeEvent) {
        LogUtils.e("event删除数据-----")
        var id = event.id
        // Finds the first row whose id matches the event's id.
        val index = adapter.data.indexOfFirst {
            id == it.id
        }
        if (index != -1) {
            // Only question deletions remove a row; other operation types are ignored.
            if (event.operationType == DeleteHomeEvent.question) {
                if (adapter.data.size > index) {
                    adapter.data.removeAt(index)
                    adapter.notifyItemRemoved(index)
                    // Rows after the removed one are rebound, so their click positions match the
                    // data again.
                    adapter.notifyItemRangeChanged(index, adapter.data.size - index)
                }
            }
        }
    }

    /**
     * Overwrites the row's collect count and state with the event's values, then redraws that row.
     */
    private fun updateCollect(event: QuestionUpdateParams) {
        var id = event.id
        val index = adapter.data.indexOfFirst {
            id == it.id
        }
        if (index != -1) {
            if (adapter.data.size > index) {
                val bean = adapter.data[index]
                if (bean != null) {
                    bean!!.collect_num = event.num
                    bean!!.is_collect = event.isCollected
                    adapter.setData(index, bean)
                }
            }
        }
    }

    /**
     * An event num of -1 lowers the answer count by one, never below zero: 3 becomes 2, and 0
     * stays 0; any other num leaves the count unchanged.
     */
    private fun updateComment(event: QuestionUpdateParams) {
        var id = event.id
        val index = adapter.data.indexOfFirst {
            id == it.id
        }
        if (index != -1) {
            if (adapter.data.size > index) {
                val bean = adapter.data[index]
                if (bean != null) {
                    var answer_num = bean!!.answer_num
                    if (event.num == -1) {
                        answer_num -= 1
                        if (answer_num < 0) {
                            answer_num = 0
                        }
                    }
                    bean!!.answer_num = answer_num
                    adapter.setData(index, bean)
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Unregisters on destroy, pairing with the registration made in onViewCreated.
        EventBus.getDefault().unregister(this)
    }


    /**
     * newInstance sets no arguments, so callers must add Const.TYPE before the view is created.
     */
    companion object {

        @JvmStatic
        fun newInstance() = QuestionChildFragment()
    }
}
