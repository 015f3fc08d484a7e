/*
 * Shows the user's friend list in a RecyclerView, either grouped by first letter with a side index
 * bar or in a plain mode that the header button switches to. initData builds the views and
 * adapter, then asks the FriendsPresenter for the list, and the presenter answers through the
 * IMyFriendsView callbacks, mainly rendView. rendView stores the full list, which the search box
 * filters on every edit and passes to rendSearchView, so both paths share the same rendering
 * branches. The type field set by onClick decides which branch renders, and each switch refetches
 * from the presenter.
 */
package com.zalratix.nest.mine

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseActivity
import com.zalratix.nest.base.BaseWebCenterActivity
import com.zalratix.nest.databinding.ActivityMyFriendsBinding
import com.zalratix.nest.mine.adapter.FriendsAdapter
import com.zalratix.nest.mine.presenter.FriendsPresenter
import com.zalratix.nest.mine.view.IMyFriendsView
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.trad.bean.FriendsBean
import com.zalratix.nest.trad.bean.FriendsResult
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.ToastUtils
import com.othershe.groupindexlib.decoration.DivideItemDecoration
import com.othershe.groupindexlib.decoration.GroupHeaderItemDecoration
import com.othershe.groupindexlib.helper.SortHelper
import com.othershe.groupindexlib.listener.OnSideBarTouchListener

class MyFriendsActivity : BaseActivity(), IMyFriendsView, View.OnClickListener {

    /**
     * Last full list from the presenter. Search filters this list, not what is on screen, so
     * clearing the box brings back every entry.
     */
    private var list: List<FriendsBean>? = null
    /**
     * These two values are only compared against type; only their equality matters.
     */
    private var pinyin = "pinyin"
    private var last = "last"


    /**
     * Current display mode, either pinyin or last. rendView and rendSearchView read it to pick a
     * branch.
     */
    private var type = pinyin
    private lateinit var adapter: FriendsAdapter
    private lateinit var presenter: FriendsPresenter
    private lateinit var binding: ActivityMyFriendsBinding
    private lateinit var groupHeaderItemDecoration: GroupHeaderItemDecoration
    private lateinit var pinyinItemDecoration: DivideItemDecoration
    /**
     * Created by the first showLoading call and reused after that.
     */
    private var dialog: Dialog? = null

