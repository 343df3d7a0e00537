/*
 * Binds the transfer-complete screen: a LinearLayout root whose children include per-category
 * completion texts, two user images and names, size and speed rows, an ad FrameLayout, the
 * jump_record_screen_sm layout and a nested title bar. bind resolves each child by id in a fixed
 * order and constructs the binding only when all are present, so every public field on a returned
 * instance is non-null. The title bar is not kept as a plain View but wrapped in its own
 * TitleBarBinding, so its inner views are checked by that class's bind. inflate only inflates
 * activity_transfer_complete and delegates to bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitia.tools.file.share.R;

public final class TransferCompleteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final TextView appCompleteText;

  @NonNull
  public final TextView folderCompleteText;

  @NonNull
  public final TextView imageCompleteText;

  @NonNull
  public final ImageView meUserImage;

  @NonNull
  public final TextView meUserNameText;

  @NonNull
  public final TextView musicCompleteText;

  @NonNull
  public final ImageView otherUserImage;

  @NonNull
  public final TextView otherUserNameText;

  @NonNull
  public final ImageView tc1Image;

  @NonNull
  public final TextView tc2Text;

  @NonNull
  public final LinearLayout jumpRecordScreenLayout;

  @NonNull
  public final ImageView transferAllSizeImage;

  @NonNull
  public final TextView transferSizeCompleteText;

  @NonNull
  public final ImageView transferSpeedImage;

  @NonNull
  public final TextView transferSpeedCompleteText;

  /**
   * Nested binding instead of a raw view; reach the title bar's root and children through this
   * object's own members.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TextView videoCompleteText;

  /**
   * Parameters follow the alphabetical order of the layout ids, not the field order. bind must
   * pass arguments in exactly this order; since many neighbours share the ImageView or TextView
   * type, a misordered call still compiles but wires views to the wrong fields.
   */
  public TransferCompleteBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flAdTCSm,
      @NonNull ImageView ivMeUserCSm, @NonNull ImageView ivOtherUserCSm,
      @NonNull ImageView ivTc1, @NonNull ImageView ivTransferAllSizeSm,
      @NonNull ImageView ivTransferSpeedSm, @NonNull LinearLayout jumpRecordScreenSm,
      @NonNull TitleBarBinding titleBar, @NonNull TextView tvAppCompleteSm,
      @NonNull TextView tvFolderCompleteSm, @NonNull TextView tvImageCompleteSm,
      @NonNull TextView tvMeUserNameCSm, @NonNull TextView tvMusicCompleteSm,
      @NonNull TextView tvOtherUserNameCSm, @NonNull TextView tvTc2,
      @NonNull TextView tvTransferSizeComplete, @NonNull TextView tvTransferSpeedComplete,
      @NonNull TextView tvVideoCompleteSm) {
    this.rootView = rootView;
    // Field names differ from the ids behind them, e.g. adLayout comes from fl_ad_t_c_sm and
    // tc1Image from iv_tc__1; these assignments are where a field can be traced back to its id.
    this.adLayout = flAdTCSm;
    this.appCompleteText = tvAppCompleteSm;
    this.folderCompleteText = tvFolderCompleteSm;
    this.imageCompleteText = tvImageCompleteSm;
    this.meUserImage = ivMeUserCSm;
    this.meUserNameText = tvMeUserNameCSm;
    this.musicCompleteText = tvMusicCompleteSm;
    this.otherUserImage = ivOtherUserCSm;
    this.otherUserNameText = tvOtherUserNameCSm;
    this.tc1Image = ivTc1;
    this.tc2Text = tvTc2;
    this.jumpRecordScreenLayout = jumpRecordScreenSm;
    this.transferAllSizeImage = ivTransferAllSizeSm;
    this.transferSizeCompleteText = tvTransferSizeComplete;
    this.transferSpeedImage = ivTransferSpeedSm;
    this.transferSpeedCompleteText = tvTransferSpeedComplete;
    this.titleBar = titleBar;
    this.videoCompleteText = tvVideoCompleteSm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for LayoutParams but not attached by the inflater; with
    // attachToParent true the view is added next, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_transfer_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferCompleteBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // A break from this labeled block jumps to the throw after it. id is updated before each
    // lookup so it names the child that was absent, and lookups stop at the first failure, so with
    // several children absent only the earliest in this sequence is reported.
    missingId: {
      id = R.id.fl_ad_t_c_sm;
      FrameLayout flAdTCSm = ViewBindings.findChildViewById(rootView, id);
      if (flAdTCSm == null) {
        break missingId;
      }

      id = R.id.iv_me_user_c_sm;
      ImageView ivMeUserCSm = ViewBindings.findChildViewById(rootView, id);
      if (ivMeUserCSm == null) {
        break missingId;
      }

      id = R.id.iv_other_user_c_sm;
      ImageView ivOtherUserCSm = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherUserCSm == null) {
        break missingId;
      }

      id = R.id.iv_tc__1;
      ImageView ivTc1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTc1 == null) {
        break missingId;
      }

      id = R.id.iv_transfer_all_size_sm;
      ImageView ivTransferAllSizeSm = ViewBindings.findChildViewById(rootView, id);
      if (ivTransferAllSizeSm == null) {
        break missingId;
      }

      id = R.id.iv_transfer_speed_sm;
      ImageView ivTransferSpeedSm = ViewBindings.findChildViewById(rootView, id);
      if (ivTransferSpeedSm == null) {
        break missingId;
      }

      id = R.id.jump_record_screen_sm;
      LinearLayout jumpRecordScreenSm = ViewBindings.findChildViewById(rootView, id);
      if (jumpRecordScreenSm == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // Looked up as a plain View because only its presence is checked here; its inner views are
      // checked when it is bound on the next step.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs before the remaining text views are looked up, so whatever TitleBarBinding.bind
      // throws leaves this method unchanged, even if later children are absent too.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.tv_app_complete_sm;
      TextView tvAppCompleteSm = ViewBindings.findChildViewById(rootView, id);
      if (tvAppCompleteSm == null) {
        break missingId;
      }

      id = R.id.tv_folder_complete_sm;
      TextView tvFolderCompleteSm = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderCompleteSm == null) {
        break missingId;
      }

      id = R.id.tv_image_complete_sm;
      TextView tvImageCompleteSm = ViewBindings.findChildViewById(rootView, id);
      if (tvImageCompleteSm == null) {
        break missingId;
      }

      id = R.id.tv_me_user_name_c_sm;
      TextView tvMeUserNameCSm = ViewBindings.findChildViewById(rootView, id);
      if (tvMeUserNameCSm == null) {
        break missingId;
      }

      id = R.id.tv_music_complete_sm;
      TextView tvMusicCompleteSm = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicCompleteSm == null) {
        break missingId;
      }

      id = R.id.tv_other_user_name_c_sm;
      TextView tvOtherUserNameCSm = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherUserNameCSm == null) {
        break missingId;
      }

      id = R.id.tv_tc__2;
      TextView tvTc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTc2 == null) {
        break missingId;
      }

      id = R.id.tv_transfer_size_complete;
      TextView tvTransferSizeComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferSizeComplete == null) {
        break missingId;
      }

      id = R.id.tv_transfer_speed_complete;
      TextView tvTransferSpeedComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferSpeedComplete == null) {
        break missingId;
      }

      id = R.id.tv_video_complete_sm;
      TextView tvVideoCompleteSm = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCompleteSm == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; binding_titleBar is passed in the slot of the titleBar
      // parameter, between the layout and the text views.
      return new TransferCompleteBinding((LinearLayout) rootView, flAdTCSm, ivMeUserCSm,
          ivOtherUserCSm, ivTc1, ivTransferAllSizeSm, ivTransferSpeedSm, jumpRecordScreenSm,
          binding_titleBar, tvAppCompleteSm, tvFolderCompleteSm, tvImageCompleteSm,
          tvMeUserNameCSm, tvMusicCompleteSm, tvOtherUserNameCSm, tvTc2, tvTransferSizeComplete,
          tvTransferSpeedComplete, tvVideoCompleteSm);
    }
    // Example: if every view through iv_tc__1 exists but iv_transfer_all_size_sm does not, id
    // holds R.id.iv_transfer_all_size_sm and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
