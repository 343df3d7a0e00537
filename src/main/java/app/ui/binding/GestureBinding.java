/*
 * Binds a layout with a ConstraintLayout root to fourteen typed child views: four image icons,
 * three LinearLayout containers, two progress bars, four AppCompatTextViews and one plain
 * TextView. Both inflate overloads hand the new tree to bind, which looks up the children one ID
 * at a time in declaration order. It either returns the complete binding or throws with the first
 * missing ID. An instance only holds references; it sets no values on the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.videoplayer.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GestureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView brightnessIcon;

  @NonNull
  public final AppCompatImageView fastForwardIcon;

  /**
   * Unlike the brightness, fast-forward and volume icons, this one has no matching container
   * field.
   */
  @NonNull
  public final AppCompatImageView fastRewindIcon;

  @NonNull
  public final AppCompatImageView volumeIcon;

  /**
   * These three containers must be LinearLayouts or subclasses; other view types fail in bind with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout brightnessContainer;

  @NonNull
  public final LinearLayout fastForwardContainer;

  @NonNull
  public final LinearLayout volumeContainer;

  /**
   * These are plain ProgressBar references; their ranges and values come from the layout or from
   * callers, not from this class.
   */
  @NonNull
  public final ProgressBar brightnessProgress;

  @NonNull
  public final ProgressBar volumeProgress;

  @NonNull
  public final AppCompatTextView brightnessText;

  /**
   * Distinct from fastForwardText; the two are bound from different IDs,
   * tv_fast_forward_progress_time and tv_fast_forward_time.
   */
  @NonNull
  public final AppCompatTextView fastForwardProgressText;

  @NonNull
  public final AppCompatTextView fastForwardText;

  @NonNull
  public final AppCompatTextView volumeText;

  /**
   * The only child typed as a plain TextView, so bind accepts any TextView subclass under
   * tv_zoom_size.
   */
  @NonNull
  public final TextView zoomSizeText;

  /**
   * The parameter order matches both the field order and bind's lookup order; nothing is
   * null-checked here, so direct callers must supply every view.
   */
  public GestureBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView brightnessIcon, @NonNull AppCompatImageView fastForwardIcon,
      @NonNull AppCompatImageView fastRewindIcon, @NonNull AppCompatImageView volumeIcon,
      @NonNull LinearLayout brightnessContainer, @NonNull LinearLayout fastForwardContainer,
      @NonNull LinearLayout volumeContainer, @NonNull ProgressBar brightnessProgress,
      @NonNull ProgressBar volumeProgress, @NonNull AppCompatTextView brightnessText,
      @NonNull AppCompatTextView fastForwardProgressText,
      @NonNull AppCompatTextView fastForwardText, @NonNull AppCompatTextView volumeText,
      @NonNull TextView zoomSizeText) {
    this.rootView = rootView;
    this.brightnessIcon = brightnessIcon;
    this.fastForwardIcon = fastForwardIcon;
    this.fastRewindIcon = fastRewindIcon;
    this.volumeIcon = volumeIcon;
    this.brightnessContainer = brightnessContainer;
    this.fastForwardContainer = fastForwardContainer;
    this.volumeContainer = volumeContainer;
    this.brightnessProgress = brightnessProgress;
    this.volumeProgress = volumeProgress;
    this.brightnessText = brightnessText;
    this.fastForwardProgressText = fastForwardProgressText;
    this.fastForwardText = fastForwardText;
    this.volumeText = volumeText;
    this.zoomSizeText = zoomSizeText;
  }

  /**
   * Returns the same object as getRoot, already typed as ConstraintLayout.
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
  public static GestureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GestureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true it must be non-null for
    // the addView call.
    View root = inflater.inflate(R.layout.video_layout_cover_gesture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The IDs iv_fast_forward and iv_fast_rewind are also looked up by ControllerBinding; each
   * binding searches only under its own rootView, so the same IDs in two layouts do not collide.
   */
  @NonNull
  public static GestureBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported.
    int id;
    // Example: if progress_bar_volume is absent, the eight lookups before it succeed, id holds
    // R.id.progress_bar_volume when the break fires, and the message names that resource.
    missingId: {
      id = R.id.iv_brightness;
      AppCompatImageView brightnessIcon = ViewBindings.findChildViewById(rootView, id);
      if (brightnessIcon == null) {
        break missingId;
      }

      id = R.id.iv_fast_forward;
      AppCompatImageView fastForwardIcon = ViewBindings.findChildViewById(rootView, id);
      if (fastForwardIcon == null) {
        break missingId;
      }

      id = R.id.iv_fast_rewind;
      AppCompatImageView fastRewindIcon = ViewBindings.findChildViewById(rootView, id);
      if (fastRewindIcon == null) {
        break missingId;
      }

      id = R.id.iv_volume;
      AppCompatImageView volumeIcon = ViewBindings.findChildViewById(rootView, id);
      if (volumeIcon == null) {
        break missingId;
      }

      id = R.id.layout_container_brightness;
      LinearLayout brightnessContainer = ViewBindings.findChildViewById(rootView, id);
      if (brightnessContainer == null) {
        break missingId;
      }

      id = R.id.layout_container_fast_forward;
      LinearLayout fastForwardContainer = ViewBindings.findChildViewById(rootView, id);
      if (fastForwardContainer == null) {
        break missingId;
      }

      id = R.id.layout_container_volume;
      LinearLayout volumeContainer = ViewBindings.findChildViewById(rootView, id);
      if (volumeContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar_brightness;
      ProgressBar brightnessProgress = ViewBindings.findChildViewById(rootView, id);
      if (brightnessProgress == null) {
        break missingId;
      }

      id = R.id.progress_bar_volume;
      ProgressBar volumeProgress = ViewBindings.findChildViewById(rootView, id);
      if (volumeProgress == null) {
        break missingId;
      }

      id = R.id.tv_brightness;
      AppCompatTextView brightnessText = ViewBindings.findChildViewById(rootView, id);
      if (brightnessText == null) {
        break missingId;
      }

      id = R.id.tv_fast_forward_progress_time;
      AppCompatTextView fastForwardProgressText = ViewBindings.findChildViewById(rootView, id);
      if (fastForwardProgressText == null) {
        break missingId;
      }

      id = R.id.tv_fast_forward_time;
      AppCompatTextView fastForwardText = ViewBindings.findChildViewById(rootView, id);
      if (fastForwardText == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      AppCompatTextView volumeText = ViewBindings.findChildViewById(rootView, id);
      if (volumeText == null) {
        break missingId;
      }

      id = R.id.tv_zoom_size;
      TextView zoomSizeText = ViewBindings.findChildViewById(rootView, id);
      if (zoomSizeText == null) {
        break missingId;
      }

      // The root is cast only here, after all fourteen lookups; a root that is not a
      // ConstraintLayout passes every lookup and then raises ClassCastException.
      return new GestureBinding((ConstraintLayout) rootView, brightnessIcon, fastForwardIcon, fastRewindIcon, volumeIcon, brightnessContainer, fastForwardContainer, volumeContainer, brightnessProgress, volumeProgress, brightnessText, fastForwardProgressText, fastForwardText, volumeText, zoomSizeText);
    }
    // id always holds the last ID tried, because each break comes right after assigning id and
    // searching for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
