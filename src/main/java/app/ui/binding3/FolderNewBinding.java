/*
 * Binds the floder_new layout, a LinearLayout root with a single EditText, so callers can read or
 * set its text through renameEtv. Every inflate call goes through bind, which throws and names
 * rename_etv if that view is absent.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import filemanager.tools.fenvaro.net.filemanager.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FolderNewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText renameEtv;

  public FolderNewBinding(@NonNull LinearLayout rootView, @NonNull EditText renameEtv) {
    this.rootView = rootView;
    this.renameEtv = renameEtv;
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
  public static FolderNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root takes layout parameters from parent if one is given;
    // it is added only when attachToParent is true, and a non-null parent is then required.
    View root = inflater.inflate(R.layout.floder_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderNewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.rename_etv;
      EditText renameEtv = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (renameEtv == null) {
        break missingId;
      }

      // The single required lookup has succeeded. A root that is not a LinearLayout fails this
      // cast.
      return new FolderNewBinding((LinearLayout) rootView, renameEtv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
