/*
 * View binding for the item_record_video_layout_sm row. inflate creates the layout and bind
 * locates six descendants by id, throwing a NullPointerException that names the first id not
 * found. The root view is itself the ConstraintLayout, so rootView and clDefaultRecord hold the
 * same object.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitia.tools.file.share.R;
import com.quavitia.tools.file.share.weight.SelectIconView;

public final class RecordVideoItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not looked up by id; bind casts the root view itself, so this is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout clDefaultRecord;

  @NonNull
  public final ImageView ivChooseItem;

  @NonNull
  public final SelectIconView ivIconVideo;

  @NonNull
  public final ImageView ivSignDefault;

  @NonNull
  public final TextView tvNameVideo;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final View viewDivider;

  public RecordVideoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDefaultRecord, @NonNull ImageView ivChooseItem,
      @NonNull SelectIconView ivIconVideo, @NonNull ImageView ivSignDefault,
      @NonNull TextView tvNameVideo, @NonNull TextView tvSubTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.clDefaultRecord = clDefaultRecord;
    this.ivChooseItem = ivChooseItem;
    this.ivIconVideo = ivIconVideo;
    this.ivSignDefault = ivSignDefault;
    this.tvNameVideo = tvNameVideo;
    this.tvSubTitle = tvSubTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Same object as getRoot, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static RecordVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout parameters, and makes
    // inflate return the row itself rather than parent, which bind needs as its root.
    View root = inflater.inflate(R.layout.item_record_video_layout_sm, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordVideoItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Any break leaves this block with id still holding the failed lookup, skipping the return and
    // reaching the error path below.
    missingId: {
      // A root that is not a ConstraintLayout fails here with ClassCastException, before any id
      // lookup.
      ConstraintLayout clDefaultRecord = (ConstraintLayout) rootView;

      id = R.id.iv_choose_item_record_;
      ImageView ivChooseItem = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseItem == null) {
        break missingId;
      }

      id = R.id.iv_icon_video_record_sm;
      SelectIconView ivIconVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivIconVideo == null) {
        break missingId;
      }

      id = R.id.iv_sign_default_sf;
      ImageView ivSignDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivSignDefault == null) {
        break missingId;
      }

      id = R.id.tv_name_video_record_sm;
      TextView tvNameVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvNameVideo == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_record;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new RecordVideoItemBinding((ConstraintLayout) rootView, clDefaultRecord, ivChooseItem,
          ivIconVideo, ivSignDefault, tvNameVideo, tvSubTitle, viewDivider);
    }
    // For example, if the first five lookups succeed but view_divider is absent, id is
    // R.id.view_divider and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
