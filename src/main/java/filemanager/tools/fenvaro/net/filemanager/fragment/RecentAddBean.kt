package filemanager.tools.fenvaro.net.filemanager.fragment

import io.FileInfo

/**
 * 按时间切分组的最近添加 Bean
 * @param type 类型标记：11 为时间分组头，其他为页脚等标记
 * @param timeDivision 时间口文案
 */
class RecentAddBean(
    val type: Int,
    /**时间口文案*/
    var timeDivision: String,
    /**同类时间戳的数据集*/
    val data: MutableList<FileInfo>
)
