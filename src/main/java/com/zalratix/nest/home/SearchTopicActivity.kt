/*
 * Lets the user pick a topic from a left list of categories and a right list of that category's
 * topics, or from a search list shown over them while the field holds text. The presenter answers
 * through the view methods below, which fill the three adapters and switch the error and empty
 * views. Every way out except cancel ends in finishWithData, which returns a Tag to the caller.
 * initView reads binding, so onCreate must inflate it before initData runs, and presenter must
 * exist before the listeners fire.
 */
package com.zalratix.nest.home

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseActivity
import com.zalratix.nest.base.Const
import com.zalratix.nest.databinding.FragmentTopicSearchBinding
import com.zalratix.nest.home.adapter.SearchTopicAdapter
import com.zalratix.nest.home.adapter.SearchTopicLeftAdapter
import com.zalratix.nest.home.bean.LeftTopicBean
import com.zalratix.nest.home.bean.NewTopicBean
import com.zalratix.nest.home.bean.Tag
import com.zalratix.nest.home.presenter.SearchTopicFragmentPresenter
import com.zalratix.nest.home.view.ISearchTopicFragmentView
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils
import com.tendcloud.tenddata.TalkingDataSDK
import org.greenrobot.eventbus.EventBus
import java.io.Serializable

class SearchTopicActivity : BaseActivity(),ISearchTopicFragmentView {
    private lateinit var presenter: SearchTopicFragmentPresenter
    private lateinit var adapterLeft:SearchTopicLeftAdapter
    /**
     * Holds the topics of the selected category, while adapter below holds search matches; both
     * are SearchTopicAdapter instances, told apart by setType.
     */
    private lateinit var adapterRight:SearchTopicAdapter

    private lateinit var adapter: SearchTopicAdapter

