/*
 * Sums and clears the internal and external cache folders, and formats a byte count in steps of
 * 1024.
 */
package com.teltedor.util

import android.content.Context
import java.io.File
import java.math.BigDecimal

/**
 * Size and clearing of the app's cache folders.
 */
object CacheUtil {
    fun getTotalCacheSize(context: Context): String =
        getFormatSize(cacheDirs(context).sumOf { folderSize(it) }.toDouble())

    /**
     * all stops at the first failed deletion, so the remaining files and folders are left. A
     * folder that cannot be listed counts as cleared.
     */
    fun clearAllCache(context: Context): Boolean = cacheDirs(context).all { dir ->
        dir.listFiles()?.all { it.deleteRecursively() } ?: true
    }

    fun getFormatSize(size: Long): String = getFormatSize(size.toDouble())

    /**
     * For example, 1536 divides once to 1.5 and gives 1.50KB; values stop at TB.
     */
    fun getFormatSize(size: Double): String {
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        var value = size
        var unit = 0
        while (value >= 1024 && unit < units.lastIndex) {
            value /= 1024
            unit++
        }
        return BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit]
    }

    private fun cacheDirs(context: Context) = listOfNotNull(context.cacheDir, context.externalCacheDir)

    private fun folderSize(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { folderSize(it) } ?: 0 else file.length()
}
