/*
 * Binds the dialog layout R.layout.video_layout_dialog_more to typed, final references to its
 * views, so callers read fields instead of searching the tree. Both inflate methods inflate that
 * layout, add the root to a parent only if asked, and pass the root to bind; bind can also be
 * called on a tree inflated elsewhere. bind resolves every required child id in a fixed order. It
 * then either builds the binding with all of them or throws NullPointerException naming the first
 * id it could not find. A finished binding holds nothing beyond these view references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.fenvaro.videoplayer.R;
import com.fenvaro.videoplayer.weidget.view.ValueRadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogMoreBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the passed view to LinearLayout, so a layout whose root
   * is another type fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Looked up by R.id.btn_cast and typed as RadioButton, so it carries a checked state rather than
   * being a plain button.
   */
  @NonNull
  public final RadioButton btnCast;

  /**
   * Set from R.id.layout_container; like every field here it is final and assigned once, in the
   * constructor.
   */
  @NonNull
  public final ConstraintLayout layoutContainer;

  /**
   * Set from R.id.layout_scroll.
   */
  @NonNull
  public final NestedScrollView layoutScroll;

  /**
   * Set from R.id.ll_audio_mode.
   */
  @NonNull
  public final LinearLayout llAudioMode;

  /**
   * The four rbPlayMode fields are ValueRadioButton views looked up by the rb_play_mode ids, in
   * the order list loop, randrom, sequential play, single cycle.
   */
  @NonNull
  public final ValueRadioButton rbPlayModeListLoop;

  @NonNull
  public final ValueRadioButton rbPlayModeRandrom;

  @NonNull
  public final ValueRadioButton rbPlayModeSequentialPlay;

  @NonNull
  public final ValueRadioButton rbPlayModeSingleCycle;

  /**
   * The five rbPlaySpeed fields map to ids by splitting the digits: rbPlaySpeed05 comes from
   * R.id.rb_play_speed_0_5, rbPlaySpeed125 from R.id.rb_play_speed_1_25, and rbPlaySpeed1 from
   * R.id.rb_play_speed_1.
   */
  @NonNull
  public final ValueRadioButton rbPlaySpeed05;

  @NonNull
  public final ValueRadioButton rbPlaySpeed075;

  @NonNull
  public final ValueRadioButton rbPlaySpeed1;

  @NonNull
  public final ValueRadioButton rbPlaySpeed125;

  @NonNull
  public final ValueRadioButton rbPlaySpeed15;

  /**
   * rbRatio169 and rbRatio43 come from R.id.rb_ratio_16_9 and R.id.rb_ratio_4_3. The other four
   * rbRatio fields come from the ids with the matching word suffix, such as rbRatioFill from
   * R.id.rb_ratio_fill.
   */
  @NonNull
  public final ValueRadioButton rbRatio169;

  @NonNull
  public final ValueRadioButton rbRatio43;

  @NonNull
  public final ValueRadioButton rbRatioFill;

  @NonNull
  public final ValueRadioButton rbRatioFit;

  @NonNull
  public final ValueRadioButton rbRatioMatch;

  @NonNull
  public final ValueRadioButton rbRatioOrigin;

  /**
   * The six rbSleep fields follow the same pattern, from rbSleep10 with R.id.rb_sleep_10 through
   * to rbSleepOff with R.id.rb_sleep_off.
   */
  @NonNull
  public final ValueRadioButton rbSleep10;

  @NonNull
  public final ValueRadioButton rbSleep30;

  @NonNull
  public final ValueRadioButton rbSleep60;

  @NonNull
  public final ValueRadioButton rbSleep90;

  @NonNull
  public final ValueRadioButton rbSleepCustom;

  @NonNull
  public final ValueRadioButton rbSleepOff;

  /**
   * The four RadioGroup fields are looked up on their own, apart from the buttons. This class does
   * not record which button sits in which group, so group membership comes only from the inflated
   * layout.
   */
  @NonNull
  public final RadioGroup rgPlayMode;

  @NonNull
  public final RadioGroup rgPlaySpeed;

  @NonNull
  public final RadioGroup rgScreenRatio;

  @NonNull
  public final RadioGroup rgSleep;

  /**
   * Set from R.id.scroll_mode.
   */
  @NonNull
  public final HorizontalScrollView scrollMode;

  /**
   * Despite the tv prefix, tvAbCycle and tvMirrorFlip are typed as RadioButton, so callers can
   * read and set their checked state.
   */
  @NonNull
  public final RadioButton tvAbCycle;

  @NonNull
  public final RadioButton tvMirrorFlip;

  /**
   * tvPlayMode through tvSleep are typed AppCompatTextView, with no checked state in their type.
   */
  @NonNull
  public final AppCompatTextView tvPlayMode;

  @NonNull
  public final AppCompatTextView tvPlaySpeed;

  @NonNull
  public final AppCompatTextView tvRatio;

  @NonNull
  public final AppCompatTextView tvSleep;

  /**
   * The four separator fields and viewTop are plain View references, so only View methods are
   * available on them without a cast.
   */
  @NonNull
  public final View viewAudioSeparator;

  @NonNull
  public final View viewPlaySpeedSeparator;

  @NonNull
  public final View viewRatioSeparator;

  @NonNull
  public final View viewSleepSeparator;

  @NonNull
  public final View viewTop;

  public DialogMoreBinding(@NonNull LinearLayout rootView, @NonNull RadioButton btnCast,
      @NonNull ConstraintLayout layoutContainer, @NonNull NestedScrollView layoutScroll,
      @NonNull LinearLayout llAudioMode, @NonNull ValueRadioButton rbPlayModeListLoop,
      @NonNull ValueRadioButton rbPlayModeRandrom,
      @NonNull ValueRadioButton rbPlayModeSequentialPlay,
      @NonNull ValueRadioButton rbPlayModeSingleCycle, @NonNull ValueRadioButton rbPlaySpeed05,
      @NonNull ValueRadioButton rbPlaySpeed075, @NonNull ValueRadioButton rbPlaySpeed1,
      @NonNull ValueRadioButton rbPlaySpeed125, @NonNull ValueRadioButton rbPlaySpeed15,
      @NonNull ValueRadioButton rbRatio169, @NonNull ValueRadioButton rbRatio43,
      @NonNull ValueRadioButton rbRatioFill, @NonNull ValueRadioButton rbRatioFit,
      @NonNull ValueRadioButton rbRatioMatch, @NonNull ValueRadioButton rbRatioOrigin,
      @NonNull ValueRadioButton rbSleep10, @NonNull ValueRadioButton rbSleep30,
      @NonNull ValueRadioButton rbSleep60, @NonNull ValueRadioButton rbSleep90,
      @NonNull ValueRadioButton rbSleepCustom, @NonNull ValueRadioButton rbSleepOff,
      @NonNull RadioGroup rgPlayMode, @NonNull RadioGroup rgPlaySpeed,
      @NonNull RadioGroup rgScreenRatio, @NonNull RadioGroup rgSleep,
      @NonNull HorizontalScrollView scrollMode, @NonNull RadioButton tvAbCycle,
      @NonNull RadioButton tvMirrorFlip, @NonNull AppCompatTextView tvPlayMode,
      @NonNull AppCompatTextView tvPlaySpeed, @NonNull AppCompatTextView tvRatio,
      @NonNull AppCompatTextView tvSleep, @NonNull View viewAudioSeparator,
      @NonNull View viewPlaySpeedSeparator, @NonNull View viewRatioSeparator,
      @NonNull View viewSleepSeparator, @NonNull View viewTop) {
    // The argument order must match the call in bind. Many parameters share the type
    // ValueRadioButton, so a swapped pair would still compile but bind the wrong views.
    this.rootView = rootView;
    this.btnCast = btnCast;
    this.layoutContainer = layoutContainer;
    this.layoutScroll = layoutScroll;
    this.llAudioMode = llAudioMode;
    this.rbPlayModeListLoop = rbPlayModeListLoop;
    this.rbPlayModeRandrom = rbPlayModeRandrom;
    this.rbPlayModeSequentialPlay = rbPlayModeSequentialPlay;
    this.rbPlayModeSingleCycle = rbPlayModeSingleCycle;
    this.rbPlaySpeed05 = rbPlaySpeed05;
    this.rbPlaySpeed075 = rbPlaySpeed075;
    this.rbPlaySpeed1 = rbPlaySpeed1;
    this.rbPlaySpeed125 = rbPlaySpeed125;
    this.rbPlaySpeed15 = rbPlaySpeed15;
    this.rbRatio169 = rbRatio169;
    this.rbRatio43 = rbRatio43;
    this.rbRatioFill = rbRatioFill;
    this.rbRatioFit = rbRatioFit;
    this.rbRatioMatch = rbRatioMatch;
    this.rbRatioOrigin = rbRatioOrigin;
    this.rbSleep10 = rbSleep10;
    this.rbSleep30 = rbSleep30;
    this.rbSleep60 = rbSleep60;
    this.rbSleep90 = rbSleep90;
    this.rbSleepCustom = rbSleepCustom;
    this.rbSleepOff = rbSleepOff;
    this.rgPlayMode = rgPlayMode;
    this.rgPlaySpeed = rgPlaySpeed;
    this.rgScreenRatio = rgScreenRatio;
    this.rgSleep = rgSleep;
    this.scrollMode = scrollMode;
    this.tvAbCycle = tvAbCycle;
    this.tvMirrorFlip = tvMirrorFlip;
    this.tvPlayMode = tvPlayMode;
    this.tvPlaySpeed = tvPlaySpeed;
    this.tvRatio = tvRatio;
    this.tvSleep = tvSleep;
    this.viewAudioSeparator = viewAudioSeparator;
    this.viewPlaySpeedSeparator = viewPlaySpeedSeparator;
    this.viewRatioSeparator = viewRatioSeparator;
    this.viewSleepSeparator = viewSleepSeparator;
    this.viewTop = viewTop;
  }

  /**
   * Returns the same object as getRoot, but typed as LinearLayout so callers avoid a cast.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  /**
   * Satisfies ViewBinding by returning the root widened to View.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_ attributes have no parent to
   * turn them into LayoutParams.
   */
  @NonNull
  public static DialogMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With attachToParent true, parent.addView
   * runs, so a null parent throws NullPointerException.
   */
  @NonNull
  public static DialogMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so parent only supplies LayoutParams for the root.
    // Attaching is done separately below so that the inflater returns the layout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.video_layout_dialog_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the inflated root, not the parent, so every lookup runs under this layout.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout; any other view either lacks one of the ids or fails
   * the LinearLayout cast.
   */
  @NonNull
  public static DialogMoreBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // For example, if every view up to R.id.rb_sleep_90 is found but R.id.rb_sleep_custom is not,
    // the block exits with id equal to R.id.rb_sleep_custom. The views after it are never
    // searched.
    missingId: {
      // The 41 lookups run in the fixed order below, so when several views are missing, only the
      // earliest in this order is reported.
      id = R.id.btn_cast;
      RadioButton btnCast = ViewBindings.findChildViewById(rootView, id);
      if (btnCast == null) {
        break missingId;
      }

      id = R.id.layout_container;
      ConstraintLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layout_scroll;
      NestedScrollView layoutScroll = ViewBindings.findChildViewById(rootView, id);
      if (layoutScroll == null) {
        break missingId;
      }

      id = R.id.ll_audio_mode;
      LinearLayout llAudioMode = ViewBindings.findChildViewById(rootView, id);
      if (llAudioMode == null) {
        break missingId;
      }

      id = R.id.rb_play_mode_list_loop;
      ValueRadioButton rbPlayModeListLoop = ViewBindings.findChildViewById(rootView, id);
      if (rbPlayModeListLoop == null) {
        break missingId;
      }

      id = R.id.rb_play_mode_randrom;
      ValueRadioButton rbPlayModeRandrom = ViewBindings.findChildViewById(rootView, id);
      if (rbPlayModeRandrom == null) {
        break missingId;
      }

      id = R.id.rb_play_mode_sequential_play;
      ValueRadioButton rbPlayModeSequentialPlay = ViewBindings.findChildViewById(rootView, id);
      if (rbPlayModeSequentialPlay == null) {
        break missingId;
      }

      id = R.id.rb_play_mode_single_cycle;
      ValueRadioButton rbPlayModeSingleCycle = ViewBindings.findChildViewById(rootView, id);
      if (rbPlayModeSingleCycle == null) {
        break missingId;
      }

      id = R.id.rb_play_speed_0_5;
      ValueRadioButton rbPlaySpeed05 = ViewBindings.findChildViewById(rootView, id);
      if (rbPlaySpeed05 == null) {
        break missingId;
      }

      id = R.id.rb_play_speed_0_75;
      ValueRadioButton rbPlaySpeed075 = ViewBindings.findChildViewById(rootView, id);
      if (rbPlaySpeed075 == null) {
        break missingId;
      }

      id = R.id.rb_play_speed_1;
      ValueRadioButton rbPlaySpeed1 = ViewBindings.findChildViewById(rootView, id);
      if (rbPlaySpeed1 == null) {
        break missingId;
      }

      id = R.id.rb_play_speed_1_25;
      ValueRadioButton rbPlaySpeed125 = ViewBindings.findChildViewById(rootView, id);
      if (rbPlaySpeed125 == null) {
        break missingId;
      }

      id = R.id.rb_play_speed_1_5;
      ValueRadioButton rbPlaySpeed15 = ViewBindings.findChildViewById(rootView, id);
      if (rbPlaySpeed15 == null) {
        break missingId;
      }

      id = R.id.rb_ratio_16_9;
      ValueRadioButton rbRatio169 = ViewBindings.findChildViewById(rootView, id);
      if (rbRatio169 == null) {
        break missingId;
      }

      id = R.id.rb_ratio_4_3;
      ValueRadioButton rbRatio43 = ViewBindings.findChildViewById(rootView, id);
      if (rbRatio43 == null) {
        break missingId;
      }

      id = R.id.rb_ratio_fill;
      ValueRadioButton rbRatioFill = ViewBindings.findChildViewById(rootView, id);
      if (rbRatioFill == null) {
        break missingId;
      }

      id = R.id.rb_ratio_fit;
      ValueRadioButton rbRatioFit = ViewBindings.findChildViewById(rootView, id);
      if (rbRatioFit == null) {
        break missingId;
      }

      id = R.id.rb_ratio_match;
      ValueRadioButton rbRatioMatch = ViewBindings.findChildViewById(rootView, id);
      if (rbRatioMatch == null) {
        break missingId;
      }

      id = R.id.rb_ratio_origin;
      ValueRadioButton rbRatioOrigin = ViewBindings.findChildViewById(rootView, id);
      if (rbRatioOrigin == null) {
        break missingId;
      }

      id = R.id.rb_sleep_10;
      ValueRadioButton rbSleep10 = ViewBindings.findChildViewById(rootView, id);
      if (rbSleep10 == null) {
        break missingId;
      }

      id = R.id.rb_sleep_30;
      ValueRadioButton rbSleep30 = ViewBindings.findChildViewById(rootView, id);
      if (rbSleep30 == null) {
        break missingId;
      }

      id = R.id.rb_sleep_60;
      ValueRadioButton rbSleep60 = ViewBindings.findChildViewById(rootView, id);
      if (rbSleep60 == null) {
        break missingId;
      }

      id = R.id.rb_sleep_90;
      ValueRadioButton rbSleep90 = ViewBindings.findChildViewById(rootView, id);
      if (rbSleep90 == null) {
        break missingId;
      }

      id = R.id.rb_sleep_custom;
      ValueRadioButton rbSleepCustom = ViewBindings.findChildViewById(rootView, id);
      if (rbSleepCustom == null) {
        break missingId;
      }

      id = R.id.rb_sleep_off;
      ValueRadioButton rbSleepOff = ViewBindings.findChildViewById(rootView, id);
      if (rbSleepOff == null) {
        break missingId;
      }

      // The groups are resolved after every button. When all views exist, this order has no effect
      // on the result.
      id = R.id.rg_play_mode;
      RadioGroup rgPlayMode = ViewBindings.findChildViewById(rootView, id);
      if (rgPlayMode == null) {
        break missingId;
      }

      id = R.id.rg_play_speed;
      RadioGroup rgPlaySpeed = ViewBindings.findChildViewById(rootView, id);
      if (rgPlaySpeed == null) {
        break missingId;
      }

      id = R.id.rg_screen_ratio;
      RadioGroup rgScreenRatio = ViewBindings.findChildViewById(rootView, id);
      if (rgScreenRatio == null) {
        break missingId;
      }

      id = R.id.rg_sleep;
      RadioGroup rgSleep = ViewBindings.findChildViewById(rootView, id);
      if (rgSleep == null) {
        break missingId;
      }

      id = R.id.scroll_mode;
      HorizontalScrollView scrollMode = ViewBindings.findChildViewById(rootView, id);
      if (scrollMode == null) {
        break missingId;
      }

      id = R.id.tv_ab_cycle;
      RadioButton tvAbCycle = ViewBindings.findChildViewById(rootView, id);
      if (tvAbCycle == null) {
        break missingId;
      }

      id = R.id.tv_mirror_flip;
      RadioButton tvMirrorFlip = ViewBindings.findChildViewById(rootView, id);
      if (tvMirrorFlip == null) {
        break missingId;
      }

      id = R.id.tv_play_mode;
      AppCompatTextView tvPlayMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayMode == null) {
        break missingId;
      }

      id = R.id.tv_play_speed;
      AppCompatTextView tvPlaySpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaySpeed == null) {
        break missingId;
      }

      id = R.id.tv_ratio;
      AppCompatTextView tvRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvRatio == null) {
        break missingId;
      }

      id = R.id.tv_sleep;
      AppCompatTextView tvSleep = ViewBindings.findChildViewById(rootView, id);
      if (tvSleep == null) {
        break missingId;
      }

      id = R.id.view_audio_separator;
      View viewAudioSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewAudioSeparator == null) {
        break missingId;
      }

      id = R.id.view_play_speed_separator;
      View viewPlaySpeedSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaySpeedSeparator == null) {
        break missingId;
      }

      id = R.id.view_ratio_separator;
      View viewRatioSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewRatioSeparator == null) {
        break missingId;
      }

      id = R.id.view_sleep_separator;
      View viewSleepSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSleepSeparator == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only when all 41 lookups succeeded. The LinearLayout cast happens here, so a root
      // of another type still runs every lookup before it fails with ClassCastException.
      return new DialogMoreBinding((LinearLayout) rootView, btnCast, layoutContainer, layoutScroll,
          llAudioMode, rbPlayModeListLoop, rbPlayModeRandrom, rbPlayModeSequentialPlay,
          rbPlayModeSingleCycle, rbPlaySpeed05, rbPlaySpeed075, rbPlaySpeed1, rbPlaySpeed125,
          rbPlaySpeed15, rbRatio169, rbRatio43, rbRatioFill, rbRatioFit, rbRatioMatch,
          rbRatioOrigin, rbSleep10, rbSleep30, rbSleep60, rbSleep90, rbSleepCustom, rbSleepOff,
          rgPlayMode, rgPlaySpeed, rgScreenRatio, rgSleep, scrollMode, tvAbCycle, tvMirrorFlip,
          tvPlayMode, tvPlaySpeed, tvRatio, tvSleep, viewAudioSeparator, viewPlaySpeedSeparator,
          viewRatioSeparator, viewSleepSeparator, viewTop);
    }
    // Turns the numeric id into its full resource name for the message; id holds the last value
    // assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no binding is ever built with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
