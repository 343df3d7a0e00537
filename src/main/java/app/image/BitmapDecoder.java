package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * Decodes a whole image from a Uri. Failure is thrown, never returned as null.
 */
public interface BitmapDecoder {

  /**
   * Decode bitmap from a Uri.
   *
   * @param context Context used for decoding.
   * @param uri The Uri to load.
   * @return The decoded bitmap.
   * @throws Exception Decoding error.
   */
  @NonNull
  Bitmap decode(Context context, @NonNull Uri uri) throws Exception;
}
