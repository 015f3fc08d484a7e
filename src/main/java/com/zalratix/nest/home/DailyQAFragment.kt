/*
 * Shows a fixed list of question items, passed in through the fragment arguments, as a vertical
 * list that does not scroll, or an empty view when there are none. Taps on a row open web pages.
 * Taps on a row's child views open a report dialog, start sharing, toggle collection through the
 * presenter, or open the author's page. The presenter reports a collect result back through
 * collectSuccess. Events posted on the default EventBus keep rows in step with changes made
 * elsewhere, matching rows by item id. The fragment registers for events in onViewCreated and
 * unregisters in onDestroy.
 */
package com.zalratix.nest.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseShareFragment
import com.zalratix.nest.base.Const
import com.zalratix.nest.bean.CollectedBean
import com.zalratix.nest.databinding.FragmentDailyQaBinding
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.fragment.NewHomeFragment
import com.zalratix.nest.home.adapter.SearchQAAdapter
import com.zalratix.nest.home.presenter.DailyQAFragmentPresenter
import com.zalratix.nest.lib.bean.QABean
import com.zalratix.nest.lib.bean.QuestionUpdateParams
import com.zalratix.nest.lib.view.IDailyQAFragmentView
import com.zalratix.nest.net.WebConfig
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.WebRouteUtils
import com.zalratix.nest.utils.gotoWebView
import com.zalratix.nest.utils.gotoWebViewCenter
import com.zalratix.nest.utils.showBottomShareItem1
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils
import com.sylabex.base.widget.DividerItemDecorationWithoutBottom
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList

class DailyQAFragment : BaseShareFragment(), IDailyQAFragmentView {

    private var _binding: FragmentDailyQaBinding? = null
    /**
     * Throws if it is read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    /**
     * Stays null when there is no "data" argument, and is then shown the same way as an empty
     * list.
     */
    private var list: ArrayList<QABean>? = null
    private lateinit var adapter: SearchQAAdapter
    private lateinit var presenter: DailyQAFragmentPresenter
    /**
     * Read from the "index" argument. It falls back to 0 when that key or the whole arguments
     * bundle is missing.
     */
    private var index = 0

    companion object {
        @JvmStatic
        fun newInstance(): DailyQAFragment {
            val fragment = DailyQAFragment()
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here, before any view exists, so the collect tap handler can always reach it.
        presenter = DailyQAFragmentPresenter(this)
        list = arguments?.getParcelableArrayList("data")
        index = arguments?.getInt("index", 0) ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDailyQaBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated can run again for a new view while unregistering only happens in
        // onDestroy, so without this check a second register call would fail.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        arguments?.getParcelableArrayList<QABean>(Const.ELEMENT)
        // These casts expect this fragment to sit inside a DailyRecommenFragment that sits inside
        // a NewHomeFragment. Any other parent chain throws a ClassCastException on tap.
        binding.moreView.setOnClickListener {
            (parentFragment as DailyRecommenFragment).run {
                (parentFragment as NewHomeFragment).run {
                    setQaCurrentPage()
                }
            }
        }
        //初始化
        val linearLayoutManager: LinearLayoutManager =
            object : LinearLayoutManager(context) {
                // Turns off vertical scrolling, so the list never scrolls by itself.
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = linearLayoutManager

        adapter = SearchQAAdapter(R.layout.item_search_qa)
        adapter.setAdapterType(2)
        val item_decoration =
            DividerItemDecorationWithoutBottom(context, DividerItemDecoration.VERTICAL)
        binding.recyclerView.addItemDecoration(item_decoration)
        binding.recyclerView.adapter = adapter
        // The range check drops stale positions, such as -1 or an index past the end after a row
        // has been removed, before getItem is called.
        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            if (position >= 0 && position <= adapter.data.size - 1) {
                val item = adapter.getItem(position) as QABean
                WebRouteUtils.gotoWebViewQuestionDetail(context, item.id, position, "问题广场", item.is_owner)
            }
        }
        adapter.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            if (position >= 0 && position <= adapter.data.size - 1) {
                val item = adapter.getItem(position) as QABean
                when (view?.getId()) {
                    R.id.moreView -> {
                        showBottom(item)
                    }

                    R.id.share -> {
                        // Repeated fast taps are dropped, so only one share sheet opens.
                        if (AppUiUtils.isFastDoubleClick()) return@OnItemChildClickListener
                        activity?.let {
                            showBottomShareItem1(
                                it, "首页_日推",
                                share,
                                item.id, 0, 17,
                                forward, false
                            )
                        }
                    }
                    R.id.collect -> {
                        if (AppUiUtils.isFastDoubleClick()) return@OnItemChildClickListener
                        // The count is not changed here; it changes only when the presenter calls
                        // collectSuccess.
                        collect(item, position)
                    }
                    R.id.headImage -> {
                        context?.let {
                            // For the viewer's own question an empty id is passed; otherwise the
                            // author's user_id is passed.
                            if (item.is_owner) {
                                gotoWebViewCenter(it, "")
                            } else {
                                gotoWebViewCenter(it, item.user_id)
                            }
                        }
                    }
                }
            }
        }
        // There are three cases: a non-empty list fills the adapter and shows it, while an empty
        // list or a null list shows the empty view instead.
        list?.let {
            if (it.size > 0) {
                adapter.setNewData(list)
                binding.emptyView.view.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
            } else {
                binding.emptyView.view.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
            }
        } ?: run {
            binding.emptyView.view.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        }
    }

