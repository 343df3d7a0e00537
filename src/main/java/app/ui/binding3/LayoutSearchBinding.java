/*
 * View binding for layout_search: a LinearLayout root holding a required FrameLayout,
 * search_content. bind looks up that child, throws a NullPointerException naming the id when it is
 * absent, and exposes the root twice, as rootView and as contentRoot.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import filemanager.tools.fenvaro.net.filemanager.R;

public final class LayoutSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout searchContent;

  @NonNull
  public final LinearLayout contentRoot;

  public LayoutSearchBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout searchContent, @NonNull LinearLayout contentRoot) {
    this.rootView = rootView;
    this.searchContent = searchContent;
    this.contentRoot = contentRoot;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search_content;
      // No cast is needed here because findChildViewById is generic and takes its type from the
      // assignment to FrameLayout.
      FrameLayout searchContent = ViewBindings.findChildViewById(rootView, id);
      if (searchContent == null) {
        break missingId;
      }

      // contentRoot is not a child: it is the same LinearLayout as rootView, so both fields refer
      // to one view.
      LinearLayout contentRoot = (LinearLayout) rootView;

      return new LayoutSearchBinding((LinearLayout) rootView, searchContent, contentRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
