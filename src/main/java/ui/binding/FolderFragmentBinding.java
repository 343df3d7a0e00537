/*
 * Binding for the fragment_folder layout, which exposes only its RelativeLayout root and no child
 * views. inflate builds the tree and passes it to bind, which does no lookups and only wraps the
 * root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quavitia.tools.file.share.R;

import androidx.viewbinding.ViewBinding;

public final class FolderFragmentBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final RelativeLayout rootView;

  public FolderFragmentBinding(@androidx.annotation.NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FolderFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FolderFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FolderFragmentBinding bind(@androidx.annotation.NonNull View rootView) {
    // With no children to look up, this explicit check is what rejects a null root before the
    // cast; a root that is not a RelativeLayout throws ClassCastException on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FolderFragmentBinding((RelativeLayout) rootView);
  }
}
