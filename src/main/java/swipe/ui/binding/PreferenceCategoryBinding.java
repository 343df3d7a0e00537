package swipe.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obroria.swipecomm.R;
import com.obroria.swipecomm.preference.PreferenceCategory;
import com.obroria.swipecomm.view.SwitchButton;

import e.n0_2;
import e.p0_2;
import x5.b_2;
import x5.c_2;

/**
 * Holds the switch and title of preference_category, whose root is a PreferenceCategory.
 * ActivityMainBinding uses it for swipe_toggle.
 */
public final class PreferenceCategoryBinding implements b_2 {
  @n0_2
  public final PreferenceCategory rootView;

  @n0_2
  public final SwitchButton preferenceSwitchbtn;

  @n0_2
  public final TextView preferenceTitle;

  public PreferenceCategoryBinding(@n0_2 PreferenceCategory rootView,
      @n0_2 SwitchButton preferenceSwitchbtn, @n0_2 TextView preferenceTitle) {
    this.rootView = rootView;
    this.preferenceSwitchbtn = preferenceSwitchbtn;
    this.preferenceTitle = preferenceTitle;
  }

  @Override
  @n0_2
  public PreferenceCategory getRoot() {
    return rootView;
  }

  @n0_2
  public static PreferenceCategoryBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static PreferenceCategoryBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root, not the parent, matters because bind casts it to
    // PreferenceCategory.
    View root = inflater.inflate(R.layout.preference_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static PreferenceCategoryBinding bind(@n0_2 View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The switch is checked before the title, so it is the one named when both are missing.
      id = R.id.preference_switchbtn;
      SwitchButton preferenceSwitchbtn = (SwitchButton) c_2.a(rootView, id);
      if (preferenceSwitchbtn == null) {
        break missingId;
      }

      id = R.id.preference_title;
      TextView preferenceTitle = (TextView) c_2.a(rootView, id);
      if (preferenceTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of preference_category is not a PreferenceCategory.
      return new PreferenceCategoryBinding((PreferenceCategory) rootView, preferenceSwitchbtn,
          preferenceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
