/*
 * Loads the friend list for an ISelectContactView and drives its loading, content, empty and error
 * states. getFriendsList shows loading, enqueues the friendsList request, and in either callback
 * dismisses loading before it reports the outcome. Every view call is null-checked, so a missing
 * view is skipped.
 */
package com.zalratix.nest.message.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.message.view.ISelectContactView
import com.zalratix.nest.net.LoginHttpCallBack
import com.zalratix.nest.trad.bean.FriendsResult
import com.sylabex.base.retrofit.logiclayer.BaseResult

class FriendPresenter(view: ISelectContactView) : AppBasePresenter<ISelectContactView>(view)  {

    fun getFriendsList(){
        if(getView()!=null){
            getView()!!.showLoading()
        }
        getAppService().friendsList.enqueue(object : LoginHttpCallBack<FriendsResult>() {
            override fun succeeded(result: BaseResult<FriendsResult>) {
                if(getView()!=null){
                    getView()!!.dismissLoading()
                }
              // When isSuccessed is false, nothing more is shown, so the view is left with loading
              // dismissed and no content.
              if(result.isSuccessed){
                  // A null result, a null list or a zero-size list all lead to showEmptyView; only
                  // a non-empty list reaches dealFriendList.
                  if(result.result!=null&&result.result.list!=null&&result.result.list.size>0){
                      if(getView()!=null){
                          getView()!!.dealFriendList(result.result)
                      }
                  }else{
                      if(getView()!=null){
                          getView()!!.showEmptyView()
                      }
                  }
              }
            }

            override fun failed(errorcode: String?) {
                if(getView()!=null){
                    getView()!!.dismissLoading()
                }
                if(getView()!=null){
                    getView()!!.showErrorView()
                }
            }

        })
    }


}
