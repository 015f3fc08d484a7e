/*
 * Shows a daily policy panel with a yesterday-update count, a "more" link and a four-tab strip
 * that swaps one child fragment at a time into frameView. The parent's arguments supply "index",
 * "num" and a DomainBean list under Const.ELEMENT. Whichever child is shown gets its own Bundle
 * holding only index. currentTab records the selection, so the more link opens
 * PolicyNewLibActivity on the same tab. Child fragments are created on first selection and kept in
 * fields, so later clicks reuse the same instance.
 */
package com.zalratix.nest.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.zalratix.nest.R
import com.zalratix.nest.base.Const
import com.zalratix.nest.bean.DomainBean
import com.zalratix.nest.databinding.FragmentDailyPolicyBinding
import com.zalratix.nest.lib.PolicyNewLibActivity
import com.zalratix.nest.lib.bean.ConditionBean

import java.io.Serializable
import java.util.ArrayList

class DailyPolicyFragment : Fragment() {

	private var _binding: FragmentDailyPolicyBinding? = null
	/**
	 * Selected tab, 0 to 3 in the order tabOneView to tabFourView; each click handler returns
	 * early when its tab is already current, so the shown child is not replaced again.
	 */
	private var currentTab = 0
	/**
	 * Cached children stay null until their tab is first chosen; only policyChildFragment is
	 * created up front, in onViewCreated.
	 */
	private var policyChildFragment: DailyPolicyChildFragment? = null
	private var referenceFragment: DailyReferenceFragment? = null
	private var explainFragment: DailyExplainFragment? = null
	private var speechFragment: DailyLeaderSpeechFragment? = null
	private val binding get() = _binding!!
	private var index: Int = 0
	var minRecyclerViewHeight: Int = 0
	private var titleHeight = 0//相对自己要联动部分的高度
	private var tabHeight = 0

	companion object {
		@JvmStatic
		fun newInstance() =
			DailyPolicyFragment()

	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// index falls back to 0 when the key is absent and is forwarded unchanged to every child
		// fragment.
		index = arguments?.getInt("index", 0)!!
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		_binding = FragmentDailyPolicyBinding.inflate(inflater, container, false)
		return binding.root
	}

