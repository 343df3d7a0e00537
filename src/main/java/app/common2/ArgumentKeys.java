/*
 * String keys for extras passed between screens, covering album picking, media selection limits
 * and filters, editor results, share results and display flags. The class holds no state, and
 * INSTANCE and both constructors do nothing; only the constants matter. Values are compared
 * exactly, so callers must use these constants rather than retyping the strings.
 */
package app.common2;

import org.jetbrains.annotations.NotNull;

public final class ArgumentKeys {

    /**
     * Built through the int constructor, which ignores its argument.
     */
    @NotNull
    public static final ArgumentKeys INSTANCE = new ArgumentKeys(0);
    @NotNull
    public static final String SELECT_ALBUM = "key-select-album";
    @NotNull
    public static final String KEY_RESULT_PICK_ALBUM = "key-result-pick-album";
    @NotNull
    public static final String KEY_FULL_SCREEN = "key-full-screen"; // 全屏
    /**
     * The value mixes hyphens with an underscore, so a string retyped by analogy with the other
     * keys would miss this entry.
     */
    @NotNull
    public static final String KEY_SHOW_RECYCLER_CHECK = "key-show-recycler_check"; // 显示回收站检测
    @NotNull
    public static final String KEY_SHOW_COLLAGE_BTN = "key-show-collage-btn"; // 显示拼贴按钮
    @NotNull
    public static final String KEY_SHOW_VIDEO_EDITOR_BTN = "key-show-video-editor-btn"; // 显示视频编辑器
    @NotNull
    public static final String KEY_CLEAN_ITEM = "key-clean-item";
    @NotNull
    public static final String KEY_SELECT_VIDEO_TIMES = "key-select-video-times";
    @NotNull
    public static final String ARGS_ITEMS = "args-items"; // 项目
    @NotNull
    public static final String KEY_RESULT_SHARED = "key-result-shared";
    @NotNull
    public static final String ARGS_FROM_FRAGMENT = "args-from-fragment"; // 从片段
    /**
     * Its value differs from ViewStateKeys.KEY_MAX_SELECT_COUNT, so a count stored under one key
     * is not found under the other. The same holds for the min count pair.
     */
    @NotNull
    public static final String ARGS_MAX_SELECT_COUNT = "args-max-select-count";
    @NotNull
    public static final String ARGS_MIN_SELECT_COUNT = "args-min-select-count";
    @NotNull
    public static final String ARGS_MEDIA_TYPE = "args-media-type";
    @NotNull
    public static final String ARGS_FILTER_OUT_GIF = "args-filter-out-gif";
    /**
     * Keys compare case-sensitively, and this value ends in an uppercase K.
     */
    @NotNull
    public static final String ARGS_CONTAIN_VIDEO_4K = "args-contain-video-4K";
    @NotNull
    public static final String ARGS_FINISH_ACTIVITY = "args-finish-activity";
    @NotNull
    public static final String ARGS_SELECT_BUNDLE = "args-select-bundle";
    @NotNull
    public static final String ARGS_CONTAIN_CAMERA_BTN = "args-contain-camera-btn";
    @NotNull
    public static final String ARGS_MIN_VIDEO_DURATION = "args-min-video-duration";
    @NotNull
    public static final String ARGS_CONTAIN_SAMPLE = "args-contain-sample";
    @NotNull
    public static final String ARGS_DARK_THEME = "args-dark-theme"; // 深色主题
    @NotNull
    public static final String KEY_SELECT_URIS = "key-select-uris";
    @NotNull
    public static final String KEY_SELECT_PATHS = "key-select-paths";
    @NotNull
    public static final String KEY_SELECT_MIME_TYPES = "key-select-mime-types";
    @NotNull
    public static final String KEY_ALBUM_PATH = "key-album-path"; // 相册路径
    @NotNull
    public static final String KEY_FILE_SOURCE_TYPE = "key-file-source-type"; // 文件来源类型
    /**
     * This value also mixes a hyphen with an underscore.
     */
    @NotNull
    public static final String KEY_EDITOR_CODE = "key-editor_code";
    @NotNull
    public static final String KEY_SAVE_PATH = "key-save-path";
    @NotNull
    public static final String KEY_ALBUM_TITLE = "key-album-title"; // 相册标题
    /**
     * Has the same value as ViewStateKeys.KEY_ALBUM_ITEM, so in a shared Bundle both names read
     * and write one entry.
     */
    @NotNull
    public static final String KEY_ALBUM_ITEM = "key-album-item"; // 相册项
    @NotNull
    public static final String KEY_ALBUM_NAME = "key-album-name"; // 相册名
    /**
     * Unlike the other keys, this value is camel case with no prefix.
     */
    @NotNull
    public static final String SUPPORT_MOVIES_DIR = "supportMoviesDir";

    public ArgumentKeys() {
    }

    public ArgumentKeys(int i) {
    }
}
