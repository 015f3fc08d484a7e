/*
 * Shows a vertical list of company groups whose children can be checked, and restores entries
 * chosen earlier from the fragment arguments. onViewCreated reads the limit and title and builds
 * the layout manager, the header decoration and the adapter. dealDate then marks each child whose
 * id matches a selected ConditionBean and hands the groups to the adapter. The selection lives in
 * three places: the adapter's select list, the isChecked flags on children, and the host
 * ConditionSelectorActivity, which setSelectList updates. delete and reset clear checked flags on
 * the adapter's current data and resubmit it.
 */
package com.zalratix.nest.lib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalratix.nest.R
import com.zalratix.nest.base.Const
import com.zalratix.nest.databinding.FragmentCompanySelectorBinding
import com.zalratix.nest.lib.adapter.CompanyAdapter
import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.lib.bean.ScreenCompanyBean
import com.sylabex.base.utils.ToastUtils
import com.othershe.groupindexlib.decoration.GroupHeaderItemDecoration

class CompanySelectorFragment : BaseConditionFragment() {

    private var _binding: FragmentCompanySelectorBinding? = null
    /**
     * Valid only while _binding is set after onCreateView; reading it while _binding is null
     * throws.
     */
    private val binding get() = _binding!!
    /**
     * Maximum number of selections handed to the adapter; onViewCreated replaces it from the
     * arguments, defaulting to 5.
     */
    private var limit = 5
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var groupHeaderItemDecoration: GroupHeaderItemDecoration
    private lateinit var adapter: CompanyAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCompanySelectorBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requires arguments to be set; a missing Bundle makes the !! throw.
        limit = arguments?.getInt(Const.LIMIT, 5)!!
        layoutManager = LinearLayoutManager(context)
        groupHeaderItemDecoration = GroupHeaderItemDecoration(context)
            .apply {
                setBgColor("#FFFFFF")
            }
        groupHeaderItemDecoration.setTextColor("#333333")
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.recyclerView.layoutManager = layoutManager
        // The adapter must be assigned before dealDate runs, because dealDate uses the lateinit
        // adapter.
        adapter = CompanyAdapter(R.layout.item_city_province)
            .apply {
                setType(arguments?.getString("title"))
            }
        adapter.setLimit(limit)
        adapter.setFragment(this)
        binding.recyclerView.adapter = adapter
        dealDate()
    }

    private fun dealDate() {
        // The arguments must carry a "data" list, since the cast fails on null.
        val newData = arguments?.get("data") as ArrayList<ScreenCompanyBean>
        val selectedData = arguments?.get(Const.SELECTED_DATA)

        if (selectedData != null) {
            adapter.setSelectList(selectedData as ArrayList<ConditionBean>)
            setSelectList(selectedData)
            // mark the companies that were already selected
            selectedData.forEach { y ->
                newData.forEach { item ->
                    item.childen?.forEach { x ->
                        if (x.id == y.id) {
                            // The scan covers every group, so a child is checked whenever its id
                            // equals any selected id; for example, 2 selected entries against 3
                            // groups of 4 children make 24 comparisons.
                            x.isChecked = true
                        }
                    }
                }
            }
        }
        adapter.setNewData(newData)

    }

    fun showToast(message: String) {
        ToastUtils.show_middle(requireContext(), message, 0)
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            CompanySelectorFragment()
    }

    /**
     * The cast requires the host to be a ConditionSelectorActivity.
     */
    fun setSelectList(selectedList: ArrayList<ConditionBean>) {
        (activity as ConditionSelectorActivity).setSelectedRecycle(selectedList)

    }

    /**
     * Matches by name, not id, so every child with the removed entry's name is unchecked, in every
     * group.
     */
    override fun delete(data: ConditionBean) {
        val newList = adapter.data
        newList.forEach { item ->
            item.childen?.forEach { x ->
                if (data.name == x.name) {
                    x.isChecked = false
                }
            }
        }
        adapter.setNewData(newList)
    }

    override fun reset() {
        // Empties the adapter's select list first, then unchecks all children so the flags and the
        // list agree.
        adapter.getSelectList().clear()
        val newList = adapter.data
        newList.forEach { item ->
            if (item.childen != null)
                if (item.childen!!.size > 0) {
                    item.childen!!.forEach {
                        it.isChecked = false
                    }
                }
        }
        adapter.setNewData(newList)
    }


}
