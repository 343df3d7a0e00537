/*
 * Binds one row built from the listview_memory_clean layout: a RelativeLayout root holding a
 * RadioButton, an ImageView and two TextViews. inflate creates the row and passes it to bind. bind
 * resolves choice_radio, image, memory and name in that order and throws, naming the first missing
 * id. contentLayout is not looked up; it reuses the root.
 */
package bravinix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvaro.cleanmasterlibrary.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListviewMemoryCleanBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Found under id choice_radio and must be a RadioButton in this layout. The row bound by
   * ListviewRublishCleanBinding reads a CheckBox under the same id name.
   */
  @NonNull
  public final RadioButton choiceRadio;

  @NonNull
  public final ImageView image;

  /**
   * Same object as rootLayout; bind passes the root for both.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView memory;

  @NonNull
  public final TextView name;

  public ListviewMemoryCleanBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RadioButton choiceRadio, @NonNull ImageView image,
      @NonNull RelativeLayout contentLayout, @NonNull TextView memory, @NonNull TextView name) {
    this.rootLayout = rootLayout;
    this.choiceRadio = choiceRadio;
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
  public static ListviewMemoryCleanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewMemoryCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is done by the explicit addView below, so inflate returns the row, and bind can cast
    // it to RelativeLayout.
    View root = inflater.inflate(R.layout.listview_memory_clean, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewMemoryCleanBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in this fixed order. If choice_radio is absent, the break happens before any
    // other lookup and the message names choice_radio.
    missingId: {
      id = R.id.choice_radio;
      RadioButton choiceRadio = ViewBindings.findChildViewById(rootView, id);
      if (choiceRadio == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Casting instead of looking up means this step never breaks out. A wrong root type throws
      // ClassCastException here instead of the NullPointerException used for missing ids.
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

      return new ListviewMemoryCleanBinding((RelativeLayout) rootView, choiceRadio, image,
          contentLayout, memory, name);
    }
    // id still holds the lookup that failed, so the message names exactly one missing view, even
    // when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
