/*
 * Binds the activity_tb_base layout, a LinearLayout root with a FrameLayout, an androidx Toolbar
 * and two TextViews. The inflate overloads inflate the layout and delegate to bind. bind finds the
 * four children by id in order and either returns a full instance or throws a NullPointerException
 * naming the first id it could not find.
 */
package app.applock.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.fenvaro.tools.applock.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TbBaseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContentBase;

  /**
   * Bound from the id tl_base and cast to the androidx Toolbar, so the view in the layout must be
   * that class or a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Bound from the id tv_skip_emmmm, the name an error message would show.
   */
  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitle;

  public TbBaseBinding(
      @NonNull LinearLayout rootView,
      @NonNull FrameLayout flContentBase,
      @NonNull Toolbar toolbar,
      @NonNull TextView tvSkip,
      @NonNull TextView tvTitle
  ) {
    this.rootView = rootView;
    this.flContentBase = flContentBase;
    this.toolbar = toolbar;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TbBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TbBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A non-null parent only provides layout parameters; attachment is left to addView below.
    View root = inflater.inflate(R.layout.activity_tb_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return TbBaseBinding.bind(root);
  }

  @NonNull
  public static TbBaseBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fl_content_base;
      FrameLayout flContentBase = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContentBase == null) {
        break missingId;
      }

      id = R.id.tl_base;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_skip_emmmm;
      TextView tvSkip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new TbBaseBinding((LinearLayout) rootView, flContentBase, toolbar, tvSkip, tvTitle);
    }
    // id holds the lookup that failed; for example, it is tl_base when the FrameLayout was found
    // but the toolbar was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
