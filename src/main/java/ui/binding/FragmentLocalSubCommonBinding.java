package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quavitia.tools.file.share.R;

/**
 * The layout has no child views bound here, so this binding holds only its RelativeLayout root.
 */
public final class FragmentLocalSubCommonBinding implements x5.b_2 {
  @e.n0_2
  public final RelativeLayout rootView;
  
  public FragmentLocalSubCommonBinding(@e.n0_2 RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @e.n0_2
  public RelativeLayout getRoot() {
    return rootView;
  }

  @e.n0_2
  public static FragmentLocalSubCommonBinding inflate(@e.n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @e.n0_2
  public static FragmentLocalSubCommonBinding inflate(@e.n0_2 LayoutInflater inflater,
      @e.p0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_local_sub_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @e.n0_2
  public static FragmentLocalSubCommonBinding bind(@e.n0_2 View rootView) {
    // No id lookups run here, so an explicit check stands in for the missing-view exception. The
    // message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout throws ClassCastException.
    return new FragmentLocalSubCommonBinding((RelativeLayout) rootView);
  }
}
