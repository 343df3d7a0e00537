package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quavitia.tools.file.share.R;

import x5.b_2;
import x5.c_2;

/**
 * Binds activity_test_it, whose only required child is fl_emm_launcher_.
 */
public final class ActivityTestItBinding implements b_2 {
  @e.n0_2
  public final FrameLayout rootView;

  @e.n0_2
  public final FrameLayout flEmmLauncher;

  public ActivityTestItBinding(@e.n0_2 FrameLayout rootView, @e.n0_2 FrameLayout flEmmLauncher) {
    this.rootView = rootView;
    this.flEmmLauncher = flEmmLauncher;
  }

  @Override
  @e.n0_2
  public FrameLayout getRoot() {
    return rootView;
  }

  @e.n0_2
  public static ActivityTestItBinding inflate(@e.n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @e.n0_2
  public static ActivityTestItBinding inflate(@e.n0_2 LayoutInflater inflater,
      @e.p0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root is the layout's root, not parent. Parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_test_it, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @e.n0_2
  public static ActivityTestItBinding bind(@e.n0_2 View rootView) {
    int id;
    missingId: {
      id = R.id.fl_emm_launcher_;
      FrameLayout flEmmLauncher = (FrameLayout) c_2.a(rootView, id);
      if (flEmmLauncher == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout. It is kept as a field separate from flEmmLauncher.
      return new ActivityTestItBinding((FrameLayout) rootView, flEmmLauncher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
