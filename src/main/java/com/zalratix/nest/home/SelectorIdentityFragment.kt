/*
 * Shows a bottom-sheet list of identities fetched through IdentityPresenter, checks the row whose
 * content matches a remembered name, and closes the sheet after a tap. Arguments supply an
 * optional sheet height, a type flag and a preselected name. onViewCreated builds the list,
 * creates the adapter and starts the fetch, and rendView fills the list with the result. onStart
 * then sizes the sheet. bottomSheetBehavior is assigned only inside the callback posted from
 * onStart.
 */
package com.zalratix.nest.home

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalratix.nest.R
import com.zalratix.nest.databinding.FragmentSelectorIdentityBinding
import com.zalratix.nest.home.adapter.SelectorIdentityAdapter
import com.zalratix.nest.home.bean.IdentityBean
import com.zalratix.nest.home.bean.IdentityResult
import com.zalratix.nest.home.bean.UserResult
import com.zalratix.nest.home.presenter.IdentityPresenter
import com.zalratix.nest.home.view.IdentityView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils
import org.greenrobot.eventbus.EventBus

class SelectorIdentityFragment : BottomSheetDialogFragment(), IdentityView {


    /**
     * -1 means no height argument, and onStart then makes the sheet MATCH_PARENT.
     */
    private var height: Int = -1

    private lateinit var _binding: FragmentSelectorIdentityBinding

    private val binding get() = _binding

    private lateinit var presenter: IdentityPresenter
    private var mDialog: Dialog? = null
    private lateinit var adapter: SelectorIdentityAdapter
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

    /**
     * When this is 1, a tap posts the chosen IdentityBean on the default EventBus.
     */
    private var type: Int = 0
    /**
     * Content of the row to show as checked; it starts from the "id" argument and is replaced on
     * each tap.
     */
    private var identityName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only before the dialog is created, so it is called here in
        // onCreate.
        this.setStyle(STYLE_NORMAL, R.style.CommentDialogTheme)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LogUtils.e("onCreateView")
        // Missing keys fall back to -1 for height and 0 for type.
        arguments?.let {
            height = it.getInt("height", -1)
            LogUtils.e("拿到高度 = $height")
            type = it.getInt("type", 0)
        }

        _binding = FragmentSelectorIdentityBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    companion object {
        fun newInstance(): SelectorIdentityFragment {
            return SelectorIdentityFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            // A missing "id" gives "", which rendListView treats as no selection.
            identityName = it.getString("id", "")
        }
        LogUtils.e("onViewCreated")
        arguments?.let {
            height = it.getInt("height", -1)
            LogUtils.e("拿到高度 = $height")
        }
        //设置间隔样式
        val itemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        val drawable = resources.getDrawable(R.drawable.divider_rect1)
        itemDecoration.setDrawable(drawable)

        binding.recycleView.layoutManager = layoutManager
        binding.recycleView.addItemDecoration(itemDecoration)

        // On a tap, the row's content is recorded and the list re-rendered so that only this row
        // is checked. The bean is posted when type is 1, then the sheet is dismissed.
        adapter = SelectorIdentityAdapter(R.layout.item_selector_identity, this).apply {
            setOnItemClickListener { adapter, _, position ->
                val newDatas = adapter.data as ArrayList<IdentityBean>
                identityName = newDatas[position].content
                rendListView(newDatas)
                if (type == 1) {
                    EventBus.getDefault().post(adapter.data[position] as IdentityBean)
                } else {
                    activity?.let {

                    }
                }
                this@SelectorIdentityFragment.dismiss()
            }
        }
        binding.recycleView.adapter = adapter

        binding.cancelView.setOnClickListener {

            // Hiding through the behavior closes the sheet, but bottomSheetBehavior holds a value
            // only after the post in onStart has run.
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }

        presenter = IdentityPresenter(this)
        // The fetched list reaches rendView, which relies on the adapter created above.
        presenter.getIdentity()
    }

    override fun onStart() {
        LogUtils.e("onStart")
        arguments?.let {
            height = it.getInt("height", -1)
            LogUtils.e("拿到高度 = $height")
        }
        super.onStart()
        // The height goes on the material design_bottom_sheet container, not on this fragment's
        // root. For example, a height of 800 gives an 800-pixel sheet, and -1 fills the parent.
        val dialog = dialog as BottomSheetDialog
        //高度取参数中的值，没有时铺满
        val bottomSheet = dialog.delegate.findViewById<View>(R.id.design_bottom_sheet)
        arguments?.let {
            height = it.getInt("height", -1)
        }
        if (height > -1) {
            bottomSheet?.layoutParams?.height = height
        } else {
            bottomSheet?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        val view = view

        // Posting waits for layout, so measuredHeight is real and the parent's CoordinatorLayout
        // params carry the BottomSheetBehavior. Both branches set the peek height to the content's
        // measured height.
        view?.post {
            val parent = view.parent as View
            val params = parent.layoutParams as CoordinatorLayout.LayoutParams
            val behavior = params.behavior
            bottomSheetBehavior = behavior as BottomSheetBehavior<*>

            if (height > -1) {
                LogUtils.e("选择身份高度111=" + view.measuredHeight.toString() + "+")
                bottomSheetBehavior.peekHeight = view.measuredHeight
            } else {
                LogUtils.e("选择身份高度" + view.measuredHeight.toString() + "+")
                bottomSheetBehavior.peekHeight = view.measuredHeight
            }

        }

    }

    override fun dismissLoading() {
        mDialog?.apply {
            if (isShowing) dismiss()
        }
    }

    override fun showEmptyView() {

    }

    override fun showLoading() {
        context?.let {
            // The first loading dialog is kept and shown again on later calls instead of creating
            // a new one.
            if (mDialog == null) mDialog = DialogUtils.showLoading(it) else mDialog?.show()
        }
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(requireContext(), message, 0)
    }

    override fun setUserInfo(result: UserResult?) {
    }

    override fun rendView(result: IdentityResult) {
        result.list?.let {
            rendListView(it)
        }
    }

    /**
     * Each bean whose content equals identityName gets isCheck true and every other bean gets
     * false. With a null or empty name, the flags stay as received. For example, name "A" over
     * rows A and B leaves only A checked. The same list then becomes the adapter's data.
     */
    fun rendListView(newDatas: ArrayList<IdentityBean>) {
        identityName?.let {
            if (!TextUtils.isEmpty(identityName)) {
                newDatas.forEach {
                    it.isCheck = it.content == identityName
                }
            }
        }
        adapter.setNewData(newDatas)
    }

    fun select(item: IdentityBean) {
    }
}
