/*
 * Searches a fixed set of images and videos for a query string and returns groups of matches; the
 * set is merged and ordered with MediaItem.comparator at construction. search joins three kinds of
 * groups in a fixed order: by year or month text, by an address built from the location fields of
 * items fetched from MediaDao, and by bucket display name. searchMerged folds all of them into one
 * sorted group without duplicates, and refreshResult reruns an earlier group's query to rebuild
 * it. Each group keeps count, imageCount and videoCount next to its mediaList.
 */
package app.search

import android.text.TextUtils
import app.gallery.model.SearchResultGroup
import app.media.dao.MediaDao
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem

class MediaSearcher(
    mImageItems: List<ImageItem>, mVideoItems: List<VideoItem>,
    mAppMediaDao: MediaDao
) {

    /**
     * Filled only in init and never changed by the searches, so name and path results reflect the
     * lists passed to the constructor.
     */
    private val items: MutableList<MediaItem> = mutableListOf()
    private val appMediaDao: MediaDao = mAppMediaDao

    init {
        items.addAll(mImageItems)
        items.addAll(mVideoItems)
        items.sortWith(MediaItem.comparator())
    }

    /**
     * Within each kind, groups come in the order of their first matching item. An item that
     * matches several kinds, or both its year and its month, appears in several groups.
     */
    fun search(searchText: String): List<SearchResultGroup> {
        val searchResultList: MutableList<SearchResultGroup> = mutableListOf()
        searchResultList.addAll(searchByName(searchText))
        searchResultList.addAll(searchByInfo(searchText))
        searchResultList.addAll(searchByPath(searchText))

        return searchResultList
    }

    /**
     * The merged mediaList stays sorted by MediaItem.comparator because each item is inserted
     * where binarySearch says it belongs. A non-negative index means an item comparing equal is
     * already present, so the new one is skipped. For example, a return of -3 inserts at index 2.
     * Type -1 marks the group as merged for refreshResult.
     */
    fun searchMerged(searchText: String): SearchResultGroup {
        val searchResultList = search(searchText)
        val searchResultGroup = SearchResultGroup(title = searchText, type = -1)
        for (next in searchResultList) {
            val mediaItemList = next.mediaList
            for (mediaItem in mediaItemList) {
                val index = searchResultGroup.mediaList.binarySearch(mediaItem, MediaItem.comparator())
                if (index < 0) {
                    searchResultGroup.mediaList.add(kotlin.math.abs(index) - 1, mediaItem)
                    searchResultGroup.count += 1
                    when (mediaItem) {
                        is ImageItem -> {
                            searchResultGroup.imageCount += 1
                        }
                        is VideoItem -> {
                            searchResultGroup.videoCount += 1
                        }
                    }
                }
            }
        }

        return searchResultGroup
    }

    /**
     * The group's title is used as the query. A merged group is rebuilt with searchMerged; any
     * other group is looked up among the search results by exact title, and the last match wins.
     * With no match or a null title, the given group is emptied in place and returned. Otherwise a
     * new group is returned and the old one is left unchanged.
     */
    fun refreshResult(searchResultItem: SearchResultGroup): SearchResultGroup {
        val searchText: String? = searchResultItem.title
        var result: SearchResultGroup? = null
        if (searchText != null) {
            val newList: List<SearchResultGroup> = if (searchResultItem.type == -1) {
                listOf(searchMerged(searchText))
            } else {
                search(searchText)
            }

            if (newList.isNotEmpty()) {
                for (newItem in newList) {
                    if (TextUtils.equals(searchText, newItem.title)) {
                        result = newItem
                    }
                }
            }
        }
        if (result == null) {
            searchResultItem.count = 0
            searchResultItem.videoCount = 0
            searchResultItem.imageCount = 0
            searchResultItem.mediaList.clear()
        }

        return result ?: searchResultItem
    }

    /**
     * 根据名字进行搜索，如2022，四月份
     * 返回，按年份归类，按月份归类
     */
    private fun searchByName(searchText: String): List<SearchResultGroup> {
        val searchResultList: MutableList<SearchResultGroup> = mutableListOf()

        val nameMap: MutableMap<String?, SearchResultGroup> = mutableMapOf()
        // Matching ignores case. Each item is tested against its year and its month separately, so
        // one item can land in both a year group and a month group.
        for (item in items) {
            var searchResultGroup: SearchResultGroup
            val year = item.year
            if (year != null && year.contains(searchText, true)) {
                searchResultGroup = nameMap[year] ?: run {
                    val resultGroup = SearchResultGroup(title = year, searchText = searchText)
                    searchResultList.add(resultGroup)
                    nameMap[year] = resultGroup
                    resultGroup
                }

                // count rises with each mediaList add, so it equals the list size. imageCount plus
                // videoCount matches it only when every item is an ImageItem or a VideoItem.
                searchResultGroup.count += 1
                when (item) {
                    is ImageItem -> {
                        searchResultGroup.imageCount += 1
                    }
                    is VideoItem -> {
                        searchResultGroup.videoCount += 1
                    }
                }
                searchResultGroup.mediaList.add(item)
            }
            val month = item.month
            if (month != null && month.contains(searchText, true)) {
                searchResultGroup = nameMap[month] ?: run {
                    val resultGroup = SearchResultGroup(title = month, searchText = searchText)
                    searchResultList.add(resultGroup)
                    nameMap[month] = resultGroup
                    resultGroup
                }

                searchResultGroup.count += 1
                when (item) {
                    is ImageItem -> {
                        searchResultGroup.imageCount += 1
                    }
                    is VideoItem -> {
                        searchResultGroup.videoCount += 1
                    }
                }
                searchResultGroup.mediaList.add(item)
            }
        }

        return searchResultList
    }

    /**
     * 根据信息进行搜索，如地址
     * 返回，按地址归类
     */
    private fun searchByInfo(searchText: String): List<SearchResultGroup> {
        // Unlike the other two searches, the candidates here are fetched from MediaDao on each
        // call rather than taken from items.
        val imageItems = appMediaDao.getImagesWithAddress()
        val videoItems = appMediaDao.getGeotaggedVideosWithAddress()
        val itemsWithAddress: MutableList<MediaItem> = mutableListOf()
        itemsWithAddress.addAll(imageItems)
        itemsWithAddress.addAll(videoItems)
        itemsWithAddress.sortWith(MediaItem.comparator())

        val addressMap: MutableMap<String?, SearchResultGroup> = mutableMapOf()
        val searchResultList: MutableList<SearchResultGroup> = mutableListOf()
        for (item in itemsWithAddress) {
            val countryName = item.countryName
            // Items without a country name are skipped, even though the country is not part of the
            // matched text.
            if (countryName != null) {
                val address = item.address
                val administrativeRegion = item.admin
                val province = item.thoroughfare
                val city = item.locality

                // The parts that are present are joined with ", ": for example, address "A", admin
                // "B" and locality "C" give "A, B, C". A null address makes the text start with ",
                // ". The whole string is the match target, the group key and the group title.
                val stringBuilder = StringBuilder()
                if (address != null) stringBuilder.append(address)
                if (administrativeRegion != null) stringBuilder.append(", $administrativeRegion")
                if (province != null) stringBuilder.append(", $province")
                if (city != null) stringBuilder.append(", $city")
                val addressInfo = stringBuilder.toString()
                if (addressInfo.contains(searchText, true)) {
                    val searchResultItem: SearchResultGroup =
                        addressMap[addressInfo] ?: run {
                            val resultGroup =
                                SearchResultGroup(
                                    title = addressInfo,
                                    searchText = searchText,
                                    type = 1
                                )
                            searchResultList.add(resultGroup)
                            addressMap[addressInfo] = resultGroup
                            resultGroup
                        }

                    searchResultItem.count += 1
                    searchResultItem.mediaList.add(item)
                    when (item) {
                        is ImageItem -> {
                            searchResultItem.imageCount += 1
                        }
                        is VideoItem -> {
                            searchResultItem.videoCount += 1
                        }
                    }
                }
            }
        }

        return searchResultList
    }

    /**
     * 根据路径进行搜索
     * 返回，按所在文件夹名 归类
     */
    private fun searchByPath(searchText: String): List<SearchResultGroup> {
        // 匹配路径包含的 <路径, 搜索结果>
        val pathMap: MutableMap<String?, SearchResultGroup> = mutableMapOf()
        // 所有匹配的路径
        val searchResultList: MutableList<SearchResultGroup> = mutableListOf()
        for (item in items) {
            val path = item.bucketDisplayName ?: continue

            // Unlike the name and address searches, this match is case-sensitive. The bucket
            // display name itself is the group key and title, and items without one are skipped.
            if (path.contains(searchText)) {
                val searchResultItem: SearchResultGroup =
                    pathMap[path] ?: run {
                        val resultGroup =
                            SearchResultGroup(
                                title = path,
                                searchText = searchText,
                                type = 2
                            )
                        pathMap[path] = resultGroup
                        searchResultList.add(resultGroup)
                        resultGroup
                    }

                searchResultItem.count += 1
                when (item) {
                    is ImageItem -> {
                        searchResultItem.imageCount += 1
                    }
                    is VideoItem -> {
                        searchResultItem.videoCount += 1
                    }
                }
                searchResultItem.mediaList.add(item)
            }
        }

        return searchResultList
    }
}
