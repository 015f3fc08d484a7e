/*
 * Shows a list of daily bid items inside a parent DailyProjectFragment, which receives the total
 * count and shares a remembered minimum list height. onViewCreated registers with EventBus, sets
 * up a list that does not scroll on its own, and asks the presenter for page 1. The presenter
 * answers through setBidData or setEmptyView, and certain EventBus events ask for page 1 again. A
 * layout listener records the list's measured height in the parent. Each new view starts with that
 * height as its minimum, and the minimum is cleared once rows arrive.
 */
package com.zalratix.nest.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalratix.nest.R
import com.zalratix.nest.databinding.FragmentDailyTenderBinding
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.home.adapter.DailyProjectAdapter
import com.zalratix.nest.home.presenter.DailyBidPresenter
import com.zalratix.nest.home.view.IBidAdapterView
import com.zalratix.nest.home.view.IDailyBidView
import com.zalratix.nest.lib.bean.BidResult
import com.zalratix.nest.utils.WebRouteUtils
import com.sylabex.base.widget.DividerItemDecorationWithoutBottom
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class DailyTenderFragment : Fragment(), IBidAdapterView, IDailyBidView {

    private var _binding: FragmentDailyTenderBinding? = null

    /**
     * Throws IllegalStateException when read while _binding is null, i.e. before onCreateView has
     * run.
     */
    private val binding get() = checkNotNull(_binding)

    private var index = 0

    private lateinit var presenter: DailyBidPresenter

    private lateinit var adapter: DailyProjectAdapter

    private lateinit var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener

    companion object {
        @JvmStatic
        fun newInstance() = DailyTenderFragment()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = DailyBidPresenter(this)
        index = arguments?.getInt("index", 0)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentDailyTenderBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The check matters because registration lasts until onDestroy, so a recreated view would
        // otherwise register the same subscriber twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            //获取某个控件的高度
            val measuredHeight: Int = binding.recyclerView.measuredHeight
            // Layout passes that have not measured the list yet report 0, so they are skipped to
            // keep the parent's stored height.
            if (measuredHeight > 0)
                (parentFragment as DailyProjectFragment?)?.minRecyclerViewHeight =
                    measuredHeight
        }
        binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        //根据高度刷新布局
        (parentFragment as DailyProjectFragment?)?.let {
            // A new view starts at the last height recorded in the parent, so the area keeps its
            // size before data loads; a null parent skips this, and a parent of another type
            // throws ClassCastException.
            binding.recyclerView.minimumHeight = it.minRecyclerViewHeight
        }
        val manager: LinearLayoutManager = object : LinearLayoutManager(context) {
            // Vertical scrolling is switched off, and nested scrolling is disabled below, so every
            // row is laid out and an outer container does the scrolling.
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        manager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = manager
        val divider = DividerItemDecorationWithoutBottom(context, DividerItemDecoration.VERTICAL)
        binding.recyclerView.addItemDecoration(divider)
        binding.recyclerView.isNestedScrollingEnabled = false
        adapter = DailyProjectAdapter(R.layout.item_daily_project)
        adapter.setIBidAdapterView(this)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { adapter, _, position ->
            if (position < 0 || position > adapter.data.size - 1) return@setOnItemClickListener
            val bean = adapter.getItem(position) as BidBean
            WebRouteUtils.gotoWebViewBid(activity, bean.id, position, "首页_日推")
        }
        // The result comes back through setBidData, or through setEmptyView when there is nothing
        // to show.
        presenter.getBidData(1)
    }

    override fun gotoWebViewEntryPrise(id: Long, type: Int) {
        WebRouteUtils.gotoWebViewCompanyWithType(context, id, type, "首页_日推")
    }

    override fun setBidData(result: BidResult?) {
        result?.let {
            binding.emptyView.view.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            // A null or empty list keeps the previous rows and the minimum height, but the total
            // is still passed on.
            if (null != it.list && it.list.size > 0) {
                adapter.setNewData(it.list)
                // Once rows exist, the minimum is reset to 0 so the list wraps its content.
                binding.recyclerView.minimumHeight = 0
            }
            (parentFragment as DailyProjectFragment).setNumber(it.total)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEvent(event: Any?) {
        when (event) {
            is DeleteHomeEvent -> {
                // Only a webView event with operationType 4 reloads; other DeleteHomeEvents are
                // ignored.
                if (event.type == "webView" && event.operationType == 4) {
                    presenter.getBidData(1)
                }
            }
            "homedailyRefresh" -> {
                presenter.getBidData(1)
            }
        }
    }

    override fun onDestroyView() {
        // The lateinit listener is only assigned in onViewCreated, so reading it without this
        // check could throw.
        if (::globalLayoutListener.isInitialized) {
            activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * Reverses the visibility set in setBidData, hiding the list behind the empty view.
     */
    override fun setEmptyView() {
        binding.emptyView.view.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
    }
}
