/*
 * Binds the layout_filedoc_fragment layout, whose LinearLayout root holds a toolbar, a
 * RecyclerView and a RelativeLayout with a TextView inside it. The path runs from inflation,
 * through optional attaching to a parent, to four required id lookups in a fixed order. The
 * binding only stores references; nothing here changes the visibility of the list or the
 * RelativeLayout, so callers decide which one shows.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import filemanager.tools.fenvaro.net.filemanager.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FiledocFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final RecyclerView fileRecycle;

  @NonNull
  public final Toolbar toolbar;

  public FiledocFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyTv,
      @NonNull RelativeLayout emptyView, @NonNull RecyclerView fileRecycle,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emptyTv = emptyTv;
    this.emptyView = emptyView;
    this.fileRecycle = fileRecycle;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FiledocFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiledocFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching depends only on attachToParent; a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.layout_filedoc_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiledocFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by its resource name.
    int id;
    // The first missing view ends the block. For example, if both empty_view and file_recycle are
    // absent, only empty_view is named in the message.
    missingId: {
      id = R.id.empty_tv;
      TextView emptyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.empty_view;
      RelativeLayout emptyView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.file_recycle;
      RecyclerView fileRecycle = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (fileRecycle == null) {
        break missingId;
      }

      // The toolbar id comes from another package's R class. The layout must use that same id
      // value, or the lookup returns null and bind throws here.
      id = com.almero.rxutils.R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all four views are found; the cast requires the layout's top element to
      // be a LinearLayout.
      return new FiledocFragmentBinding((LinearLayout) rootView, emptyTv, emptyView, fileRecycle,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
