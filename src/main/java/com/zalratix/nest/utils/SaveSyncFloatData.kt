/*
 * Suspending wrapper handing a Float to DataStoreUtils.saveFloatData under key.
 */
package com.zalratix.nest.utils

internal suspend fun saveSyncFloatData(key: String, value: Float) {
    DataStoreUtils.saveFloatData(key, value)
}
