/*
 * Glide transformation that redraws a bitmap with rounded corners, taking the radius in dp and
 * converting it to pixels with the system display density. The source becomes a clamped
 * BitmapShader and is painted as an anti-aliased rounded rectangle onto a pooled or new ARGB_8888
 * bitmap of the same size.
 */
package app.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation {
   /**
    * Static, so roundCorners(pool, source) uses the radius set by the most recently
    * constructed instance.
    */
   public static float RADIUS;

   /**
    * Per-instance radius in pixels, which transform uses; RADIUS holds the latest value for the
    * static overload.
    */
   private final float radius;

   public RoundedCornersTransformation(Context context) {
      this(context, 4);
   }

   public RoundedCornersTransformation(Context context, int dp) {
      super();
      // Example: 4 dp at density 2.75 gives an 11 px radius.
      float density = Resources.getSystem().getDisplayMetrics().density;
      radius = RADIUS = (float)dp * density;
   }

   @Override
   public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
   }

   public static Bitmap roundCorners(BitmapPool pool, Bitmap source) {
      return roundCorners(pool, source, RADIUS);
   }

   private static Bitmap roundCorners(BitmapPool pool, Bitmap source, float radius) {
      // A null source returns null without touching the pool.
      Bitmap bitmap = null;
      if (source != null) {
         Bitmap.Config config = Bitmap.Config.ARGB_8888;
         bitmap = pool.get(source.getWidth(), source.getHeight(), config);
         if (bitmap == null) {
            bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
         }

         Canvas canvas = new Canvas(bitmap);
         Paint paint = new Paint();
         // The drawn rectangle matches the source size exactly, so the shader maps source pixels
         // one to one.
         BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
         paint.setShader(shader);
         paint.setAntiAlias(true);
         RectF rectF = new RectF(0.0F, 0.0F, (float)source.getWidth(), (float)source.getHeight());
         canvas.drawRoundRect(rectF, radius, radius, paint);
      }

      return bitmap;
   }

   @Override
   public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
      return roundCorners(pool, toTransform, radius);
   }
}
