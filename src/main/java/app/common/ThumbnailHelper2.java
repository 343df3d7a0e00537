/*
 * Static pass-throughs to ThumbnailUtils: one builds a video thumbnail from a file path using a
 * fixed kind argument, the other crops and scales a bitmap to the requested size.
 */
package app.common;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

public class ThumbnailHelper2 {
   public ThumbnailHelper2() {
   }

   public static Bitmap createVideoThumbnail(String path) {
      return ThumbnailUtils.createVideoThumbnail(path, 3);
   }

   public static Bitmap extractThumbnail(Bitmap bitmap, int dstWidth, int dstHeight) {
      return ThumbnailUtils.extractThumbnail(bitmap, dstWidth, dstHeight);
   }
}
