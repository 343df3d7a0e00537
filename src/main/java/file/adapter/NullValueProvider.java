package file.adapter;

import app.function.a_2;

/**
 * l() always returns null. The int constructor argument is ignored.
 */
public final class NullValueProvider implements a_2 {

  public NullValueProvider() {
  }

  public NullValueProvider(int i) {
  }

  @Override
  public final Object l() {
    return null;
  }
}
