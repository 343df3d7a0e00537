/*
 * Holds constants for the share feature: avatar keys and request code, an update interval, the
 * JPEG MIME type, and the share folder's name, path and head image name. A single instance is
 * created in the static initializer.
 */
package app.common;

import org.jetbrains.annotations.NotNull;

public final class ShareConstants {
   @NotNull
   public static final ShareConstants instance;
   @NotNull
   public static final String AVATAR_VERSION_KEY = "avatar_version";
   public static final int AVATAR_REQUEST_CODE = 3432;
   @NotNull
   public static final String AVATAR_VERSION_PREF_KEY = "avatar_version";
   @NotNull
   public static final String CUSTOM_AVATAR_KEY = "avatar_custom";
   /**
    * Interval in milliseconds, so one second.
    */
   public static final int UPDATE_INTERVAL_MS = 1000;
   @NotNull
   public static final String JPEG_MIME_TYPE = "image/jpeg";
   @NotNull
   public static final String SHARE_FOLDER_NAME = "Share Files";
   @NotNull
   public static final String SHARE_FOLDER_PATH = "/Share Files/";
   @NotNull
   public static final String SHARE_HEAD_IMAGE_NAME = "share_head.jpg";

   public ShareConstants() {
   }

   public ShareConstants(int marker) {
   }

   static {
      instance = new ShareConstants(0);
   }
}
