/*
 * Shows three question-list pages in a tabbed ViewPager and keeps the filter selection they share.
 * Tapping the type view asks the presenter for filter conditions. The presenter's reply reaches
 * setType, which opens a QAScreenFragment dialog with those conditions and the current selection.
 * The chosen list comes back through setSelectedData, which stores it, swaps the filter icon and
 * posts it on the EventBus. A page-change listener pairs TalkingData page begin and end calls as
 * the user moves between tabs.
 */
package com.zalratix.nest.community

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.zalratix.nest.R
import com.zalratix.nest.base.Const
import com.zalratix.nest.community.bean.QAScreenEvent
import com.zalratix.nest.community.presenter.QuestionPresenter
import com.zalratix.nest.community.view.IQuestionView
import com.zalratix.nest.databinding.FragmentQusetionBinding
import com.zalratix.nest.lib.bean.ConditionBean
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils
import com.tendcloud.tenddata.TalkingDataSDK

import org.greenrobot.eventbus.EventBus

class QuestionFragment : Fragment() ,IQuestionView{
    private lateinit var _binding: FragmentQusetionBinding
    private val bind get() = _binding
    private var dialog: Dialog? = null
    private lateinit var presenter :QuestionPresenter
    /**
     * Tab titles; getCount returns its size, so pages are indexed 0 to 2 and getPageTitle reads
     * the title by that index.
     */
    private val nameArray = arrayOf("精选","最新","待回答")
    /**
     * The adapter's getItem returns entries 0, 1 and 2 of this list instead of building new pages,
     * so all three must be added before the adapter is set.
     */
    val fragments = ArrayList<Fragment>()
    /**
     * The current filter selection. It is copied into each page's arguments when getItem runs and
     * handed to the filter dialog. setSelectedData replaces it with the list it receives.
     */
    var selectedTypeList = ArrayList<ConditionBean>()
    /**
     * The page shown before the latest change. It starts at 0, the ViewPager's first page, and
     * tells onPageSelected which page's analytics session to end.
     */
    var lastPosition = 0
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the fragment framework adds the returned root to the
        // container.
        _binding = FragmentQusetionBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragments.add(QuestionChildFragment.newInstance())
        fragments.add(QuestionChildFragment.newInstance())
        fragments.add(QuestionChildFragment.newInstance())
        // The presenter gets this fragment as its view.
        presenter = QuestionPresenter(this)
        bind.typeView.setOnClickListener {
            //获取筛选数据
            presenter.getType()
        }
        bind.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Each of the three blocks either begins its page, or ends it if it was the page just
            // left. Example: moving from 0 to 2 ends the first label and begins the third, while
            // the middle block does nothing because neither index is 1.
            override fun onPageSelected(position: Int) {
                if (position == 0){
                    TalkingDataSDK.onPageBegin(context, "问答_精选")
                }else{
                    if (lastPosition == 0){
                        TalkingDataSDK.onPageEnd(context, "问答_精选")
                    }
                }
                if (position == 1){
                    TalkingDataSDK.onPageBegin(context, "问答_最新")
                }else{
                    if (lastPosition == 1){
                        TalkingDataSDK.onPageEnd(context, "问答_最新")
                    }
                }
                if (position == 2){
                    TalkingDataSDK.onPageBegin(context, "问答_待回答")
                }else{
                    if (lastPosition == 2){
                        TalkingDataSDK.onPageEnd(context, "问答_待回答")
                    }
                }
                lastPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        // With three pages, a limit of 2 keeps every page alive once it has been created.
        bind.viewPager.offscreenPageLimit = 2
        bind.viewPager.adapter =
            object : FragmentStatePagerAdapter(childFragmentManager) {

                override fun getCount(): Int {
                    return nameArray.size
                }

                // The type argument does not follow the position: page 0 gets 1, page 1 gets 0,
                // and page 2 gets 2. The selection stored is the one in place at the moment
                // getItem runs.
                override fun getItem(position: Int): Fragment {
                    return when (position) {
                        0 -> {
                            val fragment =  fragments[0]
                            val bundle = Bundle()
                            bundle.putInt(Const.TYPE,1)
                            bundle.putParcelableArrayList(Const.SELECTED_DATA, selectedTypeList)
                            fragment.arguments = bundle
                            return fragment
                        }
                        1 -> {
                            val fragment =  fragments[1]
                            val bundle = Bundle()
                            bundle.putInt(Const.TYPE,0)
                            bundle.putParcelableArrayList(Const.SELECTED_DATA, selectedTypeList)
                            fragment.arguments = bundle
                            return fragment
                        }
                        else -> {
                            val fragment =  fragments[2]
                            val bundle = Bundle()
                            bundle.putInt(Const.TYPE,2)
                            bundle.putParcelableArrayList(Const.SELECTED_DATA, selectedTypeList)
                            fragment.arguments = bundle
                            return fragment
                        }
                    }
                }

                override fun getPageTitle(position: Int): CharSequence? {
                    return nameArray[position]
                }
            }
        // Builds the tabs from the adapter's page titles and keeps the tabs and pages in step both
        // ways.
        bind.tabLayout.setupWithViewPager(bind.viewPager)
    }

    override fun onResume() {
        super.onResume()
        LogUtils.e("QuestionFragment = onResume")
    }

    override fun dismissLoading() {
        // The dialog stays null until showLoading first runs with a context, so this does nothing
        // before then.
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    override fun showLoading() {
        // Builds the dialog through DialogUtils on the first call, then reuses it with show().
        // Does nothing while the fragment has no context.
        if (context!=null){
            if (dialog == null){
                dialog = DialogUtils.showLoading(context!!)
            }else{
                dialog!!.show()
            }
        }
    }

    override fun showToast(message: String) {
        // requireContext throws if the fragment is not attached.
        ToastUtils.show_middle(requireContext(), message,0)
    }

    override fun setType(conditionList: ArrayList<ConditionBean>) {
        LogUtils.e("---测试 = ${selectedTypeList.size}")
        // The dialog is shown in the child fragment manager under this tag. It receives the
        // current selection so it can mark the items already chosen.
        QAScreenFragment.newInstance(conditionList,selectedTypeList).show(childFragmentManager,"screenFragment")
    }

    override fun setSelectedData(selectedTypeList: ArrayList<ConditionBean>) {
        // Keeps the list passed in and does not copy it.
        this.selectedTypeList = selectedTypeList
        val activity = context
        if (activity!=null){
            // A non-empty selection shows the selected icon, and an empty one shows the unselected
            // icon.
            if (this.selectedTypeList.size>0){
                bind.typeView.setImageDrawable(
                    AppCompatResources.getDrawable(
                        activity, R.mipmap.ic_qa_selected))
            }else{
                bind.typeView.setImageDrawable(
                    AppCompatResources.getDrawable(
                        activity, R.mipmap.ic_qa_unselected))
            }
        }
        // Posted even when there is no context to update the icon, so subscribers to QAScreenEvent
        // always get the new list.
        EventBus.getDefault().post(QAScreenEvent(this.selectedTypeList))
    }

    /**
     * Reads the binding, so it is only valid after onCreateView has run; it returns 0 to 2.
     */
    fun getCurrentItem() = bind.viewPager.currentItem

    companion object {
        @JvmStatic
        fun newInstance() =
            QuestionFragment().apply {
            }
    }
}
