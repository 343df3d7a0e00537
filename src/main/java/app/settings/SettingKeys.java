/*
 * Collects the string keys for app settings as constants. Only the string values matter to code
 * that matches on them, so a constant can be renamed freely, but changing its value produces a
 * different key.
 */
package app.settings;

import org.jetbrains.annotations.NotNull;

public final class SettingKeys {

  /**
   * Built with the int constructor, whose argument is ignored. The class has no instance fields
   * and empty constructors, so every SettingKeys instance behaves the same.
   */
  @NotNull
  public static final SettingKeys DEFAULT = new SettingKeys(0);

  /**
   * 本软件配置参数键值标识
   */
  @NotNull
  public static final String KEY_PRIVATE_PASSWORD = "key_prefs_private_password";

  @NotNull
  public static final String KEY_LAST_RETRIEVE_TIME = "key_prefs_last_retrieve_time";

  @NotNull
  public static final String KEY_RETRIEVE_PWD_EMAIL = "key_prefs_retrieve_pwd_email";

  @NotNull
  public static final String KEY_GENERATE_FEATURED_OF_YEAR =
      "key_prefs_generate_featured_of_year";

  @NotNull
  public static final String KEY_CURRENT_LANGUAGE = "key_prefs_current_language";

  @NotNull
  public static final String KEY_SIMPLE_CURRENT_UI = "key_prefs_simple_current_ui";

  @NotNull
  public static final String KEY_APP_UPGRADE = "key_is_app_upgrade";

  @NotNull
  public static final String KEY_PRIVACY_TIPS = "key_privacy_tips";

  @NotNull
  public static final String KEY_THEME = "key_theme";

  @NotNull
  public static final String KEY_SCREEN_FLIP = "key_screen_flip";

  /**
   * This value uses hyphens where KEY_SCREEN_FLIP uses underscores, so the two are distinct keys.
   * Each separator must be kept exactly as written, since key-screen-flip would not match
   * key_screen_flip.
   */
  @NotNull
  public static final String KEY_DETAIL_SCREEN_FLIP = "key-detail-screen-flip";

  @NotNull
  public static final String KEY_PHOTOS_SPAN_COUNT = "key_photos_span_count";

  @NotNull
  public static final String KEY_VIDEOS_SPAN_COUNT = "key_videos_span_count";

  @NotNull
  public static final String KEY_ALBUM_UI_STYLE = "key_album_ui_style";

  @NotNull
  public static final String KEY_EDITOR_THREE_HOME_PHOTOS_SPAN_COUNT =
      "key-editor-three-home-photos-span-count";

  @NotNull
  public static final String KEY_TIME_LINE_TYPE = "key-time-line-type";

  @NotNull
  public static final String KEY_GEO_PROCESS_SUCCESS = "key_geo_process_success";

  @NotNull
  public static final String KEY_ALBUM_SORT_MODE = "key-album-sort-mode";

  @NotNull
  public static final String KEY_ALBUM_SORT_ORDER = "key-album-sort-order";

  @NotNull
  public static final String KEY_VIDEO_PLAY_MUTE = "key-video-play-mute";

  @NotNull
  public static final String KEY_NEED_CLEAR_GLIDE_CACHE = "key-need-clear-glide-cache";
  @NotNull
  public static final String KEY_SHOW_LOTTIE_ANIMATOR = "key-show-lottie-animator";
  @NotNull
  public static final String KEY_GALLERY5_FIRST_INSERT_DEFAULT_ALBUM_ITEM =
      "key-gallery5-first-insert-default-album-item";
  @NotNull
  public static final String KEY_PERMISSION_DENIED = "key-permission-denied";

  /**
   * Every member besides the constructors is static, so the constants are reached through the
   * class and an instance adds nothing.
   */
  public SettingKeys() {}

  public SettingKeys(int marker) {}

}
