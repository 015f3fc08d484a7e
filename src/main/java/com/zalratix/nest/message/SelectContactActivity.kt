/*
 * Shows the user's friends as a letter-grouped list with sticky headers, a side letter index and a
 * search box, and lets the user pick one friend. initData first builds the views through initView,
 * then reads the "type" extra and asks FriendPresenter for the friend list. The presenter answers
 * through dealFriendList, which keeps the full list as the search source and fills the adapter.
 * Each edit of the search text filters that full list and redraws it through rendSearchView and
 * dealPinyinResult. Tapping a friend either returns it to the caller or opens a chat with it,
 * depending on the type.
 */
package com.zalratix.nest.message

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalratix.nest.R
import com.zalratix.nest.base.BaseActivity
import com.zalratix.nest.databinding.ActivitySelectContactBinding
import com.zalratix.nest.message.adapter.ContactAdapter
import com.zalratix.nest.message.presenter.FriendPresenter
import com.zalratix.nest.message.view.ISelectContactView
import com.zalratix.nest.trad.bean.FriendsBean
import com.zalratix.nest.trad.bean.FriendsResult
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils
import com.othershe.groupindexlib.decoration.DivideItemDecoration
import com.othershe.groupindexlib.decoration.GroupHeaderItemDecoration
import com.othershe.groupindexlib.helper.SortHelper
import com.othershe.groupindexlib.listener.OnSideBarTouchListener

class SelectContactActivity : BaseActivity(), View.OnClickListener, ISelectContactView {
    private lateinit var binding: ActivitySelectContactBinding
    private lateinit var presenter: FriendPresenter
    private lateinit var sortHelper: SortHelper<FriendsBean>
    /**
     * Full, unfiltered friend list from the presenter; it stays null until dealFriendList runs,
     * and searching before then does nothing.
     */
    private var list: List<FriendsBean>? = null

    //item 布局管理
    private lateinit var layoutManager: LinearLayoutManager

    //悬浮布局
    private lateinit var groupHeaderItemDecoration: GroupHeaderItemDecoration

    //拼音分类
    private lateinit var pinyinItemDecoration: DivideItemDecoration

    private lateinit var adapter: ContactAdapter
    private var dialog: Dialog? = null

