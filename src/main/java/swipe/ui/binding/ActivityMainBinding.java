/*
 * Binds the activity_main layout to typed fields. inflate builds the view tree and passes its root
 * to bind. bind looks up seven children by id, wraps six of them in their own smaller binding
 * types and keeps the seventh as a plain TextView. The result holds only final references set once
 * in the constructor, and any absent child makes bind throw instead of returning a partial
 * binding.
 */
package swipe.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obroria.swipecomm.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PreferenceTitleBinding swipeAdvanced;

  @NonNull
  public final PreferenceTitleBinding swipeFeedback;

  @NonNull
  public final PreferenceTitleSummaryBinding swipeOpenType;

  @NonNull
  public final PreferenceTitleBinding swipeRate;

  @NonNull
  public final PreferenceCategoryBinding swipeToggle;

  @NonNull
  public final PreferenceTitleSummaryBinding swipeVersion;

  @NonNull
  public final TextView testText;

  public ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull PreferenceTitleBinding swipeAdvanced, @NonNull PreferenceTitleBinding swipeFeedback,
      @NonNull PreferenceTitleSummaryBinding swipeOpenType,
      @NonNull PreferenceTitleBinding swipeRate, @NonNull PreferenceCategoryBinding swipeToggle,
      @NonNull PreferenceTitleSummaryBinding swipeVersion, @NonNull TextView testText) {
    this.rootView = rootView;
    this.swipeAdvanced = swipeAdvanced;
    this.swipeFeedback = swipeFeedback;
    this.swipeOpenType = swipeOpenType;
    this.swipeRate = swipeRate;
    this.swipeToggle = swipeToggle;
    this.swipeVersion = swipeVersion;
    this.testText = testText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false even when a parent is given. The parent still supplies
    // layout params, and LayoutInflater returns the inflated root rather than the parent, which
    // bind needs because it casts that root to LinearLayout.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the view that failed. For
      // example, with swipe_open_type absent, the two sub-bindings already built are dropped and
      // the message ends in id/swipe_open_type.
      id = R.id.swipe_advanced;
      View swipeAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (swipeAdvanced == null) {
        break missingId;
      }
      // The nested bind can throw on its own, and then the message names that nested child's id
      // rather than swipe_advanced.
      PreferenceTitleBinding binding_swipeAdvanced = PreferenceTitleBinding.bind(swipeAdvanced);

      id = R.id.swipe_feedback;
      View swipeFeedback = ViewBindings.findChildViewById(rootView, id);
      if (swipeFeedback == null) {
        break missingId;
      }
      PreferenceTitleBinding binding_swipeFeedback = PreferenceTitleBinding.bind(swipeFeedback);

      id = R.id.swipe_open_type;
      View swipeOpenType = ViewBindings.findChildViewById(rootView, id);
      if (swipeOpenType == null) {
        break missingId;
      }
      PreferenceTitleSummaryBinding binding_swipeOpenType = PreferenceTitleSummaryBinding.bind(swipeOpenType);

      id = R.id.swipe_rate;
      View swipeRate = ViewBindings.findChildViewById(rootView, id);
      if (swipeRate == null) {
        break missingId;
      }
      PreferenceTitleBinding binding_swipeRate = PreferenceTitleBinding.bind(swipeRate);

      id = R.id.swipe_toggle;
      View swipeToggle = ViewBindings.findChildViewById(rootView, id);
      if (swipeToggle == null) {
        break missingId;
      }
      PreferenceCategoryBinding binding_swipeToggle = PreferenceCategoryBinding.bind(swipeToggle);

      id = R.id.swipe_version;
      View swipeVersion = ViewBindings.findChildViewById(rootView, id);
      if (swipeVersion == null) {
        break missingId;
      }
      PreferenceTitleSummaryBinding binding_swipeVersion = PreferenceTitleSummaryBinding.bind(swipeVersion);

      id = R.id.test_text;
      TextView testText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (testText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast with
      // ClassCastException, and only after every lookup has succeeded.
      return new ActivityMainBinding((LinearLayout) rootView, binding_swipeAdvanced,
          binding_swipeFeedback, binding_swipeOpenType, binding_swipeRate, binding_swipeToggle,
          binding_swipeVersion, testText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
