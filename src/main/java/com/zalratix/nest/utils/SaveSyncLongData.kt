/*
 * Suspending wrapper handing a Long to DataStoreUtils.saveLongData under key.
 */
package com.zalratix.nest.utils

internal suspend fun saveSyncLongData(key: String, value: Long) {
    DataStoreUtils.saveLongData(key, value)
}
