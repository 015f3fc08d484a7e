/*
 * Shows a three-column grid of suggested fields and an explanation image, and opens the
 * subscription manager route when either is tapped. SubscribeEmptyPresenter is built in
 * onViewCreated and reports back through the ISubscribeEmptyView callbacks: showLoading and
 * dismissLoading around requests, rendView with suggestions, and setExplainUrl with the image
 * address. rendView needs the adapter that initView creates, and initView runs right after the two
 * requests start, so results are expected to arrive later. Page timing goes to TalkingData, with
 * onResume and onPause using the same page label so each begin has a matching end.
 */
package com.zalratix.nest.home

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
import com.zalratix.nest.R
import com.zalratix.nest.databinding.FragmentSubscribeEmptyBinding
import com.zalratix.nest.home.adapter.GuessAdapter
import com.zalratix.nest.home.bean.FieldScreenBean
import com.zalratix.nest.home.bean.GuessFieldBean
import com.zalratix.nest.home.presenter.SubscribeEmptyPresenter
import com.zalratix.nest.home.view.ISubscribeEmptyView
import com.zalratix.nest.utils.getValueByName
import com.zalratix.nest.utils.WebRouteUtils
import com.google.gson.Gson
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.ScreenUtil
import com.sylabex.base.utils.SharePreUtils
import com.sylabex.base.utils.ToastUtils
import com.tendcloud.tenddata.TalkingDataSDK

class SubscribeEmptyFragment : Fragment(),ISubscribeEmptyView{
    private var _binding: FragmentSubscribeEmptyBinding? = null
    /**
     * Asserts non-null, so any access before onCreateView has assigned _binding throws.
     */
    private val binding get() = _binding!!
    /**
     * Created in onViewCreated and detached in onDestroy, so presenter callbacks only come between
     * those two points.
     */
    private lateinit var presenter: SubscribeEmptyPresenter
    private lateinit var adapter: GuessAdapter

    companion object {
        @JvmStatic
        fun newInstance() =
            SubscribeEmptyFragment()
    }
    /**
     * Created on the first showLoading and then reused, so at most one loading dialog exists per
     * fragment.
     */
    private var dialog: Dialog? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding = FragmentSubscribeEmptyBinding.inflate(inflater, container, false);
        val view = binding.root;
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter must exist before initView, because the change button's listener calls it.
        presenter= SubscribeEmptyPresenter(this)
        presenter.getGuess()
        presenter.getExplain()
        initView()
    }
    private fun initView(){
        // Fetches another batch of suggestions; rendView shows this button only when the server
        // count is above 9.
        binding!!.changeView.setOnClickListener{
            presenter.getGuess()
        }
        binding!!.imageView.setOnClickListener{
            val context = context
            if (context != null) {
                // An empty third argument opens the manager with no field preselected.
                WebRouteUtils.gotoSubscribeManagerActivityWithParam(context,"manage","") //定制管理列表（包含所有领域）
            }
        }
        val layoutManager = GridLayoutManager(context,3)
        binding!!.recyclerView.layoutManager = layoutManager
        adapter = GuessAdapter(R.layout.item_guess,)
        binding!!.recyclerView.adapter = adapter
        // Wraps the tapped suggestion in a one-element list of FieldScreenBean (its id and
        // content, with 0 and false as the other values) and serialises it with Gson, so the
        // manager receives a JSON array holding one object.
        adapter!!.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            val context = context
            if (context != null) {
                val guessFieldBean:GuessFieldBean = adapter?.getItem(position) as GuessFieldBean
                val list: ArrayList<FieldScreenBean> = ArrayList<FieldScreenBean>()
                list.add(FieldScreenBean(guessFieldBean.id,0,guessFieldBean.content,false))
                val gson = Gson()
                val typeJson = gson.toJson(list)
                WebRouteUtils.gotoSubscribeManagerActivityWithParam(context,"manage",typeJson) //定制管理列表（包含所有领域）
            }

        })
    }

    override fun dismissLoading() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    override fun showLoading() {
        val context = context
        if (context != null) {
            if (dialog == null) {
                dialog = DialogUtils.showLoading(context)
            } else {
                if (dialog != null) {
                    dialog!!.show()
                }
            }
        }
    }

    override fun showToast(message: String) {
        val context = context
        if (context != null) {
            ToastUtils.show_middle(context, message,0)
        }
    }

    /**
     * A non-empty list replaces the adapter data. For example, count 12 shows the change button
     * and count 9 hides it. An empty list hides both views and leaves the old adapter data in
     * place.
     */
    override fun rendView(list: java.util.ArrayList<GuessFieldBean>, count: Int) {
        if(list.size > 0){
            binding!!.guessView.visibility = View.VISIBLE
            if(count > 9){
                binding!!.changeView.visibility = View.VISIBLE
            }else{
                binding!!.changeView.visibility = View.GONE
            }
            adapter.setNewData(list)
        }else{
            binding!!.changeView.visibility = View.GONE
            binding!!.guessView.visibility = View.GONE
        }
    }

    /**
     * A null url does nothing. Otherwise the url is saved through SharePreUtils, and its "height"
     * parameter, read by getValueByName, is converted with px2dip and then dip2px to set the image
     * height. If that value is missing or not an integer, parseInt throws, the empty catch
     * swallows it, and the layout height is left unchanged.
     */
    override fun setExplainUrl(url: String?) {
        if(url!=null){
            SharePreUtils.setExplainUrl(url)
            val height = getValueByName(url, "height")
            try {
                var dpi = Integer.parseInt(height)
                dpi = ScreenUtil.px2dip(context, dpi, 2f)
                binding!!.imageView.layoutParams.height = ScreenUtil.dip2px(dpi)
            } catch (e: Exception) {

            }
            val context = context
            if (context != null) {
                // The placeholder stays visible until Glide finishes loading the remote image.
                Glide.with(context).load(url).placeholder(R.mipmap.ic_empty_subscribe).into(binding!!.imageView)
            }
        }

    }

    override fun onPause() {
        super.onPause()
        Log.e("TalkData", "onPause- subscribeEmptyFragment")
        TalkingDataSDK.onPageEnd(context, "定制_项目")
    }

    override fun onResume() {
        super.onResume()
        Log.e("TalkData", "onResume- subscribeEmptyFragment")
        TalkingDataSDK.onPageBegin(context, "定制_项目")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the presenter drop its reference to this view so that late responses no longer
        // reach it.
        presenter.detach()
    }
}
