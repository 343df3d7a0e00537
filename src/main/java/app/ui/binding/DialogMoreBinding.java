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

import e.n0_2;
import e.p0_2;
import x5.b_2;
import x5.c_2;

/**
 * Holds typed references to the views of video_layout_dialog_more. Every field is final and set
 * only in the constructor. A binding built through bind has every view field checked non-null
 * before the constructor runs.
 */
public final class DialogMoreBinding implements b_2 {
  @n0_2
  public final LinearLayout rootView;

  @n0_2
  public final RadioButton btnCast;

  @n0_2
  public final ConstraintLayout layoutContainer;

  @n0_2
  public final NestedScrollView layoutScroll;

  @n0_2
  public final LinearLayout llAudioMode;

  @n0_2
  public final ValueRadioButton rbPlayModeListLoop;

  @n0_2
  public final ValueRadioButton rbPlayModeRandrom;

  @n0_2
  public final ValueRadioButton rbPlayModeSequentialPlay;

  @n0_2
  public final ValueRadioButton rbPlayModeSingleCycle;

  @n0_2
  public final ValueRadioButton rbPlaySpeed05;

  @n0_2
  public final ValueRadioButton rbPlaySpeed075;

  @n0_2
  public final ValueRadioButton rbPlaySpeed1;

  @n0_2
  public final ValueRadioButton rbPlaySpeed125;

  @n0_2
  public final ValueRadioButton rbPlaySpeed15;

  @n0_2
  public final ValueRadioButton rbRatio169;

  @n0_2
  public final ValueRadioButton rbRatio43;

  @n0_2
  public final ValueRadioButton rbRatioFill;

  @n0_2
  public final ValueRadioButton rbRatioFit;

  @n0_2
  public final ValueRadioButton rbRatioMatch;

  @n0_2
  public final ValueRadioButton rbRatioOrigin;

  @n0_2
  public final ValueRadioButton rbSleep10;

  @n0_2
  public final ValueRadioButton rbSleep30;

  @n0_2
  public final ValueRadioButton rbSleep60;

  @n0_2
  public final ValueRadioButton rbSleep90;

  @n0_2
  public final ValueRadioButton rbSleepCustom;

  @n0_2
  public final ValueRadioButton rbSleepOff;

  @n0_2
  public final RadioGroup rgPlayMode;

  @n0_2
  public final RadioGroup rgPlaySpeed;

  @n0_2
  public final RadioGroup rgScreenRatio;

  @n0_2
  public final RadioGroup rgSleep;

  @n0_2
  public final HorizontalScrollView scrollMode;

  @n0_2
  public final RadioButton tvAbCycle;

  @n0_2
  public final RadioButton tvMirrorFlip;

  @n0_2
  public final AppCompatTextView tvPlayMode;

  @n0_2
  public final AppCompatTextView tvPlaySpeed;

  @n0_2
  public final AppCompatTextView tvRatio;

  @n0_2
  public final AppCompatTextView tvSleep;

  @n0_2
  public final View viewAudioSeparator;

  @n0_2
  public final View viewPlaySpeedSeparator;

  @n0_2
  public final View viewRatioSeparator;

  @n0_2
  public final View viewSleepSeparator;

  @n0_2
  public final View viewTop;

