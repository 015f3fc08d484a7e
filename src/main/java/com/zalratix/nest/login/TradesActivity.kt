/*
 * Shows a two-level industry list and saves the user's chosen industry ids. The presenter is
 * created in initData, and its list arrives in rendView. rendView restores the previous choice
 * from SharePreUtils as a JSON int array, marks and expands the matching groups, and wires list
 * listeners that keep selectedList in step with the screen. The next button saves selectedList as
 * JSON and opens InputNameActivity, and a LoginSuccessEvent closes the page.
 */
package com.zalratix.nest.login

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.zalratix.nest.R
import com.zalratix.nest.databinding.ActivityTradesBinding
import com.zalratix.nest.event.LoginSuccessEvent
import com.zalratix.nest.home.CheckVersionActivity
import com.zalratix.nest.login.adapter.MyExpandableListView
import com.zalratix.nest.login.bean.TradesBean
import com.zalratix.nest.login.presenter.TradesPresenter
import com.zalratix.nest.login.view.ITradesView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.SharePreUtils
import com.sylabex.base.utils.ToastUtils

/**
 * 用户标签 行业选择页面
 */
class TradesActivity : CheckVersionActivity(), ITradesView {

    /**
     * Assigned in onCreate; as a lateinit, any read before that, such as getTitleView, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityTradesBinding

    /**
     * Replaced by rendView with the adapter's list, so the listeners' groupPosition indexes match
     * this list.
     */
    private var resultList = ArrayList<TradesBean>()
    private var expandAdapter: MyExpandableListView? = null
    /**
     * Holds chosen ids: group ids for groups without children, child ids otherwise. rendView may
     * replace it with the stored selection.
     */
    var selectedList = ArrayList<Int>()
    /**
     * Created on the first showLoading and reused after that.
     */
    private var dialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTradesBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun getTitleView() = binding.backView

    override fun getStatusBarColor() = R.color.transparent

    override fun getFitsSystemWindows() = false


    private var presenter: TradesPresenter? = null
    override fun initData() {
        binding.backView.setOnClickListener {
            finish()
        }
        // The presenter gets this activity as its ITradesView.
        presenter = TradesPresenter(this)
        presenter?.getTrades()
    }

    override fun dismissLoading() {
        // Does nothing if showLoading never ran or the dialog is already hidden.
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    override fun showLoading() {
        if (dialog == null) {
            dialog = DialogUtils.showLoading(this)
        } else {
            dialog!!.show()
        }
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(this, message, 0)
    }

    override fun rendView(list: ArrayList<TradesBean>) {
        resultList = list

        // Holds the JSON written by the next button. An empty value keeps the current
        // selectedList.
        val trades =       SharePreUtils.getMultipleTrades()
        if (!TextUtils.isEmpty(trades)){
            val gson = Gson()
            // Gson turns the stored array back into ids, e.g. "[3,7]" becomes [3, 7].
            selectedList = gson.fromJson(trades, object :
                TypeToken<List<Int?>>() {}.type)
        }

        //回显上一次选择的数据
        val groupPositionList = ArrayList<Int>()
        LogUtils.e("储存的数据 trad = $trades")
        // Example: stored [3,7], group 0 has id 3 and a child of group 1 has id 7. Both get
        // isCheck and groupPositionList becomes [0, 1]. A group index repeats once per matching
        // child.
        if (selectedList.size>0){
            for (i in list.indices) {//第一级
                val tradesBean = list[i]
                for (id in selectedList){
                    if (id == tradesBean.id){
                        tradesBean.isCheck = true
                        groupPositionList.add(i)
                    }
                }
                if (tradesBean.children != null) {
                    for (j in tradesBean.children.indices) {//第二级
                        for (id in selectedList){
                            if (id == tradesBean.children[j].id){
                                tradesBean.children[j].isCheck = true
                                groupPositionList.add(i)
                            }
                        }
                    }
                }
            }
        }

        expandAdapter = MyExpandableListView(this, list)

        //当分组展开时
        binding.rvTree.setOnGroupExpandListener { groupPosition ->
            LogUtils.e("setOnGroupExpandListener 展开监听 $groupPosition")
            // A group with null or empty children counts as selected while expanded, and its id is
            // added only once.
            if (resultList[groupPosition].children == null || (resultList[groupPosition].children != null && resultList[groupPosition].children.size == 0)) {
                if (!selectedList.contains(resultList[groupPosition].id)) {
                    selectedList.add(resultList[groupPosition].id)
                }
            }
        }
        //当分组关闭时
        binding.rvTree.setOnGroupCollapseListener { groupPosition ->
            if (resultList[groupPosition].children == null || (resultList[groupPosition].children != null && resultList[groupPosition].children.size == 0)) {
                LogUtils.e("setOnGroupCollapseListener 关闭监听 $groupPosition")
                // Removes the first occurrence of this id by value, not by index.
                selectedList.remove(resultList[groupPosition].id)
            }
        }

        //监听子条目点击事件
        binding.rvTree.setOnChildClickListener { parent, view, groupPosition, childPosition, id ->
            LogUtils.e("点击位置 = groupPosition = $groupPosition" + "childPosition = $childPosition")
            // Scans every child of every group and toggles each one whose id equals the clicked
            // child's id. It then adds checked child ids to selectedList and removes unchecked
            // ones.
            for (firstTree in list) {//第一级
                // Groups with null children are skipped.
                val children = firstTree.children ?: continue
                for (secondTree in children) {//第二级
                    if (secondTree.id == list[groupPosition].children[childPosition].id) {
                        secondTree.isCheck = !secondTree.isCheck
                    }
                    if (secondTree.isCheck) {
                        if (!selectedList.contains(secondTree.id)) {
                            selectedList.add(secondTree.id)
                        }
                    } else {
                        // Iterates backwards so removeAt does not shift entries not yet visited,
                        // and removes every copy of the id.
                        for (i in selectedList.size - 1 downTo 0) {
                            if (selectedList[i] == secondTree.id) {
                                selectedList.removeAt(i)
                            }
                        }
                    }

                }
            }
            // Redraws so the toggled check marks show.
            expandAdapter?.notifyDataSetChanged()
            //返回 true 表示点击事件已处理
            true
        }

        // Hides the default expand arrow.
        binding.rvTree.setGroupIndicator(null)

        binding.rvTree.setAdapter(expandAdapter)

        // Runs after setAdapter so the restored groups exist when they are expanded.
        if (groupPositionList.size>0) {
            for (i in groupPositionList) {
                LogUtils.e("trade == " + i)
                binding.rvTree.expandGroup(i)
            }
        }

        binding.nextView.setOnClickListener {
            val gson = Gson()
            // Needs at least one id. For example, [3,7] is saved as "[3,7]", which rendView reads
            // on the next visit.
            if (selectedList.size > 0) {
                val result = gson.toJson(selectedList)
                LogUtils.e("结果 = $result")
                SharePreUtils.setMultipleTrades(result)
                switchActivity()
            } else {
                showToast("请至少选择一个行业")
            }
        }
    }

    fun switchActivity() {
        // This page stays open underneath, and onEvent closes it later.
        startActivity(Intent(this, InputNameActivity::class.java))
    }

    override fun onEvent(event: Any?) {
        super.onEvent(event)
        // Any event other than LoginSuccessEvent is left to the base class only.
        when (event) {
            //登录成功后关闭当前页
            is LoginSuccessEvent -> {
                this.finish()
            }
        }
    }

    override fun analysisName(): String {
        return "登录_选择行业页"
    }
}
