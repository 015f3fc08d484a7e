/*
 * Search input screen that shows either saved history or live suggestions for one list type chosen
 * by the "type" extra. That type selects the hint, the history key and which presenter call runs.
 * Typing non-empty text calls the presenter, which answers through searchSuccess, while clearing
 * the field brings history back. History is a JSON LinkedList in SharePreUtils under historyType,
 * newest first and capped at maxCount. Picking a word saves it and either returns it to the caller
 * or, for READLIST, opens ReadingListActivity through launcher.
 */
package com.zalratix.nest.lib

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseActivity
import com.zalratix.nest.base.Const
import com.zalratix.nest.databinding.ActivitySearchSugBinding
import com.zalratix.nest.lib.adapter.HistoryAdapter
import com.zalratix.nest.lib.adapter.SearchSugAdapter
import com.zalratix.nest.lib.presenter.SearchSugPresenter
import com.zalratix.nest.lib.view.ISearchSugView
import com.zalratix.nest.login.bean.SearchBean
import com.zalratix.nest.login.bean.SearchResult
import com.zalratix.nest.mine.ReadingListActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sylabex.base.utils.KeyboardUtil
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.SharePreUtils
import com.sylabex.base.utils.ToastUtils
import java.lang.reflect.Type
import java.util.LinkedList

/**
 * The "fromListSug" type value sent to ReadingListActivity; dealBack writes the same text as a
 * literal.
 */
const val fromListSug = "fromListSug"

class SearchSugActivity : BaseActivity(), ISearchSugView {
    private var type: String? = null
    private var childType = 0  //阅读列表的子类型
    private var currentTab = 0  //阅读列表当前所在的tab
    private var content: String? = null
    /**
     * Created in initData; any text change before that would reach an uninitialized presenter.
     */
    private lateinit var presenter: SearchSugPresenter
    /**
     * Suggestion adapter, null until the first suggestion result or preset key; history uses a
     * separate adapter swapped into the same RecyclerView.
     */
    private var adapter: SearchSugAdapter? = null
    private var gson = Gson()
    private var maxCount = 10  //最多保存10条搜索记录
    private var historyType: String = ""      //用于区分不同列表的维护搜索记录的key
    private lateinit var binding: ActivitySearchSugBinding

    override fun getKeyBoardEnable(): Boolean =
        //不需要键盘自适应
        false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchSugBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initData() {
        initView()
        // The presenter must exist before setText below, because the watcher added in initView
        // reacts to that text by searching.
        presenter = SearchSugPresenter(this)
        type = intent.getStringExtra("type")
        childType = intent.getIntExtra(Const.CHILD_TYPE, 0)
        currentTab = intent.getIntExtra(Const.CURRENTTAB, 0)
        val key = intent.getStringExtra(Const.KEY)
        // A type not listed here leaves historyType and the hint unchanged.
        when (type) {
            POLICY_REFERENCE, POLICY_LEADERSPEECH, POLICY, POLICY_EXPLAIN -> {
                //政策相关列表使用同一个记录
                historyType = "policy_history"
                binding.editView.hint = "搜环保领域政策内容"
            }

            TECHNOLOGY, PATENT -> {
                //专利和技术相同的输入框搜索，使用同一个记录
                historyType = "patent_history"
                binding.editView.hint = "搜索环保、 低碳、节能、资源回用技术"
            }

            QUESTION -> {
                historyType = "question"
                binding.editView.hint = "搜环境领域解决方案"
            }

            PERSON -> {
                historyType = "person_history"
                binding.editView.hint = "搜行业人脉"
            }

            PROJECT, BID -> {
                //项目和招标的输入框相同，使用同一个记录
                historyType = "bid_history"
                binding.editView.hint = "搜环境领域的拟建、实时招投标项目"
            }

            READLIST -> {
                //阅读列表使用同个key
                historyType = "readlist"
                binding.editView.hint = "搜索阅读列表中的相关内容"
            }

            COMPANY -> {
                historyType = "company_history"
                binding.editView.hint = "搜环境保护，低碳节能，资源再\u2f63企业"
            }
            STANDARD -> {
                historyType = "standard"
                binding.editView.hint = "搜环保领域标准"
            }
        }
        // Without a preset key, history is shown; with one, the field is filled (which triggers a
        // suggestion search) and the cursor moves to the end.
        if (TextUtils.isEmpty(key)) getHistory() else {
            initAdapter()
            binding.editView.setText(key)
            binding.editView.setSelection(key!!.length)
        }
        // Focus and the soft keyboard are requested 200 ms later on the current looper rather than
        // during initData itself.
        Looper.myLooper()?.let {
            Handler(it).postDelayed({
                runOnUiThread {
                    binding.editView.isFocusableInTouchMode = true
                    binding.editView.isFocusable = true
                    binding.editView.requestFocus()
                    KeyboardUtil.showInput(this, binding.editView as EditText)
                }
            }, 200)
        }
    }

