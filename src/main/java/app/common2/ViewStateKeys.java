/*
 * String keys for saved view state and screen arguments: selection mode and limits, detail
 * position, column counts per orientation, search text and several show flags. The class has no
 * state of its own, and INSTANCE and both constructors do nothing. Several keys mirror
 * ArgumentKeys names but not their values, so each such pair is a separate Bundle entry.
 */
package app.common2;

import org.jetbrains.annotations.NotNull;

public final class ViewStateKeys {

    /**
     * Built through the int constructor, which ignores its argument.
     */
    @NotNull
    public static final ViewStateKeys INSTANCE = new ViewStateKeys(0);
    @NotNull
    public static final String KEY_BOTTOM_MARGIN = "key-bottom-margin"; // 底部边距
    @NotNull
    public static final String KEY_MEMORY_SHOW_TOP = "key-memory-show-top"; // 记忆显示 top
    @NotNull
    public static final String KEY_SHOW_SET_PIN_FRAGMENT = "key-show-set-pin-fragment"; // 显示设置 PIN 片段
    @NotNull
    public static final String KEY_IMAGES_EDIT_MODE = "key-images-edit-mode"; //  编辑模式
    @NotNull
    public static final String KEY_DETAIL_INDEX = "key-detail-index"; // 详细信息索引
    @NotNull
    public static final String KEY_DETAIL_ITEM = "key-detail-item"; // 详情项
    @NotNull
    public static final String KEY_SCREEN_LOCKED = "key-screen-locked"; // 屏幕锁定
    /**
     * This value starts with key- while ArgumentKeys.ARGS_CONTAIN_CAMERA_BTN starts with args-, so
     * the two never collide.
     */
    @NotNull
    public static final String KEY_CONTAIN_CAMERA_BTN = "key-contain-camera-btn"; // 相机按钮
    @NotNull
    public static final String KEY_CONTAIN_SAMPLE = "key-contain-sample"; // 样品
    @NotNull
    public static final String KEY_SHOW_MORE = "key-show-more"; // 显示更多
    @NotNull
    public static final String KEY_SELECT_MEDIA_TYPE = "key-select-media-type";
    @NotNull
    public static final String KEY_SELECT_MEDIA_ITEMS = "key-select-media-items";
    /**
     * This key is separate from KEY_IN_SELECT_MODE; each value names its own entry.
     */
    @NotNull
    public static final String KEY_SELECT_MODE = "key-select-mode";
    @NotNull
    public static final String KEY_SELECT_SIZE = "key-select-size";
    @NotNull
    public static final String KEY_SELECT_ALL = "key-select-all";
    @NotNull
    public static final String KEY_SELECT_ALBUM_ITEMS = "key-select-album-items";
    @NotNull
    public static final String KEY_MEDIA_TYPE = "key-media-type";
    @NotNull
    public static final String KEY_MIN_SELECT_COUNT = "key-min-select-count";
    @NotNull
    public static final String KEY_MAX_SELECT_COUNT = "key-max-select-count";
    /**
     * Has the same value as ArgumentKeys.KEY_ALBUM_ITEM, so both constants address one entry in
     * any shared Bundle.
     */
    @NotNull
    public static final String KEY_ALBUM_ITEM = "key-album-item"; // 相册项
    @NotNull
    public static final String KEY_MEDIA_ITEMS = "key-media-items";
    @NotNull
    public static final String KEY_FINISH_ACTIVITY = "key-finish-activity";
    /**
     * Keys are case-sensitive, and this value ends in an uppercase K.
     */
    @NotNull
    public static final String KEY_CONTAIN_VIDEO_4K = "key-contain-video-4K";
    @NotNull
    public static final String KEY_IN_SELECT_MODE = "key-in-select-mode"; // 在选择模式中
    @NotNull
    public static final String KEY_SHOW_ZOOM = "key-show-zoom"; // 显示缩放
    /**
     * Landscape and portrait column counts are stored under separate keys, so each orientation
     * keeps its own value.
     */
    @NotNull
    public static final String KEY_COLUMN_LAND = "key-column-land"; // 横屏列数
    @NotNull
    public static final String KEY_COLUMN_PORTRAIT = "key-column-portrait"; // 竖屏列数
    @NotNull
    public static final String KEY_SEARCH_SHOW_RESULT = "key-search-show-result";
    @NotNull
    public static final String KEY_SEARCH_TEXT = "key-search-text"; // 搜索文本
    @NotNull
    public static final String KEY_TIME_LOCATION_SHOW_MORE_BTN = "key-time-location-show-more-btn";
    @NotNull
    public static final String KEY_TIME_LOCATION_TYPE = "key-time-location-type";
    @NotNull
    public static final String KEY_PICKER_SHOW_CHILD = "key-picker-show-child";
    @NotNull
    public static final String KEY_IN_DETAIL = "key-in-detail";
    @NotNull
    public static final String KEY_SHOW_INTERSTITIAL_AD = "key-show-interstitial-ad"; // 显示插页式广告
    @NotNull
    public static final String KEY_SHARE_POSITION = "key-share-position"; // 共享位置

    public ViewStateKeys() {
    }

    public ViewStateKeys(int i) {
    }
}
