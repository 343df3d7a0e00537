/*
 * Wraps the preference_title layout, rooted at a PreferenceTitle view, exposing ImageView
 * preferenceArraw and TextView preferenceTitle. ActivityMainBinding.bind calls this bind for
 * swipe_advanced, swipe_feedback and swipe_rate. Each of those three children must therefore
 * contain both ids, or the outer bind fails with this class's message.
 */
package swipe.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obroria.swipecomm.R;
import com.obroria.swipecomm.preference.PreferenceTitle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PreferenceTitleBinding implements ViewBinding {
  @NonNull
  public final PreferenceTitle rootView;

  @NonNull
  public final ImageView preferenceArraw;

  @NonNull
  public final TextView preferenceTitle;

  public PreferenceTitleBinding(@NonNull PreferenceTitle rootView,
      @NonNull ImageView preferenceArraw, @NonNull TextView preferenceTitle) {
    this.rootView = rootView;
    this.preferenceArraw = preferenceArraw;
    this.preferenceTitle = preferenceTitle;
  }

  @Override
  @NonNull
  public PreferenceTitle getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the PreferenceTitle root that bind casts. A given
    // parent still supplies layout params, and attaching then happens in addView.
    View root = inflater.inflate(R.layout.preference_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // preference_arraw is checked before preference_title, so when both are missing the first is
      // reported.
      id = R.id.preference_arraw;
      ImageView preferenceArraw = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (preferenceArraw == null) {
        break missingId;
      }

      id = R.id.preference_title;
      TextView preferenceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (preferenceTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a PreferenceTitle.
      return new PreferenceTitleBinding((PreferenceTitle) rootView, preferenceArraw, preferenceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
