/*
 * Creates instances of a given class by reflection. Whether a Bitmap.Config was supplied decides
 * which constructor is used.
 */
package app.image;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ReflectiveFactory<T> implements Factory<T> {
  public final Class<? extends T> implClass;
  public final Bitmap.Config config;

  /**
   * @param implClass The implementation class.
   */
  public ReflectiveFactory(@NonNull Class<? extends T> implClass) {
    this(implClass, null);
  }

  /**
   * @param implClass The implementation class.
   * @param bitmapConfig The bitmap config.
   */
  public ReflectiveFactory(@NonNull Class<? extends T> implClass, Bitmap.Config bitmapConfig) {
    this.implClass = implClass;
    this.config = bitmapConfig;
  }

  @Override
  @NonNull
  public T make()
      throws IllegalAccessException, InstantiationException, NoSuchMethodException,
      InvocationTargetException {
    // A null config selects the no-argument constructor. Otherwise the class must declare a public
    // constructor taking a single Bitmap.Config, or getConstructor throws NoSuchMethodException.
    if (config == null) {
      return implClass.newInstance();
    } else {
      Constructor<? extends T> constructor = implClass.getConstructor(Bitmap.Config.class);
      return constructor.newInstance(config);
    }
  }
}
