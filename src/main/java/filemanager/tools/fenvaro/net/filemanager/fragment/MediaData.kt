package filemanager.tools.fenvaro.net.filemanager.fragment

/**
 * 媒体数据模型
 */
data class MediaData(
    val id: Int,
    val size: Long,
    val data: String,
    val title: String,
    val mimeType: String,
    val mediaType: Int,
    val displayName: String,
    val dateModified: Long,
    val folderName: String,
    val relativePath: String = data
)
