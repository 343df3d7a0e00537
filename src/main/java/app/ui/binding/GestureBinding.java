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

import e.n0_2;
import e.p0_2;
import x5.b_2;
import x5.c_2;

/**
 * Holds the views of the gesture cover: brightness, volume, seek-time and zoom indicators.
 */
public final class GestureBinding implements b_2 {
  @n0_2
  public final ConstraintLayout rootView;

  @n0_2
  public final AppCompatImageView brightnessIcon;

  @n0_2
  public final AppCompatImageView fastForwardIcon;

  @n0_2
  public final AppCompatImageView fastRewindIcon;

  @n0_2
  public final AppCompatImageView volumeIcon;

  @n0_2
  public final LinearLayout brightnessContainer;

  @n0_2
  public final LinearLayout fastForwardContainer;

  @n0_2
  public final LinearLayout volumeContainer;

  @n0_2
  public final ProgressBar brightnessProgress;

  @n0_2
  public final ProgressBar volumeProgress;

  @n0_2
  public final AppCompatTextView brightnessText;

  @n0_2
  public final AppCompatTextView fastForwardProgressText;

  @n0_2
  public final AppCompatTextView fastForwardText;

  @n0_2
  public final AppCompatTextView volumeText;

  @n0_2
  public final TextView zoomSizeText;

  /**
   * There are four AppCompatImageView, three LinearLayout, two ProgressBar and four
   * AppCompatTextView parameters. Swapping two of the same type compiles and binds the wrong
   * views, so the call in bind must keep this exact order.
   */
  public GestureBinding(@n0_2 ConstraintLayout rootView,
      @n0_2 AppCompatImageView brightnessIcon, @n0_2 AppCompatImageView fastForwardIcon,
      @n0_2 AppCompatImageView fastRewindIcon, @n0_2 AppCompatImageView volumeIcon,
      @n0_2 LinearLayout brightnessContainer, @n0_2 LinearLayout fastForwardContainer,
      @n0_2 LinearLayout volumeContainer, @n0_2 ProgressBar brightnessProgress,
      @n0_2 ProgressBar volumeProgress, @n0_2 AppCompatTextView brightnessText,
      @n0_2 AppCompatTextView fastForwardProgressText,
      @n0_2 AppCompatTextView fastForwardText, @n0_2 AppCompatTextView volumeText,
      @n0_2 TextView zoomSizeText) {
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
  public static GestureBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static GestureBinding inflate(@n0_2 LayoutInflater inflater, @p0_2 ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here. A null parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.video_layout_cover_gesture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static GestureBinding bind(@n0_2 View rootView) {
    // Looks up each required child view; the first missing ID is reported.
    int id;
    missingId: {
      // Lookups stop at the first null, and only that ID is reported. Views later in the list are
      // not checked.
      id = R.id.iv_brightness;
      AppCompatImageView brightnessIcon = c_2.a(rootView, id);
      if (brightnessIcon == null) {
        break missingId;
      }

      // These ID names also appear in ControllerBinding. Here they are looked up under this
      // layout's own root.
      id = R.id.iv_fast_forward;
      AppCompatImageView fastForwardIcon = c_2.a(rootView, id);
      if (fastForwardIcon == null) {
        break missingId;
      }

      id = R.id.iv_fast_rewind;
      AppCompatImageView fastRewindIcon = c_2.a(rootView, id);
      if (fastRewindIcon == null) {
        break missingId;
      }

      id = R.id.iv_volume;
      AppCompatImageView volumeIcon = c_2.a(rootView, id);
      if (volumeIcon == null) {
        break missingId;
      }

      id = R.id.layout_container_brightness;
      LinearLayout brightnessContainer = c_2.a(rootView, id);
      if (brightnessContainer == null) {
        break missingId;
      }

      id = R.id.layout_container_fast_forward;
      LinearLayout fastForwardContainer = c_2.a(rootView, id);
      if (fastForwardContainer == null) {
        break missingId;
      }

      id = R.id.layout_container_volume;
      LinearLayout volumeContainer = c_2.a(rootView, id);
      if (volumeContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar_brightness;
      ProgressBar brightnessProgress = c_2.a(rootView, id);
      if (brightnessProgress == null) {
        break missingId;
      }

      id = R.id.progress_bar_volume;
      ProgressBar volumeProgress = c_2.a(rootView, id);
      if (volumeProgress == null) {
        break missingId;
      }

      id = R.id.tv_brightness;
      AppCompatTextView brightnessText = c_2.a(rootView, id);
      if (brightnessText == null) {
        break missingId;
      }

      id = R.id.tv_fast_forward_progress_time;
      AppCompatTextView fastForwardProgressText = c_2.a(rootView, id);
      if (fastForwardProgressText == null) {
        break missingId;
      }

      id = R.id.tv_fast_forward_time;
      AppCompatTextView fastForwardText = c_2.a(rootView, id);
      if (fastForwardText == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      AppCompatTextView volumeText = c_2.a(rootView, id);
      if (volumeText == null) {
        break missingId;
      }

      id = R.id.tv_zoom_size;
      TextView zoomSizeText = c_2.a(rootView, id);
      if (zoomSizeText == null) {
        break missingId;
      }

      // Arguments are positional and must match the constructor's parameter order one for one.
      return new GestureBinding((ConstraintLayout) rootView, brightnessIcon, fastForwardIcon, fastRewindIcon, volumeIcon, brightnessContainer, fastForwardContainer, volumeContainer, brightnessProgress, volumeProgress, brightnessText, fastForwardProgressText, fastForwardText, volumeText, zoomSizeText);
    }
    // id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
