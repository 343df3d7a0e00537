/*
 * Keeps, for each grid span from 2 to 8, the ratio of the screen's longer side to the item width
 * at that span, and converts between spans and those ratios. init must run first: it reads the
 * item spacing, then fills ratios for spans 2, 3, 5 and 8 in normal mode or for every span
 * otherwise. Before init the map is empty, so getSizeForSpan returns its input and findNearestSpan
 * matches nothing. getSpanCount steps down and getFallbackSpan steps up between the 2, 3, 5 and 8
 * levels, and useSize treats the input as a ratio.
 */
package app.gallery.utils

import android.content.Context
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.fenvaro.photos.gallery.data.GalleryMode
import com.fenvaro.photos.gallery.data.R
import kotlin.math.abs

object GridSpanCalculator {
    const val MIN_SPAN = 2
    const val MAX_SPAN = 8

    // 各列数对应的格子尺寸，key为列数，value为屏幕宽度与该列数下格子宽度之比
    private val itemSizes = mutableMapOf<Int, Int>()

    // 记录是否已经初始化完成
    var initialized = false
        private set

    // 格子之间的间距（px）
    var itemSpacing = 0
        private set

    // 计算指定列数下两边各自等分后的乘积
    fun calculateItemSize(column: Int, staggería: Int = StaggeredGridLayoutManager.HORIZONTAL): Int {
        // Each side is divided with integer division before multiplying: at 1080x2400 and 3
        // columns, (2400/3)*(1080/3) = 800*360 = 288000; the orientation only swaps the two
        // factors, so the product is the same.
        val referenceSize: Int
        val longerSide: Int
        if (staggería == StaggeredGridLayoutManager.VERTICAL) {
            referenceSize = DisplayUtils.shorterSide
            longerSide = DisplayUtils.longerSide
        } else {
            referenceSize = DisplayUtils.longerSide
            longerSide = DisplayUtils.shorterSide
        }
        return ((longerSide / column) * (referenceSize / column))
    }

    // 计算指定列数下格子的宽度（考虑间距）
    fun calculateItemWidthWithSpacing(
        column: Int,
        orientation: Int = StaggeredGridLayoutManager.HORIZONTAL
    ): Int {
        val referenceSize: Int
        // The default HORIZONTAL divides the shorter side, while VERTICAL divides the longer one.
        referenceSize = if (orientation == StaggeredGridLayoutManager.VERTICAL) {
            DisplayUtils.longerSide
        } else {
            DisplayUtils.shorterSide
        }

        // A column count of zero or less returns the whole side and skips the division.
        return if (column <= 0) {
            referenceSize
        } else {
            // Only the gaps between columns are subtracted: 1080 px, 3 columns and 4 px spacing
            // give (1080 - 8) / 3 = 357.
            val totalSpacing = (column - 1) * itemSpacing
            (referenceSize - totalSpacing) / column
        }
    }

    // 获取列数对应的格子尺寸，未记录时返回原值
    fun getSizeForSpan(target: Int): Int {
        // A span that has no stored ratio, before init or skipped in normal mode, comes back
        // unchanged.
        val cached = itemSizes[target]
        return if (cached != null) {
            cached
        } else {
            target
        }
    }

    // 根据目标列数或格子尺寸推算列数
    fun getSpanCount(target: Int, useSize: Boolean): Int {
        // With useSize the target is a ratio: it is matched to a span, stepped, then turned back
        // into the stepped span's ratio.
        if (useSize) {
            val nearest = findNearestSpan(target)
            val resolved = resolveSpanCount(nearest)
            return getSizeForSpan(resolved)
        }
        return resolveSpanCount(target)
    }

    // 根据nearestSpan解析出实际选中列数
    private fun resolveSpanCount(nearest: Int): Int {
        // Steps to fewer columns: 8 gives 5 and 5 gives 3; any other value gives 2 in edit mode
        // and 3 otherwise.
        return if (nearest == 5) {
            3
        } else if (nearest == 8) {
            5
        } else {
            if (GalleryMode.isEditMode()) 2 else 3
        }
    }

