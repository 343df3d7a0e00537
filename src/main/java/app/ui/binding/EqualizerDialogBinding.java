/*
 * Wraps the view tree of one dialog layout in a holder with twenty-four non-null references: the
 * ConstraintLayout root plus a RecyclerView, five VerticalSeekBar, five VerticalSeekBarWrapper,
 * two TouchAppCompatSeekBar, one TouchSwitchCompat and nine text views. inflate inflates the
 * layout without attaching it, optionally adds it to a parent and passes the root to bind; bind
 * can also be called directly on a root inflated elsewhere. bind looks up all twenty-three
 * children by ID in a fixed order and builds the holder only when every one is present, otherwise
 * it throws with the name of the first missing ID. Fields are final and set once in the
 * constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.videoplayer.R;
import com.fenvaro.videoplayer.weidget.view.TouchAppCompatSeekBar;
import com.fenvaro.videoplayer.weidget.view.TouchAppCompatTextView;
import com.fenvaro.videoplayer.weidget.view.TouchSwitchCompat;
import com.fenvaro.videoplayer.weidget.view.VerticalSeekBar;
import com.fenvaro.videoplayer.weidget.view.seekbar.VerticalSeekBarWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Because bind rejects any missing child, callers may use every field without checking for null.
 */
public final class EqualizerDialogBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind; getRoot and getRootLayout both return it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvPreset;

  /**
   * The numeric suffix of each VerticalSeekBar field matches the sb_ ID it is found under in bind,
   * and the same suffix names one switchWrapper field and one tv field.
   */
  @NonNull
  public final VerticalSeekBar seekBar1130;

  @NonNull
  public final VerticalSeekBar seekBar13500;

  @NonNull
  public final VerticalSeekBar seekBar290;

  @NonNull
  public final VerticalSeekBar seekBar4400;

  @NonNull
  public final VerticalSeekBar seekBar75;

  @NonNull
  public final TouchAppCompatSeekBar seekBarBassBoost;

  @NonNull
  public final TouchAppCompatSeekBar seekBarVirtualizer;

  /**
   * Found under R.id.sw_1130; the five sw_ IDs resolve to VerticalSeekBarWrapper fields, while the
   * only TouchSwitchCompat, switchEq, comes from R.id.switch_eq.
   */
  @NonNull
  public final VerticalSeekBarWrapper switchWrapper1130;

  @NonNull
  public final VerticalSeekBarWrapper switchWrapper13500;

  @NonNull
  public final VerticalSeekBarWrapper switchWrapper290;

  @NonNull
  public final VerticalSeekBarWrapper switchWrapper4400;

  @NonNull
  public final VerticalSeekBarWrapper switchWrapper75;

  @NonNull
  public final TouchSwitchCompat switchEq;

  @NonNull
  public final AppCompatTextView tv1130;

  @NonNull
  public final AppCompatTextView tv13500;

  @NonNull
  public final AppCompatTextView tv290;

  @NonNull
  public final AppCompatTextView tv4400;

  @NonNull
  public final AppCompatTextView tv75;

  @NonNull
  public final AppCompatTextView tvBassBoost;

  /**
   * The one text view typed as TouchAppCompatTextView; the other eight text views are plain
   * AppCompatTextView, so a view of another class under tv_reverb throws ClassCastException in
   * bind rather than the missing-view exception.
   */
  @NonNull
  public final TouchAppCompatTextView tvReverb;

  @NonNull
  public final AppCompatTextView tvReverbTitle;

  @NonNull
  public final AppCompatTextView tvVirtualizer;

  /**
   * Takes the twenty-four views in field order and only stores them; many parameters share a type,
   * so swapping two of them, such as two VerticalSeekBar arguments, still compiles and silently
   * binds the wrong views.
   */
  public EqualizerDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView rvPreset, @NonNull VerticalSeekBar seekBar1130,
      @NonNull VerticalSeekBar seekBar13500, @NonNull VerticalSeekBar seekBar290,
      @NonNull VerticalSeekBar seekBar4400, @NonNull VerticalSeekBar seekBar75,
      @NonNull TouchAppCompatSeekBar seekBarBassBoost,
      @NonNull TouchAppCompatSeekBar seekBarVirtualizer,
      @NonNull VerticalSeekBarWrapper switchWrapper1130,
      @NonNull VerticalSeekBarWrapper switchWrapper13500,
      @NonNull VerticalSeekBarWrapper switchWrapper290,
      @NonNull VerticalSeekBarWrapper switchWrapper4400,
      @NonNull VerticalSeekBarWrapper switchWrapper75, @NonNull TouchSwitchCompat switchEq,
      @NonNull AppCompatTextView tv1130, @NonNull AppCompatTextView tv13500,
      @NonNull AppCompatTextView tv290, @NonNull AppCompatTextView tv4400,
      @NonNull AppCompatTextView tv75, @NonNull AppCompatTextView tvBassBoost,
      @NonNull TouchAppCompatTextView tvReverb, @NonNull AppCompatTextView tvReverbTitle,
      @NonNull AppCompatTextView tvVirtualizer) {
    this.rootLayout = rootLayout;
    this.rvPreset = rvPreset;
    this.seekBar1130 = seekBar1130;
    this.seekBar13500 = seekBar13500;
    this.seekBar290 = seekBar290;
    this.seekBar4400 = seekBar4400;
    this.seekBar75 = seekBar75;
    this.seekBarBassBoost = seekBarBassBoost;
    this.seekBarVirtualizer = seekBarVirtualizer;
    this.switchWrapper1130 = switchWrapper1130;
    this.switchWrapper13500 = switchWrapper13500;
    this.switchWrapper290 = switchWrapper290;
    this.switchWrapper4400 = switchWrapper4400;
    this.switchWrapper75 = switchWrapper75;
    this.switchEq = switchEq;
    this.tv1130 = tv1130;
    this.tv13500 = tv13500;
    this.tv290 = tv290;
    this.tv4400 = tv4400;
    this.tv75 = tv75;
    this.tvBassBoost = tvBassBoost;
    this.tvReverb = tvReverb;
    this.tvReverbTitle = tvReverbTitle;
    this.tvVirtualizer = tvVirtualizer;
  }

  /**
   * Returns the root typed as ConstraintLayout, while getRoot returns the same object typed as
   * View to satisfy ViewBinding.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * Shorthand for inflate(inflater, null, false): with no parent, LayoutInflater ignores the
   * layout params declared on the root element.
   */
  @NonNull
  public static EqualizerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EqualizerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so parent only supplies layout params here and attachment
    // is done separately below.
    View root = inflater.inflate(R.layout.video_layout_dialog_equalizer, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a child is missing the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout that contains all twenty-three required IDs,
   * otherwise a lookup or the final cast throws.
   */
  @NonNull
  public static EqualizerDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    // A failed lookup breaks out of this block straight to the throw below, with id still holding
    // the ID that failed; for example, if rv_preset and all five sb_ numeric IDs resolve but
    // sb_bass_boost does not, id is left at R.id.sb_bass_boost and that name appears in the
    // message.
    missingId: {
      id = R.id.rv_preset;
      // findChildViewById is generic, so its result is cast to the declared type on assignment; a
      // view of another class under this ID throws ClassCastException here instead of reaching the
      // missing-view message.
      RecyclerView rvPreset = ViewBindings.findChildViewById(rootView, id);
      if (rvPreset == null) {
        break missingId;
      }

      id = R.id.sb_1130;
      VerticalSeekBar seekBar1130 = ViewBindings.findChildViewById(rootView, id);
      if (seekBar1130 == null) {
        break missingId;
      }

      id = R.id.sb_13500;
      VerticalSeekBar seekBar13500 = ViewBindings.findChildViewById(rootView, id);
      if (seekBar13500 == null) {
        break missingId;
      }

      id = R.id.sb_290;
      VerticalSeekBar seekBar290 = ViewBindings.findChildViewById(rootView, id);
      if (seekBar290 == null) {
        break missingId;
      }

      id = R.id.sb_4400;
      VerticalSeekBar seekBar4400 = ViewBindings.findChildViewById(rootView, id);
      if (seekBar4400 == null) {
        break missingId;
      }

      id = R.id.sb_75;
      VerticalSeekBar seekBar75 = ViewBindings.findChildViewById(rootView, id);
      if (seekBar75 == null) {
        break missingId;
      }

      id = R.id.sb_bass_boost;
      TouchAppCompatSeekBar seekBarBassBoost = ViewBindings.findChildViewById(rootView, id);
      if (seekBarBassBoost == null) {
        break missingId;
      }

      id = R.id.sb_virtualizer;
      TouchAppCompatSeekBar seekBarVirtualizer = ViewBindings.findChildViewById(rootView, id);
      if (seekBarVirtualizer == null) {
        break missingId;
      }

      id = R.id.sw_1130;
      VerticalSeekBarWrapper switchWrapper1130 = ViewBindings.findChildViewById(rootView, id);
      if (switchWrapper1130 == null) {
        break missingId;
      }

      id = R.id.sw_13500;
      VerticalSeekBarWrapper switchWrapper13500 = ViewBindings.findChildViewById(rootView, id);
      if (switchWrapper13500 == null) {
        break missingId;
      }

      id = R.id.sw_290;
      VerticalSeekBarWrapper switchWrapper290 = ViewBindings.findChildViewById(rootView, id);
      if (switchWrapper290 == null) {
        break missingId;
      }

      id = R.id.sw_4400;
      VerticalSeekBarWrapper switchWrapper4400 = ViewBindings.findChildViewById(rootView, id);
      if (switchWrapper4400 == null) {
        break missingId;
      }

      id = R.id.sw_75;
      VerticalSeekBarWrapper switchWrapper75 = ViewBindings.findChildViewById(rootView, id);
      if (switchWrapper75 == null) {
        break missingId;
      }

      id = R.id.switch_eq;
      TouchSwitchCompat switchEq = ViewBindings.findChildViewById(rootView, id);
      if (switchEq == null) {
        break missingId;
      }

      id = R.id.tv_1130;
      AppCompatTextView tv1130 = ViewBindings.findChildViewById(rootView, id);
      if (tv1130 == null) {
        break missingId;
      }

      id = R.id.tv_13500;
      AppCompatTextView tv13500 = ViewBindings.findChildViewById(rootView, id);
      if (tv13500 == null) {
        break missingId;
      }

      id = R.id.tv_290;
      AppCompatTextView tv290 = ViewBindings.findChildViewById(rootView, id);
      if (tv290 == null) {
        break missingId;
      }

      id = R.id.tv_4400;
      AppCompatTextView tv4400 = ViewBindings.findChildViewById(rootView, id);
      if (tv4400 == null) {
        break missingId;
      }

      id = R.id.tv_75;
      AppCompatTextView tv75 = ViewBindings.findChildViewById(rootView, id);
      if (tv75 == null) {
        break missingId;
      }

      id = R.id.tv_bass_boost;
      AppCompatTextView tvBassBoost = ViewBindings.findChildViewById(rootView, id);
      if (tvBassBoost == null) {
        break missingId;
      }

      id = R.id.tv_reverb;
      TouchAppCompatTextView tvReverb = ViewBindings.findChildViewById(rootView, id);
      if (tvReverb == null) {
        break missingId;
      }

      id = R.id.tv_reverb_title;
      AppCompatTextView tvReverbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReverbTitle == null) {
        break missingId;
      }

      id = R.id.tv_virtualizer;
      AppCompatTextView tvVirtualizer = ViewBindings.findChildViewById(rootView, id);
      if (tvVirtualizer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds; the argument order must match the constructor's
      // parameter order, and the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new EqualizerDialogBinding((ConstraintLayout) rootView, rvPreset, seekBar1130,
          seekBar13500, seekBar290, seekBar4400, seekBar75, seekBarBassBoost, seekBarVirtualizer,
          switchWrapper1130, switchWrapper13500, switchWrapper290, switchWrapper4400,
          switchWrapper75, switchEq, tv1130, tv13500, tv290, tv4400, tv75, tvBassBoost, tvReverb,
          tvReverbTitle, tvVirtualizer);
    }
    // Converts the numeric ID left by the failed lookup into its full resource name so the message
    // names the layout element instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