  /**
   * Arguments are positional, and twenty-one of them share the type ValueRadioButton. Swapping two
   * still compiles but wires the wrong button to a field. Keep this order in step with the field
   * list and with the call at the end of bind.
   */
  public DialogMoreBinding(@n0_2 LinearLayout rootView, @n0_2 RadioButton btnCast,
      @n0_2 ConstraintLayout layoutContainer, @n0_2 NestedScrollView layoutScroll,
      @n0_2 LinearLayout llAudioMode, @n0_2 ValueRadioButton rbPlayModeListLoop,
      @n0_2 ValueRadioButton rbPlayModeRandrom,
      @n0_2 ValueRadioButton rbPlayModeSequentialPlay,
      @n0_2 ValueRadioButton rbPlayModeSingleCycle, @n0_2 ValueRadioButton rbPlaySpeed05,
      @n0_2 ValueRadioButton rbPlaySpeed075, @n0_2 ValueRadioButton rbPlaySpeed1,
      @n0_2 ValueRadioButton rbPlaySpeed125, @n0_2 ValueRadioButton rbPlaySpeed15,
      @n0_2 ValueRadioButton rbRatio169, @n0_2 ValueRadioButton rbRatio43,
      @n0_2 ValueRadioButton rbRatioFill, @n0_2 ValueRadioButton rbRatioFit,
      @n0_2 ValueRadioButton rbRatioMatch, @n0_2 ValueRadioButton rbRatioOrigin,
      @n0_2 ValueRadioButton rbSleep10, @n0_2 ValueRadioButton rbSleep30,
      @n0_2 ValueRadioButton rbSleep60, @n0_2 ValueRadioButton rbSleep90,
      @n0_2 ValueRadioButton rbSleepCustom, @n0_2 ValueRadioButton rbSleepOff,
      @n0_2 RadioGroup rgPlayMode, @n0_2 RadioGroup rgPlaySpeed,
      @n0_2 RadioGroup rgScreenRatio, @n0_2 RadioGroup rgSleep,
      @n0_2 HorizontalScrollView scrollMode, @n0_2 RadioButton tvAbCycle,
      @n0_2 RadioButton tvMirrorFlip, @n0_2 AppCompatTextView tvPlayMode,
      @n0_2 AppCompatTextView tvPlaySpeed, @n0_2 AppCompatTextView tvRatio,
      @n0_2 AppCompatTextView tvSleep, @n0_2 View viewAudioSeparator,
      @n0_2 View viewPlaySpeedSeparator, @n0_2 View viewRatioSeparator,
      @n0_2 View viewSleepSeparator, @n0_2 View viewTop) {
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
   * Returns the same object as getRoot, typed as LinearLayout so callers need no cast.
   */
  @n0_2
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @n0_2
  public View getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's own
   * layout_ attributes are not applied. Whoever later adds the root must supply its layout params.
   */
  @n0_2
  public static DialogMoreBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView throws NullPointerException.
   */
  @n0_2
  public static DialogMoreBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // Passing parent while never letting the inflater attach means the parent still supplies
    // layout params. The inflated root, not the parent, is what comes back to bind.
    View root = inflater.inflate(R.layout.video_layout_dialog_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No partial binding is ever returned: either all 41 child views are found or an exception is
   * thrown. If several are missing, only the first in check order is reported. rootView must be a
   * LinearLayout, but that is tested only after every lookup succeeds.
   */
  @n0_2
  public static DialogMoreBinding bind(@n0_2 View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id whose lookup
      // came back null.
      id = R.id.btn_cast;
      RadioButton btnCast = c_2.a(rootView, id);
      if (btnCast == null) {
        break missingId;
      }

      id = R.id.layout_container;
      ConstraintLayout layoutContainer = c_2.a(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layout_scroll;
      NestedScrollView layoutScroll = c_2.a(rootView, id);
      if (layoutScroll == null) {
        break missingId;
      }

      id = R.id.ll_audio_mode;
      LinearLayout llAudioMode = c_2.a(rootView, id);
      if (llAudioMode == null) {
        break missingId;
      }

      id = R.id.rb_play_mode_list_loop;
      ValueRadioButton rbPlayModeListLoop = c_2.a(rootView, id);
      if (rbPlayModeListLoop == null) {
        break missingId;
      }

      id = R.id.rb_play_mode_randrom;
      ValueRadioButton rbPlayModeRandrom = c_2.a(rootView, id);
      if (rbPlayModeRandrom == null) {
        break missingId;
      }

      id = R.id.rb_play_mode_sequential_play;
      ValueRadioButton rbPlayModeSequentialPlay = c_2.a(rootView, id);
      if (rbPlayModeSequentialPlay == null) {
        break missingId;
      }

      id = R.id.rb_play_mode_single_cycle;
      ValueRadioButton rbPlayModeSingleCycle = c_2.a(rootView, id);
      if (rbPlayModeSingleCycle == null) {
        break missingId;
      }

      id = R.id.rb_play_speed_0_5;
      ValueRadioButton rbPlaySpeed05 = c_2.a(rootView, id);
      if (rbPlaySpeed05 == null) {
        break missingId;
      }

      id = R.id.rb_play_speed_0_75;
      ValueRadioButton rbPlaySpeed075 = c_2.a(rootView, id);
      if (rbPlaySpeed075 == null) {
        break missingId;
      }

      id = R.id.rb_play_speed_1;
      ValueRadioButton rbPlaySpeed1 = c_2.a(rootView, id);
      if (rbPlaySpeed1 == null) {
        break missingId;
      }

      id = R.id.rb_play_speed_1_25;
      ValueRadioButton rbPlaySpeed125 = c_2.a(rootView, id);
      if (rbPlaySpeed125 == null) {
        break missingId;
      }

      id = R.id.rb_play_speed_1_5;
      ValueRadioButton rbPlaySpeed15 = c_2.a(rootView, id);
      if (rbPlaySpeed15 == null) {
        break missingId;
      }

      id = R.id.rb_ratio_16_9;
      ValueRadioButton rbRatio169 = c_2.a(rootView, id);
      if (rbRatio169 == null) {
        break missingId;
      }

      id = R.id.rb_ratio_4_3;
      ValueRadioButton rbRatio43 = c_2.a(rootView, id);
      if (rbRatio43 == null) {
        break missingId;
      }

      id = R.id.rb_ratio_fill;
      ValueRadioButton rbRatioFill = c_2.a(rootView, id);
      if (rbRatioFill == null) {
        break missingId;
      }

      id = R.id.rb_ratio_fit;
      ValueRadioButton rbRatioFit = c_2.a(rootView, id);
      if (rbRatioFit == null) {
        break missingId;
      }

      id = R.id.rb_ratio_match;
      ValueRadioButton rbRatioMatch = c_2.a(rootView, id);
      if (rbRatioMatch == null) {
        break missingId;
      }

      id = R.id.rb_ratio_origin;
      ValueRadioButton rbRatioOrigin = c_2.a(rootView, id);
      if (rbRatioOrigin == null) {
        break missingId;
      }

      id = R.id.rb_sleep_10;
      ValueRadioButton rbSleep10 = c_2.a(rootView, id);
      if (rbSleep10 == null) {
        break missingId;
      }

      id = R.id.rb_sleep_30;
      ValueRadioButton rbSleep30 = c_2.a(rootView, id);
      if (rbSleep30 == null) {
        break missingId;
      }

      id = R.id.rb_sleep_60;
      ValueRadioButton rbSleep60 = c_2.a(rootView, id);
      if (rbSleep60 == null) {
        break missingId;
      }

      id = R.id.rb_sleep_90;
      ValueRadioButton rbSleep90 = c_2.a(rootView, id);
      if (rbSleep90 == null) {
        break missingId;
      }

      id = R.id.rb_sleep_custom;
      ValueRadioButton rbSleepCustom = c_2.a(rootView, id);
      if (rbSleepCustom == null) {
        break missingId;
      }

      id = R.id.rb_sleep_off;
      ValueRadioButton rbSleepOff = c_2.a(rootView, id);
      if (rbSleepOff == null) {
        break missingId;
      }

      // The groups are checked after the buttons. A layout missing both a button and its group
      // reports the button.
      id = R.id.rg_play_mode;
      RadioGroup rgPlayMode = c_2.a(rootView, id);
      if (rgPlayMode == null) {
        break missingId;
      }

      id = R.id.rg_play_speed;
      RadioGroup rgPlaySpeed = c_2.a(rootView, id);
      if (rgPlaySpeed == null) {
        break missingId;
      }

      id = R.id.rg_screen_ratio;
      RadioGroup rgScreenRatio = c_2.a(rootView, id);
      if (rgScreenRatio == null) {
        break missingId;
      }

      id = R.id.rg_sleep;
      RadioGroup rgSleep = c_2.a(rootView, id);
      if (rgSleep == null) {
        break missingId;
      }

      id = R.id.scroll_mode;
      HorizontalScrollView scrollMode = c_2.a(rootView, id);
      if (scrollMode == null) {
        break missingId;
      }

      id = R.id.tv_ab_cycle;
      RadioButton tvAbCycle = c_2.a(rootView, id);
      if (tvAbCycle == null) {
        break missingId;
      }

      id = R.id.tv_mirror_flip;
      RadioButton tvMirrorFlip = c_2.a(rootView, id);
      if (tvMirrorFlip == null) {
        break missingId;
      }

      id = R.id.tv_play_mode;
      AppCompatTextView tvPlayMode = c_2.a(rootView, id);
      if (tvPlayMode == null) {
        break missingId;
      }

      id = R.id.tv_play_speed;
      AppCompatTextView tvPlaySpeed = c_2.a(rootView, id);
      if (tvPlaySpeed == null) {
        break missingId;
      }

      id = R.id.tv_ratio;
      AppCompatTextView tvRatio = c_2.a(rootView, id);
      if (tvRatio == null) {
        break missingId;
      }

      id = R.id.tv_sleep;
      AppCompatTextView tvSleep = c_2.a(rootView, id);
      if (tvSleep == null) {
        break missingId;
      }

      id = R.id.view_audio_separator;
      View viewAudioSeparator = c_2.a(rootView, id);
      if (viewAudioSeparator == null) {
        break missingId;
      }

      id = R.id.view_play_speed_separator;
      View viewPlaySpeedSeparator = c_2.a(rootView, id);
      if (viewPlaySpeedSeparator == null) {
        break missingId;
      }

      id = R.id.view_ratio_separator;
      View viewRatioSeparator = c_2.a(rootView, id);
      if (viewRatioSeparator == null) {
        break missingId;
      }

      id = R.id.view_sleep_separator;
      View viewSleepSeparator = c_2.a(rootView, id);
      if (viewSleepSeparator == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = c_2.a(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast is the last check. A root of another type passes every lookup and then fails here
      // with ClassCastException instead of the missing-view message.
      return new DialogMoreBinding((LinearLayout) rootView, btnCast, layoutContainer, layoutScroll,
          llAudioMode, rbPlayModeListLoop, rbPlayModeRandrom, rbPlayModeSequentialPlay,
          rbPlayModeSingleCycle, rbPlaySpeed05, rbPlaySpeed075, rbPlaySpeed1, rbPlaySpeed125,
          rbPlaySpeed15, rbRatio169, rbRatio43, rbRatioFill, rbRatioFit, rbRatioMatch,
          rbRatioOrigin, rbSleep10, rbSleep30, rbSleep60, rbSleep90, rbSleepCustom, rbSleepOff,
          rgPlayMode, rgPlaySpeed, rgScreenRatio, rgSleep, scrollMode, tvAbCycle, tvMirrorFlip,
          tvPlayMode, tvPlaySpeed, tvRatio, tvSleep, viewAudioSeparator, viewPlaySpeedSeparator,
          viewRatioSeparator, viewSleepSeparator, viewTop);
    }
    // Reached only through a break. The name comes back in the package:id/entry form, so a missing
    // view_top gives a message ending in ":id/view_top".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, not as a null return, so callers never
    // hold a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
