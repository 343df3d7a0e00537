/*
 * Lists the directory paths of the device's storage volumes, with the primary volume optional.
 * Each path comes from getVolumePath, which reads StorageVolume.directory on Android 11 and later
 * and makes a reflective getPath call on earlier releases.
 */
package com.fenvaro.p2plib.utils

import android.content.Context
import android.os.Build
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import java.lang.reflect.Method

public fun listStoragePaths(context: Context, includePrimaryStorage: Boolean): List<String> {
    val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
    val volumeList = storageManager.storageVolumes
    if (volumeList.isEmpty()) {
        return emptyList()
    }
    val primaryVolume = storageManager.primaryStorageVolume
    val result = ArrayList<String>(volumeList.size)
    volumeList.forEach { volume ->
        val path = getVolumePath(volume) ?: return@forEach
        // non-primary volume
        if (volume.uuid != primaryVolume.uuid && !volume.isPrimary) {
            result += path
        } else if (includePrimaryStorage) {
            result += path
        }
    }
    return result
}

public fun getVolumePath(volume: StorageVolume): String? {
    val fallback = null
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        return volume.directory?.absolutePath
    }
    // Older releases expose the path only through a hidden method
    return try {
        val getPath: Method = StorageVolume::class.java.getMethod("getPath")
        getPath.invoke(volume) as String
    } catch (e: Exception) {
        e.printStackTrace()
        fallback
    }
}
