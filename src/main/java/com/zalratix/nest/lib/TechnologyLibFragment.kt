/*
 * Shows a paged list of technology entries with region and element filters, a keyword search box
 * and a banner, all loaded through TechnologLibPresenter, which reports back through the view
 * callbacks here. Filter and search changes open ConditionSelectorActivity or SearchSugActivity
 * through one shared result launcher. Its callback stores the choice and reloads with mode "load",
 * while scrolling to the end loads with "load_more". rendView replaces the list with a first page,
 * and addList appends later pages; each decides when the no-more footer appears. When the
 * FROM_ROUTE argument equals "fromRoute", the search, filter and app bars are hidden, no banner is
 * requested, and getReadList replaces getList. EventBus events keep the keyword in step with other
 * screens and remove deleted items from the list.
 */
package com.zalratix.nest.lib

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseLazyFragment
import com.zalratix.nest.base.Const
import com.zalratix.nest.bean.ProvinceBean
import com.zalratix.nest.databinding.FragmentTechnologyLibBinding
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.event.DeleteReadEvent
import com.zalratix.nest.event.SearchEvent
import com.zalratix.nest.home.adapter.SearchTechnologAdapter
import com.zalratix.nest.home.bean.BannerBean
import com.zalratix.nest.home.presenter.BannerPresenter
import com.zalratix.nest.home.view.IBannerView
import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.lib.bean.TechnologBean
import com.zalratix.nest.lib.bean.TechnologResult
import com.zalratix.nest.lib.presenter.TechnologLibPresenter
import com.zalratix.nest.lib.view.ITechnologLibView
import com.zalratix.nest.talkdata.pattenScreenButton
import com.zalratix.nest.utils.WebRouteUtils
import com.zalratix.nest.wxapi.gotoWxCustomer
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils
import com.tendcloud.tenddata.TalkingDataSDK
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TechnologyLibFragment : BaseLazyFragment(), ITechnologLibView, View.OnClickListener,
    IBannerView {

    private lateinit var binding: FragmentTechnologyLibBinding
    private lateinit var presenter: TechnologLibPresenter
    private lateinit var adapter: SearchTechnologAdapter

    /**
     * Selections returned by the selector screens. The region entries carry names, which loadData
     * maps back to region codes through netAreaList.
     */
    private var selectedCountryList: ArrayList<ConditionBean>? = null
    private var selectedElementsList: ArrayList<ConditionBean>? = null
    /**
     * Option lists fetched from the presenter on demand. While one is null or empty, a click on
     * its tab fetches it instead of opening the selector.
     */
    private var countryList: ArrayList<ConditionBean>? = null
    private var elementList: ArrayList<ConditionBean>? = null
    /**
     * Current search keyword, shared by the search box, SearchEvent handling and every loadData
     * call.
     */
    private var keyword: String? = null
    /**
     * Loading dialog, created by the first showLoading call and reused after that.
     */
    private var dialog: Dialog? = null
    /**
     * Raw region list from setCountry, kept so that selected region names can be turned back into
     * codes.
     */
    private var netAreaList = ArrayList<ProvinceBean>()
    /**
     * Holds the FROM_ROUTE argument as text; the value "fromRoute" switches the screen to
     * read-list mode.
     */
    private var fromRoute = ""
    private lateinit var bannerPresenter: BannerPresenter


    companion object {
        fun newInstance() = TechnologyLibFragment()
    }

    override fun initView() {

        if (!TextUtils.isEmpty(keyword)) {
            binding.search.setText(keyword)
            if (!TextUtils.isEmpty(keyword)) {
                binding.closeView.visibility = View.VISIBLE
            } else {
                binding.closeView.visibility = View.GONE
            }
        }

        // If there are no arguments or the key is absent, fromRoute stays "" and the full search
        // screen is used.
        val route = arguments?.get(Const.FROM_ROUTE)
        if (route != null) {
            fromRoute = route.toString()
        }
        // 从路线进入时隐藏搜索栏和筛选栏
        if ("fromRoute" == fromRoute) {
            binding.searchView.visibility = View.GONE
            binding.horizontal.visibility = View.GONE
            binding.appbar.visibility = View.GONE
        } else {
            // Casts the host without a type check, so outside read-list mode the host must be a
            // PatentNewLibActivity or this line throws ClassCastException.
            keyword = (activity as PatentNewLibActivity).patentLibFragment.getKey()
            bannerPresenter = BannerPresenter(this)
            bannerPresenter.getBannerInfo(4)
        }
        binding.errorView.refreshView.setOnClickListener {
            binding.errorView.errorNetView.visibility = View.GONE
            binding.refreshLayout.resetNoMoreData()
            loadData("load")
        }
        binding.cityView.setDefaultText("发布地区")
        binding.keyView.setDefaultText("要素")
        // Preselected elements can arrive in the arguments under Const.ELEMENT. They are shown as
        // tabs, and their ids filter the first loadData.
        selectedElementsList =
            arguments?.getParcelableArrayList<ConditionBean>(Const.ELEMENT) as ArrayList<ConditionBean>?
        if (selectedElementsList != null) {
            LogUtils.e("selectedElement不为null")
            binding.keyView.setTabList(selectedElementsList)

        } else {
            LogUtils.e("selectedElementList为null")
        }
        binding.closeView.setOnClickListener(this)
        binding.searchView.setOnClickListener(this)
        // A non-empty countryList opens the selector at once. Otherwise presenter.getCountry() is
        // called, and its result reaches setCountry, which opens the selector. This relies on
        // presenter having been created in initData.
        binding.cityView.setOnTabClickListener {
            context?.let { pattenScreenButton(it, "地区") }
            // Elvis binds tighter than the comparison, so this is (size ?: 0) > 0, and a null list
            // counts as empty.
            if (countryList?.size ?: 0 > 0) {
                gotoCountrySelecter()
            } else {
                presenter.getCountry()
            }
        }
        binding.keyView.setOnTabClickListener {
            context?.let { pattenScreenButton(it, "关键词") }
            if (elementList?.size ?: 0 > 0) {
                gotoElementSelecter()
            } else {
                presenter.getElement()
            }
        }
        // Pull-to-refresh is off; the refresh layout is used only for loading further pages.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener {
            loadData("load_more")
        }
        var layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.recyclerView.layoutManager = layoutManager
        val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        context?.let {
            val drawable =
                AppCompatResources.getDrawable(requireContext(), (R.drawable.divider_rect))
            if (drawable != null) {
                itemDecoration.setDrawable(drawable)
            }
        }
        binding.recyclerView.addItemDecoration(itemDecoration)
        adapter = SearchTechnologAdapter(R.layout.item_search_technolog)
        adapter.setAdapterType(1)
        binding.recyclerView.adapter = adapter

        adapter.setEmptyView(R.layout.view_empty_home, binding.recyclerView)
        // Checks that the position is inside the data before casting the item and opening its web
        // page by id.
        adapter.setOnItemClickListener { adapter, view, position ->
            if (position >= 0 && position <= adapter.data.size - 1) {
                LogUtils.e("点击了")
                val item = adapter.getItem(position) as TechnologBean
                WebRouteUtils.gotoWebViewTechnolog(context, item.id, position, "专利库")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LogUtils.e("TechnologyLibFragment onCreateView")
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = FragmentTechnologyLibBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Creates the presenter, then takes the keyword from the host when it is a
     * PatentNewLibActivity, then makes the first "load" request. Tab clicks need this to have run,
     * because they use presenter.
     */
    override fun initData() {
        binding.closeView.setOnClickListener(this)
        binding.searchView.setOnClickListener(this)
        binding.errorView.refreshView.setOnClickListener {
            binding.errorView.errorNetView.visibility = View.GONE
            binding.refreshLayout.resetNoMoreData()
            loadData("load")
        }
        presenter = TechnologLibPresenter(this)
        if (activity is PatentNewLibActivity) {
            keyword = (activity as PatentNewLibActivity).keyword
            LogUtils.e("获取数据 keyword = " + keyword + " ")
            if (!TextUtils.isEmpty(keyword)) {
                binding.search.setText(keyword)
                if (!TextUtils.isEmpty(keyword)) {
                    binding.closeView.visibility = View.VISIBLE
                } else {
                    binding.closeView.visibility = View.GONE
                }
            }
        }
        loadData("load")
    }


    /**
     * Builds the filter parameters from the current selections. For example, if the selected names
     * are ["A"] and netAreaList holds {name "A", code "11"}, then country is ["11"]. A name with
     * no match adds nothing, and a match whose code is null throws at the !! below.
     */
    private fun loadData(mode: String) {
        // 将选中的地区名称转换为地区编码
        var country: ArrayList<String> = ArrayList<String>()
        selectedCountryList?.forEach { itemSelect ->
            netAreaList.forEach { itemNet ->
                if (itemSelect.name == itemNet.name) {
                    country.add(itemNet.code!!)
                }
            }
        }
        // This local list shadows the elementList field and holds only the ids of the selected
        // elements.
        var elementList = ArrayList<Long>()
        selectedElementsList?.forEach { item ->
            elementList.add(item.id)
        }
        // A fresh load clears the no-more state left by an earlier last page, so that loading more
        // works again.
        if (mode == "load") {
            binding.refreshLayout.resetNoMoreData()
        }
        // In read-list mode the keyword is read again from the Const.KEY argument on each load,
        // and the region and element filters are not sent.
        if ("fromRoute" == fromRoute) {
            val keyParam = arguments?.get(Const.KEY)
            LogUtils.e("TechnologyFragment", "keyParam = " + keyParam)
            if (keyParam != null) {
                keyword = keyParam.toString()
            }
            presenter.getReadList(mode, keyword)
        } else {
            presenter.getList(mode, keyword, country, elementList)
        }
    }

    /**
     * Sends the full option list, the current selection and a LIMIT of -1. The result returns to
     * launcher with type "elementClassification".
     */
    private fun gotoElementSelecter() {
        val intent = Intent(context, ConditionSelectorActivity::class.java)
        intent.putExtra("type", "elementClassification")
        intent.putExtra("data", elementList as Serializable?)
        intent.putExtra(Const.LIMIT, -1)
        intent.putExtra(Const.SELECTED_DATA, selectedElementsList as Serializable?)
        launcher.launch(intent)
    }

    /**
     * Same as the element selector but without a LIMIT extra; the result returns with type
     * "technologArea".
     */
    private fun gotoCountrySelecter() {
        val intent = Intent(context, ConditionSelectorActivity::class.java)
        intent.putExtra("type", "technologArea")
        intent.putExtra("data", countryList as Serializable?)
        intent.putExtra(Const.SELECTED_DATA, selectedCountryList as Serializable?)
        launcher.launch(intent)
    }

    /**
     * Registered in a property initializer, so registration happens while the fragment is
     * constructed, before it is created, as the Activity Result API requires. The result code is
     * not checked: any result that has a data intent is dispatched on its "type" extra, and a
     * result without one is ignored.
     */
    private val launcher =
        this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val data = it.data
            if (data != null) {
                when (data.getStringExtra("type")) {
                    "technologArea" -> {
                        selectedCountryList = data.getParcelableArrayListExtra("data")
                        binding.cityView.setTabList(selectedCountryList)
                        loadData("load")
                    }
                    "elementClassification" -> {
                        selectedElementsList = data.getParcelableArrayListExtra("data")
                        binding.keyView.setTabList(selectedElementsList)
                        loadData("load")
                    }
                    "key" -> {
                        keyword = data.getStringExtra(Const.KEY)
                        binding.search.setText(keyword)
                        if (!TextUtils.isEmpty(keyword)) {
                            binding.closeView.visibility = View.VISIBLE
                        }
                        var event = SearchEvent(0, keyword)
                        EventBus.getDefault().post(event)
                        loadData("load")
                    }
                }
            }

        }

    override fun dismissLoading() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    /**
     * Creates the dialog on the first call, then shows the same instance again on later calls.
     */
    override fun showLoading() {
        if (dialog == null) {
            dialog = DialogUtils.showLoadingWithIm(context)
        } else {
            dialog!!.show()
        }
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(context, message, Toast.LENGTH_SHORT)
    }

    override fun showEmptyView() {
        dealEmpty()
    }

    /**
     * Handles a first page. For example, with total 8 and page_size 10 the footer is set and
     * loading more ends; with total 25 loading more stays enabled. A null or empty list clears the
     * adapter and shows the empty view.
     */
    override fun rendView(result: TechnologResult) {
        LogUtils.e("page_size = " + result.page_size + " total = " + result.total)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.visibility = View.VISIBLE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.GONE
        if (result.list != null && result.list.size > 0) {
            var total = result.total
            adapter.setNewData(result.list)

            // The data has just been replaced, so the list jumps back to the top.
            binding.recyclerView.scrollToPosition(0)
            if (total <= result.page_size) {
                setRefreshFooder()
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.setEnableLoadMore(true)
            }
        } else {
            binding.refreshLayout.setEnableLoadMore(false)
            adapter.setNewData(null)
            dealEmpty()
        }
    }

    /**
     * Hides both the list and the error view, so only the empty view is visible.
     */
    private fun dealEmpty() {
        binding.refreshLayout.visibility = View.GONE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.VISIBLE

    }

    /**
     * Appends a further page. For example, with page_size 10, a page of 4 items ends loading more,
     * while a page of 10 keeps it open. If the next request then returns nothing, the else branch
     * ends it.
     */
    override fun addList(result: TechnologResult) {
        if (result.list != null && result.list.size > 0) {
            LogUtils.e("addList = service = " + result.total)
            adapter.addData(result.list as Collection<TechnologBean>)
            if (result.list.size < result.page_size) {
                LogUtils.e("-----没有更多-----")
                setRefreshFooder()
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
        } else {
            setRefreshFooder()
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * Read-list mode shows plain no-more text. Otherwise the footer prompts the user to contact
     * the service, and a click opens the WeChat customer service.
     */
    private fun setRefreshFooder() {
        if ("fromRoute" == fromRoute) {
            binding.footerView.setNoMoreText("没有更多了")
        } else {
            var spannableString: SpannableStringBuilder =
                SpannableStringBuilder("找不到想要的技术，请联系我们")
            var span: ForegroundColorSpan =
                ForegroundColorSpan(resources.getColor(R.color.color_0ca448))
            // Indices 9 to 14 cover the last five characters of the text, after the full-width
            // comma, and colour them with color_0ca448.
            spannableString.setSpan(span, 9, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.footerView.setNoMoreText(spannableString)
            binding.footerView.setOnClickListener {
                context?.let { contextP -> gotoWxCustomer(contextP) }
            }

        }
    }

    override fun refreshFinish() {
        binding.refreshLayout.finishRefresh()
    }

    override fun loadFail() {
        binding.refreshLayout.finishLoadMore()
    }

    /**
     * If items are already shown, they are kept and a toast is shown. Otherwise the full-screen
     * error view appears, and its refresh button reloads with "load".
     */
    override fun dealRefreshFail(mode: String) {
        if ((adapter.data != null) && adapter.data.size > 0) {
            binding.errorView.errorNetView.visibility = View.GONE
            showToast("网络链接失败，请检查网络")
        } else {
            binding.errorView.errorNetView.visibility = View.VISIBLE
        }

    }

    /**
     * Ends the TalkingData page timing begun in onResume; the page name must match for the two
     * calls to pair.
     */
    override fun onPause() {
        super.onPause()
        LogUtils.e("TechnologyLibFragment onPause")
        TalkingDataSDK.onPageEnd(context, "技术名录列表页")
    }

    override fun onResume() {
        super.onResume()
        LogUtils.e("TechnologyLibFragment onResume")
        TalkingDataSDK.onPageBegin(context, "技术名录列表页")
    }

    /**
     * Converts each region into a ConditionBean whose id is its numeric code; a null or
     * non-numeric code throws here. The raw list is kept for the name-to-code mapping in loadData.
     * An empty result leaves the selector closed.
     */
    override fun setCountry(listResult: ArrayList<ProvinceBean>) {
        netAreaList = listResult

        var country: ArrayList<ConditionBean> = ArrayList<ConditionBean>()
        listResult.forEach {
            var l: Long = it.code!!.toLong()
            var countryBean = ConditionBean(it.name, l)
            country.add(countryBean)
        }
        countryList = country
        if (countryList!!.size > 0) {
            gotoCountrySelecter()
        }
    }

    /**
     * Caches the fetched options and opens the selector only when there is at least one.
     */
    override fun setElement(list: ArrayList<ConditionBean>) {
        elementList = list
        if (list.size > 0) {
            gotoElementSelecter()
        }
    }

    /**
     * The close button clears the keyword to "", tells other listeners through a type 0
     * SearchEvent, and reloads. The search bar passes any current text as Const.KEY, and the
     * search screen's answer comes back to launcher as type "key".
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.closeView -> {
                keyword = ""
                binding.search.setText("")
                binding.closeView.visibility = View.GONE
                var event = SearchEvent(0, keyword)
                EventBus.getDefault().post(event)
                loadData("load")
            }
            R.id.searchView -> {
                val intent = Intent(context, SearchSugActivity::class.java)
                intent.putExtra("type", "technology")
                var editableText = binding.search.text
                if (!TextUtils.isEmpty(editableText)) {
                    intent.putExtra(Const.KEY, editableText)
                }
                launcher.launch(intent)
            }
        }
    }

    /**
     * Only SearchEvents of type 1 change the keyword here. This fragment itself posts type 0, so
     * its own posts do not trigger a second reload. Delete events from the read list are applied
     * only in read-list mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(event: Any?) {
        super.onEvent(event)
        if (event is SearchEvent) {
            LogUtils.e("Technolog = " + event.key + "--type = " + event.type)
            if (event.type == 1) {
                keyword = event.key
                binding.search.setText(keyword)
                if (!TextUtils.isEmpty(keyword)) {
                    binding.closeView.visibility = View.VISIBLE
                } else {
                    binding.closeView.visibility = View.GONE
                }
                loadData("load")
            }
        } else if (event is DeleteHomeEvent) {
            deleteItem(event.operationType, event.id)
        } else if (event is DeleteReadEvent) {
            if ("fromRoute" == fromRoute) {
                deleteItem(event.type, event.id)
            }
        }
    }


    /**
     * Removes the first adapter item with the given id, but only for the technolog operation type.
     * For example, removing index 1 from 5 items calls notifyItemRangeChanged(1, 3) so the shifted
     * rows rebind. When the last item goes, the empty view is shown.
     */
    private fun deleteItem(type: Int, id: Long) {
        if (type == DeleteHomeEvent.technolog) {
            var targetIndex = -1
            for (i: Int in 0 until adapter.data.size) {
                if (id == adapter.data.get(i).id) {
                    targetIndex = i
                    break
                }
            }
            if (targetIndex != -1 && adapter.data.size > targetIndex) {
                adapter.data.removeAt(targetIndex)
                adapter.notifyItemRemoved(targetIndex)
                adapter.notifyItemRangeChanged(targetIndex, adapter.data.size - targetIndex)
                if (adapter.data.size == 0) {
                    dealEmpty()
                }
            }
        }
    }

    /**
     * Banner result from BannerPresenter. A null or empty list hides the banner.
     */
    override fun rendView(list: ArrayList<BannerBean>?) {
        if (list != null && list.size > 0) {
            binding.banner.visibility = View.VISIBLE
            initBanner(list)
        } else {
            binding.banner.visibility = View.GONE
        }
    }

    /**
     * The banner observes the activity lifecycle for autoplay. Each click is routed through
     * WebRouteUtils.dealBanner and recorded as a TalkingData "bannerclick" event with the banner's
     * id and name.
     */
    private fun initBanner(list: ArrayList<BannerBean>) {
        val banner: Banner<BannerBean, TechnologyLibFragmentInitBannerClosure1x1> = binding.banner as Banner<BannerBean, TechnologyLibFragmentInitBannerClosure1x1>
        banner.addBannerLifecycleObserver(activity)

        banner.setBannerRound(20f);
        var myAdapter = TechnologyLibFragmentInitBannerClosure1x1(list, this);
        banner.indicator = CircleIndicator(activity)


        banner.setAdapter(myAdapter)
        banner.setOnBannerListener(object : OnBannerListener<BannerBean> {
            override fun OnBannerClick(data: BannerBean, position: Int) {
                WebRouteUtils.dealBanner(activity, data, position);
                var orderProperty = HashMap<String, Any?>()
                orderProperty.put("bannerclick_entranceroute", "招投标库")
                orderProperty.put("bannerclick_bannerid", data.id.toString())
                orderProperty.put("bannerclick_bannername", data.name)
                TalkingDataSDK.onEvent(
                    banner.context,
                    "bannerclick", 0.0, orderProperty
                )
            }
        })

    }


    override fun showBottomDialog(type: Int) {
    }
}
