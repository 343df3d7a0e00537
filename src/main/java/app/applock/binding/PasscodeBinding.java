package app.applock.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvaro.tools.applock.R;

import e.n0_2;
import e.p0_2;
import x5.b_2;
import x5.c_2;

/**
 * Binding for the passcode layout. The header is kept as a nested HeaderBinding, not as a raw
 * view.
 */
public final class PasscodeBinding implements b_2 {
  @n0_2
  public final RelativeLayout rootView;

  @n0_2
  public final HeaderBinding header;

  @n0_2
  public final ImageView ivOne;

  @n0_2
  public final ImageView ivTwo;

  @n0_2
  public final ImageView ivThree;

  @n0_2
  public final ImageView ivFour;

  @n0_2
  public final TextView tips;

  @n0_2
  public final TextView tvOne;

  @n0_2
  public final TextView tvForget;

  @n0_2
  public final TextView tvOther;

  public PasscodeBinding(
      @n0_2 RelativeLayout rootView,
      @n0_2 HeaderBinding header,
      @n0_2 ImageView ivOne,
      @n0_2 ImageView ivTwo,
      @n0_2 ImageView ivThree,
      @n0_2 ImageView ivFour,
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
  public static PasscodeBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static PasscodeBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.passcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return PasscodeBinding.bind(root);
  }

  @n0_2
  public static PasscodeBinding bind(@n0_2 View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order: header, iv1 to iv4, tips, tv_1, tv_forget, tv_other. If
    // several views are missing, only the first in that order is reported.
    missingId: {
      id = R.id.header;
      // Only the header's presence is checked here. Its own children are resolved by
      // HeaderBinding.bind, not by this method.
      View header = c_2.a(rootView, id);
      if (header == null) {
        break missingId;
      }
      HeaderBinding binding_header = HeaderBinding.bind(header);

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

      // Assumes the layout root is a RelativeLayout; another root type throws ClassCastException.
      return new PasscodeBinding((RelativeLayout) rootView, binding_header, ivOne, ivTwo, ivThree,
          ivFour, tips, tvOne, tvForget, tvOther);
    }
    // id always holds one of the R.id values assigned above, so the name lookup has a real
    // resource to resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
