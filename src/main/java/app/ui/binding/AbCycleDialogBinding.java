/*
 * Wraps the view tree of one dialog layout in a holder with fourteen non-null references: the
 * ConstraintLayout root and thirteen children. Callers either call inflate, which inflates the
 * layout without attaching it, optionally adds it to a parent and then hands the root to bind, or
 * call bind directly on a root that is already inflated. bind resolves every child by ID and
 * builds the holder only when all of them are present, otherwise it throws. All fields are final
 * and set once in the constructor, so a holder never changes after it is built.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Because bind rejects any missing child, callers may use every field without checking for null.
 */
public final class AbCycleDialogBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind; getRoot and getRootLayout both return it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatButton btnALoop;

  @NonNull
  public final AppCompatButton btnBLoop;

  @NonNull
  public final AppCompatImageView ivCancel;

  @NonNull
  public final AppCompatImageView ivExit;

  @NonNull
  public final PreviewLayout seekBarLayout;

  @NonNull
  public final LinearLayout llSettingA;

  @NonNull
  public final LinearLayout llSettingB;

  @NonNull
  public final PreviewSeekBar seekBar;

  @NonNull
  public final AppCompatTextView tvCurrentPosition;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvTextA;

  @NonNull
  public final AppCompatTextView tvTextB;

  @NonNull
  public final View viewLine;

  public AbCycleDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatButton btnALoop, @NonNull AppCompatButton btnBLoop,
      @NonNull AppCompatImageView ivCancel, @NonNull AppCompatImageView ivExit,
      @NonNull PreviewLayout seekBarLayout, @NonNull LinearLayout llSettingA,
      @NonNull LinearLayout llSettingB, @NonNull PreviewSeekBar seekBar,
      @NonNull AppCompatTextView tvCurrentPosition, @NonNull AppCompatTextView tvDuration,
      @NonNull AppCompatTextView tvTextA, @NonNull AppCompatTextView tvTextB,
      @NonNull View viewLine) {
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
  public static AbCycleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbCycleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so parent only supplies layout params here and attachment
    // is done separately below.
    View root = inflater.inflate(R.layout.video_layout_dialog_ab_cycle, parent, false);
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
   * Precondition: rootView must be a ConstraintLayout that contains every required ID, otherwise
   * the lookup or the final cast throws.
   */
  @NonNull
  public static AbCycleDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    // A failed lookup breaks out of this block straight to the throw below, with id still holding
    // the ID that failed; for example, if btn_a_loop is found but btn_b_loop is not, id is left at
    // R.id.btn_b_loop.
    missingId: {
      id = R.id.btn_a_loop;
      // findChildViewById is generic, so its result is cast to the declared type on assignment; a
      // view of another class under this ID throws ClassCastException here rather than reaching
      // the missing-view message.
      AppCompatButton btnALoop = ViewBindings.findChildViewById(rootView, id);
      if (btnALoop == null) {
        break missingId;
      }

      id = R.id.btn_b_loop;
      AppCompatButton btnBLoop = ViewBindings.findChildViewById(rootView, id);
      if (btnBLoop == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      AppCompatImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_exit;
      AppCompatImageView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.ll_seek_bar;
      PreviewLayout seekBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (seekBarLayout == null) {
        break missingId;
      }

      id = R.id.ll_setting_a;
      LinearLayout llSettingA = ViewBindings.findChildViewById(rootView, id);
      if (llSettingA == null) {
        break missingId;
      }

      id = R.id.ll_setting_b;
      LinearLayout llSettingB = ViewBindings.findChildViewById(rootView, id);
      if (llSettingB == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      PreviewSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_current_position;
      AppCompatTextView tvCurrentPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPosition == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_text_a;
      AppCompatTextView tvTextA = ViewBindings.findChildViewById(rootView, id);
      if (tvTextA == null) {
        break missingId;
      }

      id = R.id.tv_text_b;
      AppCompatTextView tvTextB = ViewBindings.findChildViewById(rootView, id);
      if (tvTextB == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new AbCycleDialogBinding((ConstraintLayout) rootView, btnALoop, btnBLoop, ivCancel,
          ivExit, seekBarLayout, llSettingA, llSettingB, seekBar, tvCurrentPosition, tvDuration,
          tvTextA, tvTextB, viewLine);
    }
    // Converts the numeric ID into its full resource name so the message names the layout element
    // instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
