/*
 * Shows a paged list of question-and-answer rows, filtered by an optional search keyword and a set
 * of selected categories. initData wires the views and creates the presenter. loadData turns the
 * current filters into a request, and the presenter answers through the view callbacks: rendView
 * for a first page, addList for later pages, and dealRefreshFail or loadFail on failure. The
 * search and category screens both return through one launcher, whose "type" extra says which
 * filter changed, and each change triggers a fresh "load". Events posted by other screens insert,
 * remove or patch rows in the adapter, matching them by id.
 */
package com.zalratix.nest.lib

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseShareActivity
import com.zalratix.nest.base.BaseWebActivity
import com.zalratix.nest.base.Const
import com.zalratix.nest.bean.CollectedBean
import com.zalratix.nest.databinding.ActivityQasquareBinding
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.home.adapter.SearchQAAdapter
import com.zalratix.nest.lib.bean.AskQuestionResult
import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.lib.bean.QABean
import com.zalratix.nest.lib.bean.QAResult
import com.zalratix.nest.lib.bean.QuestionUpdateParams
import com.zalratix.nest.lib.presenter.QALibPresenter
import com.zalratix.nest.lib.view.IQASquareView
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.net.WebConfig
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.gotoWebViewCenter
import com.zalratix.nest.utils.showBottomShareItem1
import com.zalratix.nest.utils.WebRouteUtils
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils
import com.tendcloud.tenddata.TalkingDataSDK

class QASquareActivity : BaseShareActivity(), IQASquareView, View.OnClickListener {
    private lateinit var binding: ActivityQasquareBinding
    /**
     * Full category list from the presenter, delivered through setType. It stays null until the
     * first fetch, so the first tab click fetches before the selector can open.
     */
    private var typeList: ArrayList<ConditionBean>? = null
    /**
     * Categories currently filtering the list. They start from the launching intent, are replaced
     * by the selector's result, and their ids go into every request.
     */
    private var selectedTypeList: ArrayList<ConditionBean>? = null
    /**
     * A null or empty keyword means no keyword filter. It is set from the search screen's result
     * and cleared to empty by closeView.
     */
    private var keyword: String? = null
    /**
     * Loading dialog, created on the first showLoading call and reused after that.
     */
    private var dialog: Dialog? = null

