/*
 * Fetches region data for a screening view. getCity loads provinces with their cities and prepares
 * each city list before handing it over, while getProvince loads a plain area list. Both hide the
 * loading indicator first, show a toast when the response is missing or unsuccessful, and pass
 * their list to setCountry.
 */
package com.zalratix.nest.home.presenter

import android.text.TextUtils
import com.zalratix.nest.base.BasePresenter
import com.zalratix.nest.bean.AreaResult
import com.zalratix.nest.bean.CityProvinceResult
import com.zalratix.nest.bean.ProvinceBean
import com.zalratix.nest.home.view.ISubscribeScreenView
import com.zalratix.nest.net.LoginHttpCallBack
import com.zalratix.nest.net.RetrofitUtils
import com.zalratix.nest.service.AppService
import com.sylabex.base.retrofit.logiclayer.BaseResult

class SubscribeScreenPresenter(view: ISubscribeScreenView) :
    BasePresenter<ISubscribeScreenView>(view) {

    var appService: AppService = RetrofitUtils.getClient(AppService::class.java) as AppService

    var page: Int = 0


    /**
     * 获取所有城市
     */
    fun getCity() {
        view?.showLoading()
        appService.subscriptionCity.enqueue(object : LoginHttpCallBack<CityProvinceResult>() {
            override fun succeeded(result: BaseResult<CityProvinceResult>?) {
                view?.dismissLoading()
                // A null response, a null result or an unsuccessful flag each end the call with
                // the same toast.
                if (result == null || !result.isSuccessed || result.result == null) {
                    view?.showToast("暂无数据")
                    return
                }

                result.result.province_list?.let {
                    for (bean in result.result.province_list) {
                        // Provinces with an empty code or no city list are left unchanged, and the
                        // code must parse as a Long or toLong throws.
                        if (!TextUtils.isEmpty(bean.code) && bean.city_list!=null) {
                            for (cityBean in bean.city_list!!){
                                cityBean.parent_id = bean.code!!.toLong()
                            }
                            // 每个省份的城市列表首位插入“全部”选项
                            val cityAllBean = ProvinceBean(isChecked = false, name = "${bean.name}全部", code = bean.code, city_list = null, parent_id = 0, isFirst = true)
                            // The entry is inserted after the loop, so it keeps parent_id 0 and
                            // isFirst true. For code "11" with cities A and B, the list becomes
                            // [all, A, B], and A and B hold parent_id 11.
                            bean.city_list?.add(0, cityAllBean)
                        }
                    }
                    view?.setCountry(result.result.province_list)
                }
            }

            override fun failed(errorcode: String?) {
                view?.dismissLoading()
                view?.showToast("暂无网络")
            }
        })
    }


    /**
     * 获取省份
     */
    fun getProvince() {
        view?.showLoading()
        appService.selectionProvince.enqueue(object : LoginHttpCallBack<AreaResult>() {
            override fun succeeded(result: BaseResult<AreaResult>?) {
                view?.dismissLoading()
                if (result == null || !result.isSuccessed || result.result == null) {
                    view?.showToast("暂无数据")
                    return
                }
                view?.setCountry(result.result.list)
            }

            override fun failed(errorcode: String?) {
                view?.dismissLoading()
                view?.showToast("暂无网络")
            }
        })
    }

}