    /**
     * The isRegistered guard keeps a repeat call from registering twice. presenter is created
     * before initView because the listeners built there call it. The first load asks for all
     * categories.
     */
    override fun initData() {
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        LogUtils.e("onViewCreated")
        presenter = SearchTopicFragmentPresenter(this)
        initView()
        presenter.getAllTopic()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentTopicSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private lateinit var binding: FragmentTopicSearchBinding
    private fun initView() {
        binding.searchView.addTextChangedListener(object : TextWatcher {
            // Each non-empty edit starts a new search. Clearing the field hides the search list so
            // the category lists show again, but an earlier search reply may still call
            // rendSearchView and show it.
            override fun afterTextChanged(s: Editable?) {
                if (s != null && !TextUtils.isEmpty(s.toString())) {
                    val s = s.toString()
                    presenter.searchTopic(s)
                } else {
                    Log.e("TAG", "0-----")
                    binding.recyclerViewSearch.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        binding.searchView.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                // Typed text is returned with an empty id, unlike list choices, which carry the
                // topic id. The emptiness check runs on the untrimmed text, but the label sent
                // back is trimmed. Returning false leaves the key to the field's own handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    val string = binding.searchView.text.toString()
                    if (!TextUtils.isEmpty(string)) {
                        finishWithData(string.trim(),"")
                    }

                }
                return false
            }
        })
        binding.cancelView.setOnClickListener {
            finish()
        }
        // Retry hides the network error view and reloads the categories from the start.
        binding.errorView.refreshView.setOnClickListener {
            binding.errorView.errorNetView.visibility = View.GONE
            presenter.getAllTopic()

        }
        binding.recyclerViewLeft.layoutManager = LinearLayoutManager(this@SearchTopicActivity).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        adapterLeft = SearchTopicLeftAdapter(R.layout.item_search_topic_left)
        binding.recyclerViewLeft.adapter = adapterLeft

        binding.recyclerViewRight.layoutManager = LinearLayoutManager(this@SearchTopicActivity).apply {
            orientation = LinearLayoutManager.VERTICAL
            // The divider is attached to the recycler view from inside the layout manager's apply
            // block, so the layout manager itself is unchanged.
            val itemDecoration =
                DividerItemDecoration(
                    this@SearchTopicActivity,
                    DividerItemDecoration.VERTICAL
                )
            itemDecoration.setDrawable(
                resources.getDrawable(R.drawable.divider_e2e2e2_rect1)
            )
            binding.recyclerViewRight.addItemDecoration(itemDecoration)
        }

        adapterRight = SearchTopicAdapter(R.layout.item_search_topic)
        adapterRight.setFragment(this@SearchTopicActivity)
        // Type 0 marks this instance as the category-topic list; the search adapter below uses
        // type 1.
        adapterRight.setType(0)
        binding.recyclerViewRight.adapter = adapterRight

        binding.recyclerViewSearch.layoutManager = LinearLayoutManager(this@SearchTopicActivity).apply {
            orientation = LinearLayoutManager.VERTICAL
            val itemDecoration =
                DividerItemDecoration(
                    this@SearchTopicActivity,
                    DividerItemDecoration.VERTICAL
                )
            itemDecoration.setDrawable(
                resources.getDrawable(R.drawable.divider_e2e2e2_rect1)
            )
            binding.recyclerViewSearch.addItemDecoration(itemDecoration)
        }

        adapter = SearchTopicAdapter(R.layout.item_search_topic)
        adapter.setFragment(this@SearchTopicActivity)
        adapter.setType(1)
        binding.recyclerViewSearch.adapter = adapter
        adapterLeft.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Rejects positions outside the current data. For example, with 3 items only
                // positions 0 to 2 pass.
                if (position >= 0 && position <= adapter.getData().size - 1) {
                    LogUtils.e("点击了")
                    val bean = adapterLeft.getItem(position) as LeftTopicBean
                    // In this listener the adapter parameter is adapterLeft, so bean and data come
                    // from the same list.
                    val data = adapter.getData()
                    if(data.size>0){
                        // Mark only the tapped category as checked
                        for(item in data){
                            val leftBean = item as LeftTopicBean
                            // Each row is checked only if its id equals the tapped id. For
                            // example, with ids 4, 7 and 9, tapping 7 leaves only 7 checked. Rows
                            // sharing that id would all be checked.
                            leftBean.isCheck = leftBean.id == bean.id
                        }
                    }
                    // The whole list is redrawn because both the old and the new checked rows
                    // change. The topics for the chosen id then arrive through rendRightView.
                    adapterLeft.notifyDataSetChanged()
                    presenter.getSpecialTopic(bean.id)
                }
            }
        })
        adapterRight.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                if (position >= 0 && position <= adapter.getData().size - 1) {
                    LogUtils.e("点击了")
                    val bean = adapter.getItem(position) as NewTopicBean
                    // Logs the analytics event before the screen closes, since finishWithData ends
                    // the activity.
                    TalkingDataSDK.onEvent(this@SearchTopicActivity, "topicchose", 0.0, null)
                    finishWithData(bean.title,bean.id.toString())
                }
            }
        })

        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                if (position >= 0 && position <= adapter.getData().size - 1) {
                    LogUtils.e("点击了")
                    TalkingDataSDK.onEvent(this@SearchTopicActivity, "topicchose", 0.0, null)
                    val bean = adapter.getItem(position) as NewTopicBean
                    finishWithData(bean.title,bean.id.toString())
                }
            }
        })
    }

    // Returns the chosen topic to the caller and closes the screen
    fun finishWithData(label:String,id:String){
        // The caller gets result code 100, not RESULT_OK, so it must test for 100. The
        // Serializable cast selects that overload of putExtra.
        val data = Tag(label,id)
        val intent = Intent()
        intent.putExtra(Const.SEARCH_TOPIC, data as Serializable)
        setResult(100,intent)
        finish()
    }

    /**
     * Created on the first showLoading and reused afterwards, so at most one loading dialog
     * exists.
     */
    private var dialog: Dialog? = null
    /**
     * Safe to call when no dialog was ever shown: dialog is then null and nothing happens.
     */
    override fun dismissLoading() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    override fun showLoading() {
        if (dialog == null) {
            dialog = DialogUtils.showLoadingWithIm(this)
        } else {
            dialog!!.show()
        }
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(this@SearchTopicActivity, message, Toast.LENGTH_SHORT)
    }

    /**
     * The empty view and the network error view are kept exclusive; loadFail does the reverse.
     */
    override fun showEmptyView() {
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.VISIBLE
    }

    override fun rendSearchView(list: ArrayList<NewTopicBean>) {
        // The search list is made visible before its data is replaced, so it covers the category
        // lists.
        binding.recyclerViewSearch.visibility = View.VISIBLE
        adapter.setNewData(list)
    }

    override fun loadFail() {
        binding.errorView.errorNetView.visibility = View.VISIBLE
        binding.emptyView.view.visibility = View.GONE
    }
    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration made in initData.
        EventBus.getDefault().unregister(this)
    }

    override fun rendTabView(result: ArrayList<LeftTopicBean>) {
        // Hides the search list, error view and empty view so fresh categories show. Nothing here
        // selects a category or fills the right list; that waits for a tap.
        binding.recyclerViewSearch.visibility = View.GONE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.GONE
        adapterLeft.setNewData(result)
    }

    override fun rendRightView(result: ArrayList<NewTopicBean>) {
        adapterRight.setNewData(result)
    }

    override fun analysisName(): String {
        return "选择话题页"
    }
    override fun getKeyBoardEnable(): Boolean {
        return false
    }
    override fun getStatusBarColor(): Int {
        return R.color.tran_green
    }
}
