/*
 * Wraps the preference_category layout, rooted at a PreferenceCategory view, exposing a
 * SwitchButton and a title TextView. ActivityMainBinding.bind also calls this bind for its
 * swipe_toggle child. A child missing here therefore makes that outer bind fail with this class's
 * message, not its own.
 */
package swipe.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obroria.swipecomm.R;
import com.obroria.swipecomm.preference.PreferenceCategory;
import com.obroria.swipecomm.view.SwitchButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PreferenceCategoryBinding implements ViewBinding {
  @NonNull
  public final PreferenceCategory rootView;

  @NonNull
  public final SwitchButton preferenceSwitchbtn;

  @NonNull
  public final TextView preferenceTitle;

  public PreferenceCategoryBinding(@NonNull PreferenceCategory rootView,
      @NonNull SwitchButton preferenceSwitchbtn, @NonNull TextView preferenceTitle) {
    this.rootView = rootView;
    this.preferenceSwitchbtn = preferenceSwitchbtn;
    this.preferenceTitle = preferenceTitle;
  }

  @Override
  @NonNull
  public PreferenceCategory getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preference_category, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The switch is looked up before the title, so when both are absent the message names
      // preference_switchbtn.
      id = R.id.preference_switchbtn;
      SwitchButton preferenceSwitchbtn = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (preferenceSwitchbtn == null) {
        break missingId;
      }

      id = R.id.preference_title;
      TextView preferenceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (preferenceTitle == null) {
        break missingId;
      }

      // The root must be a PreferenceCategory and the view under preference_switchbtn a
      // SwitchButton; otherwise a cast throws ClassCastException.
      return new PreferenceCategoryBinding((PreferenceCategory) rootView, preferenceSwitchbtn,
          preferenceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