    private lateinit var adapter: SearchQAAdapter
    private lateinit var presenter: QALibPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQasquareBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Listeners are registered before the presenter is created; this works because they only fire
     * on later user input. The closing loadData call must come after the presenter exists, since
     * it calls the presenter directly.
     */
    override fun initData() {
        binding.closeView.setOnClickListener(this)
        binding.searchView.setOnClickListener(this)
        // Retry hides the error overlay and clears the no-more-data state, so paging can resume
        // once the first page reloads.
        binding.errorView.refreshView.setOnClickListener {
            binding.errorView.errorNetView.visibility = View.GONE
            binding.refreshLayout.resetNoMoreData()
            loadData("load")
        }
        binding.titleLayout.run {
            leftView.setOnClickListener { finish() }
            rightView.setOnClickListener { gotoAskQuestionActivity() }
            titleView.text = "问答广场"
        }
        binding.typeView.setDefaultText("分类")
        // Category tabs are filled only when the intent carried a non-empty preselection.
        selectedTypeList = intent.getParcelableArrayListExtra(Const.ELEMENT)
        selectedTypeList?.let {
            if (it.size > 0) {
                binding.typeView.setTabList(selectedTypeList)
            }
        }
        // If categories were already fetched, the selector opens at once. Otherwise they are
        // fetched first, and setType opens the selector when they arrive.
        binding.typeView.setOnTabClickListener {
            if (typeList?.isNotEmpty() == true) {
                gotoTypeSelecter()
            } else {
                presenter.getType()
            }
        }
        binding.refreshLayout.run {
            // Pull-to-refresh is off; the list only pages forward, and reloads go through
            // loadData("load").
            setEnableRefresh(false)
            setOnLoadMoreListener {
                loadData("load_more")
            }
        }

        binding.recyclerView.let { rec ->
            rec.layoutManager = LinearLayoutManager(this).apply {
                orientation = RecyclerView.VERTICAL
            }

            val divatoryDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL).apply {
                setDrawable(resources.getDrawable(R.drawable.divider_rect, null)!!)
            }
            rec.addItemDecoration(divatoryDecoration)
            adapter = SearchQAAdapter(R.layout.item_search_qa).apply {
                this.setAdapterType(1)
            }
            rec.adapter = adapter

            // Guards against positions outside the data, for example position 5 when only 5 rows
            // exist.
            adapter.setOnItemClickListener { adapter, _, position ->
                if (position < 0 || position > adapter.data.size - 1) {
                    return@setOnItemClickListener
                }
                val item = adapter.getItem(position) as QABean
                LogUtils.e("------isSelf = ${item.is_owner}")
                WebRouteUtils.gotoWebViewQuestionDetail(this, item.id, position, "问题广场",  item.is_owner)
            }

            adapter.setOnItemChildClickListener { adapter, view, position ->
                if (position < 0 || position > adapter.data.size - 1) {
                    return@setOnItemChildClickListener
                }
                val item = adapter.getItem(position) as QABean
                // Child clicks are dispatched by view id. Share and collect drop rapid repeat
                // taps, so one burst of taps opens one share sheet or sends one collect request.
                when (view?.id) {
                    R.id.moreView -> {
                        showBottom(item)
                    }
                    R.id.share -> {
                        if (AppUiUtils.isFastDoubleClick()) {
                            return@setOnItemChildClickListener
                        }
                        showBottomShareItem1(this, "回答广场", share, item.id, 0L, 17, forward, false)
                    }
                    R.id.collect -> {
                        if (AppUiUtils.isFastDoubleClick()) {
                            return@setOnItemChildClickListener
                        }
                        collectQa(item, position)
                    }
                    R.id.headImage->{
                        // Your own avatar opens the center with an empty id; anyone else's opens
                        // it with their user_id.
                        if (item.is_owner){
                            gotoWebViewCenter(this, "")
                        }else{
                            gotoWebViewCenter(this, item.user_id)
                        }
                    }
                }
            }
        }
        presenter = QALibPresenter(this)
        loadData("load")
    }

    /**
     * Inflates a new bottom dialog on each call. Report dismisses it and opens the report page
     * with type 11; cancel only dismisses.
     */
    fun showBottom(item: QABean) {
        val view = View.inflate(this, R.layout.dialog_cricle_bottom, null)
        val dialog = DialogUtils.showBottomDialog(this, view, true)
        dialog.show()
        view.findViewById<View>(R.id.reportView).run {
            setOnClickListener { dialog.dismiss();gotoWebView(item.id, 11) }
        }

        view.findViewById<View>(R.id.cancelView).run {
            setOnClickListener { dialog.dismiss() }
        }
    }

    private fun gotoAskQuestionActivity() {
        val intent = Intent(this, AskQuestionActivity::class.java)
        startActivity(intent)
    }

    /**
     * Builds the report address from the id and type. For example, id 42 with type 11 gives
     * REPORT_URL + "?id=42&type=11".
     */
    fun gotoWebView(id: Long, type: Int) {
        BaseWebActivity.lauch(
            this,
            "举报",
            RetrofitConfig.REPORT_URL + "?id=" + id + "&type=" + type,
            "举报"
        )
    }

    /**
     * Sends the full category list and the current selection. The choice comes back to the
     * launcher under the type "qatype".
     */
    private fun gotoTypeSelecter() {
        val intent = Intent(this, ConditionSelectorActivity::class.java).apply {
            putExtra("type", "qatype")
            putExtra("data", typeList)
            putExtra(Const.SELECTED_DATA, selectedTypeList)
        }
        launcher.launch(intent)
    }

    /**
     * Maps the selected categories to their ids; for example, categories with ids 3 and 7 give [3,
     * 7], and no selection gives an empty list. Only "load" resets the no-more-data state, so a
     * new query can page again, while "load_more" keeps it.
     */
    private fun loadData(mode: String) {
        val typeIdList = arrayListOf<Long>()
        selectedTypeList?.let {
            for (t in it) {
                typeIdList.add(t.id)
            }
        }
        if ("load" == mode) {
            binding.refreshLayout.resetNoMoreData()
        }

        // The search analytics event is recorded only when a keyword is in use.
        if(!TextUtils.isEmpty(keyword)){
            var map = hashMapOf<String,Any>()
            map["Search_position"]="问答广场"
            TalkingDataSDK.onEvent(this,"Search",0.0,map!!)
        }
        presenter.getList(mode, keyword, typeIdList, 0)
    }

    /**
     * Dismisses only when the dialog exists and is currently showing.
     */
    override fun dismissLoading() {
        if (null != dialog && dialog?.isShowing == true) {
            dialog?.dismiss()
        }
    }

    /**
     * The first call creates the dialog through DialogUtils; later calls show the same instance
     * again.
     */
    override fun showLoading() {
        if (null == dialog) {
            dialog = DialogUtils.showLoadingWithIm(this)
        } else {
            dialog?.show()
        }
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(this, message, 0)
    }

    override fun showEmptyView() {
        dealEmpty()
    }

    /**
     * Hides the list and the error overlay and shows the empty view.
     */
    private fun dealEmpty() {
        binding.refreshLayout.visibility = View.GONE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.VISIBLE
    }

    /**
     * First-page handler: replaces all rows and scrolls to the top. If total fits within
     * page_size, for example total 8 with page_size 20, the footer shows the no-more text and
     * paging stops. A null or empty list disables load-more and shows the empty view.
     */
    override fun rendView(result: QAResult) {
        LogUtils.e("page_size = ${result.page_size}")
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.visibility = View.VISIBLE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.GONE
        result.list?.run {
            if (this.size > 0) {
                val total = result.total
                adapter.setNewData(result.list)
                binding.recyclerView.scrollToPosition(0)
                if (total <= result.page_size) {
                    binding.footerView.setNoMoreText("没有更多了")
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding.refreshLayout.setEnableLoadMore(true)
                }
                return
            }
        }
        binding.refreshLayout.setEnableLoadMore(false)
        dealEmpty()
    }

    /**
     * Appends a later page. A page shorter than page_size, such as 12 rows when page_size is 20,
     * is treated as the last one. A null or empty page also ends paging and leaves the rows
     * unchanged.
     */
    override fun addList(result: QAResult) {
        result.list?.run {
            if (this.size > 0) {
                adapter.addData(this)
                if (result.page_size > this.size) {
                    binding.footerView.setNoMoreText("没有更多了")
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding.refreshLayout.finishLoadMore()
                }
                return
            }
        }

        binding.refreshLayout.finishLoadMoreWithNoMoreData()
    }

    override fun refreshFinish() {
        binding.refreshLayout.finishRefresh()
    }

    /**
     * Ends the load-more spinner without adding rows, so the user can pull again.
     */
    override fun loadFail() {
        binding.refreshLayout.finishLoadMore()
    }

    /**
     * If rows are already on screen, they stay and a toast reports the failure. Otherwise the full
     * error overlay with its retry button appears.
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
     * The selector opens only for a non-empty list. An empty result leaves typeList empty, so the
     * next tab click fetches again.
     */
    override fun setType(list: ArrayList<ConditionBean>) {
        typeList = list
        if (list.size > 0) {
            gotoTypeSelecter()
        }
    }

    /**
     * If the returned state already matches the row, nothing changes, so the count is not adjusted
     * twice. Otherwise the flag is copied, the count moves by one in the matching direction, and
     * only that row is redrawn.
     */
    override fun collectSuccess(
        bean: CollectedBean,
        item: QABean,
        position: Int
    ) {
        if (item.is_collect == bean.is_collect) {
            return
        }
        item.is_collect = bean.is_collect
        if (item.is_collect) {
            item.collect_num++
        } else {
            item.collect_num--
        }
        adapter.notifyItemChanged(position)
    }

    /**
     * Registered as a property initializer, so it exists at construction, as the Activity Result
     * API requires registration before the activity starts. Results without data, or with an
     * unknown type, are ignored.
     */
    private val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        it.data?.run {
            when (getStringExtra("type")) {
                "key" -> {
                    keyword = getStringExtra(Const.KEY)
                    binding.search.setText(keyword)
                    // The clear button is shown for a non-empty keyword; this branch never hides
                    // it.
                    if (!TextUtils.isEmpty(keyword)) {
                        binding.closeView.visibility = View.VISIBLE
                    }
                    loadData("load")
                }

                "qatype" -> {
                    // The new selection replaces the old one. If the extra is missing, the
                    // selection becomes null and loadData sends no category ids.
                    selectedTypeList = getParcelableArrayListExtra("data")
                    binding.typeView.setTabList(selectedTypeList)
                    loadData("load")
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.closeView -> {
                // The empty keyword counts as no keyword in loadData, so the reload is unfiltered
                // by text.
                keyword = ""
                binding.search.setText(keyword)
                binding.closeView.visibility = View.GONE
                loadData("load")
            }
            R.id.searchView -> {
                val intent = Intent(this, SearchSugActivity::class.java).apply {
                    putExtra("type", "question")
                    // Pre-fills the search screen with the current text, when there is any.
                    val key = binding.search.text
                    if (!TextUtils.isEmpty(key)) {
                        putExtra(Const.KEY, key)
                    }
                }
                launcher.launch(intent)
            }
        }
    }

    fun collectQa(item: QABean, adapterPosition: Int) {
        presenter.collect(item, adapterPosition)
    }

    /**
     * Routes bus events after the base class handles them. Event types not listed here are
     * ignored.
     */
    override fun onEvent(event: Any?) {
        super.onEvent(event)
        when (event) {
            is AskQuestionResult -> {
                addItem(event)
            }
            is DeleteHomeEvent -> {
                deleteItem(event)
            }
            is QuestionUpdateParams -> {
                if (event.type == WebConfig.questionCollect) {
                    updateCollect(event)
                }else if(event.type==WebConfig.questionComment){
                    updateComment(event)
                }
            }
            is String -> {
                if (event == "QAREFRESH") {
                    loadData("load")
                }
            }
        }
    }

    /**
     * Scans for the first row with the event's id; if none matches, nothing changes. The count and
     * flag are overwritten with the event's values rather than incremented, so the row matches
     * whatever the posting screen reported.
     */
    private fun updateCollect(event: QuestionUpdateParams) {
        var position = -1
        val eventId = event.id
        adapter.data?.let {
            for (i in it.indices) {
                if (eventId == adapter.data[i].id) {
                    position = i
                    break
                }
            }
        }

        if (position != -1) {
            if (adapter.data.size > position) {
                var item = adapter.data[position]
                if (item != null) {
                    item.collect_num=event.num
                    item.is_collect = event.isCollected
                    adapter.setData(position, item)
                }
            }
        }
    }

    /**
     * Finds the row the same way as updateCollect. Any num other than -1 is taken as the new
     * absolute answer count.
     */
    private fun updateComment(event: QuestionUpdateParams) {
        var position = -1
        val eventId = event.id
        adapter.data?.let {
            for (i in it.indices) {
                if (eventId == adapter.data[i].id) {
                    position = i
                    break
                }
            }
        }

        if (position != -1) {
            if (adapter.data.size > position) {
                var item = adapter.data[position]
                if (item != null) {
                    // -1 means one answer fewer, never below zero
                    if (event.num == -1) {
                        item.answer_num--
                        item.answer_num = if (item.answer_num >= 0) {
                            item.answer_num
                        } else {
                            0
                        }
                    } else {
                        item.answer_num = event.num
                    }
                    adapter.setData(position, item)
                }
            }
        }
    }

    /**
     * Builds a row for a question the user just asked: zero counts, is_owner true and an empty
     * created_at. It is inserted at the top, and the list scrolls there so it is visible.
     */
    private fun addItem(event: AskQuestionResult) {
        LogUtils.e("插入数据 id= ${event.id}")
        val item = QABean(
            answer_num = 0,
            collect_num = 0,
            user_company = event.user_company,
            content = event.content,
            created_at = "",
            id = event.id,
            is_deletable = false,
            is_follow = false,
            is_collect = false,
            is_owner = true,
            title = event.title,
            user_avatar = event.user_avatar,
            user_id = event.user_id,
            user_name = event.user_name,
            user_title = event.user_title,
            verify_type = event.verify_type
        )
        adapter.addData(0, item)
        adapter.notifyItemRangeChanged(0, adapter.itemCount - 0)

        binding.recyclerView.layoutManager?.scrollToPosition(0)
    }

    private fun deleteItem(event: DeleteHomeEvent) {
        LogUtils.e("event删除数据-----")
        // Only question deletions are handled; other operation types are ignored.
        if (event.operationType == DeleteHomeEvent.question) {
            var position = -1
            val eventId = event.id
            adapter.data?.let {
                for (i in it.indices) {
                    if (eventId == adapter.data[i].id) {
                        position = i
                        break
                    }
                }
            }

            if (position != -1) {
                if (adapter.data.size > position) {
                    // Removes the first matching row, then rebinds the rows after it so their
                    // positions stay correct. For example, removing index 2 from 10 rows leaves 9
                    // and rebinds 7 rows starting at index 2.
                    adapter.data.removeAt(position)
                    adapter.notifyItemRemoved(position)
                    adapter.notifyItemRangeChanged(position, adapter.data.size - position)
                }
            }
        }
    }

    /**
     * Returns a fixed page name for this screen.
     */
    override fun analysisName(): String {
        return "问答库列表页"
    }
}
