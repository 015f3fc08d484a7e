/*
 * Sums and deletes the app's internal and external cache directories. folderSize walks each tree
 * recursively and formatSize prints the total in 1024-based units; deleteDir removes contents
 * depth first and then deletes the cache directories themselves.
 */
package com.zalratix.nest.utils

import android.content.Context
import java.io.File
import java.math.BigDecimal

/**
 * 缓存大小的计算和清除(内部缓存和外部缓存目录)
 */
object DataCleanManager {

    /** 缓存总大小, 如 "1.25MB" */
    @JvmStatic
    fun getTotalCacheSize(context: Context): String {
        var size = folderSize(context.cacheDir)
        size += folderSize(context.externalCacheDir)
        return formatSize(size.toDouble())
    }

    @JvmStatic
    fun clearAllCache(context: Context) {
        deleteDir(context.cacheDir)
        deleteDir(context.externalCacheDir)
    }

    private fun deleteDir(dir: File?): Boolean {
        if (dir == null) return true
        if (dir.isDirectory) {
            // Stops at the first entry that fails to delete and returns false, leaving the rest in
            // place; a null listing is skipped.
            dir.listFiles()?.forEach { if (!deleteDir(it)) return false }
        }
        return dir.delete()
    }

    private fun folderSize(file: File?): Long {
        // A null or missing directory, such as no external storage, counts as 0.
        if (file == null || !file.exists()) return 0
        if (!file.isDirectory) return file.length()
        return file.listFiles()?.sumOf { folderSize(it) } ?: 0
    }

    private fun formatSize(size: Double): String {
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        var value = size
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        // 0 bytes gives "0K" and 512 gives "512B"; 1536 divides once to 1.5 and prints as
        // "1.50KB".
        if (unit == 0) return "0K".takeIf { value == 0.0 } ?: "${value.toLong()}B"
        return BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit]
    }
}
