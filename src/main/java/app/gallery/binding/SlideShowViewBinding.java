/*
 * Gives typed access to one slide show option row, whose root is a SlideShowSettingView with a
 * SwitchCompat and a text view beneath it. A row can be inflated on its own through inflate.
 * SlideShowSettingLayoutBinding also calls bind on each of its five already inflated row views.
 * Both children are required, and the first one missing is reported in a NullPointerException.
 */
package app.gallery.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.photos.gallery.common.lib.R;
import com.fenvaro.photos.gallery.common.lib.widget.slider.SlideShowSettingView;

public final class SlideShowViewBinding implements ViewBinding {
  @NonNull
  public final SlideShowSettingView rootView;

  @NonNull
  public final SwitchCompat cgallerySlideSettingSwitch;

  @NonNull
  public final AppCompatTextView cgallerySlideSettingTxt;

  public SlideShowViewBinding(@NonNull SlideShowSettingView rootView,
      @NonNull SwitchCompat cgallerySlideSettingSwitch,
      @NonNull AppCompatTextView cgallerySlideSettingTxt) {
    this.rootView = rootView;
    this.cgallerySlideSettingSwitch = cgallerySlideSettingSwitch;
    this.cgallerySlideSettingTxt = cgallerySlideSettingTxt;
  }

  @Override
  @NonNull
  public SlideShowSettingView getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideShowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideShowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the row root, not the parent, reaches bind. With
    // attachToParent true, the parent must be non-null.
    View root = inflater.inflate(R.layout.cgallery_slide_show_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The switch is looked up before the text, so a missing switch is reported without the text ever
   * being searched for. The search is confined to rootView's subtree, so calls on different rows
   * return each row's own children even though their ids match.
   */
  @NonNull
  public static SlideShowViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.cgallery_slide_setting_switch;
      SwitchCompat cgallerySlideSettingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cgallerySlideSettingSwitch == null) {
        break missingId;
      }

      id = R.id.cgallery_slide_setting_txt;
      AppCompatTextView cgallerySlideSettingTxt = ViewBindings.findChildViewById(rootView, id);
      if (cgallerySlideSettingTxt == null) {
        break missingId;
      }

      // The cast means bind accepts only roots of type SlideShowSettingView. Any other root type
      // fails with a ClassCastException after both children were found.
      return new SlideShowViewBinding((SlideShowSettingView) rootView, cgallerySlideSettingSwitch,
          cgallerySlideSettingTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
