/*
 * Shows a paged list of topic circles in a RecyclerView: either followed circles or recommended
 * ones, chosen by the "type" argument. onViewCreated registers with EventBus, builds the list,
 * then creates the presenter and requests the first page with "load". Pull-up requests
 * "load_more". Results arrive through the ICircleView callbacks. renderView replaces the list,
 * addList appends to it, and a TopicBean of type 1 is appended as an end marker whenever a page
 * comes back shorter than page_size.
 */
package com.zalratix.nest.home

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalratix.nest.R
import com.zalratix.nest.databinding.FragmentMySocialBinding
import com.zalratix.nest.home.adapter.RecommendSocialAdapter
import com.zalratix.nest.home.bean.TopicBean
import com.zalratix.nest.home.bean.TopicResult
import com.zalratix.nest.home.presenter.CirclePresenter
import com.zalratix.nest.home.view.ICircleView
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

 class CircleFragment : Fragment(),ICircleView {
    companion object{
        fun newInstance():CircleFragment{
            return CircleFragment()
        }
    }


  /**
   * Set in onCreateView; the binding getter below throws if read while this is still null.
   */
  private var _binding: FragmentMySocialBinding? = null
  private lateinit var adapter:RecommendSocialAdapter

    /**
     * Read from the arguments in initData. "follow" selects followed circles; any other value,
     * including null, selects the recommended list. It also filters which EventBus events trigger
     * a reload.
     */
    private var type:String?=null

    private  val binding get() = _binding!!

        /**
         * Created in initData. The load-more listener and onEvent both call it, so they rely on
         * initData having run first.
         */
        private lateinit var  presenter:CirclePresenter

  /**
   * Created on the first showLoading call and reused afterwards instead of building a new dialog
   * each time.
   */
  private var dialog: Dialog? = null
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    _binding = FragmentMySocialBinding.inflate(inflater, container, false)
    val root: View = binding.root

      return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The guard prevents a second registration when the view is recreated, because
        // unregistering happens only in onDestroy.
        if(!EventBus.getDefault().isRegistered(this)){
            LogUtils.e("注册了-----")
            EventBus.getDefault().register(this)
        }
        LogUtils.e("CricleFragment onViewCreated")
        // initView runs first so the adapter and refresh layout exist before initData starts
        // loading.
        initView()
        initData()
    }

      private fun initData(){
       presenter=  CirclePresenter(this)

        type = arguments?.getString("type")
          if("follow"==type){
              binding.titleView.setText("我关注的圈子")
              presenter.getFollowTopic("load")
          }else{
              binding.titleView.setText("热门圈子推荐")
              presenter.getAllCircle("load")
          }
    }

      private fun initView(){

          // Pull-to-refresh is off and only load-more paging is used. Load more is switched off
          // again once a short page arrives.
          binding.refreshLayout.setEnableRefresh(false)
          binding.refreshLayout.setOnLoadMoreListener({
              LogUtils.e("onLoadMoreRequested暂停显示")
              if("follow"==type){
                  binding.titleView.setText("我关注的圈子")
                  presenter.getFollowTopic("load_more")
              }else{
                  binding.titleView.setText("热门圈子推荐")
                  presenter.getAllCircle("load_more")
              }
          })
          val manager = LinearLayoutManager(context)
          manager.orientation = LinearLayoutManager.VERTICAL
          binding.recycleView.layoutManager  = manager

          val itemDecoration = DividerItemDecoration(context,DividerItemDecoration.VERTICAL)
          itemDecoration.setDrawable(resources.getDrawable(R.drawable.divider_rect1))
          binding.recycleView.addItemDecoration(itemDecoration)
          // Starts empty; rows come only from renderView and addList.
          adapter = RecommendSocialAdapter(ArrayList())
          binding.recycleView.adapter  = adapter
          adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
              override fun onItemClick(
                  adapter: BaseQuickAdapter<*, *>,
                  view: View?,
                  position: Int,
              ) {
                // Bounds check against the adapter's current data before the item is cast to
                // TopicBean.
                if(position>=0&&position<=adapter.data.size-1){
                    LogUtils.e("点击了")
                    var bean = adapter.getItem(position) as TopicBean
                    // Only type-4 items open CircleDetailActivity with the bean id. The type-1 end
                    // marker and other types do nothing on click.
                    if(bean.type==4){
                        var intent = Intent(requireContext(),CircleDetailActivity::class.java)
                        intent.putExtra("id",bean.id)
                        startActivity(intent)
                    }
                }

              }
          })
      }


      override fun dismissLoading() {
          // Dismisses only a dialog that exists and is showing. The instance is kept so
          // showLoading can show it again.
          if (dialog != null && dialog?.isShowing()!!) {
              dialog?.dismiss()
          }
      }

      override fun showLoading() {
          val currentContext = context
          // Skips everything when the fragment has no context, since the dialog cannot be built
          // without one.
          if (currentContext != null) {
              if (dialog == null) {
                  dialog = DialogUtils.showLoading(currentContext)
              } else if (dialog != null) {
                  dialog?.show()
              }
      }
      }

      override fun showEmptyView() {
          binding.emptyView.view.visibility = View.VISIBLE
      }

      override fun showToast(message: String) {
          ToastUtils.show_middle(requireContext(),message, 0)
      }

      override fun loadFail() {

      }

      override fun dealRefreshFail(mode: String) {
      }

      /**
       * Appends one load-more page. Example: with page_size 10 and 7 items returned, the 7 items
       * are added, then a type-1 marker, and load more is disabled. With 10 items returned, paging
       * stays on.
       */
      override fun addList(result: TopicResult) {
          if(result==null){
              var bean = TopicBean()
              bean.type=1
              adapter.addData(bean);
              binding.refreshLayout.setEnableLoadMore(false);
          }else{
              adapter.addData(result.list);
              binding.refreshLayout.finishLoadMore();
              if(result.list.size< result.page_size){
                  var bean = TopicBean()
                  bean.type=1
                  adapter.addData(bean)
                  binding.refreshLayout.setEnableLoadMore(false)
              }
          }
      }

      /**
       * Replaces the list with a first page. An empty page shows the empty view and stops paging.
       * A short page adds the type-1 end marker and disables load more. A full page scrolls to the
       * top and enables load more.
       */
      override fun renderView(topicResult: TopicResult) {
          binding.refreshLayout.finishRefresh()
          if(topicResult.list.size==0){
              binding.emptyView.view.visibility = View.VISIBLE
              binding.refreshLayout.finishLoadMore()
              binding.refreshLayout.setEnableLoadMore(false)
          }else{
              if(topicResult.list.size< topicResult.page_size){
                  if("follow"==type){
                      LogUtils.e("小于 = "+topicResult.list.size)
                  }
                  adapter.setNewData(topicResult.list)
                  binding.emptyView.view.visibility = View.GONE
                  var bean = TopicBean()
                  bean.type=1
                  adapter.addData(bean)
                  binding.refreshLayout.setEnableLoadMore(false)

              }else{
                  adapter.setNewData(topicResult.list)
                  binding.recycleView.scrollToPosition(0)
                  binding.emptyView.view.visibility = View.GONE
                  binding.refreshLayout.setEnableLoadMore(true)

              }
          }
      }

      /**
       * Runs on the main thread. Only a String equal to this fragment's own type ("discover" or
       * "follow") reloads the first page, so each instance reacts only to events for its own list.
       */
      @Subscribe(threadMode = ThreadMode.MAIN)
      fun onEvent(event: Any?) {

          LogUtils.e("接收到了数据  type = "+type)

          if(event is String){
              if("discover" == event&&"discover"==type){
                  presenter.getAllCircle("load")
              }else if("follow" == event&&"follow"==type){
                  LogUtils.e("接收到了数据  follow")
                  presenter.getFollowTopic("load")
              }
          }
      }

      override fun onDestroy() {
          super.onDestroy()
          // Pairs with the registration in onViewCreated so the bus stops delivering to this
          // fragment.
          EventBus.getDefault().unregister(this);
      }
}
