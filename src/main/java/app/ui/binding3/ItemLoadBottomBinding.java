/*
 * View binding for item_load_bottom, whose FrameLayout root has no child views referenced.
 * Inflation creates the layout without attaching it, adds it to the parent only when asked, then
 * wraps the root through bind.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import filemanager.tools.fenvaro.net.filemanager.R;

public final class ItemLoadBottomBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ItemLoadBottomBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, and the view is added
    // explicitly below, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_load_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadBottomBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemLoadBottomBinding((FrameLayout) rootView);
  }
}
