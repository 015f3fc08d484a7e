/*
 * Holds a keyword in LiveData that observers can read and update.
 */
package com.zalratix.nest.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class KeyWordViewModel : ViewModel() {
    var keyword: MutableLiveData<String> = MutableLiveData()
}
