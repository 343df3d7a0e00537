/*
 * Shared constants for the video library, grouped by use: data store file names and keys, negative
 * sentinel IDs and placeholder paths for entries that are not real videos, list view types, menu
 * operation codes, function page IDs, request codes and intent extra keys. The FUNCTION_ values
 * are the set the Function annotation allows. Several of these values also appear as plain
 * literals in the activities, so changing one here does not change those call sites.
 */
package com.fenvaro.videolibrary

const val DS_NAME = "video_config"
const val KEY_PLAYING_VIDEO_ID = "playing_video"
const val KEY_PLAYING_VIDEO_FOLDER_PATH = "playing_video_folder_path"
const val KEY_PLAYING_PRIVATE_VIDEO_ID = "playing_private_video"
const val KEY_PLAYING_PRIVATE_VIDEO_FOLDER_PATH = "playing_private_video_folder_path"
/**
 * Both sentinels are negative and differ from each other, so an ID check can tell an empty entry
 * from an ad entry.
 */
const val VIDEO_EMPTY_ID: Long = -1
const val VIDEO_AD_ID: Long = -999
const val VIDEO_EMPTY_PATH= "video_empty_path"
const val VIDEO_AD_FOLDER_PATH = "video_ad_folder_path"

/**------------Preference-----------**/
const val DS_PLAYER_SETTING = "play_setting"
/**
 * Audio mode is stored as 0 or 1, nothing else.
 */
const val AUDIO_MODE_OFF = 0
const val AUDIO_MODE_ON = 1

/**------------Key-----------**/
const val KEY_LAST_PLAY_VIDEO_ID = "video_id"

/**------------Video格式-----------**/
const val VIDEO_MIME_TYPE = "video/*"


/**------------Intent布局参数-----------**/
const val KEY_INTENT_FOLDER_NAME = "folder_name"
/**
 * Intent extra keys for passing a folder or a search term to another screen.
 */
const val KEY_INTENT_FOLDER_PATH = "folder_path"
const val KEY_INTENT_SEARCH_KEY = "search_key"

/**------------PopupMenu操作-----------**/
//未操作
const val OPERATE_DEFAULT = -1
//删除视频
const val OPERATE_DELETE_VIDEO = 0
//重新命名
const val OPERATE_RENAME_VIDEO = 1
//加密
const val OPERATE_ENCRYPTED_VIDEO = 2
//解除加密
const val OPERATE_DECRYPT_VIDEO = 3

/**------------几种页面的布局-----------**/
//列表
const val VIEW_LIST = 0
//网格
const val VIEW_GRID = 1
//视频页-列表-广告
const val VIEW_LIST_AD = 2
//视频页-网格-广告
const val VIEW_GRID_AD = 3
//文件夹详情页-Recent页-广告
const val VIEW_AD = 4

/**------------SharePreference Key-----------**/
//当前展示的Function
const val DS_CURRENT_SHOW_FUNCTION = "current_show_function"

//是否是第一次申请权限
const val DS_IS_FIRST_REQUEST_PERMISSION = "is_first_request_permission"

//视频是否播放至最后
const val DS_PLAYING_IS_END = "video_playing_is_end"

//视频存储时长
const val DS_VIDEO_LAST_POSITION = "video_last_position"

//主题模式
const val KEY_THEME_MODE = "theme_mode"

//每次加密视频存储
const val KEY_ENCRYPT_PWD = "encrypt_pwd"

//默认视频一级页面排序方式
const val DS_VIDEO_SORT_BY = "video_sort_by"

//默认视频二级页-隐藏二级页排序方式
const val DS_ENCRYPTED_VIDEO_SORT_BY = "encrypted_video_sort_by"

//默认文件夹二级页-视频、文件夹列表页排序视图
const val DS_FOLDER_SORT_BY = "folder_sort_by"

//每次展示视频列表
const val DS_VIEW_TYPE = "view_type"

/**------------功能页面-----------**/
const val FUNCTION_VIDEO = 0
/**
 * ContentActivity and VideoScanner give value 1 (FUNCTION_FOLDER) the folder title and every other
 * value the video title.
 */
const val FUNCTION_FOLDER = 1
const val FUNCTION_SEARCH = 2
const val FUNCTION_ENCRYPTED = 3
const val FUNCTION_RECENT_DETAIL = 4

/**------------权限申请code-----------**/
const val REQUEST_CODE_EVENT_CODE_REQUEST_BACK = -100
const val REQUEST_CODE_EVENT_CODE_REQUEST_CLOSE = -101
/**
 * 1111 is the request code ContentActivity passes to requestPermissions and checks for in
 * onRequestPermissionsResult.
 */
const val REQUEST_CODE_STORAGE = 1111
const val REQUEST_CODE_APP_SETTINGS_DETAILS = 1112
const val REQUEST_CODE_RENAME = 1113
const val REQUEST_CODE_DELETE_VIDEO = 1114
const val REQUEST_CODE_ENCRYPTED_DELETE_VIDEO = 1115
const val REQUEST_CODE_TO_ENCRYPTED = 1116
/**
 * The event codes are all negative, so they never collide with the positive 1111 to 1116 request
 * codes.
 */
const val REQUEST_CODE_EVENT_CODE_ERROR_SHOW = -111
const val REQUEST_CODE_EVENT_CODE_REQUEST_TOGGLE_SCREEN = -104
const val ACTION_START_SERVICE = "action_start_service"


//默认视频列表展示
const val FRAGMENT_TYPE_VIDEO = 0

//默认文件夹列表展示
const val FRAGMENT_TYPE_FOLDER = 1
/**
 * The three fragment types share their numbers with FUNCTION_VIDEO, FUNCTION_FOLDER and
 * FUNCTION_SEARCH.
 */
const val FRAGMENT_TYPE_SEARCH = 2

/**------------私有化文件夹名称-----------**/
const val VIDEO_PRIVATE_DIR_FILE_NAME = "video"
/**
 * A fixed Boolean value, unlike DS_IS_FIRST_REQUEST_PERMISSION, which is only the key name for the
 * stored flag.
 */
const val IS_FIRST_REQUEST_PERMISSION = false
