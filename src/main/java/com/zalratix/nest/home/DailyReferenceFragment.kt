/*
 * Lazily loaded tab that lists policy items from DailyPolicyPresenter in a non-scrolling
 * RecyclerView, and opens a row's web detail page when it is tapped. It shares a height with the
 * parent DailyPolicyFragment. A layout listener stores the list's measured height in the parent's
 * minRecyclerViewHeight. initView applies that stored value as the list's minimum height, and
 * setPolicyData clears it once rows arrive. Several casts require the parent to be a
 * DailyPolicyFragment.
 */
package com.zalratix.nest.home

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseLazyFragment
import com.zalratix.nest.databinding.FragmentDailyReferenceBinding
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.home.adapter.DailyReferenceAdapter
import com.zalratix.nest.home.presenter.DailyPolicyPresenter
import com.zalratix.nest.home.view.IDailyPolicyView
import com.zalratix.nest.lib.bean.PolicyBean
import com.zalratix.nest.lib.bean.PolicyResult
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.utils.WebRouteUtils
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils
import com.sylabex.base.widget.DividerItemDecorationWithoutBottom

/**
 * @description: 参考资料（日推政策模块的第四个标签）
 */
class DailyReferenceFragment : BaseLazyFragment(), IDailyPolicyView {
    private lateinit var binding: FragmentDailyReferenceBinding
    private lateinit var presenter: DailyPolicyPresenter
    private lateinit var adapter: DailyReferenceAdapter
    private var dialog: Dialog? = null
    private var index: Int = 0
   /**
    * Kept in a field so the teardown methods below can unregister the same listener instance.
    */
   private lateinit var globalLayoutListener : ViewTreeObserver.OnGlobalLayoutListener;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        index = arguments?.getInt("index", 0)!!
        presenter = DailyPolicyPresenter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDailyReferenceBinding.inflate(layoutInflater, container, false)
        return binding.root

    }

    override fun initData() {
        // Requests the list with argument 3, and onEvent repeats exactly this call to refresh.
        presenter.getDailyPolicyData(3)
    }

    override fun initView() {
        globalLayoutListener =
            ViewTreeObserver.OnGlobalLayoutListener {

                val measuredHeight = binding.recyclerView.measuredHeight
                // Measured height is 0 until the first layout pass, so only a real height is
                // stored. For example, a layout at 640 px leaves 640 in the parent, which a later
                // initView applies as a minimum.
                if (measuredHeight > 0) {
                    // 视图已经被布局，获取到了高度
                    parentFragment?.let {
                        (it as DailyPolicyFragment).minRecyclerViewHeight = measuredHeight
                    }
                }

            }
        binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        // Applies the height last stored in the parent as this list's minimum, so the list starts
        // no shorter than one laid out before. It stays until setPolicyData resets it.
        parentFragment?.let {
            binding.recyclerView.minimumHeight =
                (it as DailyPolicyFragment).minRecyclerViewHeight
        }
        // Refusing vertical scrolling, with nested scrolling turned off below, means drags on the
        // list never scroll its own rows.
        val layoutManager: LinearLayoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = layoutManager
        val dividerItemDecoration =
            DividerItemDecorationWithoutBottom(context, DividerItemDecoration.VERTICAL)
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        adapter = DailyReferenceAdapter(R.layout.item_leader_and_reference)
        binding.recyclerView.adapter = adapter

        // Taps on positions outside the current data do nothing. A valid tap opens the page whose
        // URL is POLICY_REFERENCE_DETAIL followed by the item id, and also passes the id, the
        // "reference" tag and the position.
        adapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                if (position < 0 || position > adapter.data.size - 1) {

                } else {
                    LogUtils.e("点击了")
                    val bean = adapter.getItem(position) as PolicyBean
                    // Once the fragment is detached, context is null and the tap is dropped.
                    context?.let {
                        WebRouteUtils.gotoWebViewPolicy(
                            it, RetrofitConfig.POLICY_REFERENCE_DETAIL + bean.id, bean.id,  "reference",position
                        )
                    }
                }
            }
    }

    fun dismissLoading() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    /**
     * The first call creates the dialog through DialogUtils, and later calls show that same
     * instance again instead of building a new one.
     */
    fun showLoading() {
        if (dialog == null) {
            dialog = DialogUtils.showLoadingWithIm(context)
        } else if (dialog != null) {
            dialog!!.show()
        }
    }

    fun showToast(message: String) {
        ToastUtils.show_middle(context, message, Toast.LENGTH_SHORT)

    }

    companion object {
        @JvmStatic
        fun newInstance() = DailyReferenceFragment()
    }

    /**
     * A null result changes nothing. Otherwise the list replaces the empty view. Rows are swapped
     * in, and the borrowed minimum height is dropped, only for a non-empty list, so a null or
     * empty list keeps the previous rows. The total goes to the parent's setNumber either way.
     */
    override fun setPolicyData(result: PolicyResult?) {
        result?.let {
            binding.let {
                it.emptyView.view.visibility = View.GONE
                it.recyclerView.visibility = View.VISIBLE
            }

           it.list?.let {list->
               if (list.size > 0) {
                   adapter.setNewData(list)
                   binding.recyclerView.minimumHeight = 0
               }
           }
            (parentFragment as DailyPolicyFragment).setNumber(it.total)
        }
    }

    /**
     * Every event goes to super first. A DeleteHomeEvent reloads only when its type is "webView"
     * and operationType is 9, and it never falls through to the string check. The string
     * "homedailyRefresh" also reloads.
     */
    override fun onEvent(event: Any?) {
        super.onEvent(event)
        if (event is DeleteHomeEvent) {
            event?.let {
                if (it.type == "webView" && it.operationType == 9) {
                    presenter.getDailyPolicyData(3)
                }
            }
            return
        }
        if ("homedailyRefresh" == event) {
            LogUtils.e("调用了---")
            presenter.getDailyPolicyData(3)
        }
    }
   override fun setEmptyView(){
       binding.let {
           it.emptyView.view.visibility = View.VISIBLE
           it.recyclerView.visibility = View.GONE
       }
    }
    override fun onDestroyView() {
        // The listener is created only in initView, so the isInitialized check avoids reading an
        // unset lateinit property.
        if (::globalLayoutListener.isInitialized) {
            activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

}
