/*
 * Binds R.layout.video_layout_drop_down_menu, keeping its root and one required RecyclerView.
 * inflate inflates the layout, attaches it only if asked, and calls bind. bind finds
 * R.id.rv_drop_down under the root or throws NullPointerException carrying that id's resource
 * name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.videoplayer.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DropDownMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under the root by R.id.rv_drop_down; it is the only child this binding keeps.
   */
  @NonNull
  public final RecyclerView rvDropDown;

  public DropDownMenuBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvDropDown) {
    this.rootView = rootView;
    this.rvDropDown = rvDropDown;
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
  public static DropDownMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropDownMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; addView attaches it next only if
    // asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.video_layout_drop_down_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropDownMenuBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // There is only one lookup, so reaching the throw below means R.id.rv_drop_down was absent.
    missingId: {
      id = R.id.rv_drop_down;
      RecyclerView rvDropDown = ViewBindings.findChildViewById(rootView, id);
      if (rvDropDown == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new DropDownMenuBinding((LinearLayout) rootView, rvDropDown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
