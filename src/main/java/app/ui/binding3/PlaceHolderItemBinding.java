/*
 * Binds the item_place_holder layout and exposes only its ConstraintLayout root. inflate builds
 * the tree and passes it to bind, which casts the root and wraps it; there are no children to look
 * up.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import filemanager.tools.fenvaro.net.filemanager.R;

public final class PlaceHolderItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public PlaceHolderItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceHolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceHolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, after parent has supplied its
    // layout params.
    View root = inflater.inflate(R.layout.item_place_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceHolderItemBinding bind(@NonNull View rootView) {
    // This explicit check gives a NullPointerException naming rootView before the cast. A non-null
    // root of any other class fails with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PlaceHolderItemBinding((ConstraintLayout) rootView);
  }
}
