/*
 * Lists the filesystem paths of the device's storage volumes, with the primary volume included
 * only on request. Each path comes from getVolumePath, which reads the volume's directory on
 * Android R and later and, on older versions, calls the getPath method by reflection.
 */
package app.files

import android.content.Context
import android.os.Build
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import java.util.ArrayList

/**
 * 获取所有卷的路径
 */
fun getStoragePaths(context: Context, includePrimary: Boolean): List<String> {
    val sm = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
    val volumes = sm.storageVolumes
    if (volumes.isNotEmpty()) {
        val pathList: MutableList<String> = ArrayList(volumes.size)
        val primaryVolume = sm.primaryStorageVolume
        for (volume in volumes) {
            // A volume whose path resolves to null is left out of the result.
            val volumePath = getVolumePath(volume) ?: continue
            // A volume is treated as primary if its uuid equals the primary volume's uuid or if it
            // reports isPrimary.
            if (volume.uuid == primaryVolume.uuid || volume.isPrimary) {
                if (includePrimary) {
                    pathList.add(volumePath)
                }
            } else {
                pathList.add(volumePath)
            }
        }
        return pathList
    }
    return emptyList()
}

fun getVolumePath(volume: StorageVolume): String? {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        return volume.directory?.absolutePath
    }
    try {
        val method = StorageVolume::class.java.getMethod("getPath")
        return method.invoke(volume) as String
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}
