/*
 * Binds a layout with a ConstraintLayout root to twenty-four typed child views: one image button,
 * fifteen image views, three section layouts, an ad LinearLayout, a preview layout with its seek
 * bar, and three text views. Both inflate overloads end in bind, which looks up the children one
 * ID at a time in a fixed order. It either returns a fully populated binding or throws, naming the
 * first ID it could not find. The fields are final and set once in the constructor, so each
 * binding stays tied to one inflated view tree.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ControllerBinding implements ViewBinding {
  /**
   * The inflated root; getRoot and getRootLayout both return this object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adLayout;

  /**
   * The only control typed as a button; the view found under ib_play must be an
   * AppCompatImageButton or a subclass of it.
   */
  @NonNull
  public final AppCompatImageButton playButton;

  /**
   * Each image-view field requires its found view to be an AppCompatImageView or a subclass; any
   * other type fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView abCycleImage;

  @NonNull
  public final AppCompatImageView equalizerImage;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final AppCompatImageView fastForwardImage;

  @NonNull
  public final AppCompatImageView fastRewindImage;

  @NonNull
  public final AppCompatImageView lockImage;

  @NonNull
  public final AppCompatImageView moreImage;

  @NonNull
  public final AppCompatImageView muteImage;

  @NonNull
  public final AppCompatImageView nextImage;

  @NonNull
  public final AppCompatImageView orientationImage;

  @NonNull
  public final AppCompatImageView playListImage;

  @NonNull
  public final AppCompatImageView previousImage;

  @NonNull
  public final AppCompatImageView screenshotImage;

  @NonNull
  public final AppCompatImageView windowsPlayImage;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final RelativeLayout centerLayout;

  /**
   * The same object as rootView: bind fills it from the cast root, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout topLayout;

  /**
   * The view under ll_seek_bar must be a PreviewLayout, and the one under seek_bar a
   * PreviewSeekBar, or bind fails on the assignment.
   */
  @NonNull
  public final PreviewLayout seekBarLayout;

  @NonNull
  public final PreviewSeekBar seekBar;

  @NonNull
  public final AppCompatTextView currentPositionText;

  @NonNull
  public final AppCompatTextView durationText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The parameter order differs from the field order: backImage comes before equalizerImage here,
   * matching bind's lookup order, so callers passing arguments by position must follow this
   * signature, not the field list. Only references are stored, and nothing is checked for null.
   */
  public ControllerBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout adLayout,
      @NonNull AppCompatImageButton playButton, @NonNull AppCompatImageView abCycleImage,
      @NonNull AppCompatImageView backImage, @NonNull AppCompatImageView equalizerImage,
      @NonNull AppCompatImageView fastForwardImage, @NonNull AppCompatImageView fastRewindImage,
      @NonNull AppCompatImageView lockImage, @NonNull AppCompatImageView moreImage,
      @NonNull AppCompatImageView muteImage, @NonNull AppCompatImageView nextImage,
      @NonNull AppCompatImageView orientationImage, @NonNull AppCompatImageView playListImage,
      @NonNull AppCompatImageView previousImage, @NonNull AppCompatImageView screenshotImage,
      @NonNull AppCompatImageView windowsPlayImage, @NonNull ConstraintLayout bottomLayout,
      @NonNull RelativeLayout centerLayout, @NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout topLayout, @NonNull PreviewLayout seekBarLayout,
      @NonNull PreviewSeekBar seekBar, @NonNull AppCompatTextView currentPositionText,
      @NonNull AppCompatTextView durationText, @NonNull AppCompatTextView titleText) {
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
   * A typed alternative to getRoot that returns the same root without a cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; adding the view happens next and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.video_layout_cover_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup writes its ID into id before searching, so when a break leaves the block, id still
   * names the view that was missing.
   */
  @NonNull
  public static ControllerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported.
    int id;
    // Example: if iv_eq is absent, every lookup through iv_back succeeds, id is set to R.id.iv_eq,
    // the search returns null, the break jumps past the return, and the exception message ends
    // with the resource name of iv_eq.
    missingId: {
      id = R.id.ad_layout;
      // findChildViewById searches the views below rootView, not rootView itself, so the ad layout
      // must be a descendant of the root.
      LinearLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.ib_play;
      AppCompatImageButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.iv_ab_cycle;
      AppCompatImageView abCycleImage = ViewBindings.findChildViewById(rootView, id);
      if (abCycleImage == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.iv_eq;
      AppCompatImageView equalizerImage = ViewBindings.findChildViewById(rootView, id);
      if (equalizerImage == null) {
        break missingId;
      }

      id = R.id.iv_fast_forward;
      AppCompatImageView fastForwardImage = ViewBindings.findChildViewById(rootView, id);
      if (fastForwardImage == null) {
        break missingId;
      }

      id = R.id.iv_fast_rewind;
      AppCompatImageView fastRewindImage = ViewBindings.findChildViewById(rootView, id);
      if (fastRewindImage == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      AppCompatImageView lockImage = ViewBindings.findChildViewById(rootView, id);
      if (lockImage == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      AppCompatImageView muteImage = ViewBindings.findChildViewById(rootView, id);
      if (muteImage == null) {
        break missingId;
      }

      id = R.id.iv_next;
      AppCompatImageView nextImage = ViewBindings.findChildViewById(rootView, id);
      if (nextImage == null) {
        break missingId;
      }

      id = R.id.iv_orientation;
      AppCompatImageView orientationImage = ViewBindings.findChildViewById(rootView, id);
      if (orientationImage == null) {
        break missingId;
      }

      id = R.id.iv_play_list;
      AppCompatImageView playListImage = ViewBindings.findChildViewById(rootView, id);
      if (playListImage == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      AppCompatImageView previousImage = ViewBindings.findChildViewById(rootView, id);
      if (previousImage == null) {
        break missingId;
      }

      id = R.id.iv_screenshot;
      AppCompatImageView screenshotImage = ViewBindings.findChildViewById(rootView, id);
      if (screenshotImage == null) {
        break missingId;
      }

      id = R.id.iv_windows_play;
      AppCompatImageView windowsPlayImage = ViewBindings.findChildViewById(rootView, id);
      if (windowsPlayImage == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.layout_center;
      RelativeLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      // There is no lookup here. The cast runs only after the eighteen earlier lookups succeed, so
      // a missing earlier ID is reported before a wrong root type would raise ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.layout_top;
      FrameLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.ll_seek_bar;
      PreviewLayout seekBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (seekBarLayout == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      PreviewSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_current_position;
      AppCompatTextView currentPositionText = ViewBindings.findChildViewById(rootView, id);
      if (currentPositionText == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      AppCompatTextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, with backImage before equalizerImage; the
      // root is cast once more for the rootView parameter, so rootView and rootLayout end up as
      // the same object.
      return new ControllerBinding((ConstraintLayout) rootView, adLayout, playButton, abCycleImage,
          backImage, equalizerImage, fastForwardImage, fastRewindImage, lockImage, moreImage,
          muteImage, nextImage, orientationImage, playListImage, previousImage, screenshotImage,
          windowsPlayImage, bottomLayout, centerLayout, rootLayout, topLayout, seekBarLayout,
          seekBar, currentPositionText, durationText, titleText);
    }
    // Reached only through a break; getResourceName returns a string of the form
    // package:type/entry for id, and it throws Resources.NotFoundException if these resources do
    // not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an unchecked NullPointerException, so callers of inflate or bind get
    // no compile-time signal that it can happen.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
