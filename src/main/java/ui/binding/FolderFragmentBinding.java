package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quavitia.tools.file.share.R;

import x5.b_2;

/**
 * Binds fragment_folder, which exposes only its root, so no child ids are checked.
 */
public final class FolderFragmentBinding implements b_2 {
  @e.n0_2
  public final RelativeLayout rootView;

  public FolderFragmentBinding(@e.n0_2 RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @e.n0_2
  public RelativeLayout getRoot() {
    return rootView;
  }

  @e.n0_2
  public static FolderFragmentBinding inflate(@e.n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @e.n0_2
  public static FolderFragmentBinding inflate(@e.n0_2 LayoutInflater inflater,
      @e.p0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @e.n0_2
  public static FolderFragmentBinding bind(@e.n0_2 View rootView) {
    // There is no child lookup to fail first, so null is rejected explicitly. The cast below
    // requires a RelativeLayout root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FolderFragmentBinding((RelativeLayout) rootView);
  }
}