    fun initView() {
        binding.backView.setOnClickListener { finish() }
        val manager = LinearLayoutManager(this)
        manager.orientation = RecyclerView.VERTICAL
        binding.recyclerView.layoutManager = manager
        val dividerItemDecoration = DividerItemDecoration(this, RecyclerView.VERTICAL)
        dividerItemDecoration.setDrawable(
            resources.getDrawable(
                R.drawable.divider_rect_f0f0f0_1,
                null
            )
        )
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        binding.editView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Text is trimmed first, so "  abc " searches for "abc" while "   " counts as empty
            // and shows history.
            override fun afterTextChanged(s: Editable?) {
                content = s.toString().trim()
                if (!TextUtils.isEmpty(content)) {
                    searchByType(type, content)
                } else {
                    //显示搜索历史
                    getHistory()
                }
            }
        })
    }

    /**
     * Replaces whatever adapter is showing and hides the history header; clicks outside the data
     * range are ignored.
     */
    private fun initAdapter() {
        binding.headView.visibility = View.GONE
        adapter = SearchSugAdapter(R.layout.item_search_lib_sug)
        binding.recyclerView.adapter = adapter
        adapter?.setOnItemClickListener { adapter, view, position ->
            if (position >= 0 && position <= adapter.getData().size - 1) {
                val item = adapter.getItem(position) as SearchBean
                // A suggestion with a null name ends the click without saving or returning
                // anything.
                dealBack(item.name ?: return@setOnItemClickListener)
            }
        }
    }

    /**
     * Each type maps to one presenter request; callers pass only non-empty trimmed text, and an
     * unknown type sends nothing.
     */
    private fun searchByType(type: String?, content: String?) {
        when (type) {
            POLICY -> presenter.searchPolicySug(content!!)
            POLICY_LEADERSPEECH -> presenter.searchPolicyLeaderSug(content!!)
            POLICY_REFERENCE -> presenter.searchPolicyReferenceSug(content!!)
            TECHNOLOGY -> presenter.searchTechnologSug(content!!)
            PATENT -> presenter.searchPatentSug(content!!)
            QUESTION -> presenter.searchQuestionSug(content!!)
            PERSON -> presenter.searchPersonSug(content!!)
            PROJECT -> presenter.searchProjectSug(content!!)
            BID -> presenter.searchBidSug(content!!)
            READLIST -> presenter.searchReadSug(content!!, childType)
            COMPANY -> presenter.searchCompanySug(content!!)
            STANDARD ->presenter.searchStandardSug(content!!)
            POLICY_EXPLAIN -> presenter.searchPolicyExplainSug(content!!)
        }
    }

    /**
     * Reads the stored list fresh each time and builds a new HistoryAdapter; with no history it
     * shows the empty view and clears old suggestions so they don't reappear later.
     */
    fun getHistory() {
        val history = searchHistory
        if (null != history && history.size > 0) {
            binding.contentView.visibility = View.VISIBLE
            binding.emptyView.view.visibility = View.GONE
            binding.headView.visibility = View.VISIBLE
            val historyAdapter = HistoryAdapter(R.layout.item_lib_history)
            historyAdapter.setNewData(history)
            binding.recyclerView.adapter = historyAdapter
            historyAdapter.setOnItemClickListener { adapter, view, position ->
                if (position >= 0 && position <= adapter.data.size - 1) {
                    val text = adapter.data[position] as String
                    dealBack(text)
                }
            }
            // Deleting removes the row, copies what remains into a new list and saves it; when
            // nothing remains, storage is cleared and the empty view replaces the list.
            historyAdapter.setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.deleteView) {
                    adapter.remove(position)
                    //重新保存搜索记录
                    val data = adapter.getData() as LinkedList<String>
                    var list: LinkedList<String>? = null
                    if (data.isNotEmpty()) {
                        list = LinkedList()
                        for (item in data) {
                            list.add(item)
                        }
                    }
                    saveSearchHistory(list)
                    if (list == null || list.size == 0) {
                        binding.headView.visibility = View.GONE
                        binding.contentView.visibility = View.GONE
                        binding.emptyView.view.visibility = View.VISIBLE
                    }
                }
            }
        } else {
            binding.headView.visibility = View.GONE
            binding.emptyView.view.visibility = View.VISIBLE
            binding.contentView.visibility = View.GONE
            //清除搜索建议的数据
            adapter?.setNewData(null)
        }
    }

    /**
     * Moves the word to the front and caps the list: with ten saved items a through j, saving "k"
     * drops j and gives k, a, …, i, and saving "c" again moves c to the front without dropping
     * anything.
     */
    private fun saveSearchHistory(content: String) {
        if (TextUtils.isEmpty(content)) return
        var history = searchHistory
        if (null == history) {
            //第一次来
            history = LinkedList()
            history.add(content)
        } else {
            if (history.contains(content)) {
                history.remove(content)
            }
            // Trimming before addFirst keeps the stored list at most maxCount long.
            if (history.size >= maxCount) {
                //最多保留十条
                history.removeLast()
            }
            history.addFirst(content)
        }
        if (history.size > 0) {
            val json = gson.toJson(history)
            SharePreUtils.setSearchLibHistory(historyType, json)
        }
    }

    //删除一个重新保存历史记录
    private fun saveSearchHistory(content: LinkedList<String>?) {
        if (null == content) {
            SharePreUtils.setSearchLibHistory(historyType, "")
        } else if (content.size > 0) {
            val json = gson.toJson(content)
            SharePreUtils.setSearchLibHistory(historyType, json)
        } else {
            SharePreUtils.setSearchLibHistory(historyType, "")
        }
    }

    /**
     * Each read parses storage anew, so changes to the returned list persist only when one of the
     * saveSearchHistory overloads writes them back.
     */
    private val searchHistory: LinkedList<String>?
        get() {
            var result: LinkedList<String>? = null
            val json = SharePreUtils.getSearchLibHistory(historyType)
            if (!json.isNullOrEmpty()) {
                val type: Type = object : TypeToken<LinkedList<String?>?>() {}.type
                result = gson.fromJson<LinkedList<String>>(json, type)
            }
            return result
        }

    //保存选中的搜索词并返回
    private fun dealBack(result: String) {
        // The word is recorded before leaving, so it leads the history the next time this screen
        // opens.
        saveSearchHistory(result)
        if (type == READLIST) {
            //阅读列表跳转到阅读列表页，通过ActivityResultLauncher接收返回
            val i = Intent(this, ReadingListActivity::class.java)
            i.putExtra(Const.TYPE, "fromListSug")
            i.putExtra(Const.KEY, result)
            LogUtils.e("----currentTab = $currentTab")
            i.putExtra(Const.CURRENTTAB, currentTab)
            launcher.launch(i)
        } else {
            val intent = Intent()
            intent.putExtra(Const.KEY, result)
            intent.putExtra("type", "key")
            // Other types return the word to the caller with result code 100 and type "key", then
            // close.
            setResult(100, intent)
            finish()
        }
    }

    /**
     * Registered while the activity is being constructed, as the Activity Result API requires
     * before the STARTED state. The returned tab, type and child type replace the current ones,
     * and a non-zero RESULT_CODE clears the field, which makes the watcher show history.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (null != result.data) {
                val data = result.data
                currentTab = data!!.getIntExtra(Const.CURRENTTAB, 0)
                type = data.getStringExtra("type")
                childType = data.getIntExtra(Const.CHILD_TYPE, 0)
                if (data.getIntExtra(Const.RESULT_CODE, 0) != 0) {
                    //返回结果码非0时清空搜索框
                    binding.editView.setText(null)
                }
            }
        }

    /**
     * History may have swapped the RecyclerView's adapter, so the suggestion adapter is put back
     * before new results are shown.
     */
    override fun searchSuccess(result: SearchResult) {
        if (adapter == null) {
            initAdapter()
        } else {
            binding.recyclerView.adapter = adapter
        }
        binding.headView.visibility = View.GONE
        binding.emptyView.view.visibility = View.GONE
        binding.contentView.visibility = View.VISIBLE
        if (null != result) {
            adapter?.setNewData(result.list)
        }
    }

    override fun showToast(message: String) {
        if (message != null) {
            ToastUtils.show_middle(this, message, Toast.LENGTH_SHORT)
        }
    }

    /**
     * The string event "finish" closes this screen in addition to the base handling.
     */
    override fun onEvent(event: Any?) {
        super.onEvent(event)
        if ("finish" == event) {
            finish()
        }
    }

    override fun analysisName(): String {
        return "搜索页面"
    }

    companion object {
        /**
         * These values are compared with the "type" extra in initData, searchByType and dealBack.
         */
        const val POLICY = "policy"
        const val TECHNOLOGY = "technology"
        const val PATENT = "patent"
        const val QUESTION = "question"
        const val PERSON = "person"
        const val PROJECT = "project"
        const val BID = "bid"
        const val READLIST = "read"
        const val COMPANY ="company"
        const val STANDARD ="standard"
        const val POLICY_REFERENCE = "policy_reference"
        const val POLICY_LEADERSPEECH = "policy_leaderspeech"
        const val POLICY_EXPLAIN = "policy_explain"
    }
}
