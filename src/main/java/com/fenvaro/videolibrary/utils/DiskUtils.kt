/*
 * Reports free and total bytes for the internal data partition and for external storage. Each
 * figure multiplies StatFs block counts by the block size. The external figures return -1 when
 * isExternalStorageAvailable finds no mounted storage.
 */
package com.fenvaro.videolibrary.utils

import android.os.Environment
import android.os.StatFs

object DiskUtils {
    fun getAvailableInternalMemorySize(): Long {
        val path = Environment.getDataDirectory()
        val stat = StatFs(path.path)
        val blockSize = stat.blockSizeLong
        val availableBlocks = stat.availableBlocksLong
        // For example, 1,000,000 free blocks of 4096 bytes give 4,096,000,000 bytes. Long
        // arithmetic keeps large volumes from overflowing.
        return availableBlocks * blockSize
    }

    fun getTotalInternalMemorySize(): Long {
        val path = Environment.getDataDirectory()
        val stat = StatFs(path.path)
        val blockSize = stat.blockSizeLong
        val totalBlocks = stat.blockCountLong
        return totalBlocks * blockSize
    }

    fun getAvailableExternalMemorySize(): Long {
        return if(isExternalStorageAvailable()) {
            val path = Environment.getExternalStorageDirectory()
            val stat = StatFs(path.path)
            val blockSize = stat.blockSizeLong
            val availableBlocks = stat.availableBlocksLong
            availableBlocks * blockSize
        }
        else -1
    }

    fun getTotalExternalMemorySize(): Long {
        return if(isExternalStorageAvailable()) {
            val path = Environment.getExternalStorageDirectory()
            val stat = StatFs(path.path)
            val blockSize = stat.blockSizeLong
            val totalBlocks = stat.blockCountLong
            totalBlocks * blockSize
        }
        else -1
    }

    fun isExternalStorageAvailable(): Boolean {
        // Only the mounted state counts, so read-only media are reported as unavailable.
        return Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
    }
}
