package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * Decodes rectangles of one image on demand. init supplies the full dimensions, isReady reports
 * whether it has succeeded, and recycle releases the decoder afterwards.
 */
public interface RegionDecoder {
  /**
   * @return true if initialised
   */
  boolean isReady();



  /**
   * Initialise the decoder.
   *
   * @return Dimensions of the bitmap.
   */
  @NonNull
  Point init(Context context, @NonNull Uri uri) throws Exception;

  /**
   * Decode a region of the image at the given sample size.
   *
   * @param rect The region to decode.
   * @param sampleSize Sample size for subsampling, if used.
   * @return Decoded bitmap.
   */
  @NonNull
  Bitmap decodeRegion(@NonNull Rect rect, int sampleSize);

  /**
   * Release the decoder's resources.
   */
  void recycle();
}
