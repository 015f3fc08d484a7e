/*
 * Shows a vertical list of bids that does not scroll inside a parent DailyProjectFragment. The
 * list is filled from a "data" list in the arguments, or, when that is missing or empty, by asking
 * DailyBidPresenter for page 0. The presenter answers through setBidData or setEmptyView. A global
 * layout listener stores the list's measured height in the parent's minRecyclerViewHeight, and
 * each new view starts with that height as its minimum, so the area keeps its size until items
 * arrive. EventBus events trigger a reload. Taps on items and on company links open web pages
 * through WebRouteUtils.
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
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalratix.nest.R
import com.zalratix.nest.databinding.FragmentDailyBidBinding
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.home.adapter.DailyProjectAdapter
import com.zalratix.nest.home.presenter.DailyBidPresenter
import com.zalratix.nest.home.view.IBidAdapterView
import com.zalratix.nest.home.view.IDailyBidView
import com.zalratix.nest.lib.bean.BidResult
import com.zalratix.nest.utils.WebRouteUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.widget.DividerItemDecorationWithoutBottom
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 日推中标页面
 */
open class DailyBidFragment : Fragment(), IBidAdapterView, IDailyBidView {

    /**
     * Bids passed in under "data"; null or empty means the data must come from the presenter
     * instead.
     */
    private var list: ArrayList<BidBean>? = null
    private lateinit var presenter: DailyBidPresenter

    companion object {
        @JvmStatic
        fun newInstance(): DailyBidFragment = DailyBidFragment()
    }

    private var _binding: FragmentDailyBidBinding? = null
    private val binding get() = _binding!!
    private var index: Int = 0
    private lateinit var adapter: DailyProjectAdapter
    /**
     * Lateinit, so both removal sites check isInitialized first; onDestroy can run for an instance
     * whose view was never created.
     */
    private lateinit var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = DailyBidPresenter(this)
        list = arguments?.getParcelableArrayList("data")
        // Arguments must be set: with none, the `!!` throws NullPointerException.
        index = arguments?.getInt("index", 0)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentDailyBidBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view can be created again while this instance lives, and unregistering happens only
        // in onDestroy, so the check avoids the exception EventBus throws on a second register.
        if (!EventBus.getDefault().isRegistered(this)) {
            LogUtils.e("DailyBidFramment = register")
            EventBus.getDefault().register(this)
        }
        LogUtils.e("DailyBidFramment = onViewCreated")

        // Report the measured list height to the parent so it can keep a minimum height
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val height = binding.recyclerView.measuredHeight
            // Before the first measure the height is 0; skipping it keeps the parent's stored
            // value from being wiped.
            if (height > 0) {
                // The cast expects a DailyProjectFragment parent; any other parent type throws
                // ClassCastException.
                if(parentFragment != null)
                {
                    (parentFragment as DailyProjectFragment).minRecyclerViewHeight = height
                }

            }
        }
        binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener (globalLayoutListener)



        if(parentFragment != null)
        {
            // Starts from the last height the parent stored, e.g. 900 px, so an empty list does
            // not collapse while data loads; setBidData resets it to 0 once items arrive.
            binding.recyclerView.minimumHeight = (parentFragment as DailyProjectFragment).minRecyclerViewHeight
        }

        // Vertical scrolling and nested scrolling (see below) are both off, so the list never
        // scrolls itself and the enclosing view does the scrolling.
        val layoutManager = object: LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.recyclerView.layoutManager = layoutManager
        val divider = DividerItemDecorationWithoutBottom(context, DividerItemDecoration.VERTICAL)
        binding.recyclerView.addItemDecoration(divider)
        binding.recyclerView.isNestedScrollingEnabled = false
        adapter = DailyProjectAdapter(R.layout.item_daily_project)
        adapter.setIBidAdapterView(this)
        // Uses the passed-in items when there are any; otherwise it requests page 0, whose result
        // comes back through setBidData.
        if (list != null && list!!.size > 0) {
            adapter.setNewData(list)
        }
        else{
          presenter.getBidData(0)
        }

        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                // Guards against stale positions, e.g. with 5 items only positions 0 to 4 open a
                // bid page.
                if (position >= 0 && position <= adapter.data.size - 1) {
                    LogUtils.e("点击了")
                    val projectBean = adapter.getItem(position) as BidBean
                    WebRouteUtils.gotoWebViewBid(
                        activity, projectBean.id, position, "首页_日推"
                    )
                }
            }
        })
    }

    /**
     * Called by the adapter through IBidAdapterView to open a company page for the given id and
     * type.
     */
    override fun gotoWebViewEntryPrise(id: Long, type: Int) {
        WebRouteUtils.gotoWebViewCompanyWithType(context, id, type, "首页_日推")

    }


    /**
     * A null result changes nothing. A non-null result always shows the list and passes total to
     * the parent. An empty item list keeps the old items and the minimum height.
     */
    override fun setBidData(result: BidResult?) {
        if (result != null) {
            binding.emptyView.view.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            val list = result.list
            if (list != null && list!!.size > 0) {
                adapter!!.setNewData(list)
                // Once real items are shown, the list may shrink to fit them.
                binding.recyclerView.minimumHeight = 0
            }
            (parentFragment as DailyProjectFragment).setNumber(result.total)
        }
    }

    override fun setEmptyView() {
        binding.emptyView.view.visibility = View.VISIBLE
        // The list must be hidden or it would show beside the empty view.
        binding.recyclerView.visibility = View.GONE //必须隐藏
    }
    /**
     * Receives every posted object on the main thread and filters by type itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Any?) {
        if (event is DeleteHomeEvent) {
            LogUtils.e("webView == " + (event as DeleteHomeEvent).operationType + " -- " + (event as DeleteHomeEvent).type)
            // A "webView" DeleteHomeEvent with operationType 4 reloads page 0.
            if ((event as DeleteHomeEvent).type == "webView" && event.operationType === 4) {
                presenter.getBidData(0)
            }
        } else if (event is String) {
            // The string "homedailyRefresh" also reloads page 0.
            if (event.equals("homedailyRefresh")) {
                presenter.getBidData(0)
            }
        }
    }

    override fun onDestroyView() {
        if (::globalLayoutListener.isInitialized) {
            activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        }
        super.onDestroyView()
    }

    /**
     * Unregistering here matches the guarded register in onViewCreated, which may have run several
     * times.
     */
    override fun onDestroy() {
        super.onDestroy()
        LogUtils.e("DailyBidFramment = ondestory")
        EventBus.getDefault().unregister(this)
        if (::globalLayoutListener.isInitialized) {
            binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        }
    }
}
