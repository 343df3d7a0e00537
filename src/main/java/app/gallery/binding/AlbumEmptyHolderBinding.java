package app.gallery.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.photos.gallery.common.lib.R;

import e.n0_2;
import e.p0_2;
import x5.b_2;

/**
 * Binding for holder_album_empty. It exposes only its root, so bind looks up no child views.
 */
public final class AlbumEmptyHolderBinding implements b_2 {
  @n0_2
  public final ConstraintLayout rootView;

  public AlbumEmptyHolderBinding(@n0_2 ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @n0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static AlbumEmptyHolderBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static AlbumEmptyHolderBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.holder_album_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static AlbumEmptyHolderBinding bind(@n0_2 View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a ConstraintLayout.
    return new AlbumEmptyHolderBinding((ConstraintLayout) rootView);
  }
}
