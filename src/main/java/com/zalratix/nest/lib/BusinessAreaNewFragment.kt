/*
 * Shows a three-column grid of areas built from the province list in the arguments and keeps
 * `selectedList` in step with taps, reporting every change to the host `ConditionSelectorActivity`
 * through `setSelectedRecycle`. When the tag argument is "subscribeArea", a header with an "all"
 * toggle is added. Turning the toggle on clears every item and reports only `allBean`.
 * `onCreateView` must read `limit` before any click can arrive. `onViewCreated` must create the
 * adapter and header before `dealDate` runs, because `dealDate` fills the adapter and may restyle
 * the header. `delete` and `reset` are the overrides that uncheck items.
 */
package com.zalratix.nest.lib

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalratix.nest.R
import com.zalratix.nest.base.Const
import com.zalratix.nest.bean.ProvinceBean
import com.zalratix.nest.databinding.FragmentBusinessareaNewBinding
import com.zalratix.nest.lib.adapter.CitySubAdapter
import com.zalratix.nest.lib.bean.ConditionBean
import com.sylabex.base.utils.ScreenUtil
import com.sylabex.base.utils.ToastUtils

class BusinessAreaNewFragment : BaseConditionFragment() {

    private var _binding: FragmentBusinessareaNewBinding? = null
    private val binding get() = _binding!!
    /**
     * Maximum number of selected areas, read from the arguments with a default of 0. With 0, the
     * first tap already finds size 0 == limit, so it shows the toast and nothing can be selected.
     */
    private var limit = 0
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: CitySubAdapter
    private var allView: TextView? = null
    /**
     * The only entry reported to the host while the all toggle is on. `delete` and `dealDate`
     * recognise it by name.
     */
    private var allBean=ConditionBean("全国",0L,true,4,false,0L)
    /**
     * Starts empty, but `dealDate` replaces it with the list passed under `Const.SELECTED_DATA`
     * when one is present.
     */
    var selectedList = ArrayList<ConditionBean>()
    private var isChoiceAll = false

