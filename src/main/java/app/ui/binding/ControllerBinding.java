package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.videoplayer.R;
import com.fenvaro.videoplayer.weidget.view.preview.PreviewLayout;
import com.fenvaro.videoplayer.weidget.view.preview.PreviewSeekBar;

import e.n0_2;
import e.p0_2;
import x5.b_2;
import x5.c_2;

/**
 * Holds the views of the controller cover. After bind succeeds, every field is non-null.
 */
public final class ControllerBinding implements b_2 {
  @n0_2
  public final ConstraintLayout rootView;

  @n0_2
  public final LinearLayout adLayout;

  @n0_2
  public final AppCompatImageButton playButton;

  @n0_2
  public final AppCompatImageView abCycleImage;

  @n0_2
  public final AppCompatImageView equalizerImage;

  @n0_2
  public final AppCompatImageView backImage;

  @n0_2
  public final AppCompatImageView fastForwardImage;

  @n0_2
  public final AppCompatImageView fastRewindImage;

  @n0_2
  public final AppCompatImageView lockImage;

  @n0_2
  public final AppCompatImageView moreImage;

  @n0_2
  public final AppCompatImageView muteImage;

  @n0_2
  public final AppCompatImageView nextImage;

  @n0_2
  public final AppCompatImageView orientationImage;

  @n0_2
  public final AppCompatImageView playListImage;

  @n0_2
  public final AppCompatImageView previousImage;

  @n0_2
  public final AppCompatImageView screenshotImage;

  @n0_2
  public final AppCompatImageView windowsPlayImage;

  @n0_2
  public final ConstraintLayout bottomLayout;

  @n0_2
  public final RelativeLayout centerLayout;

  @n0_2
  public final ConstraintLayout rootLayout;

  @n0_2
  public final FrameLayout topLayout;

  @n0_2
  public final PreviewLayout seekBarLayout;

  @n0_2
  public final PreviewSeekBar seekBar;

  @n0_2
  public final AppCompatTextView currentPositionText;

  @n0_2
  public final AppCompatTextView durationText;

  @n0_2
  public final AppCompatTextView titleText;

