package album

import com.fenvaro.photos.gallery.data.bean.AlbumItem

/**
 * 相册数据
 *
 * @property canSelectSize 可选数量
 * @property albumList 相册列表
 * @property moreAlbumIndex 更多索引
 */
data class AlbumData(
    var canSelectSize: Int = 0,
    val albumList: List<AlbumItem>,
    var moreAlbumIndex: Int = 0,
)
