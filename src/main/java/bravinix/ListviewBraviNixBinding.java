/*
 * Binds one row built from the listview_cpu_cool layout: a RelativeLayout root holding an
 * ImageView and two TextViews. inflate feeds the new row to bind. bind looks up image, memory and
 * name by id and throws on the first one that is missing. contentLayout is not looked up; it is
 * set to the root itself.
 */
package bravinix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvaro.cleanmasterlibrary.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListviewBraviNixBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView image;

  /**
   * Same RelativeLayout object as rootLayout, so both fields name one view.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView memory;

  @NonNull
  public final TextView name;

  public ListviewBraviNixBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView image,
      @NonNull RelativeLayout contentLayout, @NonNull TextView memory, @NonNull TextView name) {
    this.rootLayout = rootLayout;
    this.image = image;
    this.contentLayout = contentLayout;
    this.memory = memory;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ListviewBraviNixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewBraviNixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates listview_cpu_cool without attaching, so the call returns the row rather than
    // parent; the addView below does the attach.
    View root = inflater.inflate(R.layout.listview_cpu_cool, parent, false);
    // A true flag requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewBraviNixBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // A cast of the root rather than a lookup, so it cannot fail on a missing id. A root that is
      // not a RelativeLayout throws ClassCastException here, before the memory lookup.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.memory;
      TextView memory = ViewBindings.findChildViewById(rootView, id);
      if (memory == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ListviewBraviNixBinding((RelativeLayout) rootView, image, contentLayout, memory,
          name);
    }
    // Reached only after a break. id still holds the failed lookup's id, which becomes a full
    // resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
