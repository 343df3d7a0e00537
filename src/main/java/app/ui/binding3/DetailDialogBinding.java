/*
 * Binds the detail dialog layout: a ScrollView root holding a LinearLayout of five TextViews for
 * name, type, size, position and modification time. Callers either inflate the layout or pass an
 * already inflated tree to bind. bind looks up the LinearLayout and then the five text views, and
 * returns only when all six exist. The views are exposed as public final fields with no setters,
 * so callers write text to them directly.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import filemanager.tools.fenvaro.net.filemanager.R;

public final class DetailDialogBinding implements ViewBinding {

  /**
   * A ScrollView root, so bind's final cast fails for any tree whose top element is another type.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final TextView modifyTimeText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView typeText;

  /**
   * Stores the views without checks; bind is the path that guarantees none is null.
   */
  public DetailDialogBinding(@NonNull ScrollView rootView, @NonNull LinearLayout detailLayout,
      @NonNull TextView modifyTimeText, @NonNull TextView nameText, @NonNull TextView positionText,
      @NonNull TextView sizeText, @NonNull TextView typeText) {
    this.rootView = rootView;
    this.detailLayout = detailLayout;
    this.modifyTimeText = modifyTimeText;
    this.nameText = nameText;
    this.positionText = positionText;
    this.sizeText = sizeText;
    this.typeText = typeText;
  }

  @NonNull
  public ScrollView getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates R.layout.dialog_detail without attaching, so the root keeps its own identity for
    // bind; attaching happens afterwards, only when requested.
    View root = inflater.inflate(R.layout.dialog_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailDialogBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that the exception below can name exactly the id that failed.
    int id;
    // Lookups run from detail_lt through detail_type; the first missing one ends the block, and
    // the later ones are not tried.
    missingId: {
      id = R.id.detail_lt;
      LinearLayout detailLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.detail_modifytime;
      TextView modifyTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (modifyTimeText == null) {
        break missingId;
      }

      id = R.id.detail_name;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.detail_position;
      TextView positionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      id = R.id.detail_size;
      TextView sizeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      id = R.id.detail_type;
      TextView typeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded, so every field of the new binding is
      // non-null.
      return new DetailDialogBinding((ScrollView) rootView, detailLayout, modifyTimeText, nameText,
          positionText, sizeText, typeText);
    }
    // For example, if detail_size is absent, id holds R.id.detail_size here, and its resource name
    // appears after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
