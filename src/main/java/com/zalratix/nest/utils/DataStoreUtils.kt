/*
 * Writes single values to a private SharedPreferences file named app_data_store. Each function
 * switches to Dispatchers.IO and uses commit, so the write is done before the coroutine resumes,
 * and returns commit's Boolean result. The file is opened from BaseAppCache's context on each
 * call.
 */
package com.zalratix.nest.utils

import android.content.Context
import com.sylabex.base.utils.BaseAppCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在 IO 线程同步保存简单的键值数据
 */
object DataStoreUtils {

    private const val NAME = "app_data_store"

    private fun preferences() = BaseAppCache.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE)

    suspend fun saveIntData(key: String, value: Int) = withContext(Dispatchers.IO) {
        preferences().edit().putInt(key, value).commit()
    }

    suspend fun saveLongData(key: String, value: Long) = withContext(Dispatchers.IO) {
        preferences().edit().putLong(key, value).commit()
    }

    suspend fun saveFloatData(key: String, value: Float) = withContext(Dispatchers.IO) {
        preferences().edit().putFloat(key, value).commit()
    }

    suspend fun saveStringData(key: String, value: String) = withContext(Dispatchers.IO) {
        preferences().edit().putString(key, value).commit()
    }
}
