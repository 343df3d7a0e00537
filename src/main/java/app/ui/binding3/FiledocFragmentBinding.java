package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import e.n0_2;
import e.p0_2;
import filemanager.tools.fenvaro.net.filemanager.R;
import x5.b_2;
import x5.c_2;

/**
 * Holds the toolbar, the RecyclerView and the empty-state views of layout_filedoc_fragment. The
 * fields are fixed at construction.
 */
public final class FiledocFragmentBinding implements b_2 {
  @n0_2
  public final LinearLayout rootView;

  @n0_2
  public final TextView emptyTv;

  @n0_2
  public final RelativeLayout emptyView;

  @n0_2
  public final RecyclerView fileRecycle;

  @n0_2
  public final Toolbar toolbar;

  public FiledocFragmentBinding(@n0_2 LinearLayout rootView, @n0_2 TextView emptyTv,
      @n0_2 RelativeLayout emptyView, @n0_2 RecyclerView fileRecycle,
      @n0_2 Toolbar toolbar) {
    this.rootView = rootView;
    this.emptyTv = emptyTv;
    this.emptyView = emptyView;
    this.fileRecycle = fileRecycle;
    this.toolbar = toolbar;
  }

  @n0_2
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @n0_2
  public View getRoot() {
    return rootView;
  }

  @n0_2
  public static FiledocFragmentBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static FiledocFragmentBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the binding stays rooted at the layout rather than at parent. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_filedoc_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static FiledocFragmentBinding bind(@n0_2 View rootView) {
    // id holds the view being looked up, so a missing one can be reported by its resource name.
    int id;
    // Lookups run in this order, and the first null result ends the block and is reported by name.
    missingId: {
      id = R.id.empty_tv;
      TextView emptyTv = (TextView) c_2.a(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.empty_view;
      RelativeLayout emptyView = (RelativeLayout) c_2.a(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.file_recycle;
      RecyclerView fileRecycle = (RecyclerView) c_2.a(rootView, id);
      if (fileRecycle == null) {
        break missingId;
      }

      // The toolbar id is read from another module's R class, and only its int value is used.
      id = com.almero.rxutils.R.id.toolbar;
      Toolbar toolbar = (Toolbar) c_2.a(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws a ClassCastException here, after all lookups
      // pass.
      return new FiledocFragmentBinding((LinearLayout) rootView, emptyTv, emptyView, fileRecycle,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
