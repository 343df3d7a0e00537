/*
 * Binds the activity_welcome_lock layout, a CoordinatorLayout root with an app bar, two
 * ConstraintLayouts, two ImageViews, a button, a RecyclerView and three TextViews. The inflate
 * overloads inflate the layout and call bind, which looks up ten children by id in a fixed order
 * and throws a NullPointerException naming the first missing one. mainContent is not looked up:
 * bind takes it from the root itself, so an instance built by bind has mainContent and rootView
 * pointing at the same object.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WelcomeLockBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Bound from the id c, the name an error message shows if it is missing.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ConstraintLayout cLayoutUt;

  @NonNull
  public final ImageView ivCLayoutUt;

  @NonNull
  public final ImageView ivLL;

  /**
   * Bound from the id ll_lock_w_ut and cast to AppCompatButton, so the view must be that class or
   * a subclass.
   */
  @NonNull
  public final AppCompatButton lockButton;

  /**
   * When built through bind this is the same object as rootView and getRoot(), so changes through
   * either reference affect the one root view.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvWw;

  public WelcomeLockBinding(
      @NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar,
      @NonNull ConstraintLayout content,
      @NonNull ConstraintLayout cLayoutUt,
      @NonNull ImageView ivCLayoutUt,
      @NonNull ImageView ivLL,
      @NonNull AppCompatButton lockButton,
      @NonNull CoordinatorLayout mainContent,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView tvOne,
      @NonNull TextView tvNumber,
      @NonNull TextView tvWw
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
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that a non-null parent supplies only layout parameters; addView below
    // does the attaching and throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.activity_welcome_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return WelcomeLockBinding.bind(root);
  }

  @NonNull
  public static WelcomeLockBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id set to that lookup; for example, a missing rv leaves
    // id as rv and the message names it.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.c;
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.c_l_ut;
      ConstraintLayout cLayoutUt = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cLayoutUt == null) {
        break missingId;
      }

      id = R.id.iv_c_l_ut;
      ImageView ivCLayoutUt = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCLayoutUt == null) {
        break missingId;
      }

      id = R.id.iv_l_l;
      ImageView ivLL = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLL == null) {
        break missingId;
      }

      id = R.id.ll_lock_w_ut;
      AppCompatButton lockButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (lockButton == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup, so id is left unchanged and no missing-view
      // check applies; the cast throws ClassCastException if the root is not a CoordinatorLayout.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.rv;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_1_1;
      TextView tvOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_number_l_ut;
      TextView tvNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // Last required lookup; only after it succeeds is an instance built.
      id = R.id.tv_ww_aa;
      TextView tvWw = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWw == null) {
        break missingId;
      }

      return new WelcomeLockBinding((CoordinatorLayout) rootView, appBar, content, cLayoutUt,
          ivCLayoutUt, ivLL, lockButton, mainContent, recyclerView, tvOne, tvNumber, tvWw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
