package app.applock.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.tools.applock.R;
import com.google.android.material.appbar.AppBarLayout;

import e.n0_2;
import e.p0_2;
import x5.b_2;
import x5.c_2;

/**
 * Binding for activity_welcome_lock, with eleven required views besides the root.
 */
public final class WelcomeLockBinding implements b_2 {
  @n0_2
  public final CoordinatorLayout rootView;

  @n0_2
  public final AppBarLayout appBar;

  @n0_2
  public final ConstraintLayout content;

  @n0_2
  public final ConstraintLayout cLayoutUt;

  @n0_2
  public final ImageView ivCLayoutUt;

  @n0_2
  public final ImageView ivLL;

  @n0_2
  public final AppCompatButton lockButton;

  @n0_2
  public final CoordinatorLayout mainContent;

  @n0_2
  public final RecyclerView recyclerView;

  @n0_2
  public final TextView tvOne;

  @n0_2
  public final TextView tvNumber;

  @n0_2
  public final TextView tvWw;

  public WelcomeLockBinding(
      @n0_2 CoordinatorLayout rootView,
      @n0_2 AppBarLayout appBar,
      @n0_2 ConstraintLayout content,
      @n0_2 ConstraintLayout cLayoutUt,
      @n0_2 ImageView ivCLayoutUt,
      @n0_2 ImageView ivLL,
      @n0_2 AppCompatButton lockButton,
      @n0_2 CoordinatorLayout mainContent,
      @n0_2 RecyclerView recyclerView,
      @n0_2 TextView tvOne,
      @n0_2 TextView tvNumber,
      @n0_2 TextView tvWw
  ) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.content = content;
    this.cLayoutUt = cLayoutUt;
    this.ivCLayoutUt = ivCLayoutUt;
    this.ivLL = ivLL;
    this.lockButton = lockButton;
    this.mainContent = mainContent;
    this.recyclerView = recyclerView;
    this.tvOne = tvOne;
    this.tvNumber = tvNumber;
    this.tvWw = tvWw;
  }

  @Override
  @n0_2
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static WelcomeLockBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static WelcomeLockBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_welcome_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return WelcomeLockBinding.bind(root);
  }

  @n0_2
  public static WelcomeLockBinding bind(@n0_2 View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in field order, except mainContent, which is not looked up. The first missing id
    // in that order is the one reported.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = (AppBarLayout) c_2.a(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The content field is bound from the id c.
      id = R.id.c;
      ConstraintLayout content = (ConstraintLayout) c_2.a(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.c_l_ut;
      ConstraintLayout cLayoutUt = (ConstraintLayout) c_2.a(rootView, id);
      if (cLayoutUt == null) {
        break missingId;
      }

      id = R.id.iv_c_l_ut;
      ImageView ivCLayoutUt = (ImageView) c_2.a(rootView, id);
      if (ivCLayoutUt == null) {
        break missingId;
      }

      id = R.id.iv_l_l;
      ImageView ivLL = (ImageView) c_2.a(rootView, id);
      if (ivLL == null) {
        break missingId;
      }

      // The lockButton field comes from ll_lock_w_ut and is cast to AppCompatButton. If the layout
      // declares another view type under that id, a ClassCastException is thrown instead of the
      // missing-view error.
      id = R.id.ll_lock_w_ut;
      AppCompatButton lockButton = (AppCompatButton) c_2.a(rootView, id);
      if (lockButton == null) {
        break missingId;
      }

      // mainContent is the root itself, so it needs no null check and is always the same object as
      // rootView. If the root is not a CoordinatorLayout, this cast fails before the remaining
      // lookups run.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.rv;
      RecyclerView recyclerView = (RecyclerView) c_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_1_1;
      TextView tvOne = (TextView) c_2.a(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_number_l_ut;
      TextView tvNumber = (TextView) c_2.a(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_ww_aa;
      TextView tvWw = (TextView) c_2.a(rootView, id);
      if (tvWw == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object already stored as mainContent.
      return new WelcomeLockBinding((CoordinatorLayout) rootView, appBar, content, cLayoutUt,
          ivCLayoutUt, ivLL, lockButton, mainContent, recyclerView, tvOne, tvNumber, tvWw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
