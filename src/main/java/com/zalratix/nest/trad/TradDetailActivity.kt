/*
 * Shows the detail page of one trade. onCreate inflates a view-binding layout. initData wires the
 * back, more and empty-view refresh clicks, reads the trade id from the launching intent and, only
 * when that id is non-zero, creates the presenter with this activity as its view. The view
 * callbacks show or reuse a single loading dialog, replace the scroll view with the network error
 * view, and show centred toasts. Private helpers map an audit status onto the status icon and
 * texts, and turn a comma-separated image URL string into a grid whose taps open a full-screen
 * photo viewer.
 */
package com.zalratix.nest.trad

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import com.bumptech.glide.Glide
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseActivity
import com.zalratix.nest.databinding.ActivityTradDetailBinding
import com.zalratix.nest.home.adapter.DetailGridViewAdapter
import com.zalratix.nest.home.bean.ShareResult
import com.zalratix.nest.home.bean.UserResult
import com.zalratix.nest.trad.bean.TradeDetailResult
import com.zalratix.nest.trad.presenter.TradDetailPresenter
import com.zalratix.nest.trad.view.ITradDetailView
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ScreenUtil
import com.sylabex.base.utils.ToastUtils
import com.wanglu.photoviewerlibrary.PhotoViewer

/**
 * 交易详情页面
 */
class TradDetailActivity : BaseActivity(), ITradDetailView, View.OnClickListener {

    private lateinit var binding: ActivityTradDetailBinding
    private var dialog: Dialog? = null
    private var presenter: TradDetailPresenter? = null
    private var auditStatus : Int = 0

    /**
     * Trade id taken from the intent. A value of 0 means the extra was missing, and initData then
     * returns before any presenter is created, so presenter stays null.
     */
    private var id: Long = 0
    /**
     * Loaded trade detail. dealConsultStatus does nothing while this is null.
     */
    private var result: TradeDetailResult? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTradDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initData() {
        initView()
        // getLongExtra falls back to 0 when the extra is absent, which is why 0 is treated as
        // failure just below.
        id = intent.getLongExtra("id", 0)
        if (id == 0L) {
            LogUtils.e("TradDetailActivity 获取id失败 id = id")
            return
        }

        presenter = TradDetailPresenter(this)
    }

    private fun initView() {
        binding.moreView.setOnClickListener(this)
        binding.btnBack.setOnClickListener(this)
        binding.emptyView.refreshView.setOnClickListener(this)
    }

    override fun dismissLoading() {
        // Dismisses the dialog only if it exists and is showing. The instance is kept so that
        // showLoading can reuse it.
        if (dialog != null && dialog!!.isShowing) {
            dialog?.dismiss()
        }
    }

    override fun showLoading() {
        // The first call builds the dialog through DialogUtils. Later calls show that same
        // instance again rather than stacking new dialogs.
        if (dialog == null) {
            dialog = DialogUtils.showLoading(this)
        } else if (dialog != null) {
            dialog!!.show()
        }
    }

    override fun showEmptyView() {
        binding.scorllView.setVisibility(View.GONE)
        binding.emptyView.errorNetView.setVisibility(View.VISIBLE)
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(this, message, Toast.LENGTH_SHORT)
    }

    override fun tradeAuth(result: UserResult) {
    }

    override fun collectSuccess(id: Long) {
    }

    override fun shareTradeSuccess(result: ShareResult) {
    }

    override fun shareSuccess(result: ShareResult) {
    }

    private fun dealConsultStatus(consultStatus: Int) {
        // Only the publisher's view changes. For audit status 2 (open) or 3 (closed), the same
        // values switchTradStatus handles, the deal button is shown as the communication list
        // entry. Any other status hides it. For a non-publisher the button is left as it was.
        if (result != null && result!!.is_publihser) {
            if (result == null || (result!!.audit_status != 2 && result!!.audit_status!= 3)) {
                binding.dealView.setVisibility(View.GONE)
            } else {
                binding.dealView.setText("沟通列表")
                binding.dealView.setBackgroundResource(R.drawable.green_radius_rect23)
                binding.dealView.setVisibility(View.VISIBLE)
            }
        }
    }