    /**
     * Decides what an item tap does; it defaults to CARD and is replaced by the "type" intent
     * extra when one is given.
     */
    private var type: String = CARD

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectContactBinding.inflate(layoutInflater)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        setContentView(binding.root)
    }

    /**
     * initView has to run before the presenter is created, because dealFriendList uses the
     * lateinit sort helper, decorations and adapter that initView sets.
     */
    override fun initData() {
        initView()
        intent.getStringExtra("type")?.let {
            type = it
        }
        presenter = FriendPresenter(this)
        presenter.getFriendsList()
    }

    fun initView() {
        binding.btnBack.setOnClickListener(this)
        // Orders friends by name; the !! throws if the sorter is ever given a null bean.
        sortHelper = object : SortHelper<FriendsBean>() {
            override fun sortField(data: FriendsBean?): String {
                return data?.name!!
            }
        }
        layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.recycleview.layoutManager = layoutManager
        groupHeaderItemDecoration = GroupHeaderItemDecoration(this)
        pinyinItemDecoration = DivideItemDecoration()
        adapter = ContactAdapter(R.layout.item_contact)
        binding.recycleview.adapter = adapter
        // With CARD, the chosen bean is returned under "data" with result code 100 and this screen
        // closes. With CHAT, MessageActivity opens with the friend's chat_id as "topic" and this
        // screen stays open. Any other type ignores the tap.
        adapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.data[position] as FriendsBean
            if (CARD == type) {
                val intent = Intent()
                intent.putExtra("data", bean)
                setResult(100, intent)
                finish()
            } else if (CHAT == type) {
                val intent = Intent(this, MessageActivity::class.java)
                intent.putExtra("topic", bean.chat_id)
                intent.putExtra("otherImageUrl", bean.avatar)
                startActivity(intent)
            }

        }

        binding.searchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Rebuilds the visible list from the full list on every edit. Matching is a
            // case-sensitive substring test on name, company or title, so empty text matches every
            // friend and clearing the box shows the whole list again.
            override fun afterTextChanged(s: Editable?) {
                if (list == null || list!!.isEmpty()) {
                    return
                }
                val msg = s.toString()
                LogUtils.e("搜索内容 = $msg")
                val resultList = ArrayList<FriendsBean>()
                for (bean in list!!) {
                    if (bean.name.contains(msg) || bean.company.contains(msg)
                        || bean.title.contains(msg)
                    ) {
                        resultList.add(bean)
                    }

                }
                // The count passed to FriendsResult is the number of matches, for example 3 when
                // three friends contain the text.
                val result = FriendsResult(resultList.size, resultList)
                rendSearchView(result)
            }

        })
    }

    fun rendSearchView(result: FriendsResult) {
        // Both decorations are removed first, so dealPinyinResult can add them back without
        // stacking a second copy on each keystroke.
        binding.recycleview.removeItemDecoration(groupHeaderItemDecoration)
        binding.recycleview.removeItemDecoration(pinyinItemDecoration)
        if (result.list == null || result.list.isEmpty()) {
            // The adapter data is cleared here as well as in showEmptyView, so no stale matches
            // stay on screen.
            adapter.setNewData(null)
            showEmptyView()
        } else {
            dealPinyinResult(result)
        }
    }

    /**
     * Sorts the filtered list by letter, builds its group tags and attaches them to both
     * decorations and the side bar. Headers here are 30 high with 20 left padding, against 24 and
     * 16 for the first load.
     */
    private fun dealPinyinResult(datas: FriendsResult) {
        val sortHelper = object : SortHelper<FriendsBean>() {
            override fun sortField(data: FriendsBean?): String {
                return data?.name!!
            }
        }
        sortHelper.sortByLetter(datas.list)
        val topTags = sortHelper.getTags(datas.list)
        groupHeaderItemDecoration.setTags(topTags).setGroupHeaderHeight(30)
            .setGroupHeaderLeftPadding(20)
        binding.recycleview.addItemDecoration(groupHeaderItemDecoration)

        //设置拼音索引分类层级信息
        pinyinItemDecoration.setTags(topTags)
        binding.recycleview.addItemDecoration(pinyinItemDecoration)

        adapter.setNewData(datas.list)
        // The side bar listener is replaced, so its letters jump within the filtered list rather
        // than the full one.
        binding.sideBar.setOnSideBarTouchListener(topTags,
            object : OnSideBarTouchListener {
                override fun onTouch(text: String, position: Int) {
                    binding.tip.visibility = View.VISIBLE
                    binding.tip.text = text

                    // "↑" scrolls to the first row. Any other letter scrolls its group to the top
                    // with zero offset, and a position of -1 causes no scroll.
                    if ("↑" == text) {
                        //悬浮索引为"↑"时，RecyclerView滚动到第一项
                        layoutManager.scrollToPositionWithOffset(0, 0)
                    } else {
                        //滚动到指定位置
                        if (position != -1) {
                            layoutManager.scrollToPositionWithOffset(
                                position,
                                0
                            )
                        }
                    }
                }

                // Hides the letter bubble shown during the touch.
                override fun onTouchEnd() {
                    binding.tip.visibility = View.GONE
                }
            })
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> finish()
        }
    }

    override fun showErrorView() {

    }

    override fun dismissLoading() {
        // Dismisses only a dialog that exists and is showing, so a call without an earlier
        // showLoading does nothing.
        if (dialog != null && dialog!!.isShowing) {
            dialog?.dismiss()
        }
    }

    override fun showLoading() {
        // The loading dialog is created once and shown again on later calls.
        if (dialog == null)
            dialog = DialogUtils.showLoading(this)
        else dialog!!.show()
    }

    override fun analysisName(): String {
        return "选择联系人页"
    }

    override fun getKeyBoardEnable(): Boolean {
        return false
    }

    /**
     * Hides the side index and shows an inflated empty layout through the adapter on a white list
     * background.
     */
    override fun showEmptyView() {
        binding.sideBar.visibility = View.GONE
        binding.recycleview.setBackgroundColor(resources.getColor(R.color.white, null))
        var v = View.inflate(this, R.layout.view_empty, null)
        v.visibility = View.VISIBLE
        adapter.setEmptyView(v)
        adapter.setNewData(null)
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(this, message, 0)
    }

    /**
     * Runs when the presenter delivers friends. It keeps the list for searching, sorts it by
     * letter and derives the group tags shared by the sticky headers, the dividers and the side
     * bar. Both decorations are added here without being removed first.
     */
    override fun dealFriendList(result: FriendsResult) {
        list = result.list
        sortHelper.sortByLetter(result.list)
        val topTags = sortHelper.getTags(result.list)
        groupHeaderItemDecoration.setTags(topTags).setGroupHeaderHeight(24)
            .setGroupHeaderLeftPadding(16)

        //设置拼音索引分类层级信息
        pinyinItemDecoration.setTags(topTags)
        binding.recycleview.addItemDecoration(groupHeaderItemDecoration)
        binding.recycleview.addItemDecoration(pinyinItemDecoration)

        adapter.setNewData(result.list)
        // Same scroll behaviour as in dealPinyinResult, but the positions refer to the full sorted
        // list.
        binding.sideBar.setOnSideBarTouchListener(topTags,
            object : OnSideBarTouchListener {
                override fun onTouch(text: String, position: Int) {
                    binding.tip.visibility = View.VISIBLE
                    binding.tip.text = text

                    if ("↑" == text) {
                        //悬浮索引为"↑"时，RecyclerView滚动到第一项
                        layoutManager.scrollToPositionWithOffset(0, 0)
                    } else {
                        //滚动到指定位置
                        if (position != -1) {
                            layoutManager.scrollToPositionWithOffset(
                                position,
                                0
                            )
                        }
                    }
                }

                override fun onTouchEnd() {
                    binding.tip.visibility = View.GONE
                }
            })
    }

    /**
     * Values compared with the "type" extra to choose between returning a friend and opening a
     * chat.
     */
    companion object {
        const val CARD = "card"
        const val CHAT = "chat"
    }


}