    // 根据列数或格子尺寸推算备选列数
    fun getFallbackSpan(target: Int, useSize: Boolean): Int {
        if (useSize) {
            val nearest = findNearestSpan(target)
            val resolved = resolveFallbackSpan(nearest)
            return getSizeForSpan(resolved)
        }
        return resolveFallbackSpan(target)
    }

    // 根据nearestSpan解析出备选列数
    private fun resolveFallbackSpan(nearest: Int): Int {
        // Steps to more columns: 2 gives 3, 3 gives 5, and any other value gives 8.
        return if (nearest == 2) {
            3
        } else if (nearest == 3) {
            5
        } else {
            8
        }
    }

    // 根据目标size找到最接近的列数
    fun findNearestSpan(target: Int): Int {
        // Starts from the target, so when no ratio is close the input is returned as is.
        var resultSpan = target

        // A later span overwrites an earlier match; a ratio counts when it equals the target, is
        // at most 2 below it or at most 1 above it, so ratios {2:4, 3:6} with target 5 return 3.
        for (span in MIN_SPAN..MAX_SPAN) {
            val itemSize = itemSizes[span] ?: continue

            if (itemSize == target) {
                resultSpan = span
            }

            if (itemSize < target && abs(target - itemSize) <= 2) {
                resultSpan = span
            }

            if (itemSize > target && abs(target - itemSize) <= 1) {
                resultSpan = span
            }
        }

        return resultSpan
    }

    // 判断target是否在有效范围内
    fun isSizeInRange(target: Int, useSize: Int = 0): Boolean {
        if (useSize == 0) {
            return target in MIN_SPAN..MAX_SPAN // 非size模式直接按列数范围判断
        } else {
            // Span 2 has the wider items and so the smaller ratio, which makes it the lower bound;
            // the check is false until init has stored both ends.
            val minSize = itemSizes[MIN_SPAN]
            val maxSize = itemSizes[MAX_SPAN]
            if (minSize != null && maxSize != null) { // size模式按实际尺寸范围判断
                return target in minSize..maxSize
            }
            return false
        }
    }

    fun getDimenPixelSize(context: Context, @DimenRes dimenRes: Int) =
        context.resources.getDimensionPixelSize(dimenRes)

    // 填充各列数对应的格子尺寸
    private fun fillItemSizes(screenWidth: Int) {
        // Each ratio is the longer side divided by the item width at the default orientation: with
        // a 2400 px longer side, a 1080 px shorter side, 4 px spacing and 3 columns the width is
        // 357, and 2400/357 gives 6.
        for (span in MIN_SPAN..MAX_SPAN) {
            val itemWidth = calculateItemWidthWithSpacing(span)
            val itemSize = (screenWidth) / (itemWidth)
            itemSizes[span] = itemSize
        }
    }

    // 固定模式下只填充4列对应的格子尺寸
    private fun fillSizesForFixedSpans(screenWidth: Int) {
        // Only the four levels that the span steps use are stored; a lookup of any other span
        // returns that span unchanged.
        itemSizes[MIN_SPAN] = screenWidth / calculateItemWidthWithSpacing(MIN_SPAN)
        itemSizes[3] = screenWidth / calculateItemWidthWithSpacing(3)
        itemSizes[5] = screenWidth / calculateItemWidthWithSpacing(5)
        itemSizes[MAX_SPAN] = screenWidth / calculateItemWidthWithSpacing(MAX_SPAN)
    }

    fun init(context: Context) {
        // Spacing is read first because the item widths below subtract it.
        itemSpacing = getDimenPixelSize(context, R.dimen.item_media_spacing)

        val screenWidth = DisplayUtils.longerSide

        if (GalleryMode.isNormalMode()) {
            fillSizesForFixedSpans(screenWidth)
        } else {
            fillItemSizes(screenWidth)
        }

        // Set only after the ratios are filled, so a true value means the lookups above have data.
        initialized = true
    }
}
