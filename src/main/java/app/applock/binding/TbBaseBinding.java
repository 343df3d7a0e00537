package app.applock.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.fenvaro.tools.applock.R;

import e.n0_2;
import e.p0_2;
import x5.b_2;
import x5.c_2;

/**
 * Holds the views of activity_tb_base. Each field is assigned once in the constructor and is
 * final, so a binding always refers to the views it was built with.
 */
public final class TbBaseBinding implements b_2 {
  @n0_2
  public final LinearLayout rootView;

  @n0_2
  public final FrameLayout flContentBase;

  @n0_2
  public final Toolbar toolbar;

  @n0_2
  public final TextView tvSkip;

  @n0_2
  public final TextView tvTitle;

  public TbBaseBinding(
      @n0_2 LinearLayout rootView,
      @n0_2 FrameLayout flContentBase,
      @n0_2 Toolbar toolbar,
      @n0_2 TextView tvSkip,
      @n0_2 TextView tvTitle
  ) {
    this.rootView = rootView;
    this.flContentBase = flContentBase;
    this.toolbar = toolbar;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
  }

  @Override
  @n0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static TbBaseBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static TbBaseBinding inflate(@n0_2 LayoutInflater inflater, @p0_2 ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so bind always runs on the same root
    // either way. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_tb_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return TbBaseBinding.bind(root);
  }

  @n0_2
  public static TbBaseBinding bind(@n0_2 View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out while id still holds that lookup's value, so the message
    // names the first missing view and later ids are never checked.
    missingId: {
      id = R.id.fl_content_base;
      FrameLayout flContentBase = (FrameLayout) c_2.a(rootView, id);
      if (flContentBase == null) {
        break missingId;
      }

      id = R.id.tl_base;
      Toolbar toolbar = (Toolbar) c_2.a(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_skip_emmmm;
      TextView tvSkip = (TextView) c_2.a(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) c_2.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayout; any other root type throws ClassCastException
      // here.
      return new TbBaseBinding((LinearLayout) rootView, flContentBase, toolbar, tvSkip, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