    private lateinit var layoutManager: LinearLayoutManager


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyFriendsBinding.inflate(layoutInflater)
        setContentView(binding.root)


    }


    /**
     * initView must run before the presenter is created and asked for data, because rendView and
     * dealEmpty use the lateinit adapter and decorations that initView assigns.
     */
    override fun initData() {
        initView()
        presenter = FriendsPresenter(this)
        presenter.getFriendList("load")
    }


    /**
     * Opens the person center page with the user id appended as the id query parameter. For
     * example, id 42 gives PERSON_CENTER?id=42.
     */
    fun gotoWebViewCenter(userId: String) {
        BaseWebCenterActivity.lauch(this, "", RetrofitConfig.PERSON_CENTER + "?id=" + userId, "center")
    }

    fun initView() {
        binding.btnBack.setOnClickListener(this)
        binding.lastView.setOnClickListener(this)
        layoutManager = LinearLayoutManager(this)
        groupHeaderItemDecoration = GroupHeaderItemDecoration(this)
        pinyinItemDecoration = DivideItemDecoration()
        // 设置RecyclerView 布局
        layoutManager.setOrientation(RecyclerView.VERTICAL)
        binding.recyclerView.setLayoutManager(layoutManager)
        adapter = FriendsAdapter(R.layout.item_friends)
        binding.recyclerView.setAdapter(adapter)
        // The item is looked up by position in the adapter's current data, so clicks resolve
        // correctly on a filtered search list as well as on the full one.
        adapter.setOnItemClickListener { adapter, view, position ->
            if (adapter != null) {
                var item = adapter.data[position]
                item as FriendsBean
                gotoWebViewCenter(item.user_id.toString())
            }
        }

        binding.searchView.addTextChangedListener(object : TextWatcher {
            // Matches by case-sensitive substring on name, company or title. An empty query
            // matches every item, so clearing the box shows the whole list again. Nothing happens
            // before the first load fills list.
            override fun afterTextChanged(s: Editable?) {
                if (list.isNullOrEmpty()) {
                    return
                }
                val str = s.toString()
                var temp = arrayListOf<FriendsBean>()
                for (item in list!!) {
                    if (item.name.contains(str)
                        || item.company.contains(str)
                        || item.title.contains(str)
                    ) {
                        temp.add(item)
                    }
                }
                this@MyFriendsActivity.rendSearchView(FriendsResult(10, temp))
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }


    override fun dismissLoading() {
        if (null != dialog && dialog!!.isShowing) {
            dialog!!.dismiss()
        }

    }

    override fun showLoading() {
        // The first call creates the dialog. Later calls only show the same instance again.
        if (null == dialog) {
            dialog = DialogUtils.showLoading(this)
        } else {
            dialog!!.show()
        }
    }

    override fun refreshFinish() {

    }

    override fun showEmptyView() {
        dealEmpty()
    }

    /**
     * Clears the adapter and shows the empty layout on a white background. It runs both when the
     * presenter reports nothing and when a render receives an empty list.
     */
    private fun dealEmpty() {
        binding.recyclerView.setBackgroundColor(resources.getColor(R.color.white,null))
        val empty = View.inflate(this,R.layout.view_empty,null)
        empty.setVisibility(View.VISIBLE)
        adapter.setEmptyView(empty)
        adapter.setNewData(null)
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(this, message, 0)
    }

    /**
     * Both decorations are removed before a branch runs because RecyclerView keeps every
     * decoration added, and each branch adds its own again. Without this, every reload would stack
     * another set of headers and dividers.
     */
    override fun rendView(result: FriendsResult) {
        list = result.list
        binding.recyclerView.removeItemDecoration(groupHeaderItemDecoration)
        binding.recyclerView.removeItemDecoration(pinyinItemDecoration)
        if (!result.list.isNullOrEmpty()) {
            if (type == pinyin) {
                dealPinyinResult(result)
            } else {
                dealLastResult(result)
            }
        } else {
            adapter.setNewData(result.list)
            dealEmpty()
        }

    }


    /**
     * Renders the same way as rendView but leaves list untouched, so later searches still filter
     * the full list.
     */
    fun rendSearchView(result: FriendsResult) {

        binding.recyclerView.removeItemDecoration(groupHeaderItemDecoration)
        binding.recyclerView.removeItemDecoration(pinyinItemDecoration)
        if (!result.list.isNullOrEmpty()) {
            if (type == pinyin) {
                dealPinyinResult(result)
            } else {
                dealLastResult(result)
            }
        } else {
            adapter.setNewData(result.list)
            dealEmpty()
        }


    }


    /**
     * Mirrors type as a boolean. onClick flips it and then sets type from it.
     */
    private var isPinyin = true
    private fun dealPinyinResult(datas: FriendsResult) {
        binding.sideBar.setVisibility(View.VISIBLE)
        var sortHelper = object : SortHelper<FriendsBean>() {
            override fun sortField(data: FriendsBean?): String {
                return data?.name!!
            }
        }
        // Tags are taken after sorting so that each tag lines up with the item positions the
        // decorations and side bar rely on.
        sortHelper.sortByLetter(datas.list)
        var tags: MutableList<String> = sortHelper.getTags(datas.list)
        groupHeaderItemDecoration.setTags(tags).setGroupHeaderHeight(30).setGroupHeaderLeftPadding(20)
        pinyinItemDecoration.setTags(tags)

        //添加分割线
        binding.recyclerView.addItemDecoration(groupHeaderItemDecoration)
        binding.recyclerView.addItemDecoration(pinyinItemDecoration)
        adapter.setNewData(datas.list)
        // Touching the side bar shows the touched letter as a tip. The arrow entry jumps to the
        // top, and a position of -1 is ignored, so a letter with no matching group does not
        // scroll.
        binding.sideBar.setOnSideBarTouchListener(tags, object : OnSideBarTouchListener {
            override fun onTouch(text: String, position: Int) {
                binding.tip.setVisibility(View.VISIBLE)
                binding.tip.setText(text)
                if ("↑" == text) {
                    layoutManager.scrollToPositionWithOffset(0, 0)
                } else {
                    if (position != -1) {
                        layoutManager.scrollToPositionWithOffset(position, 0)
                    }
                }
            }

            override fun onTouchEnd() {
                binding.tip.setVisibility(View.GONE)
            }
        })
    }

    /**
     * Plain mode hides the side bar and adds only the divider decoration, so items appear in the
     * order received.
     */
    private fun dealLastResult(datas: FriendsResult) {
        binding.sideBar.setVisibility(View.GONE)
        binding.recyclerView.addItemDecoration(pinyinItemDecoration)
        adapter.setNewData(datas.list)
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> finish()
            R.id.lastView -> {
                // Each tap flips the mode, relabels the button with the other option and reloads
                // from the presenter, so rendView redraws in the new mode.
                isPinyin = !isPinyin
                if (isPinyin) {
                    type = pinyin
                    binding.lastView.setText("最新添加")
                } else {
                    type = last
                    binding.lastView.setText("按字母排序")
                }
                presenter.getFriendList("load")
            }
        }
    }

    override fun analysisName(): String {
        return "我的好友"
    }

    override fun getKeyBoardEnable(): Boolean {
        return false
    }
}
