/*
 * Maps the library's DataStore preferences to flows and builds the edits that write them. Each
 * setting has its own key. The read flows map each Preferences snapshot to one value, and each
 * *Edit function returns a suspend lambda for a DataStore edit to run on MutablePreferences. The
 * three sort settings share one helper that picks the key from the folder and encrypted flags.
 */
package com.fenvaro.videolibrary.viewmodel

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/*
 * The library's settings in the "video_config" store: list or grid, the current function, whether
 * the storage permission was asked before, and the sort order ("column-ascending") of videos,
 * private videos and folders.
 */
private val VIEW_TYPE = intPreferencesKey("view_type")
private val CURRENT_FUNCTION = intPreferencesKey("current_function")
private val FIRST_REQUEST_PERMISSION = booleanPreferencesKey("is_first_request_permission")

/**
 * isFolder wins, so a folder with isEncrypted true still uses folder_sort_by.
 */
private fun sortKey(isFolder: Boolean, isEncrypted: Boolean) = stringPreferencesKey(
    when {
        isFolder -> "folder_sort_by"
        isEncrypted -> "encrypted_video_sort_by"
        else -> "video_sort_by"
    }
)

/**
 * An unset value reads as 0 here. viewTypeFlow below gives null instead, so a caller can tell an
 * unset value from a stored one.
 */
internal fun viewTypeObserverFlow(data: Flow<Preferences>): Flow<Int> = data.map { it[VIEW_TYPE] ?: 0 }

internal fun viewTypeFlow(data: Flow<Preferences>): Flow<Int?> = data.map { it[VIEW_TYPE] }

internal fun updateViewTypeEdit(viewType: Int): suspend (MutablePreferences) -> Unit = { it[VIEW_TYPE] = viewType }

/**
 * Same split as the view type: 0 when unset here, and null in currentFunctionFlow.
 */
internal fun functionFlow(data: Flow<Preferences>): Flow<Int> = data.map { it[CURRENT_FUNCTION] ?: 0 }

internal fun currentFunctionFlow(data: Flow<Preferences>): Flow<Int?> = data.map { it[CURRENT_FUNCTION] }

internal fun changeCurrentFunctionEdit(function: Int): suspend (MutablePreferences) -> Unit =
    { it[CURRENT_FUNCTION] = function }

/** True until the permission request has been recorded. */
internal fun isFirstRequestPermissionFlow(data: Flow<Preferences>): Flow<Boolean?> =
    data.map { it[FIRST_REQUEST_PERMISSION] ?: true }

internal fun saveIsFirstRequestPermissionEdit(isFirst: Boolean): suspend (MutablePreferences) -> Unit =
    { it[FIRST_REQUEST_PERMISSION] = isFirst }

/**
 * Returns the stored string unparsed, or null when no sort has been saved for that key.
 */
internal fun sortFlow(data: Flow<Preferences>, isFolder: Boolean, isEncrypted: Boolean): Flow<String?> =
    data.map { it[sortKey(isFolder, isEncrypted)] }

/**
 * Stores the column and the direction in one string, so title with true is saved as "title-true".
 */
internal fun setSortEdit(isFolder: Boolean, isEncrypted: Boolean, sort: String, asc: Boolean): suspend (MutablePreferences) -> Unit =
    { it[sortKey(isFolder, isEncrypted)] = "$sort-$asc" }

internal fun videoSortFlow(data: Flow<Preferences>, viewModel: VideoLibraryViewModel) =
    VideoLibraryViewModelMap3(data, viewModel)

internal fun encryptedVideoSortFlow(data: Flow<Preferences>, viewModel: VideoLibraryViewModel) =
    VideoLibraryViewModelMap4(data, viewModel)

internal fun folderSortFlow(data: Flow<Preferences>, viewModel: VideoLibraryViewModel) =
    VideoLibraryViewModelMap5(data, viewModel)

internal fun folderWithVideoSortFlow(data: Flow<Preferences>, viewModel: VideoLibraryViewModel) =
    VideoLibraryViewModelMap6(data, viewModel)
