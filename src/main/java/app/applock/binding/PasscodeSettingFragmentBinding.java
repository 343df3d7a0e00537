package app.applock.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvaro.tools.applock.R;

import e.n0_2;
import e.p0_2;
import x5.b_2;
import x5.c_2;

/**
 * Shares ids such as header, iv1 to iv4 and tips with PasscodeBinding, but binds a different
 * layout. Here header is a plain FrameLayout and ll_is_use_f is an extra required view.
 */
public final class PasscodeSettingFragmentBinding implements b_2 {
  @n0_2
  public final RelativeLayout rootView;

  @n0_2
  public final FrameLayout header;

  @n0_2
  public final ImageView ivOne;

  @n0_2
  public final ImageView ivTwo;

  @n0_2
  public final ImageView ivThree;

  @n0_2
  public final ImageView ivFour;

  @n0_2
  public final LinearLayout llIsUseF;

  @n0_2
  public final TextView tips;

  @n0_2
  public final TextView tvOne;

  @n0_2
  public final TextView tvForget;

  @n0_2
  public final TextView tvOther;

  public PasscodeSettingFragmentBinding(
      @n0_2 RelativeLayout rootView,
      @n0_2 FrameLayout header,
      @n0_2 ImageView ivOne,
      @n0_2 ImageView ivTwo,
      @n0_2 ImageView ivThree,
      @n0_2 ImageView ivFour,
      @n0_2 LinearLayout llIsUseF,
      @n0_2 TextView tips,
      @n0_2 TextView tvOne,
      @n0_2 TextView tvForget,
      @n0_2 TextView tvOther
  ) {
    this.rootView = rootView;
    this.header = header;
    this.ivOne = ivOne;
    this.ivTwo = ivTwo;
    this.ivThree = ivThree;
    this.ivFour = ivFour;
    this.llIsUseF = llIsUseF;
    this.tips = tips;
    this.tvOne = tvOne;
    this.tvForget = tvForget;
    this.tvOther = tvOther;
  }

  @Override
  @n0_2
  public RelativeLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static PasscodeSettingFragmentBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static PasscodeSettingFragmentBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.passcode_setting_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return PasscodeSettingFragmentBinding.bind(root);
  }

  @n0_2
  public static PasscodeSettingFragmentBinding bind(@n0_2 View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Checked in the order header, iv1 to iv4, ll_is_use_f, tips, tv_1, tv_forget, tv_other; only
    // the first missing id is reported.
    missingId: {
      id = R.id.header;
      // If header in this layout is not a FrameLayout, a ClassCastException is thrown rather than
      // the missing-view message.
      FrameLayout header = (FrameLayout) c_2.a(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView ivOne = (ImageView) c_2.a(rootView, id);
      if (ivOne == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView ivTwo = (ImageView) c_2.a(rootView, id);
      if (ivTwo == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView ivThree = (ImageView) c_2.a(rootView, id);
      if (ivThree == null) {
        break missingId;
      }

      id = R.id.iv4;
      ImageView ivFour = (ImageView) c_2.a(rootView, id);
      if (ivFour == null) {
        break missingId;
      }

      id = R.id.ll_is_use_f;
      LinearLayout llIsUseF = (LinearLayout) c_2.a(rootView, id);
      if (llIsUseF == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = (TextView) c_2.a(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tvOne = (TextView) c_2.a(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_forget;
      TextView tvForget = (TextView) c_2.a(rootView, id);
      if (tvForget == null) {
        break missingId;
      }

      id = R.id.tv_other;
      TextView tvOther = (TextView) c_2.a(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      // Assumes the layout root is a RelativeLayout.
      return new PasscodeSettingFragmentBinding((RelativeLayout) rootView, header, ivOne, ivTwo,
          ivThree, ivFour, llIsUseF, tips, tvOne, tvForget, tvOther);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