	/**
	 * Lets a caller refresh the count after creation, for example setNumber(12) shows 昨日更新12条; it
	 * goes through the non-null binding getter, so it must not be called before onCreateView.
	 */
	fun setNumber(number: Int) { // 更新数量
		binding.numberView.text = "昨日更新" + number + "条"
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Heights are read in post callbacks because views report 0 until the first layout pass
		// has measured them.
		binding.titleView.post {
			titleHeight = binding.titleView.height
		}
		binding.tabView.post {
			tabHeight = binding.tabView.height
		}

		val element: ArrayList<DomainBean>? = arguments?.getParcelableArrayList(Const.ELEMENT)
		// Bundle.getInt returns 0 when "num" is missing, so the label then reads 昨日更新0条.
		val num: Int? = arguments?.getInt("num")

		binding.numberView.text = "昨日更新" + num + "条"

		binding.moreView.setOnClickListener {
			val intent = Intent(context, PolicyNewLibActivity::class.java)
			intent.putExtra(Const.CURRENTTAB, currentTab)
			// Only a non-empty list is forwarded; each DomainBean becomes a checked CONTENT
			// ConditionBean carrying its name and id, with isPay false and userId 0.
			if (element!=null&&element.size>0) {
				val selectedList = mutableListOf<ConditionBean>()
				element?.forEach {
					selectedList.add(
						ConditionBean(
							it.name, it.id,
							isChecked = true, ConditionBean.CONTENT, isPay = false, userId = 0L
						)
					)
				}
				// The cast picks the Serializable overload of putExtra for the list.
				intent.putExtra(Const.ELEMENT, selectedList as Serializable)
			}
			startActivity(intent)
		}
		// The first tab's child is shown at startup, matching the initial currentTab of 0.
		if (policyChildFragment == null) {
			policyChildFragment = DailyPolicyChildFragment()
		}
		val bundle = Bundle()
		bundle.putInt("index", index)
		policyChildFragment?.arguments = bundle
		childFragmentManager.beginTransaction()
			.replace(R.id.frameView, policyChildFragment!!)
			.commit()

		binding.tabOneView.setOnClickListener {
			if (currentTab == 0) return@setOnClickListener
			currentTab = 0
			binding.tabOneView.setTextColor(resources.getColor(R.color.color_0ca448, null))
			binding.tabTwoView.setTextColor(resources.getColor(R.color.color_333333, null))
			binding.tabThreeView.setTextColor(resources.getColor(R.color.color_333333, null))
			binding.tabFourView.setTextColor(resources.getColor(R.color.color_333333, null))
			// Each tab swaps in its own strip background image and marks its label with
			// color_0ca448, while the other three labels go back to color_333333.
			binding.tabView.background = resources.getDrawable(R.mipmap.ic_daily_greenp_one)
			val bundle = Bundle()
			bundle.putInt("index", index)
			policyChildFragment?.arguments = bundle
			childFragmentManager.beginTransaction()
				.replace(R.id.frameView, policyChildFragment!!)
				.commit()
		}
		binding.tabTwoView.setOnClickListener {
			if (currentTab == 1) return@setOnClickListener
			currentTab = 1
			binding.tabOneView.setTextColor(resources.getColor(R.color.color_333333, null))
			binding.tabTwoView.setTextColor(resources.getColor(R.color.color_0ca448, null))
			binding.tabThreeView.setTextColor(resources.getColor(R.color.color_333333, null))
			binding.tabFourView.setTextColor(resources.getColor(R.color.color_333333, null))
			binding.tabView.background = resources.getDrawable(R.mipmap.ic_daily_greenp_two)
			if (explainFragment == null) {
				explainFragment = DailyExplainFragment.newInstance()
			}
			val bundle = Bundle()
			bundle.putInt("index", index)
			explainFragment?.arguments = bundle
			childFragmentManager.beginTransaction()
				.replace(R.id.frameView, explainFragment!!)
				.commit()
		}
		binding.tabThreeView.setOnClickListener {
			if (currentTab == 2) return@setOnClickListener
			currentTab = 2
			binding.tabOneView.setTextColor(resources.getColor(R.color.color_333333, null))
			binding.tabTwoView.setTextColor(resources.getColor(R.color.color_333333, null))
			binding.tabThreeView.setTextColor(resources.getColor(R.color.color_0ca448, null))
			binding.tabFourView.setTextColor(resources.getColor(R.color.color_333333, null))
			binding.tabView.background = resources.getDrawable(R.mipmap.ic_daily_greep_three)
			if (speechFragment == null) {
				speechFragment = DailyLeaderSpeechFragment.newInstance()
			}
			val bundle = Bundle()
			bundle.putInt("index", index)
			speechFragment?.arguments = bundle
			childFragmentManager.beginTransaction()
				.replace(R.id.frameView, speechFragment!!)
				.commit()
		}
		binding.tabFourView.setOnClickListener {
			if (currentTab == 3) return@setOnClickListener
			currentTab = 3
			binding.tabOneView.setTextColor(resources.getColor(R.color.color_333333, null))
			binding.tabTwoView.setTextColor(resources.getColor(R.color.color_333333, null))
			binding.tabThreeView.setTextColor(resources.getColor(R.color.color_333333, null))
			binding.tabFourView.setTextColor(resources.getColor(R.color.color_0ca448, null))
			binding.tabView.background = resources.getDrawable(R.mipmap.ic_daily_greep_four)
			if (referenceFragment == null) {
				referenceFragment = DailyReferenceFragment.newInstance()
			}
			val bundle = Bundle()
			bundle.putInt("index", index)
			referenceFragment?.arguments = bundle
			childFragmentManager.beginTransaction()
				.replace(R.id.frameView, referenceFragment!!)
				.commit()
		}
	}
}