    private fun dealImageView(item: TradeDetailResult) {
        if (TextUtils.isEmpty(item.img_url )) {
            binding.gridView.setVisibility(View.GONE)
        } else {
            binding.gridView.setVisibility(View.VISIBLE)

            // For example, "a.jpg,b.jpg" gives two URLs. A trailing comma adds an empty string as
            // an extra entry, which still counts toward the row height and totalCount.
            val split : List<String> = item.img_url.split(",")
            var urlList: ArrayList<String> = ArrayList()
            for (url in split){
                urlList.add(url.toString())
            }

            // Up to three images use one 108dp grid row, and four or more use a 226dp two-row
            // height. For example, 5 URLs give 226dp.
            if (urlList.size <= 3) {
                //只显示一行
                val height = ScreenUtil.dip2px(108f)
                val linearParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                binding.gridView.setLayoutParams(linearParams)
            } else if (urlList.size > 3) {
                //显示两行
                val height = ScreenUtil.dip2px(226f)
                val linearParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                binding.gridView.setLayoutParams(linearParams)
            }

            val adapter =
                DetailGridViewAdapter(this, urlList)
            // The adapter is told the full count of URLs in the list.
            adapter.totalCount = urlList.size
            binding.gridView.setAdapter(adapter)

            binding.gridView.setOnItemClickListener(object : AdapterView.OnItemClickListener {
                override fun onItemClick(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // The viewer gets the same list as the grid along with the tapped position, so
                    // the page index matches the grid cell. The grid is passed as the image
                    // container, and each page is drawn by loading its URL with Glide.
                    PhotoViewer.setData(urlList) //设置原始数据
                        .setImgContainer(binding.gridView)
                        .setOnPhotoViewerCreatedListener {

                        }
                        .setCurrentPage(position)
                        .setShowImageViewInterface(object: PhotoViewer.ShowImageViewInterface {
                            override fun show(iv: ImageView, url: String) {
                                LogUtils.e("图片地址：$url")
                                Glide.with(iv.context).load(url).into(iv)
                            }

                        }) //显示图片逻辑
                        .start(this@TradDetailActivity)
                }
            })
        }
    }

    private fun switchTradStatus(audit_status: Int) {
        // Statuses 0 (pending) and 1 (rejected) hide the operation button. Statuses 2 and 3 only
        // relabel it to close or reopen the trade and do not change its visibility. Any other
        // value leaves every view as it was.
        when (audit_status) {
            0 -> {
                binding.statusImage.setImageResource(R.mipmap.ic_checking)
                binding.statuTextView.setText("审核中")
                binding.noteView.setText("预计1-2个工作日审核完成")
                binding.operView.setVisibility(View.GONE)
            }
            1 -> {
                binding.statusImage.setImageResource(R.drawable.ic_unpass)
                binding.statuTextView.setText("审核未通过")
                binding.noteView.setText("原因字段为给")
                binding.operView.setVisibility(View.GONE)
            }
            2 -> {
                binding.statusImage.setImageResource(R.mipmap.ic_detail_open)
                binding.statuTextView.setText("开放中")
                binding.noteView.setText("可持续接收到服务方沟通请求")
                binding.operView.setText("关闭交易")
            }
            3 -> {
                binding.statusImage.setImageResource(R.mipmap.ic_detail_lock)
                binding.statuTextView.setText("已关闭")
                binding.noteView.setText("开放交易即可和服务方沟通")
                binding.operView.setText("打开交易")
            }
        }
    }

    override fun onClick(v: View) {
        // moreView clicks, and any id not listed, fall into the empty else branch.
        when(v.id){
            R.id.btn_back ->{
                finish()
            }
            R.id.operView ->{
                when(auditStatus){

                }
            }
            R.id.refreshView ->{
                // Hides only the network error view. The scroll view that showEmptyView set to
                // gone is not made visible again here.
                binding.emptyView.errorNetView.setVisibility(View.GONE)
            }
            else ->{

            }
        }
    }

    /**
     * Returns a fixed screen name string for the base class.
     */
    override fun analysisName(): String {
        return "需求详情页"
    }
}
