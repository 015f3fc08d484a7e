/*
 * Runs a search input screen: it shows saved search history as tags, a numbered hot list and a
 * three-column grid of guesses filled through SearchGuessPresenter, and opens SearchDetailActivity
 * for the chosen text. Three paths start a search: the keyboard search action, a guess tap and a
 * history tag tap. Each saves the text into history first and then navigates. History is kept as
 * one JSON array string in SharePreUtils, read and written with the shared Gson instance. It is
 * reread on resume, so the tags reflect searches made before leaving for the detail screen.
 */
package com.zalratix.nest.home

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseActivity
import com.zalratix.nest.databinding.ActivitySearchBinding
import com.zalratix.nest.home.adapter.SearchGuessAdapter
import com.zalratix.nest.home.bean.HotSearchBean
import com.zalratix.nest.home.bean.SearchGuessBean
import com.zalratix.nest.home.presenter.SearchGuessPresenter
import com.zalratix.nest.home.view.ISearchGuessView
import com.zalratix.nest.widget.GridSpaceDecoration
import com.zalratix.nest.widget.flowlayout.FlowLayout
import com.zalratix.nest.widget.flowlayout.TagAdapter
import com.zalratix.nest.widget.flowlayout.TagFlowLayout
import com.google.gson.Gson
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.SharePreUtils
import com.sylabex.base.utils.ToastUtils
import com.tendcloud.tenddata.TalkingDataSDK
import java.util.HashMap
import java.util.LinkedList

/**
 * Implements ISearchGuessView so the presenter can report back through showLoading,
 * dismissLoading, showToast and rendView. It also serves as the click listener for the delete,
 * extend and cancel views.
 */
class SearchActivity : BaseActivity(), ISearchGuessView, View.OnClickListener {
    lateinit var binding: ActivitySearchBinding
    private lateinit var mInflater: LayoutInflater
    private lateinit var presenter: SearchGuessPresenter
    private lateinit var adapter: SearchGuessAdapter
    private lateinit var dividerItemDecoration: DividerItemDecoration
    /**
     * Created on the first showLoading call and reused after that, so repeated loads do not stack
     * new dialogs.
     */
    private var dialog: Dialog? = null;

    /**
     * Used both to parse the stored history in getSearchHistory and to serialize it in
     * saveSearchHistory.
     */
    private var gson = Gson()

    //展开关闭
    private var isExtend = false;

    //历史记录最大个数
    private val maxCount = 15



    override fun analysisName(): String {
        return "综合搜索输入页"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
    }

    /**
     * initView runs first because it creates the guess adapter that rendView later fills.
     * mInflater is assigned before getHistory because HistoryAdapter.getView inflates each tag
     * through it.
     */
    override fun initData() {

        initView()

        mInflater = LayoutInflater.from(this)
        getHistory()
        presenter = SearchGuessPresenter(this)
        presenter.getGuess()
    }

    override fun getKeyBoardEnable(): Boolean {
        return false
    }

