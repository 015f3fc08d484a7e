/*
 * Shows a daily project panel with a today-update count, a "more" link to BidNewLibActivity and
 * two tabs, bid and win, that swap DailyBidFragment or DailyTenderFragment into frameView. Both
 * children are built anew each time the view is created and captured by the click listeners, so
 * switching tabs back and forth reuses those two instances. The DomainBean list is read from the
 * arguments and forwarded under the same Const.field key.
 */
package com.zalratix.nest.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.zalratix.nest.R
import com.zalratix.nest.base.Const
import com.zalratix.nest.bean.DomainBean
import com.zalratix.nest.databinding.FragmentDailyProjectBinding
import com.zalratix.nest.lib.BidNewLibActivity
import com.zalratix.nest.lib.bean.ConditionBean

import java.io.Serializable
import java.util.ArrayList

class DailyProjectFragment : Fragment() {

	private var _binding: FragmentDailyProjectBinding? = null
	private var currentTab = 0
	private val binding get() = _binding!!
	private var index: Int = 0
	var minRecyclerViewHeight: Int = 0
	private var titleHeight = 0//相对自己要联动部分的高度
	private var tabHeight = 0

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		_binding = FragmentDailyProjectBinding.inflate(layoutInflater, container, false)
		return binding.root
	}

	/**
	 * For example, setNumber(3) shows 今日更新3条; it uses the non-null binding, so it only works after
	 * onCreateView.
	 */
	fun setNumber(number: Int) {
		binding.numberView.text = "今日更新" + number + "条"
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		index = arguments?.getInt("index", 0)!!
	}

	companion object {

		@JvmStatic
		fun newInstance() =
			DailyProjectFragment()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

		// Measured heights exist only after layout, hence post; these run before
		// super.onViewCreated, but the callbacks still fire later.
		binding.titleView.post {
			titleHeight = binding.titleView.height
		}
		binding.tabView.post {
			tabHeight = binding.tabView.height
		}

		super.onViewCreated(view, savedInstanceState)

		val bidFragment = DailyBidFragment.newInstance()
		val tenderFragment = DailyTenderFragment.newInstance()
		val element: ArrayList<DomainBean>? = arguments?.getParcelableArrayList(Const.field)
		val num: Int? = arguments?.getInt("num", 0)

		binding.numberView.text = "今日更新" + num + "条"
		binding.moreView.setOnClickListener {
			val intent = Intent(context, BidNewLibActivity::class.java)
			// The more link always opens tab 0 of the library, whatever currentTab holds.
			intent.putExtra(Const.CURRENTTAB, 0)
			// An empty or missing list sends no Const.field extra; otherwise each entry becomes a
			// checked CONTENT ConditionBean.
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
				intent.putExtra(Const.field, selectedList as Serializable)
			}
			startActivity(intent)
		}

		// At startup the bid child receives the parent's whole arguments bundle, so it sees
		// "index", "num" and Const.field; after a tab switch it gets a Bundle holding only
		// "index".
		bidFragment.arguments = arguments
		childFragmentManager.beginTransaction()
			.replace(R.id.frameView, bidFragment)
			.commit()

		binding.bidView.setOnClickListener {
			if (currentTab == 0) return@setOnClickListener
			currentTab = 0
			// When context is null the recoloring is skipped, but the bundle and child swap below
			// still run.
			val context = context
			if (context != null) {
				binding.tabView.background = ContextCompat.getDrawable(context, R.mipmap.ic_daily_green_one)
				binding.bidView.setTextColor(ContextCompat.getColor(context, R.color.color_0ca448))
				binding.winView.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
			}
			val bundle = Bundle()
			bundle.putInt("index", index)
			bidFragment.arguments = bundle
			childFragmentManager.beginTransaction()
				.replace(R.id.frameView, bidFragment)
				.commit()
		}
		binding.winView.setOnClickListener {
			// Unlike the bid handler, currentTab is set after recoloring, which still leaves it at
			// 1 before the transaction.
			if (currentTab == 1) return@setOnClickListener
			val context = context
			if (context != null) {
				binding.tabView.background = ContextCompat.getDrawable(context, R.mipmap.ic_daily_green_two)
				binding.bidView.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
				binding.winView.setTextColor(ContextCompat.getColor(context, R.color.color_0ca448))
			}
			currentTab = 1
			val bundle = Bundle()
			bundle.putInt("index", index)
			tenderFragment.arguments = bundle
			childFragmentManager.beginTransaction()
				.replace(R.id.frameView, tenderFragment)
				.commit()
		}

	}
}
