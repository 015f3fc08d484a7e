/*
 * Suspending wrapper handing a String to DataStoreUtils.saveStringData under key.
 */
package com.zalratix.nest.utils

internal suspend fun saveSyncStringData(key: String, value: String) {
    DataStoreUtils.saveStringData(key, value)
}