    fun initView() {

        binding.deleteView.setOnClickListener(this)
        binding.extendLayout.setOnClickListener(this)

        binding.cancelView.setOnClickListener(this)
        binding.contentView.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search action is handled. Empty or whitespace-only text shows a toast
                // and is neither saved nor searched. Returning false leaves the event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val content: String = binding.contentView.getText().toString().trim()
                    if (content.isEmpty()) {
                        showToast("请输入搜索内容")
                    } else {
                        saveSearchHistory(content)
                        gotoSearchDetailActivity(content)
                    }
                }
                return false
            }
        })

        //热搜相关
        binding.recyclerView.setLayoutManager(
            LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false
            )
        )
        dividerItemDecoration = DividerItemDecoration(
            this, DividerItemDecoration.VERTICAL
        )
        // Passing a null theme loads the divider drawable without theme attributes.
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_rect_e1, null))
        binding.recyclerView.addItemDecoration(dividerItemDecoration)

        val hotAdapter = HotAdapter(R.layout.item_search_hot)

        binding.recyclerView.setAdapter(hotAdapter)

        //猜你想搜
        binding.changeView.setOnClickListener(View.OnClickListener { presenter.getGuess() })
        binding.guessRecyclerView.setLayoutManager(
            GridLayoutManager(
                this,
                3
            )
        )
        binding.guessRecyclerView.addItemDecoration(GridSpaceDecoration(12f))
        adapter = SearchGuessAdapter(R.layout.item_search_guess)
        binding.guessRecyclerView.setAdapter(adapter)


        // Same save-then-navigate path as the keyboard search. The box is then filled with the
        // chosen text and the cursor moved to its end.
        adapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val searchGuessBean = adapter.getItem(position) as SearchGuessBean
            val content = searchGuessBean.content
            LogUtils.e("onTagClick position= " + position + " content = " + content)

            saveSearchHistory(content)
            gotoSearchDetailActivity(content)


            binding.contentView.setText(content)
            binding.contentView.setSelection(content.length)
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.cancelView -> finish()
            // Writing an empty string is what getSearchHistory treats as "no history". The views
            // are switched here directly instead of calling getHistory again.
            R.id.deleteView -> {
                clearSearchHistory()
                binding.historyView.setVisibility(View.GONE)
                binding.nothingView.setVisibility(View.VISIBLE)
            }
            R.id.extendLayout -> {
                // Each tap flips the state and swaps the arrow icon along with which of the two
                // history layouts is shown. Both layouts display the same adapter.
                isExtend = !isExtend
                LogUtils.e("点击了 = $isExtend")
                if (isExtend) {
                    binding.extendView.setImageResource(R.mipmap.ic_up)
                    binding.flowlayoutAll.setVisibility(View.VISIBLE)
                    binding.flowlayout.setVisibility(View.GONE)
                } else {
                    binding.extendView.setImageResource(R.mipmap.ic_down)
                    binding.flowlayoutAll.setVisibility(View.GONE)
                    binding.flowlayout.setVisibility(View.VISIBLE)
                }
            }
        }
    }

    /**
     * 获取历史数据
     */
    private fun getHistory() {
        val list = getSearchHistory();

        // A null result (nothing stored) and an empty list both lead to the empty-state view.
        if (list == null || list.size <= 0) {
            binding.historyView.setVisibility(View.GONE)
            binding.nothingView.setVisibility(View.VISIBLE)
            return
        }
        binding.historyView.setVisibility(View.VISIBLE)
        binding.nothingView.setVisibility(View.GONE)
        // A single adapter instance backs both flowlayout and flowlayoutAll, so the collapsed and
        // expanded views show the same tags in the same order.
        val historyAdapter = HistoryAdapter(list)
        binding.flowlayout.setAdapter(historyAdapter)
        binding.flowlayout.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View, position: Int, parent: FlowLayout?): Boolean {
                // The tag text is taken from the adapter's data, not from the view, so tapping a
                // truncated tag still searches the full text.
                val content = historyAdapter.getItem(position)
                LogUtils.e("onTagClick position= $position content = $content")
                saveSearchHistory(content)
                gotoSearchDetailActivity(content)
                binding.contentView.setText(content)
                binding.contentView.setSelection(content.length)
                return false
            }
        })
        binding.flowlayoutAll.setAdapter(historyAdapter)
        // The expanded layout gets its listener from SearchActivityGetHistoryClosure2, built with
        // the same adapter and this activity.
        binding.flowlayoutAll.setOnTagClickListener(SearchActivityGetHistoryClosure2(historyAdapter, this))
    }

    /**
     * 历史记录
     */
    inner class HistoryAdapter(datas: List<String>) : TagAdapter<String>(datas) {
        override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
            val view = mInflater.inflate(
                R.layout.item_search_history, parent, false
            )
            val textView = view.findViewById(R.id.historyView) as TextView?
            var content = mTagDatas!![position]
            // Text longer than 7 characters is cut to its first 6 plus "...". For example,
            // "abcdefgh" (8) shows as "abcdef...", while a 7-character text is shown unchanged.
            if (content.length > 7) {
                content = content.substring(0, 6)
                content = "$content..."
            }
            textView!!.setText(content)
            return view
        }
    }

    inner class HotAdapter(layRes: Int) : BaseQuickAdapter<HotSearchBean, BaseViewHolder>(layRes) {
        protected override fun convert(helper: BaseViewHolder, item: HotSearchBean) {
            val textView = helper.getView<TextView>(R.id.tagView)
            // The row position decides the badge. Positions 0–2 get their own background image
            // with white text "1"–"3". Later rows have no background and show position + 1 in
            // color_FE9001, so position 4 shows "5".
            when (helper.getLayoutPosition()) {
                0 -> {
                    textView.setBackgroundResource(R.mipmap.ic_hot_first)
                    textView.setText("1")
                    textView.setTextColor(getColor(R.color.white))
                }
                1 -> {
                    textView.setBackgroundResource(R.mipmap.ic_hot_second)
                    textView.setText("2")
                    textView.setTextColor(getColor(R.color.white))
                }
                2 -> {
                    textView.setBackgroundResource(R.mipmap.ic_hot_three)
                    textView.setText("3")
                    textView.setTextColor(getColor(R.color.white))
                }
                else -> {
                    textView.setBackground(null)
                    textView.setText((helper.getLayoutPosition() + 1).toString())
                    textView.setTextColor(getColor(R.color.color_FE9001))
                }
            }
        }
    }

    override fun showLoading() {
        // The first call builds and shows the dialog through DialogUtils. Later calls only show
        // the stored one again.
        if (dialog == null) {
            dialog = DialogUtils.showLoading(this)
        } else {
            dialog!!.show()
        }
    }

    override fun dismissLoading() {
        // The null check covers a dismiss that arrives before any loading was shown.
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(this, message, 0)
    }

    override fun rendView(searchGuessBeans: ArrayList<SearchGuessBean>?) {
        // A null or empty result hides the whole guess section instead of showing an empty grid.
        if (searchGuessBeans != null && searchGuessBeans.size > 0) {
            binding.guessView.setVisibility(View.VISIBLE)
            adapter.setNewData(searchGuessBeans)
        } else {
            binding.guessView.setVisibility(View.GONE)
        }
    }

    override fun onResume() {
        super.onResume()
        // getHistory also runs from initData, so on first display the history is read twice.
        getHistory()
    }

    /**
     * 清除搜索历史
     */
    private fun clearSearchHistory() {
        SharePreUtils.setSearchHistory("");
    }

    /**
     * 获取搜索历史
     */
    private fun getSearchHistory(): LinkedList<String>? {
        val searchHistory: String? = SharePreUtils.getSearchHistory()
        var list: LinkedList<String>? = null
        // A null or empty stored string returns null rather than an empty list, and callers check
        // for both. Gson needs the generic type token to build a LinkedList of strings.
        if (!searchHistory.isNullOrEmpty()) {
            val type = SearchActivityGetSearchHistoryTypeClosure().type
            list = gson.fromJson(searchHistory, type)
        }

        return list
    }

    /**
     * 保存历史记录
     */
    /*
        存入方式：

        1.如果历史记录中不存在，则存放在首位；
        2.如果历史记录中存在，则将该记录移至首位；
        3.超出最大限制个数的记录，则从尾部移除；
    */
    fun saveSearchHistory(content: String) {
        if (TextUtils.isEmpty(content)) {
            return
        }
        // Example with maxCount 15: if the stored list has 15 entries and "x" is not among them,
        // the last one is removed and "x" is added first, leaving 15. If "x" is already present,
        // removing it drops the size to 14, so nothing else is removed and "x" just moves to the
        // front.
        var searchHistories = getSearchHistory()
        if (searchHistories == null) {
            searchHistories = LinkedList()
            searchHistories.add(content)
        } else {
            if (searchHistories.contains(content)) searchHistories.remove(content)
            if (searchHistories.size >= maxCount) {
                searchHistories.removeLast()
                searchHistories.addFirst(content)
            } else {
                searchHistories.addFirst(content)
            }
        }

        if (searchHistories.size > 0) {
            SharePreUtils.setSearchHistory(gson.toJson(searchHistories));
        }
    }

    fun gotoSearchDetailActivity(name: String?) {
        // The analytics event is sent only for non-empty text. The detail screen is opened in
        // every case, with the text passed as the "action" extra.
        if (!TextUtils.isEmpty(name)) { //处理综合搜索的统计
            val arguments: MutableMap<String, Any> = HashMap()
            arguments["Search_position"] = "综合搜索"
            TalkingDataSDK.onEvent(this, "Search", 0.0, arguments)
        }
        startActivity(Intent(this, SearchDetailActivity::class.java).putExtra("action", name))
    }

    fun test() {
        val list = LinkedList<String>()
        list.add("1")
        list.add("2")
        list.add("1")
        list.add("2")
        list.add("1")
        list.add("2")
        list.add("1")
        list.add("2")

        list.addFirst("a")
        for (value in list) {
            LogUtils.e("------------------value " + value)
        }
    }
}
