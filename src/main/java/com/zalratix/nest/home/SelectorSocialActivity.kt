/*
 * Shows a pageable list of topics, lets the user pick one and returns it to the calling screen.
 * initData runs initView, which reads a preselected id into circleId, wires the list, load-more
 * and cancel listeners, then creates the presenter and asks it for the first page with "load". The
 * view callbacks rendView and addList replace or append pages and tick the bean whose id equals
 * circleId. Tapping a row ticks it, returns that bean and finishes.
 */
package com.zalratix.nest.home

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.zalratix.nest.R
import com.zalratix.nest.base.BaseActivity
import com.zalratix.nest.databinding.ActivitySelectorSocialBinding
import com.zalratix.nest.home.adapter.SelectorSocialAdapter
import com.zalratix.nest.home.bean.TopicBean
import com.zalratix.nest.home.bean.TopicResult
import com.zalratix.nest.home.presenter.CircleSelectorPresenter
import com.zalratix.nest.home.view.ICircleSelectorView
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

class SelectorSocialActivity : BaseActivity(), ICircleSelectorView {
    private lateinit var binding: ActivitySelectorSocialBinding
    private var mDialog: Dialog? = null
    private lateinit var adapter: SelectorSocialAdapter
    private lateinit var presenter: CircleSelectorPresenter
    /**
     * -1 means no preselection; while it holds -1 the selection loops leave every isCheck flag
     * untouched.
     */
    private var circleId: Long? = -1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectorSocialBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initData() {
        initView()
    }

    override fun showEmptyView() {
       
    }

    private fun initView() {
        // getLongExtra yields -1 when the "id" extra is absent, so opening without an id keeps the
        // no-selection state.
        circleId = intent?.getLongExtra("id", -1)
        val decoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        decoration.setDrawable(resources.getDrawable(R.drawable.divider_rect1))
        binding.recycleView.layoutManager = manager
        binding.recycleView.addItemDecoration(decoration)
        adapter = SelectorSocialAdapter(R.layout.item_selector_social)
        binding.recycleView.adapter = adapter
        // The cast assumes the adapter holds an ArrayList of TopicBean. The result is code 100
        // with the tapped bean under the "data" key.
        adapter.setOnItemClickListener { adapter, view, position ->
            val list = adapter.data as ArrayList<TopicBean>
            circleId = list[position].id
            rendListView(list)
            val intent = Intent()
            intent.putExtra("data", list[position])
            setResult(100, intent)
            finish()
        }

        // Pull-to-refresh is off, so the only fetches after the first are load-more requests
        // tagged "load_more".
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                LogUtils.e("onLoadMoreRequested暂停显示")
                presenter.getAllTopic("load_more")
            }
        })

        binding.cancelView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        // presenter is lateinit and the load-more listener reads it, so it must be assigned before
        // any load-more event reaches that listener.
        presenter = CircleSelectorPresenter(this)
        presenter.getAllTopic("load")
    }

    override fun getStatusBarColor(): Int {
        return R.color.tran_green
    }

    override fun dismissLoading() {
        // The dialog is only dismissed, never cleared, so showLoading can reuse it.
        if (mDialog != null && mDialog!!.isShowing) {
            mDialog!!.dismiss()
        }
    }

    override fun showLoading() {
        // The first call builds the dialog through DialogUtils; later calls re-show that same
        // instance.
        if (mDialog == null) {
            mDialog = DialogUtils.showLoading(this)
        } else if (mDialog != null) {
            mDialog!!.show()
        }
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(this, message, 0)
    }

    override fun rendView(result: TopicResult?) {
        if (result != null) {
            // Example: with circleId 5, the bean with id 5 gets isCheck true and all others false.
            if (result.list != null && (circleId == null || circleId != -1L)) {
                for (i in result.list.indices) {
                    (result.list[i] as TopicBean).isCheck = (result.list[i] as TopicBean).id == circleId
                }
            }
            adapter.setNewData(result.list)
            binding.refreshLayout.finishRefresh()
            // Paging end: an empty page turns load-more off. A short page, such as 7 items when
            // page_size is 20, marks no more data. A full page keeps load-more enabled.
            if (result.list.size == 0) {
                binding.refreshLayout.finishLoadMore()
                binding.refreshLayout.setEnableLoadMore(false)
            } else if (result.list.size < result.page_size) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.setEnableLoadMore(true)
            }
        }
    }


    private fun rendListView(list: ArrayList<TopicBean>) {
        // Re-applies the selection rule to the current rows before handing the list back to the
        // adapter.
        if (circleId == null || circleId != -1L) {
            for (i in list.indices) {
                list[i].isCheck = list[i].id == circleId
            }
        }
        adapter.setNewData(list)
    }

    override fun addList(result: TopicResult?) {
        if (adapter == null) {
            return
        }
        // A null result from a load-more request is treated as the end of the data.
        if (result == null) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
            return
        } else {
            if (result.list != null && (circleId == null || circleId != -1L)) {
                for (i in result.list.indices) {
                    (result.list[i] as TopicBean).isCheck = (result.list[i] as TopicBean).id == circleId
                }
            }
        }
        // Appends the page after ticking the selected id, then applies the same page_size test as
        // rendView.
        adapter.addData(result.list)
        binding.refreshLayout.finishLoadMore()
        if (result.list.size < result.page_size) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            binding.refreshLayout.setEnableLoadMore(true)
        }
    }

    override fun analysisName(): String {
        return "选择圈子"
    }

    /**
     * After finishing, the status bar turns transparent and the exit plays out_activity with no
     * enter animation.
     */
    override fun finish() {
        super.finish()
        val window = window
        window.statusBarColor = resources.getColor(R.color.transparent)
        overridePendingTransition(0, R.anim.out_activity)
    }
}
