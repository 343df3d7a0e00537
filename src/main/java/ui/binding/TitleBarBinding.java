/*
 * Binds the title_bar layout, a RelativeLayout root holding a Toolbar, so other bindings can wrap
 * an included title bar. bind checks the one required child and either returns the binding or
 * throws, naming the missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitia.tools.file.share.R;

public final class TitleBarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Same view as rootView, since both come from the root passed to bind.
   */
  @NonNull
  public final RelativeLayout titleBarRoot;

  @NonNull
  public final Toolbar toolbar;

  public TitleBarBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout titleBarRoot,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.titleBarRoot = titleBarRoot;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the layout root reaches bind. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root that is not a RelativeLayout fails with
    // ClassCastException even if the toolbar exists.
    RelativeLayout titleBarRoot = (RelativeLayout) rootView;

    // On a missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new TitleBarBinding((RelativeLayout) rootView, titleBarRoot, toolbar);
    }
    // Only the toolbar lookup can fail, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
