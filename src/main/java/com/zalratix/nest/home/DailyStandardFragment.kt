/*
 * Shows a fixed list of PolicyBean items handed in through the "data" argument, with no loading of
 * its own. A non-empty list fills the RecyclerView, and a missing or empty one shows the empty
 * view. Tapping a row opens its standard page in a web view, and the more view opens
 * StandardLibActivity. The loading and toast methods answer IDailyStandardView.
 */
package com.zalratix.nest.home

import android.app.Dialog
import android.content.Intent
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
import com.zalratix.nest.databinding.FragmentDailyStandardBinding
import com.zalratix.nest.home.view.IDailyStandardView
import com.zalratix.nest.lib.StandardLibActivity
import com.zalratix.nest.lib.adapter.PolicyAdapter
import com.zalratix.nest.lib.bean.PolicyBean
import com.zalratix.nest.utils.WebRouteUtils
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.ToastUtils
import com.sylabex.base.widget.DividerItemDecorationWithoutBottom

/**
 * @description: 日推的“标准”模块：DailyRecommenFragment 传入的标准列表（arguments 的 data / index），
 * 点开标准详情，“更多”进入标准库
 */
class DailyStandardFragment : Fragment(), IDailyStandardView {
    /**
     * Non-null only between onCreateView and onDestroyView, and the binding getter throws outside
     * that window.
     */
    private var _binding: FragmentDailyStandardBinding? = null
    private val binding get() = _binding!!
    private var list: ArrayList<PolicyBean>? = null
    private var index = 0
    private lateinit var adapter: PolicyAdapter
    private var dialog: Dialog? = null

    companion object {
        @JvmStatic
        fun newInstance() = DailyStandardFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when there are no arguments or no "data" entry, which leads to the empty view.
        list = arguments?.getParcelableArrayList<PolicyBean>("data")
        index = arguments?.getInt("index", 0) ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDailyStandardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After detaching, context is null and the click does nothing.
        binding.moreView.setOnClickListener {
            context?.let { startActivity(Intent(it, StandardLibActivity::class.java)) }
        }
        // The list sits inside a scrolling parent, so it does not scroll by itself
        binding.recyclerView.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean = false
        }
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.addItemDecoration(DividerItemDecorationWithoutBottom(context, DividerItemDecoration.VERTICAL))
        adapter = PolicyAdapter(R.layout.item_policy)
        binding.recyclerView.adapter = adapter
        // Positions outside the data are ignored. For a valid row, the bean id, the position and
        // the source label "日推" go to the web route.
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View?, i: Int) {
                if (i < 0 || i > baseQuickAdapter.data.size - 1) return
                val bean = baseQuickAdapter.getItem(i) as PolicyBean
                WebRouteUtils.gotoWebViewStandard(context, bean.id, i, "日推")
            }
        })
        // Copied into a local val because a var property cannot be smart-cast after the null
        // check.
        val data = list
        // For example, a list of 3 items shows 3 rows, while 0 items or null shows the empty view
        // instead.
        if (data != null && data.size > 0) {
            binding.emptyView.root.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            adapter.setNewData(data)
        } else {
            binding.emptyView.root.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        }
    }

    /**
     * Creates the dialog on first use and shows that same instance again on later calls.
     */
    override fun showLoading() {
        if (dialog == null) {
            dialog = DialogUtils.showLoadingWithIm(context)
        } else {
            dialog!!.show()
        }
    }

    /**
     * Dismisses only a dialog that exists and is showing, so calling it when nothing is shown does
     * nothing.
     */
    override fun dismissLoading() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(context, message, Toast.LENGTH_SHORT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the fragment no longer holds the destroyed view hierarchy.
        _binding = null
    }
}
