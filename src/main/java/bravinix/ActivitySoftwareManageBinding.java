/*
 * Wraps one inflated activity_software_manage layout and exposes its views as final, typed fields,
 * so callers skip repeated id lookups. Both inflate overloads inflate the layout and pass the new
 * root to bind. bind resolves each required child by id in a fixed order, then either builds the
 * binding through the constructor or throws, naming the first id it could not find. The root must
 * be a FrameLayout, and getRoot returns that same view. All fields are set once in the constructor
 * and never reassigned.
 */
package bravinix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.fenvaro.cleanmasterlibrary.R;
import com.fenvaro.cleanmasterlibrary.view.BraviNixView;
import com.fenvaro.cleanmasterlibrary.view.SlidingTab;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

/**
 * 应用卸载页
 */
public final class ActivitySoftwareManageBinding implements ViewBinding {

  /**
   * This is the same object that bind received. The cast in bind throws ClassCastException if the
   * layout's root is any other type.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView animBack;

  @NonNull
  public final ProgressBar animationHorizontalProgress;

  @NonNull
  public final ConstraintLayout animationRoot;

  @NonNull
  public final LinearLayout layoutContainer1;

  /**
   * bind assigns the found view to this library type. The layout entry for lottie_clean_up must
   * therefore be that class or a subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final BraviNixView lottieCleanUp;

  @NonNull
  public final ViewPager pagerFragmentTask;

  /**
   * Typed as a RelativeLayout. It is distinct from the CircularProgressBar in progressBar2 and the
   * ProgressBar in animationHorizontalProgress.
   */
  @NonNull
  public final RelativeLayout progressBar;

  /**
   * 进度条
   */
  @NonNull
  public final CircularProgressBar progressBar2;

  /**
   * 进度
   */
  @NonNull
  public final TextView progressBarText;

  /**
   * Looked up by its own id, separately from progressBarText, although both are plain TextViews.
   */
  @NonNull
  public final TextView progressBarText2;

  /**
   * 选项卡
   */
  @NonNull
  public final SlidingTab tabs;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Like every field here, bind only builds the binding after this lookup has returned non-null.
   */
  @NonNull
  public final Button uninstallBtn;

  /**
   * 卸载布局
   */
  @NonNull
  public final FrameLayout uninstallLayout;

  /**
   * Stores the fifteen references exactly as given and checks none of them itself. Only the bind
   * path guarantees that each one came from a successful lookup.
   */
  public ActivitySoftwareManageBinding(@NonNull FrameLayout rootLayout,
      @NonNull ImageView animBack, @NonNull ProgressBar animationHorizontalProgress,
      @NonNull ConstraintLayout animationRoot, @NonNull LinearLayout layoutContainer1,
      @NonNull BraviNixView lottieCleanUp, @NonNull ViewPager pagerFragmentTask,
      @NonNull RelativeLayout progressBar, @NonNull CircularProgressBar progressBar2,
      @NonNull TextView progressBarText, @NonNull TextView progressBarText2,
      @NonNull SlidingTab tabs, @NonNull Toolbar toolBar, @NonNull Button uninstallBtn,
      @NonNull FrameLayout uninstallLayout) {
    this.rootLayout = rootLayout;
    this.animBack = animBack;
    this.animationHorizontalProgress = animationHorizontalProgress;
    this.animationRoot = animationRoot;
    this.layoutContainer1 = layoutContainer1;
    this.lottieCleanUp = lottieCleanUp;
    this.pagerFragmentTask = pagerFragmentTask;
    this.progressBar = progressBar;
    this.progressBar2 = progressBar2;
    this.progressBarText = progressBarText;
    this.progressBarText2 = progressBarText2;
    this.tabs = tabs;
    this.toolBar = toolBar;
    this.uninstallBtn = uninstallBtn;
    this.uninstallLayout = uninstallLayout;
  }

  /**
   * Returns the view bind received, not a copy, so a caller can attach it directly, for example as
   * an activity's content view.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and no attach. The caller must add the returned root to a parent
   * itself.
   */
  @NonNull
  public static ActivitySoftwareManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoftwareManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so parent only supplies layout params during inflation.
    // With false, inflate returns the new root rather than parent, and that root is what bind
    // needs.
    View root = inflater.inflate(R.layout.activity_software_manage, parent, false);
    // A true flag needs a non-null parent; with a null parent the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup must succeed before any binding exists. A layout change that drops or renames an
   * id therefore fails here instead of leaving a null field to fail later.
   */
  @NonNull
  public static ActivitySoftwareManageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id always holds the id of the lookup just tried, so after a break it names the view that was
    // absent. For example, if tabs is missing, id equals R.id.tabs when control reaches the throw.
    missingId: {
      id = R.id.anim_back;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when nothing carries that id.
      ImageView animBack = ViewBindings.findChildViewById(rootView, id);
      if (animBack == null) {
        break missingId;
      }

      id = R.id.animation_horizontal_progress;
      ProgressBar animationHorizontalProgress = ViewBindings.findChildViewById(rootView, id);
      if (animationHorizontalProgress == null) {
        break missingId;
      }

      id = R.id.animation_root;
      ConstraintLayout animationRoot = ViewBindings.findChildViewById(rootView, id);
      if (animationRoot == null) {
        break missingId;
      }

      id = R.id.layout_container1;
      LinearLayout layoutContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer1 == null) {
        break missingId;
      }

      id = R.id.lottie_clean_up;
      BraviNixView lottieCleanUp = ViewBindings.findChildViewById(rootView, id);
      if (lottieCleanUp == null) {
        break missingId;
      }

      id = R.id.pagerFragmentTask;
      ViewPager pagerFragmentTask = ViewBindings.findChildViewById(rootView, id);
      if (pagerFragmentTask == null) {
        break missingId;
      }

      id = R.id.progressBar;
      RelativeLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      CircularProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.progressBarText;
      TextView progressBarText = ViewBindings.findChildViewById(rootView, id);
      if (progressBarText == null) {
        break missingId;
      }

      id = R.id.progressBarText2;
      TextView progressBarText2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBarText2 == null) {
        break missingId;
      }

      id = R.id.tabs;
      SlidingTab tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.uninstall_btn;
      Button uninstallBtn = ViewBindings.findChildViewById(rootView, id);
      if (uninstallBtn == null) {
        break missingId;
      }

      id = R.id.uninstall_layout;
      FrameLayout uninstallLayout = ViewBindings.findChildViewById(rootView, id);
      if (uninstallLayout == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null. Arguments must follow the
      // constructor's parameter order: two FrameLayouts and two TextViews share types, so swapping
      // them would still compile.
      return new ActivitySoftwareManageBinding((FrameLayout) rootView, animBack,
          animationHorizontalProgress, animationRoot, layoutContainer1, lottieCleanUp,
          pagerFragmentTask, progressBar, progressBar2, progressBarText, progressBarText2, tabs,
          toolBar, uninstallBtn, uninstallLayout);
    }
    // getResourceName turns the numeric id back into its full package:type/entry resource name, so
    // the message ends in something like id/tabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
