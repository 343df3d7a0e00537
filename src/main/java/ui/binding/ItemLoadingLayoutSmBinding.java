/*
 * Wraps the item_loading_layout_sm layout, whose root is a FrameLayout and which has no child
 * views bound. The inflate methods inflate the layout and pass its root to bind, which only checks
 * for null and casts it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.quavitia.tools.file.share.R;

public final class ItemLoadingLayoutSmBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;

  public ItemLoadingLayoutSmBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ItemLoadingLayoutSmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadingLayoutSmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies LayoutParams; attachToParent then
    // adds the view, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_loading_layout_sm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadingLayoutSmBinding bind(@NonNull View rootView) {
    // Checks for null explicitly, so a null argument fails with the message rootView rather than
    // reaching the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a FrameLayout.
    return new ItemLoadingLayoutSmBinding((FrameLayout) rootView);
  }
}
