/*
 * Builds the content view for an upgrade dialog from a CheckUpdateBean and forwards its button
 * taps to an OnPopClickListerner. create inflates the layout and fills the lateinit views, so it
 * must run before setProgress. Once setProgress reports download progress, isLoadingApk blocks
 * further upgrade taps while the close icon keeps working.
 */
package com.zalratix.nest.widget

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.bean.CheckUpdateBean

class UpgradeView(private val mContext: Context) : View.OnClickListener {
    lateinit var tvCancle:ImageView;
    lateinit var tvVersion:TextView;
    lateinit var tvUpgrade:TextView;
    lateinit var contentView: TextView;
    lateinit var recycleview: RecyclerView;
    /**
     * Receives both button taps; while it is null, taps do nothing.
     */
    var listener:OnPopClickListerner? = null;


    fun create(checkUpdateBean: CheckUpdateBean):View{
        val view: View = View.inflate(mContext, R.layout.dialog_upgrade_view, null)
        recycleview = view.findViewById(R.id.recycleview)
        tvCancle = view.findViewById(R.id.tv_cancle)
        tvVersion= view.findViewById(R.id.tv_version)
        tvUpgrade= view.findViewById(R.id.tv_upgrade)
        contentView = view.findViewById(R.id.contentView)
        contentView.movementMethod = ScrollingMovementMethod.getInstance()
        contentView.text = checkUpdateBean.content
        tvVersion.text = "发现新版本${checkUpdateBean.version}"
        // The adapter is attached with no items; each row binds one string to tv_content.
        recycleview.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        val adapter = UpgradeAdapter(R.layout.upgrade_item_layout)
        recycleview.adapter = adapter;
        // 状态为2时隐藏关闭按钮
        if(checkUpdateBean.status==2){
            tvCancle.visibility = View.GONE
        }else{
            tvCancle.visibility = View.VISIBLE
        }
        // One instance handles both buttons and tells them apart by view id in onClick.
        tvCancle.setOnClickListener(this)
        tvUpgrade.setOnClickListener(this)
        return view
    }

    /**
     * Calling this before create throws, because tvUpgrade is lateinit. It also sets isLoadingApk,
     * which nothing in this class resets.
     */
    fun setProgress(progress: String) {
        isLoadingApk = true
        tvUpgrade.text = progress
    }

    var isLoadingApk: Boolean = false

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_cancle -> listener?.onClose()
            // Confirm fires on every tap until setProgress is first called, and never after.
            R.id.tv_upgrade -> if (!isLoadingApk) {
                listener?.Confirm()
            }
        }
    }

    inner class UpgradeAdapter(layoutResId: Int) :BaseQuickAdapter<String,BaseViewHolder>(layoutResId){

        override fun convert(helper: BaseViewHolder, item: String?) {
            helper.setText(R.id.tv_content,item);

        }

    }
    /**
     * The close icon calls onClose, and the upgrade button calls Confirm.
     */
    interface OnPopClickListerner{
         fun onClose()

         fun Confirm()
    }
    fun setPopClickListener(listener:OnPopClickListerner?){
        this.listener = listener;
    }
}
