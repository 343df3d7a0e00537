/*
 * Gives typed access to the cgallery_header_image_search layout, a LinearLayout root with two
 * TextViews. inflate builds the tree and passes it to bind, which looks up both children by id and
 * builds a binding that holds them as final fields.
 */
package app.gallery.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvaro.photos.gallery.common.lib.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CgalleryHeaderImageSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final TextView tvMediaCount;

  public CgalleryHeaderImageSearchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSearch, @NonNull TextView tvMediaCount) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.tvMediaCount = tvMediaCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CgalleryHeaderImageSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CgalleryHeaderImageSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation and only on request. A null parent with attachToParent
    // true ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.cgallery_header_image_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CgalleryHeaderImageSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in this order, so if both views are missing, only btn_search is named in the
      // error.
      id = R.id.btn_search;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.tv_media_count;
      TextView tvMediaCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaCount == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CgalleryHeaderImageSearchBinding((LinearLayout) rootView, btnSearch, tvMediaCount);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