    /**
     * Dismisses the dialog before leaving, so it does not stay open over the web page that
     * follows. Report passes the item id and 11 to gotoWebView.
     */
    fun showBottom(item: QABean) {
        val view = View.inflate(requireContext(), R.layout.dialog_cricle_bottom, null)
        val dialog = DialogUtils.showBottomDialog(requireContext(), view, true)
        dialog.show()
        view.findViewById<View>(R.id.reportView).setOnClickListener {
            dialog.dismiss()
            context?.let { it1 -> gotoWebView(it1,item.id, 11) }
        }
        view.findViewById<View>(R.id.cancelView).setOnClickListener {
            dialog.dismiss()
        }
    }


    override fun showToast(message: String) {
        ToastUtils.show_middle(requireContext(), message, 0)
    }

    override fun showLoading() {

    }

    override fun dismissLoading() {

    }

    // 收藏取消收藏成功
    override fun collectSuccess(bean: CollectedBean, item: QABean, position: Int) {
        // Makes the callback idempotent. For example, with collect_num 5 and not collected, a
        // result of true sets the count to 6; a second result of true returns here and leaves it
        // at 6.
        if (item.is_collect == bean.is_collect) return
        item.is_collect = bean.is_collect
        if (item.is_collect) {
            item.collect_num += 1
        } else {
            item.collect_num -= 1
        }
        // Uses the position captured at tap time, so it assumes the row has not moved since then.
        adapter.notifyItemChanged(position)
    }

    fun collect(item: QABean, position: Int) {
        presenter.collect(item, position)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onViewCreated.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Any) {
        if (event is QuestionUpdateParams) {
            if (event.type == WebConfig.questionCollect) {
                updateCollect(event)
            } else if (event.type == WebConfig.questionComment) {
                updateComment(event)
            }
        } else if (event is DeleteHomeEvent) {
            deleteItem(event)
        }
    }

    /**
     * Only the question operation type is handled. The first row whose id matches the event id is
     * found by a linear search.
     */
    private fun deleteItem(event: DeleteHomeEvent) {
        LogUtils.e("event删除11数据-----")
        when (event.operationType) {
            DeleteHomeEvent.question -> {
                event.id.let {
                    var position = -1
                    adapter.data.let { list ->
                        list.size.let { size ->
                            for (i in 0 until size) {
                                if (it == (list.get(i) as QABean).id) {
                                    position = i
                                    break
                                }
                            }
                        }
                    }

                    if (position != -1) {
                        if (adapter.data.size > position) {
                            adapter.data.removeAt(position)
                            adapter.notifyItemRemoved(position)
                            // Rebinds the rows after the removed one so their positions stay
                            // correct. For example, with 5 rows, removing index 2 leaves 4 rows
                            // and refreshes 2 rows starting at index 2.
                            adapter.notifyItemRangeChanged(position,adapter.data.size - position)
                        }
                    }
                    // Checked even when no row matched, so the empty view appears whenever the
                    // adapter ends up with no rows.
                    if (adapter.data.size == 0){
                        binding.emptyView.view.visibility = View.VISIBLE
                        binding.recyclerView.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Unlike collectSuccess, which adds or subtracts one, this copies the absolute count and state
     * from the event.
     */
    private fun updateCollect(event: QuestionUpdateParams) {
        event.id.let {
            var position = -1
            adapter.data.let { list ->
                list.size.let { size ->
                    for (i in 0 until size) {
                        if (it == (list.get(i) as QABean).id) {
                            position = i
                            break
                        }
                    }
                }
            }
            if (position != -1) {
                if (adapter.data.size > position) {
                    val item = adapter.data.get(position) as QABean?
                    item?.let {
                        it.collect_num = event.num
                        it.is_collect = event.isCollected
                        // Writes the updated item back at the same index so the adapter refreshes
                        // that row.
                        adapter.setData(position, it)
                    }
                }
            }
        }
    }

    //更新评论数量
    private fun updateComment(event: QuestionUpdateParams) {
        event.id.let { id ->
            var position = -1
            adapter.data.let { list ->
                list.size.let { size ->
                    for (i in 0 until size) {
                        if (id == (list.get(i) as QABean).id) {
                            position = i
                            break
                        }
                    }
                }
            }

            if (position != -1) {
                if (adapter.data.size > position) {
                    val item = adapter.data.get(position) as QABean?
                    item?.let {
                        LogUtils.e("---event num = ${event.num}")
                        // A num of -1 means one answer was removed, and the result is clamped at
                        // zero. Any other value is added to the count. For example, 0 with -1
                        // stays 0, and 3 with 2 becomes 5.
                        it.answer_num = if (event.num == -1) {
                            val v: Int = it.answer_num - 1
                            if (v >= 0) v else 0
                        } else {
                            it.answer_num + event.num
                        }
                        adapter.setData(position, it)
                    }
                }
            }
        }
    }
}
