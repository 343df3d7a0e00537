package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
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
 * Holds the child views of the A-B cycle dialog layout. Every reference is final and is set once
 * in the constructor, so re-inflating the layout needs a new instance.
 */
public final class AbCycleDialogBinding implements b_2 {
  @n0_2
  public final ConstraintLayout rootLayout;

  @n0_2
  public final AppCompatButton btnALoop;

  @n0_2
  public final AppCompatButton btnBLoop;

  @n0_2
  public final AppCompatImageView ivCancel;

  @n0_2
  public final AppCompatImageView ivExit;

  @n0_2
  public final PreviewLayout seekBarLayout;

  @n0_2
  public final LinearLayout llSettingA;

  @n0_2
  public final LinearLayout llSettingB;

  @n0_2
  public final PreviewSeekBar seekBar;

  @n0_2
  public final AppCompatTextView tvCurrentPosition;

  @n0_2
  public final AppCompatTextView tvDuration;

  @n0_2
  public final AppCompatTextView tvTextA;

  @n0_2
  public final AppCompatTextView tvTextB;

  @n0_2
  public final View viewLine;

  /**
   * Stores the arguments as given, with no null checks. bind only ever passes non-null views, and
   * any other caller must do the same.
   */
  public AbCycleDialogBinding(@n0_2 ConstraintLayout rootLayout,
      @n0_2 AppCompatButton btnALoop, @n0_2 AppCompatButton btnBLoop,
      @n0_2 AppCompatImageView ivCancel, @n0_2 AppCompatImageView ivExit,
      @n0_2 PreviewLayout seekBarLayout, @n0_2 LinearLayout llSettingA,
      @n0_2 LinearLayout llSettingB, @n0_2 PreviewSeekBar seekBar,
      @n0_2 AppCompatTextView tvCurrentPosition, @n0_2 AppCompatTextView tvDuration,
      @n0_2 AppCompatTextView tvTextA, @n0_2 AppCompatTextView tvTextB,
      @n0_2 View viewLine) {
    this.rootLayout = rootLayout;
    this.btnALoop = btnALoop;
    this.btnBLoop = btnBLoop;
    this.ivCancel = ivCancel;
    this.ivExit = ivExit;
    this.seekBarLayout = seekBarLayout;
    this.llSettingA = llSettingA;
    this.llSettingB = llSettingB;
    this.seekBar = seekBar;
    this.tvCurrentPosition = tvCurrentPosition;
    this.tvDuration = tvDuration;
    this.tvTextA = tvTextA;
    this.tvTextB = tvTextB;
    this.viewLine = viewLine;
  }

  @n0_2
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Returns the same object as getRootLayout, typed as a plain View.
   */
  @Override
  @n0_2
  public View getRoot() {
    return rootLayout;
  }

  /**
   * With no parent, the layout_* attributes on the root element are not applied, because
   * LayoutInflater needs a parent to build layout params.
   */
  @n0_2
  public static AbCycleDialogBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static AbCycleDialogBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than the parent, which
    // bind requires. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.video_layout_dialog_ab_cycle, parent, false);
    // Passing true here with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout root of this layout. Any other view type fails the cast
   * below with ClassCastException.
   */
  @n0_2
  public static AbCycleDialogBinding bind(@n0_2 View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_a_loop;
      AppCompatButton btnALoop = c_2.a(rootView, id);
      if (btnALoop == null) {
        break missingId;
      }

      id = R.id.btn_b_loop;
      AppCompatButton btnBLoop = c_2.a(rootView, id);
      if (btnBLoop == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      AppCompatImageView ivCancel = c_2.a(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_exit;
      AppCompatImageView ivExit = c_2.a(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.ll_seek_bar;
      PreviewLayout seekBarLayout = c_2.a(rootView, id);
      if (seekBarLayout == null) {
        break missingId;
      }

      id = R.id.ll_setting_a;
      LinearLayout llSettingA = c_2.a(rootView, id);
      if (llSettingA == null) {
        break missingId;
      }

      id = R.id.ll_setting_b;
      LinearLayout llSettingB = c_2.a(rootView, id);
      if (llSettingB == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      PreviewSeekBar seekBar = c_2.a(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_current_position;
      AppCompatTextView tvCurrentPosition = c_2.a(rootView, id);
      if (tvCurrentPosition == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      AppCompatTextView tvDuration = c_2.a(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_text_a;
      AppCompatTextView tvTextA = c_2.a(rootView, id);
      if (tvTextA == null) {
        break missingId;
      }

      id = R.id.tv_text_b;
      AppCompatTextView tvTextB = c_2.a(rootView, id);
      if (tvTextB == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = c_2.a(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast runs only after all thirteen children are found, so a missing child is reported
      // before a wrong root type.
      return new AbCycleDialogBinding((ConstraintLayout) rootView, btnALoop, btnBLoop, ivCancel,
          ivExit, seekBarLayout, llSettingA, llSettingB, seekBar, tvCurrentPosition, tvDuration,
          tvTextA, tvTextB, viewLine);
    }
    // id still holds the ID of the lookup that broke out, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
