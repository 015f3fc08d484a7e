/*
 * Holds mutable LiveData for a topic detail screen: loading, refresh and load-more flags, the
 * moment data and an integer vote result. The class sets none of them itself.
 */
package com.zalratix.nest.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalratix.nest.home.bean.TopicMomentResult
import com.zalratix.nest.mvvm.AppRepository

class TopicDetailViewModel : ViewModel(){
    private val respository by lazy { AppRepository() }

    var isLoading = MutableLiveData<Boolean>()
    var isRefresh = MutableLiveData<Boolean>()
    var isLoadMore = MutableLiveData<Boolean>()
    var dataResult = MutableLiveData<TopicMomentResult>()
    val voteResult = MutableLiveData<Int>()
}
