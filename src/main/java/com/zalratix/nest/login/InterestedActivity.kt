/*
 * Lets the user pick up to six fields of interest, shown in a three-column grid. initData creates
 * the presenter and calls getInterested, and the results come back through rendView. rendView
 * restores previously saved ids, stored as a JSON list of Long, marks matching beans as checked
 * and hands the list to the adapter. Each tap toggles a bean and keeps selectList in step with it,
 * and next is enabled only while at least one id is selected. Next saves selectList as JSON and
 * opens EntryActivity. One loading dialog is created on first use and then reused.
 */
package com.zalratix.nest.login

import android.app.Dialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.zalratix.nest.R
import com.zalratix.nest.databinding.ActivityInterestedBinding
import com.zalratix.nest.event.LoginSuccessEvent
import com.zalratix.nest.home.CheckVersionActivityWithActivity
import com.zalratix.nest.home.bean.FieldBean
import com.zalratix.nest.login.adapter.InterestedAdapter
import com.zalratix.nest.login.presenter.InterestedPresenter
import com.zalratix.nest.login.view.IInterestedView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.SharePreUtils
import com.sylabex.base.utils.ToastUtils

class InterestedActivity : CheckVersionActivityWithActivity(), IInterestedView {
    private lateinit var binding: ActivityInterestedBinding
    private lateinit var adapter: InterestedAdapter
    private lateinit var presenter: InterestedPresenter
    private var dialog: Dialog?=null
    /**
     * Holds the ids of the checked beans; rendView replaces it with the saved list when one
     * exists.
     */
    var  selectList = ArrayList<Long>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInterestedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        titleView?.typeface = Typeface.DEFAULT_BOLD
        titleView?.text = "请选择你关注的领域"
        // Three columns per row.
        var manager = GridLayoutManager(mContext, 3)
        binding.recyclerView.layoutManager = manager
        adapter = InterestedAdapter(R.layout.item_intersted)
        binding.recyclerView.adapter = adapter
        // With six ids already selected, tapping an unchecked item changes nothing, while tapping
        // a checked one unchecks it and leaves five.
        adapter.setOnItemClickListener { adapter, _view, _position ->
            var bean = adapter.data[_position] as FieldBean
            // At most 6 fields can be selected; unchecking is always allowed
            if (bean.isChecked || selectList.size != 6) {
                bean.isChecked = !bean.isChecked
                if (bean.isChecked) {
                    selectList.add(bean.id)
                } else {
                    // Walks backwards so removeAt never shifts an index still to be visited, and
                    // removes every copy of the id.
                    for (index in selectList.size - 1 downTo 0) {
                        if (selectList[index] == bean.id) {
                            selectList.removeAt(index)
                        }
                    }
                }
                // Redraws the whole grid so the toggled item shows its new state.
                adapter.notifyDataSetChanged()
                // An empty selection disables next and greys it out; one or more ids enable it.
                if (selectList.size < 1) {
                    binding.nextView.isEnabled = false
                    binding.nextView.setBackgroundResource(R.drawable.d7d7d7_radius_rect21)
                } else {
                    binding.nextView.isEnabled = true
                    binding.nextView.setBackgroundResource(R.drawable.green_radius_rect21)
                }
            }
        }
    }

    override fun initData() {
        presenter = InterestedPresenter(this)
        presenter.getInterested()
        // Saves the ids as a JSON array, e.g. ids 3 and 7 become "[3,7]", which rendView reads
        // back on a later visit.
        binding.nextView.setOnClickListener {
            SharePreUtils.setInterested(Gson().toJson(selectList))
            startActivity(Intent(this,EntryActivity::class.java))
        }
    }

    override fun dismissLoading() {
        // Dismisses only a dialog that exists and is showing, so calls before any showLoading do
        // nothing.
        if (dialog !=null &&dialog!!.isShowing){
            dialog!!.dismiss()
        }
    }

    /**
     * The first call builds the dialog through DialogUtils.showLoading, and later calls show that
     * same instance again.
     */
    override fun showLoading() {
        if (dialog ==null){
            dialog = DialogUtils.showLoading(this)
        }else{
            dialog!!.show()
        }
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(this,message,0)
    }

    /**
     * Saved ids are matched against the loaded beans by a nested loop. For example, saved [2,9]
     * with beans 1 to 5 checks only bean 2, yet both ids stay in selectList.
     */
    override fun rendView(list: ArrayList<FieldBean>) {
        var localStr = SharePreUtils.getInterested()
        LogUtils.e("localeStr == $localStr")
        if (!localStr.isNullOrEmpty()) {
            val type = object : TypeToken<ArrayList<Long>>() {}.type
            selectList = Gson().fromJson(
                localStr,
                type
            )
            for (id in selectList) {
                for (bean in list) {
                    if (id == bean.id) {
                        bean.isChecked = true
                    }
                }
            }
            // Any non-empty saved string enables next, whatever it decodes to.
            binding.nextView.isEnabled = true
            binding.nextView.setBackgroundResource(R.drawable.green_radius_rect21)
        }else{
            binding.nextView.isEnabled = false
            binding.nextView.setBackgroundResource(R.drawable.d7d7d7_radius_rect21)
        }
        adapter.setNewData(list)
    }

    override fun onEvent(event: Any?) {
        super.onEvent(event)
        // Closes this step once login succeeds.
        if(event is LoginSuccessEvent){
            finish()
        }
    }

    override fun getStatusBarColor(): Int {
        return R.color.white
    }
}
