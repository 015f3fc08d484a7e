/*
 * Shows each FieldBean group as a title above a three-column grid of its children. All the grids
 * share one selection list. Taps in a grid toggle a child, enforce limit, and keep a group's first
 * item ("不限", meaning unlimited, when its top_id is 0) exclusive of the other children. After each
 * change the grid refreshes and the whole selectList is pushed to the fragment. setFragment,
 * setTitle, setLimit and setType must be called before rows bind for them to take effect.
 */
package com.zalratix.nest.lib.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.home.bean.FieldBean
import com.zalratix.nest.lib.DoubleAllSelectorFragment
import com.zalratix.nest.lib.bean.ConditionBean

import java.util.ArrayList

class DoubleAllAdapter(layout: Int) : BaseQuickAdapter<FieldBean, BaseViewHolder>(layout){
    private var mFragment: DoubleAllSelectorFragment? = null
    private var note:String? = null
    /**
     * limit caps selectList.size across all groups together, not per group.
     */
    private var limit =5
    private var type="field"
    /**
     * Holds one ConditionBean per checked child of any group, matched by id, and is the list
     * handed to the fragment.
     */
    var selectList=ArrayList<ConditionBean>()
    fun setFragment(fragment: DoubleAllSelectorFragment) {
        this.mFragment=fragment
    }
    fun setTitle(title:String?){
        this.note=title
    }
    fun setLimit(limit:Int){
        this.limit=limit
    }

    fun setType(type: String) {
        this.type=type
    }

    override fun convert(helper: BaseViewHolder, item: FieldBean) {
        val titleView: TextView = helper.getView(R.id.tagView)
        titleView.text = item.content
        titleView.visibility=View.VISIBLE
        val childView: RecyclerView = helper.getView(R.id.recyclerViewCity)
        // A new grid and child adapter are built on every bind, and the current type is passed
        // down so the child can decide whether to show the VIP mark.
        val manager=GridLayoutManager(mContext,3)
        childView.layoutManager=manager
        val childAdapter = DoubleAllChildAdapter(R.layout.item_all_condition_double)
        childAdapter.setType(type)
        childAdapter.setNewData(item.children)
        childView.adapter=childAdapter
        val that=this
        childAdapter.setOnItemClickListener { adapter, _, position ->
            val list=adapter.data as ArrayList<FieldBean>
            // The cap applies only when checking an item while the list is already full.
            // Unchecking is always allowed.
            if (!list[position].isChecked && that.selectList.size==that.limit) {
                //已经达到最大限制
                if (position == 0 && list[position].top_id == 0L) {
                    //点击项为子地区的“不限”需判断是否选中其他
                    var flag=false
                    for(i in 1 until list.size) {
                        if(list[i].isChecked) {
                            flag=true
                        }
                    }
                    if(!flag){
                        that.mFragment?.showToast("最多选择"+that.limit+"个"+that.note)
                        return@setOnItemClickListener
                    }
                } else {
                    //点击项子地区的选项，判断是否旁边是“不限”，没选中就toast否则可点击
                    if(!list[0].isChecked) {
                        that.mFragment?.showToast("最多选择"+that.limit+"个"+that.note)
                        return@setOnItemClickListener
                    }
                }
            }
            // The flag on the child bean itself is toggled, which is what DoubleAllChildAdapter
            // reads to style it.
            list[position].isChecked = !list[position].isChecked
            if(list[position].isChecked) {
                if (position == 0 && list[position].top_id == 0L) {
                    //点击项为子地区的“不限”需取消其他选中项
                    for(i in 1 until list.size) {
                        if(list[i].isChecked) {
                            list[i].isChecked=false
                        }
                        // The loop runs backwards so that removeAt does not shift indices that are
                        // still to be visited, and every duplicate id is removed.
                        for (j in that.selectList.size - 1 downTo 0) {
                            if (that.selectList[j].id == list[i].id) {
                                that.selectList.removeAt(j)
                            }
                        }
                    }
                } else{
                    //点击项为城市选项，如果前置是“不限”就取消
                    if(list[0].isChecked&&list[0].top_id==0L) {
                        list[0].isChecked=false
                        for (j in that.selectList.size - 1 downTo 0) {
                            if (that.selectList[j].id == list[0].id) {
                                that.selectList.removeAt(j)
                            }
                        }
                    }
                }
                val select=list[position]
                // The new entry is always added as checked with CONTENT type, using the child's
                // content and id.
                val bean = ConditionBean(
                        select.content, select.id, true,
                        ConditionBean.CONTENT,false,0
                )
                that.selectList.add(bean)
            }else{
                // Unchecking removes every entry with the same id.
                for (i in that.selectList.size - 1 downTo 0) {
                    if (that.selectList[i].id == list[position].id) {
                        that.selectList.removeAt(i)
                    }
                }
            }
            // Only this group's grid is refreshed. Other groups' grids are not redrawn here.
            adapter.notifyDataSetChanged()
            that.mFragment?.setSelectList(that.selectList)
        }
    }
}
