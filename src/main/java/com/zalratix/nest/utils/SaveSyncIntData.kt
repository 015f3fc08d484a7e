/*
 * Suspending wrapper handing an Int to DataStoreUtils.saveIntData under key.
 */
package com.zalratix.nest.utils

internal suspend fun saveSyncIntData(key: String, value: Int) {
    DataStoreUtils.saveIntData(key, value)
}