  /**
   * The parameter order differs from the field order: backImage comes before equalizerImage. Most
   * parameters share a type, so swapping two arguments still compiles and silently binds the wrong
   * views. Keep this order in step with the call in bind.
   */
  public ControllerBinding(@n0_2 ConstraintLayout rootView, @n0_2 LinearLayout adLayout,
      @n0_2 AppCompatImageButton playButton, @n0_2 AppCompatImageView abCycleImage,
      @n0_2 AppCompatImageView backImage, @n0_2 AppCompatImageView equalizerImage,
      @n0_2 AppCompatImageView fastForwardImage, @n0_2 AppCompatImageView fastRewindImage,
      @n0_2 AppCompatImageView lockImage, @n0_2 AppCompatImageView moreImage,
      @n0_2 AppCompatImageView muteImage, @n0_2 AppCompatImageView nextImage,
      @n0_2 AppCompatImageView orientationImage, @n0_2 AppCompatImageView playListImage,
      @n0_2 AppCompatImageView previousImage, @n0_2 AppCompatImageView screenshotImage,
      @n0_2 AppCompatImageView windowsPlayImage, @n0_2 ConstraintLayout bottomLayout,
      @n0_2 RelativeLayout centerLayout, @n0_2 ConstraintLayout rootLayout,
      @n0_2 FrameLayout topLayout, @n0_2 PreviewLayout seekBarLayout,
      @n0_2 PreviewSeekBar seekBar, @n0_2 AppCompatTextView currentPositionText,
      @n0_2 AppCompatTextView durationText, @n0_2 AppCompatTextView titleText) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.playButton = playButton;
    this.abCycleImage = abCycleImage;
    this.equalizerImage = equalizerImage;
    this.backImage = backImage;
    this.fastForwardImage = fastForwardImage;
    this.fastRewindImage = fastRewindImage;
    this.lockImage = lockImage;
    this.moreImage = moreImage;
    this.muteImage = muteImage;
    this.nextImage = nextImage;
    this.orientationImage = orientationImage;
    this.playListImage = playListImage;
    this.previousImage = previousImage;
    this.screenshotImage = screenshotImage;
    this.windowsPlayImage = windowsPlayImage;
    this.bottomLayout = bottomLayout;
    this.centerLayout = centerLayout;
    this.rootLayout = rootLayout;
    this.topLayout = topLayout;
    this.seekBarLayout = seekBarLayout;
    this.seekBar = seekBar;
    this.currentPositionText = currentPositionText;
    this.durationText = durationText;
    this.titleText = titleText;
  }

  /**
   * Returns the same object as getRoot, but with the concrete ConstraintLayout type.
   */
  @n0_2
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @n0_2
  public View getRoot() {
    return rootView;
  }

  @n0_2
  public static ControllerBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static ControllerBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The parent must be non-null when attachToParent is true, or
    // addView throws.
    View root = inflater.inflate(R.layout.video_layout_cover_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static ControllerBinding bind(@n0_2 View rootView) {
    // Looks up each required child view; the first missing ID is reported.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. With several views missing, only the
      // first one in this sequence is reported.
      id = R.id.ad_layout;
      LinearLayout adLayout = c_2.a(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.ib_play;
      AppCompatImageButton playButton = c_2.a(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.iv_ab_cycle;
      AppCompatImageView abCycleImage = c_2.a(rootView, id);
      if (abCycleImage == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView backImage = c_2.a(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.iv_eq;
      AppCompatImageView equalizerImage = c_2.a(rootView, id);
      if (equalizerImage == null) {
        break missingId;
      }

      id = R.id.iv_fast_forward;
      AppCompatImageView fastForwardImage = c_2.a(rootView, id);
      if (fastForwardImage == null) {
        break missingId;
      }

      id = R.id.iv_fast_rewind;
      AppCompatImageView fastRewindImage = c_2.a(rootView, id);
      if (fastRewindImage == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      AppCompatImageView lockImage = c_2.a(rootView, id);
      if (lockImage == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView moreImage = c_2.a(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      AppCompatImageView muteImage = c_2.a(rootView, id);
      if (muteImage == null) {
        break missingId;
      }

      id = R.id.iv_next;
      AppCompatImageView nextImage = c_2.a(rootView, id);
      if (nextImage == null) {
        break missingId;
      }

      id = R.id.iv_orientation;
      AppCompatImageView orientationImage = c_2.a(rootView, id);
      if (orientationImage == null) {
        break missingId;
      }

      id = R.id.iv_play_list;
      AppCompatImageView playListImage = c_2.a(rootView, id);
      if (playListImage == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      AppCompatImageView previousImage = c_2.a(rootView, id);
      if (previousImage == null) {
        break missingId;
      }

      id = R.id.iv_screenshot;
      AppCompatImageView screenshotImage = c_2.a(rootView, id);
      if (screenshotImage == null) {
        break missingId;
      }

      id = R.id.iv_windows_play;
      AppCompatImageView windowsPlayImage = c_2.a(rootView, id);
      if (windowsPlayImage == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      ConstraintLayout bottomLayout = c_2.a(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.layout_center;
      RelativeLayout centerLayout = c_2.a(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      // rootLayout is the root itself, not a looked-up child, so it has no ID check and is the
      // same object as rootView. A root that is not a ConstraintLayout throws ClassCastException
      // here, after the earlier lookups have passed.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.layout_top;
      FrameLayout topLayout = c_2.a(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.ll_seek_bar;
      PreviewLayout seekBarLayout = c_2.a(rootView, id);
      if (seekBarLayout == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      PreviewSeekBar seekBar = c_2.a(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_current_position;
      AppCompatTextView currentPositionText = c_2.a(rootView, id);
      if (currentPositionText == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      AppCompatTextView durationText = c_2.a(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = c_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The arguments are positional and must follow the constructor's order, including backImage
      // before equalizerImage.
      return new ControllerBinding((ConstraintLayout) rootView, adLayout, playButton, abCycleImage,
          backImage, equalizerImage, fastForwardImage, fastRewindImage, lockImage, moreImage,
          muteImage, nextImage, orientationImage, playListImage, previousImage, screenshotImage,
          windowsPlayImage, bottomLayout, centerLayout, rootLayout, topLayout, seekBarLayout,
          seekBar, currentPositionText, durationText, titleText);
    }
    // id was not advanced past the failing lookup, so this names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
