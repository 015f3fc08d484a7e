/*
 * Shows recommended FollowUserBean entries loaded by a presenter and lets the user open one or
 * toggle following it. A row tap opens a centre page or a company page depending on the bean type,
 * and a child tap asks the presenter to follow a user or a company for that position. The
 * presenter reports back through the IFollowEmptyView callbacks. rendView fills the list,
 * followSuccess flips one row's follow state, and the loading and toast methods give feedback. The
 * presenter is created in onViewCreated before initView, which already calls it.
 */
package com.zalratix.nest.home

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalratix.nest.R
import com.zalratix.nest.databinding.FragmentFollowEmptyBinding
import com.zalratix.nest.home.adapter.FollowRecommendAdapter
import com.zalratix.nest.home.bean.FollowUserBean
import com.zalratix.nest.home.presenter.FollowEmptyPresenter
import com.zalratix.nest.home.view.IFollowEmptyView
import com.zalratix.nest.utils.WebRouteUtils
import com.zalratix.nest.utils.gotoWebViewCenter
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.ToastUtils

class FollowEmptyFragment : Fragment(), IFollowEmptyView {
    private var _binding: FragmentFollowEmptyBinding? = null

    private val binding get() = checkNotNull(_binding)

    private lateinit var presenter: FollowEmptyPresenter

    private lateinit var adapter: FollowRecommendAdapter

    /**
     * Created on the first showLoading and then shown again on later calls rather than created
     * anew.
     */
    private var dialog: Dialog? = null

    companion object {
        @JvmStatic
        fun newInstance() = FollowEmptyFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFollowEmptyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before initView, which wires the presenter into click handlers and starts the
        // first load.
        presenter = FollowEmptyPresenter(this)
        initView()
    }

    private fun initView() {
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = manager
        adapter = FollowRecommendAdapter(R.layout.item_person_lib)
        adapter.setParents(this)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { adapter, _, position ->
            adapter?.let {
                val bean = it.data[position] as FollowUserBean
                context?.apply {
                    // Type 1 opens a centre page with the id as text, type 2 opens a company page,
                    // and any other type does nothing.
                    when (bean.type) {
                        1 -> {
                            gotoWebViewCenter(this, bean.entity_id.toString())
                        }
                        2 -> {
                            WebRouteUtils.gotoWebViewCompany(this, bean.entity_id, "职友圈")
                        }
                    }
                }
            }
        }
        adapter.setOnItemChildClickListener { adapter, _, position ->
            val bean = adapter.getItem(position) as FollowUserBean
            // Type 1 follows a user and every other type follows a company; the position is passed
            // so followSuccess can update that row.
            if (bean.type == 1) {
                presenter.followUser(bean.entity_id, position)
            } else {
                presenter.followCompany(bean.entity_id, position)
            }
        }
        presenter.getRecommendFollow("load")
    }

    override fun dismissLoading() {
        // Nothing happens when no dialog exists yet or it is already hidden.
        if (null != dialog && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    override fun showLoading() {
        // When the fragment has no context, no dialog is created or shown.
        context?.apply {
            when {
                null == dialog -> {
                    dialog = DialogUtils.showLoading(this)
                }
                else -> {
                    dialog?.show()
                }
            }
        }
    }

    override fun showToast(message: String) {
        context?.apply {
            ToastUtils.show_middle(this, message, Toast.LENGTH_SHORT)
        }
    }

    override fun rendView(list: ArrayList<FollowUserBean>) {
        adapter.setNewData(list)
    }

    override fun followSuccess(position: Int) {
        val bean = adapter.getItem(position) as FollowUserBean
        // Flipping the flag lets one callback serve both follow and unfollow, and
        // notifyItemChanged redraws only that row.
        bean.is_follow = !bean.is_follow
        adapter.notifyItemChanged(position)
    }
}
