package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import e.n0_2;
import e.p0_2;
import filemanager.tools.fenvaro.net.filemanager.R;
import x5.b_2;
import x5.c_2;

/**
 * Holds the single EditText of the floder_new layout, which bind requires.
 */
public final class FolderNewBinding implements b_2 {
  @n0_2
  public final LinearLayout rootView;

  @n0_2
  public final EditText renameEtv;

  public FolderNewBinding(@n0_2 LinearLayout rootView, @n0_2 EditText renameEtv) {
    this.rootView = rootView;
    this.renameEtv = renameEtv;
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
  public static FolderNewBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static FolderNewBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the binding stays rooted at the layout. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.floder_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static FolderNewBinding bind(@n0_2 View rootView) {
    // id holds the view being looked up, so a missing one can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.rename_etv;
      EditText renameEtv = (EditText) c_2.a(rootView, id);
      if (renameEtv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws a ClassCastException, even when rename_etv was
      // found.
      return new FolderNewBinding((LinearLayout) rootView, renameEtv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
