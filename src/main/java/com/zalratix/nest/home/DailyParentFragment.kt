/*
 * Shows a vertical list of patent items, filled either from a preloaded "data" list in the
 * arguments or by asking DailyParentPresenter for data, and opens a patent web page when an item
 * is tapped. The presenter answers through setParentData or setEmptyView, which switch between the
 * list and the empty view. The list height is shared with the parent DailyPatentAndTechFragment: a
 * layout listener stores the measured height in the parent, and initView applies the stored height
 * as a minimum so the area does not collapse while data loads. A "homedailyRefresh" event requests
 * the data again.
 */
package com.zalratix.nest.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseLazyFragment
import com.zalratix.nest.base.Const
import com.zalratix.nest.bean.DailyPatentResult
import com.zalratix.nest.databinding.FragmentDailyParentBinding
import com.zalratix.nest.home.adapter.DailyPatentAdapter
import com.zalratix.nest.home.bean.PatentBean
import com.zalratix.nest.home.presenter.DailyParentPresenter
import com.zalratix.nest.home.view.IDailyPatentFragmentView
import com.zalratix.nest.utils.WebRouteUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.widget.DividerItemDecorationWithoutBottom

class DailyParentFragment : BaseLazyFragment(), IDailyPatentFragmentView {

    private var _binding: FragmentDailyParentBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    private lateinit var adapter: DailyPatentAdapter
    private lateinit var presenter: DailyParentPresenter
    private lateinit var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener
    private var index: Int = 0
    private var list: ArrayList<PatentBean>? = null
    /**
     * The parent passes true only on its first attach; tab switches pass false, so the preloaded
     * list is skipped and data is fetched instead.
     */
    private var isFirst: Boolean = true
    companion object {
        @JvmStatic
        fun newInstance(): DailyParentFragment {
            return DailyParentFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = DailyParentPresenter(this)
        // Arguments must be set; the !! below throws NullPointerException on a null Bundle, while
        // a missing int or boolean key yields 0 or false.
        list = arguments?.getParcelableArrayList("data")
        index = arguments?.getInt("index")!!
        isFirst = arguments?.getBoolean(Const.isFirst())!!
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentDailyParentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView() {
        // Hand the measured list height to the parent so the other tab keeps the same minimum height
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val measureHeight = binding.recyclerView.measuredHeight
            if (measureHeight <= 0) return@OnGlobalLayoutListener
            // Assumes the parent is DailyPatentAndTechFragment; any other parent throws
            // ClassCastException.
            parentFragment?.let {
                (it as DailyPatentAndTechFragment).minRecyclerViewHeight = measureHeight
            }
        }
        binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        parentFragment?.let {
            // Applies the last height the parent stored, for example 800 px, so the list keeps
            // that height until real data arrives.
            binding.recyclerView.minimumHeight = (it as DailyPatentAndTechFragment).minRecyclerViewHeight
        }
        val lm = LinearLayoutManager(context)
        lm.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = lm
        val itemDecoration = DividerItemDecorationWithoutBottom(context,LinearLayoutManager.VERTICAL)
        binding.recyclerView.addItemDecoration(itemDecoration)
        // Stops the list from dispatching nested scrolls to a scrolling ancestor.
        binding.recyclerView.isNestedScrollingEnabled = false
        adapter = DailyPatentAdapter(R.layout.item_daily_patent)
        adapter.setAdapterType(0)
        // The preloaded list is used only on the first attach and only when it has at least one
        // item; otherwise data is requested from the presenter.
        if (list != null && list!!.size > 0 && isFirst){
            adapter.setNewData(list)
        }else {
            presenter.getDailyParentData(0)
        }
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View?,
                position: Int
            ) {
                // Ignores stale positions: with 5 items, any position outside 0..4 returns early.
                if (position < 0 || position > adapter.data.size - 1)
                    return
                LogUtils.e("点击了")
                val bean = adapter.getItem(position) as PatentBean
                WebRouteUtils.gotoWebViewPatent(
                        context,
                        bean.id,
                        position,
                        "首页_日推"
                )
            }
        })
    }

    override fun initData() {

    }

    override fun setParentData(result: DailyPatentResult) {
        binding.emptyView.view.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        // A null or empty patent list falls through to the empty view.
        if (result.patent != null && result.patent!!.size > 0){
            adapter.setNewData(result.patent)
            // Once data is shown, the minimum is dropped so the list can shrink to its content.
            binding.recyclerView.minimumHeight = 0
        }else setEmptyView()
    }

    override fun setEmptyView() {
        binding.emptyView.view.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {

    }

    override fun showToast(message: String) {

    }

    override fun onEvent(event: Any?) {
        super.onEvent(event)
        if (event == "homedailyRefresh"){
            presenter.getDailyParentData(0)
        }
    }

    override fun onDestroyView() {
        // The check avoids UninitializedPropertyAccessException when initView never ran.
        if (::globalLayoutListener.isInitialized) {
            activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
            binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

}