    companion object {
        @JvmStatic
        fun newInstance() = BusinessAreaNewFragment()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // `arguments!!` throws if the fragment was created without a Bundle, so callers must pass
        // one even when they do not set a limit.
        limit = arguments!!.getInt(Const.LIMIT, 0)
        _binding = FragmentBusinessareaNewBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.layoutManager = layoutManager
        adapter = CitySubAdapter(R.layout.item_child_city)
        // Only the default "subscribeArea" tag gets the header. For other tags `allView` stays
        // null, so the `?.` calls in `changeAll` do nothing.
        val tag: String = arguments!!.getString("tag", "subscribeArea")
        if ("subscribeArea" == tag) {
            val view = View.inflate(context, R.layout.area_header_view, null)
            allView = view.findViewById(R.id.allView)
            // Duplicates the styling in `changeAll`. Switching on clears and reports `allBean`
            // alone through `allChoice`; switching off reports an empty list.
            allView?.setOnClickListener {
                isChoiceAll = !isChoiceAll
                context?.let {
                    if (isChoiceAll) {
                        allView?.background = it.getDrawable(R.drawable.condition_green_radius_rect2)
                        allView?.setTextColor(it.getColor(R.color.green))
                        allChoice()
                    } else {
                        allView?.background = it.getDrawable(R.drawable.condition_radius_rect2)
                        allView?.setTextColor(it.getColor(R.color.color_333333))
                        selectedList.clear()
                        setSelectList(selectedList)
                    }
                }

            }
            // 设置RecyclerView的padding
            binding.recyclerView.setPadding(ScreenUtil.dip2px(17f), 0, ScreenUtil.dip2px(17f), 0)
            adapter.addHeaderView(view);
        } else {
            // 设置RecyclerView的padding
            binding.recyclerView.setPadding(
                ScreenUtil.dip2px(17f), ScreenUtil.dip2px(20f), ScreenUtil.dip2px(17f), 0
            )
        }
        binding.recyclerView.adapter = adapter
        // Must follow the adapter assignment and header setup, since `dealDate` calls
        // `adapter.setNewData` and may call `setIsChoiceAll`.
        dealDate()

        adapter.setOnItemClickListener { ada, _, position ->
            val data = ada.data as ArrayList<ConditionBean>
            if (!data[position].isChecked) {
                // Equality is enough because additions only happen below this check. For example,
                // with limit 3 and three areas chosen, a fourth tap only shows the toast and
                // leaves the item unchecked.
                if (selectedList.size == limit) {
                    showToast("最多选择${limit}个地区")
                } else {
                    data[position].isChecked = !data[position].isChecked
                    // 取消全选状态并刷新全选按钮样式
                    if (data[position].isChecked) {
                        // Picking any single area switches the all toggle off, but this only
                        // restyles the header and does not report anything to the host by itself.
                        setIsChoiceAll(false)
                        selectedList.add(data[position])
                    }


                    // 刷新列表并同步已选数据
                    ada.notifyDataSetChanged()
                    (activity as ConditionSelectorActivity).setSelectedRecycle(selectedList)

                }

            } else {
                // Unchecking removes entries by name rather than by identity, because entries
                // passed in the arguments are different objects from the adapter items. The loop
                // runs backwards so that `removeAt` does not shift indices still to be visited.
                data[position].isChecked = !data[position].isChecked
                // 遍历名称相同的元素，将其移除
                for (i in selectedList.size - 1 downTo 0) {
                    if (selectedList[i].name == data[position].name) {
                        selectedList.removeAt(i)
                    }
                }

                ada.notifyDataSetChanged()
                (activity as ConditionSelectorActivity).setSelectedRecycle(selectedList)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun dealDate() {

        // 获取传递的数据
        val list = arguments?.get("data") as ArrayList<ProvinceBean>?
        val  selectData = arguments?.get(Const.SELECTED_DATA)
        if (selectData != null) {
            // 将选中的项存储在selectedList中
            selectedList = selectData as ArrayList<ConditionBean>
        }
        // 根据传入数据生成未选中的条件项
        val dataList = ArrayList<ConditionBean>()
        if (list != null && list.size > 0) {
            for (item in list) {
                // An empty code becomes id 0. A code that is not numeric makes `toLong` throw a
                // `NumberFormatException`.
                val id = if (TextUtils.isEmpty(item.code)) 0L else item.code!!.toLong()
                dataList.add(ConditionBean(item.name, id, false, 0, false, 0L))
            }
        }
        setSelectList(selectedList)
        // 将selectedList中已经选择的项的isChecked属性设置为true
        for (srcItem in selectedList) {
            for (destItem in dataList) {
                if (destItem.name == srcItem.name) {
                    destItem.isChecked = true
                }
            }
        }
        // A lone preselected entry named like `allBean` turns the toggle on. Through `allChoice`
        // this clears `selectedList` and reports only `allBean` before the new items are set.
        if (selectedList.size==1&&selectedList[0].name=="全国") {
            setIsChoiceAll(true)
        }
        // 更新适配器数据
        adapter.setNewData(dataList)


    }

    fun showToast(message: String) {
        ToastUtils.show_middle(requireContext(), message, Toast.LENGTH_SHORT)
    }

    fun setSelectList(selectedList: java.util.ArrayList<ConditionBean>) {
        (activity as ConditionSelectorActivity).setSelectedRecycle(selectedList)
    }

    /**
     * Besides storing the flag, `changeAll` restyles the header. When the flag is true it also
     * runs `allChoice`, so `setIsChoiceAll(true)` always resets the selection.
     */
    fun setIsChoiceAll(choice: Boolean) {
        this.isChoiceAll = choice
        changeAll()
    }

    @SuppressLint("UseCompatLoadingForDrawables", "UseRequireInsteadOfGet")
    private fun changeAll() {
        context?.let {
            if (isChoiceAll) {
                allView?.background = it.getDrawable(R.drawable.condition_green_radius_rect2)
                allView?.setTextColor(it.getColor(R.color.green))
                allChoice()

            } else {
                allView?.background = it.getDrawable(R.drawable.condition_radius_rect2)
                allView?.setTextColor(it.getColor(R.color.color_333333))
            }

        }
    }

    /**
     * Unchecks every adapter item whose name matches the removed entry. Removing `allBean` also
     * switches the all toggle off.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun delete(data: ConditionBean) {

        val list = adapter.data
        for (bean in list) {

            if (data.name == bean.name) {
                bean.isChecked = false

            }

        }
        if (data.name == allBean.name) {
            setIsChoiceAll(false)
        }
        adapter.setNewData(list)

    }

    /**
     * `resetAdapter` empties `selectedList`. The host then receives a fresh one-element list
     * holding `allBean`, not `selectedList`.
     */
    private fun allChoice() {
        resetAdapter()
        val arrayList = ArrayList<ConditionBean>()
        arrayList.add(allBean)
        setSelectList(arrayList)
    }

    /**
     * The toggle is switched off first, which skips `allChoice`, so no list is reported to the
     * host here.
     */
    override fun reset() {
        setIsChoiceAll(false)
        resetAdapter()
    }

    /**
     * Clears the selection and unchecks every item in place, then passes the same list back to the
     * adapter to redraw it.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun resetAdapter() {
        selectedList.clear()
        val adapterList: List<ConditionBean> = adapter.data
        for(item in adapterList){
            item.isChecked=false
        }
        adapter.setNewData(adapterList)
    }
}
