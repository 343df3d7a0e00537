/*
 * Gives typed access to the views of the dialog_floder layout: the root RelativeLayout and nine
 * required children (three TextViews, three RelativeLayout rows and three ImageViews). Instances
 * come from inflate, which builds the tree and passes its root to bind, or from bind called on a
 * tree inflated elsewhere. bind resolves every child before calling the constructor, so any
 * returned instance has all fields set. The fields are final, so they point at the same views for
 * the life of the binding.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import filemanager.tools.fenvaro.net.filemanager.R;

/**
 * View binding for {@code dialog_floder.xml}.
 */
public final class DialogFolderBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRootView and getRoot both return this same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView detailName;

  @NonNull
  public final TextView detailPosition;

  @NonNull
  public final RelativeLayout itemLocalLan;

  @NonNull
  public final RelativeLayout itemStorage;

  @NonNull
  public final RelativeLayout itemStorageSd;

  @NonNull
  public final ImageView ivLocalLan;

  @NonNull
  public final ImageView storage;

  @NonNull
  public final ImageView storageSd;

  @NonNull
  public final TextView tvLocalLan;

  public DialogFolderBinding(@NonNull RelativeLayout rootView, @NonNull TextView detailName,
      @NonNull TextView detailPosition, @NonNull RelativeLayout itemLocalLan,
      @NonNull RelativeLayout itemStorage, @NonNull RelativeLayout itemStorageSd,
      @NonNull ImageView ivLocalLan, @NonNull ImageView storage,
      @NonNull ImageView storageSd, @NonNull TextView tvLocalLan) {
    this.rootView = rootView;
    this.detailName = detailName;
    this.detailPosition = detailPosition;
    this.itemLocalLan = itemLocalLan;
    this.itemStorage = itemStorage;
    this.itemStorageSd = itemStorageSd;
    this.ivLocalLan = ivLocalLan;
    this.storage = storage;
    this.storageSd = storageSd;
    this.tvLocalLan = tvLocalLan;
  }

  /**
   * Returns the root already typed, so callers need no cast; getRoot below returns the same
   * instance as a plain View for the ViewBinding interface.
   */
  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent supply layout params for
    // the root's layout attributes, while inflate returns the new root itself rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.dialog_floder, parent, false);
    // Attachment is done by hand afterwards, so passing attachToParent true with a null parent
    // fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFolderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Every failed lookup breaks out of this labeled block with id still set to the ID that was
    // not found, so the code after the block knows what to report.
    missingId: {
      id = R.id.detail_name;
      TextView detailName = ViewBindings.findChildViewById(rootView, id);
      if (detailName == null) {
        break missingId;
      }

      id = R.id.detail_position;
      TextView detailPosition = ViewBindings.findChildViewById(rootView, id);
      if (detailPosition == null) {
        break missingId;
      }

      id = R.id.item_local_lan;
      RelativeLayout itemLocalLan = ViewBindings.findChildViewById(rootView, id);
      if (itemLocalLan == null) {
        break missingId;
      }

      id = R.id.item_storage;
      RelativeLayout itemStorage = ViewBindings.findChildViewById(rootView, id);
      if (itemStorage == null) {
        break missingId;
      }

      id = R.id.item_storage_sd;
      RelativeLayout itemStorageSd = ViewBindings.findChildViewById(rootView, id);
      if (itemStorageSd == null) {
        break missingId;
      }

      id = R.id.iv_local_lan;
      ImageView ivLocalLan = ViewBindings.findChildViewById(rootView, id);
      if (ivLocalLan == null) {
        break missingId;
      }

      id = R.id.storage;
      ImageView storage = ViewBindings.findChildViewById(rootView, id);
      if (storage == null) {
        break missingId;
      }

      id = R.id.storage_sd;
      ImageView storageSd = ViewBindings.findChildViewById(rootView, id);
      if (storageSd == null) {
        break missingId;
      }

      id = R.id.tv_local_lan;
      TextView tvLocalLan = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalLan == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // bound root is not a RelativeLayout.
      return new DialogFolderBinding((RelativeLayout) rootView, detailName, detailPosition,
          itemLocalLan, itemStorage, itemStorageSd, ivLocalLan, storage, storageSd, tvLocalLan);
    }
    // Turns the numeric ID into its full resource name. For example, if only detail_position is
    // absent, the lookups stop at the second step and the message ends in the package, id type and
    // detail_position name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
