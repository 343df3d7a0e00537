/*
 * Binds the item_transfer_title_more_sm layout: a root LinearLayout, one ImageView and two
 * TextViews. inflate creates the view tree and passes it to bind. bind looks up iv_more_1_sm,
 * tv_mime_transfer_sm and tv_more_1_sm in that order. It either returns a binding with every field
 * non-null or throws NullPointerException naming the first absent id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitia.tools.file.share.R;

public final class ItemTransferTitleMoreSmBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivMore1Sm;

  @NonNull
  public final TextView tvMimeTransferSm;

  @NonNull
  public final TextView tvMore1Sm;

  /**
   * The constructor stores its arguments without checks. Calling it directly bypasses bind's
   * lookups, so the caller must supply non-null views from this layout.
   */
  public ItemTransferTitleMoreSmBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMore1Sm, @NonNull TextView tvMimeTransferSm,
      @NonNull TextView tvMore1Sm) {
    this.rootView = rootView;
    this.ivMore1Sm = ivMore1Sm;
    this.tvMimeTransferSm = tvMimeTransferSm;
    this.tvMore1Sm = tvMore1Sm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransferTitleMoreSmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransferTitleMoreSmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true the view is added
    // by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_transfer_title_more_sm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransferTitleMoreSmBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // If tv_mime_transfer_sm is missing, id still holds that value when the block exits, so the
    // message names tv_mime_transfer_sm even if tv_more_1_sm is also absent.
    missingId: {
      id = R.id.iv_more_1_sm;
      ImageView ivMore1Sm = ViewBindings.findChildViewById(rootView, id);
      if (ivMore1Sm == null) {
        break missingId;
      }

      id = R.id.tv_mime_transfer_sm;
      TextView tvMimeTransferSm = ViewBindings.findChildViewById(rootView, id);
      if (tvMimeTransferSm == null) {
        break missingId;
      }

      id = R.id.tv_more_1_sm;
      TextView tvMore1Sm = ViewBindings.findChildViewById(rootView, id);
      if (tvMore1Sm == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemTransferTitleMoreSmBinding((LinearLayout) rootView, ivMore1Sm,
          tvMimeTransferSm, tvMore1Sm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
