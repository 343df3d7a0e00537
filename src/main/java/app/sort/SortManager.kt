/*
 * Mutable holder for an album sort mode and sort order, both plain integers.
 */
package app.sort

data class SortManager(
    var mAlbumSortMode: Int = 3,
    var mAlbumSortOrder: Int = 1
)
