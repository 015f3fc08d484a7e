/*
 * Bottom sheet that builds a grid of toggle cells, three per row, from the condition list in its
 * arguments. onCreate marks a condition checked when its id is in the selected list. Tapping a
 * cell flips that condition's isChecked, and refreshItems then repaints every cell from
 * conditionList by index. Reset clears all flags. Confirm hands the checked conditions to a parent
 * QuestionFragment and dismisses. itemViews must stay index-aligned with conditionList and is
 * cleared together with the binding when the view is destroyed.
 */
package com.zalratix.nest.community

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalratix.nest.base.Const
import com.zalratix.nest.databinding.FragmentScreenQaBinding
import com.zalratix.nest.lib.bean.ConditionBean
import com.sylabex.base.utils.ScreenUtil

/**
 * 问答的分类筛选：列出全部问题分类，可多选；“确定”把选中的分类交回 QuestionFragment.setSelectedData，“重置”清空
 */
class QAScreenFragment : BottomSheetDialogFragment() {

    private var _binding: FragmentScreenQaBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private var conditionList = ArrayList<ConditionBean>()
    /**
     * The cell at index i displays conditionList[i].
     */
    private val itemViews = ArrayList<TextView>()

    companion object {
        private const val CONDITION_LIST = "conditionList"
        private const val COLUMNS = 3

        @JvmStatic
        fun newInstance(
            conditionList: ArrayList<ConditionBean>,
            selectedTypeList: ArrayList<ConditionBean>
        ): QAScreenFragment {
            val fragment = QAScreenFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList(CONDITION_LIST, conditionList)
            bundle.putParcelableArrayList(Const.SELECTED_DATA, selectedTypeList)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments give an empty list and so an empty grid.
        conditionList = arguments?.getParcelableArrayList<ConditionBean>(CONDITION_LIST) ?: ArrayList()
        val selected: ArrayList<ConditionBean> = arguments?.getParcelableArrayList<ConditionBean>(Const.SELECTED_DATA) ?: ArrayList()
        // Matching is by id, so a selected entry marks a condition even when it is a different
        // object with the same id.
        val selectedIds = selected.map { it.id }.toSet()
        for (bean in conditionList) {
            // Any isChecked value carried in the passed beans is overwritten here.
            bean.isChecked = bean.id in selectedIds
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentScreenQaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleView.text = "筛选"
        binding.typeView.text = "问题分类"
        binding.resetView.text = "重置"
        binding.confirmView.text = "确定"
        binding.closeView.setOnClickListener { dismiss() }
        binding.resetView.setOnClickListener {
            for (bean in conditionList) {
                bean.isChecked = false
            }
            refreshItems()
        }
        binding.confirmView.setOnClickListener {
            // The checked conditions are copied in display order.
            val selected = ArrayList(conditionList.filter { it.isChecked })
            (parentFragment as? QuestionFragment)?.setSelectedData(selected)
            dismiss()
        }
        buildItems()
    }

    private fun buildItems() {
        val context = requireContext()
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        val margin = ScreenUtil.dip2px(5f)
        var row: LinearLayout? = null
        conditionList.forEachIndexed { index, bean ->
            if (index % COLUMNS == 0) {
                row = LinearLayout(context).also {
                    it.orientation = LinearLayout.HORIZONTAL
                    column.addView(it)
                }
            }
            val item = TextView(context)
            item.text = bean.name
            item.gravity = Gravity.CENTER
            item.setPadding(0, margin * 2, 0, margin * 2)
            item.setOnClickListener {
                bean.isChecked = !bean.isChecked
                refreshItems()
            }
            // Width 0 with weight 1 splits each row into equal thirds.
            val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            params.setMargins(margin, margin, margin, margin)
            row!!.addView(item, params)
            itemViews.add(item)
        }
        // the last row keeps its cells the same width as the full rows
        val rest = conditionList.size % COLUMNS
        // With 7 conditions, rest is 1, so two empty spacers fill the last row.
        if (rest != 0) {
            for (i in rest until COLUMNS) {
                row!!.addView(View(context), LinearLayout.LayoutParams(0, 0, 1f))
            }
        }
        binding.typeLayout.addView(column)
        refreshItems()
    }

    private fun refreshItems() {
        // This relies on buildItems having added the views in the same order as conditionList.
        itemViews.forEachIndexed { index, item ->
            val checked = conditionList[index].isChecked
            item.isSelected = checked
            item.setTextColor(if (checked) Color.parseColor("#00A040") else Color.parseColor("#333333"))
            item.setBackgroundColor(if (checked) Color.parseColor("#E6F6EC") else Color.parseColor("#F5F5F5"))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // buildItems appends to itemViews each time the view is created. Without the clear, a
        // recreated view would double the list and repaint cells that are no longer on screen.
        itemViews.clear()
        _binding = null
    }
}
