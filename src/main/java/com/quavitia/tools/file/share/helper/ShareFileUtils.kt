/*
 * Top-level Android helpers that read a dimension resource with a zero fallback, build fixed
 * directory paths, compute data-partition byte totals from StatFs block counts, pick a second
 * storage volume path by reflection, and open or query location settings. The functions share no
 * state and can be called in any order.
 */
package com.quavitia.tools.file.share.helper

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Environment
import android.os.StatFs
import android.os.storage.StorageManager
import android.provider.Settings
import android.util.Log
import java.io.File

fun getResourceDimension(context: Context, resid: Int): Float =
    try {
        context.resources.getDimension(resid)
    } catch (e: Exception) {
        e.printStackTrace()
        // Any exception, such as an unknown resource id, yields 0 rather than reaching the caller.
        0F
    }

/**
 * return $SDCard/Download/CoShare
 */
fun getDownloadDirectory(): String =
    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath + File.separator + "CoShare"

/**
 * 返回data分区的总共、可用、占用总量
 *
 * @return Triple:
@param first 总量
@param second 可用
@param third 占用
 */
fun getDataStorageStats(): Triple<Long, Long, Long> {
    // 创建 StatFs 对象
    val stat = StatFs(Environment.getDataDirectory().path)

    // 获取文件系统的可用块数
    val availableBlocks = stat.availableBlocksLong

    // 获取文件系统的块大小
    val blockSize = stat.blockSizeLong

    // 可用空间
    val freeSpace = availableBlocks * blockSize

    val blockCount = stat.blockCountLong

    // Values are bytes: 1000 blocks of 4096 bytes give total 4,096,000, and with 250 available
    // blocks, free is 1,024,000 and used 3,072,000.
    val total = blockCount * blockSize
    val used = total - freeSpace
    return Triple(total, freeSpace, used)
}

fun getTempDirectory(): String {
    // A fixed string, not resolved against any storage directory.
    return "/share_files/temp/"
}

/**
 * 通过反射获取存储卷列表，返回第二个存储卷（外置SD卡）的路径，没有则返回null
 */
fun getExternalSdCardPath(context: Context): String? {
    var path: String? = null

    try {
        val sm = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
        // Only a missing method is caught, giving null; other exceptions from invoke or the cast
        // reach the caller.
        val getVolumePathMethod = StorageManager::class.java.getMethod("getVolumePaths")
        val paths = getVolumePathMethod.invoke(sm) as Array<String>
        Log.d("StorageDebug", "saf,volumePath.size:${paths.size}")
        // With zero or one path the result stays null.
        if (paths.size > 1) {
            path = paths[1]
        }
    } catch (e: NoSuchMethodException) {
        e.printStackTrace()
    }
    return path
}

fun Context.openLocationSettings() {
    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
    startActivity(intent)
}

fun Context.isLocationEnabled(): Boolean {
    val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // True when either the GPS or the network provider is enabled.
    return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
}
