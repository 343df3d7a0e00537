/*
 * Gives typed access to the slide show settings layout: a ConstraintLayout root with cancel and
 * confirm texts, a title, a time input and its label, an optional scroll container and five option
 * rows. Each option row is bound through SlideShowViewBinding.bind, so this binding exposes nested
 * bindings rather than raw views for those rows. bind checks every required view in order and
 * throws a NullPointerException naming the first missing id. scroll_layout alone may be absent, in
 * which case scrollLayout is left null.
 */
package app.gallery.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.photos.gallery.common.lib.R;

public final class SlideShowSettingLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cgallerySlideShowCancel;

  @NonNull
  public final AppCompatTextView cgallerySlideShowConfirm;

  /**
   * Nested binding for one option row. All five row fields have this shape, so each one exposes
   * its own switch and text view.
   */
  @NonNull
  public final SlideShowViewBinding cgallerySlideShowContainImage;

  @NonNull
  public final SlideShowViewBinding cgallerySlideShowContainVideo;

  @NonNull
  public final SlideShowViewBinding cgallerySlideShowLoop;

  @NonNull
  public final SlideShowViewBinding cgallerySlideShowRandomOrder;

  @NonNull
  public final SlideShowViewBinding cgallerySlideShowReversePlayback;

  @NonNull
  public final AppCompatEditText cgallerySlideShowTimeInput;

  @NonNull
  public final AppCompatTextView cgallerySlideShowTimeTxt;

  /**
   * Nullable because bind accepts a layout without scroll_layout, so any code using this field
   * must check it for null first.
   */
  @Nullable
  public final NestedScrollView scrollLayout;

  @NonNull
  public final AppCompatTextView title;

  /**
   * The five SlideShowViewBinding arguments are rows that are already bound, not views.
   * scrollLayout is the only argument allowed to be null.
   */
  public SlideShowSettingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cgallerySlideShowCancel,
      @NonNull AppCompatTextView cgallerySlideShowConfirm,
      @NonNull SlideShowViewBinding cgallerySlideShowContainImage,
      @NonNull SlideShowViewBinding cgallerySlideShowContainVideo,
      @NonNull SlideShowViewBinding cgallerySlideShowLoop,
      @NonNull SlideShowViewBinding cgallerySlideShowRandomOrder,
      @NonNull SlideShowViewBinding cgallerySlideShowReversePlayback,
      @NonNull AppCompatEditText cgallerySlideShowTimeInput,
      @NonNull AppCompatTextView cgallerySlideShowTimeTxt, @Nullable NestedScrollView scrollLayout,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cgallerySlideShowCancel = cgallerySlideShowCancel;
    this.cgallerySlideShowConfirm = cgallerySlideShowConfirm;
    this.cgallerySlideShowContainImage = cgallerySlideShowContainImage;
    this.cgallerySlideShowContainVideo = cgallerySlideShowContainVideo;
    this.cgallerySlideShowLoop = cgallerySlideShowLoop;
    this.cgallerySlideShowRandomOrder = cgallerySlideShowRandomOrder;
    this.cgallerySlideShowReversePlayback = cgallerySlideShowReversePlayback;
    this.cgallerySlideShowTimeInput = cgallerySlideShowTimeInput;
    this.cgallerySlideShowTimeTxt = cgallerySlideShowTimeTxt;
    this.scrollLayout = scrollLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideShowSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideShowSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which is the view bind expects.
    // With attachToParent true, the parent must be non-null.
    View root = inflater.inflate(R.layout.cgallery_slide_show_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideShowSettingLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.cgallery_slide_show_cancel;
      AppCompatTextView cgallerySlideShowCancel = ViewBindings.findChildViewById(rootView, id);
      if (cgallerySlideShowCancel == null) {
        break missingId;
      }

      id = R.id.cgallery_slide_show_confirm;
      AppCompatTextView cgallerySlideShowConfirm = ViewBindings.findChildViewById(rootView, id);
      if (cgallerySlideShowConfirm == null) {
        break missingId;
      }

      id = R.id.cgallery_slide_show_contain_image;
      // Found as a plain View, then handed to the nested bind, which casts it to
      // SlideShowSettingView and looks up its switch and text. Every row's children carry the same
      // ids, so the nested lookup is scoped to this row's view to keep the five rows apart.
      View cgallerySlideShowContainImage = ViewBindings.findChildViewById(rootView, id);
      if (cgallerySlideShowContainImage == null) {
        break missingId;
      }
      // If this row lacks its switch or text, the nested bind throws its own NullPointerException
      // naming the inner id. That exception is not caught here and leaves this method directly,
      // without passing through the report at the end.
      SlideShowViewBinding binding_cgallerySlideShowContainImage =
          SlideShowViewBinding.bind(cgallerySlideShowContainImage);

      id = R.id.cgallery_slide_show_contain_video;
      View cgallerySlideShowContainVideo = ViewBindings.findChildViewById(rootView, id);
      if (cgallerySlideShowContainVideo == null) {
        break missingId;
      }
      SlideShowViewBinding binding_cgallerySlideShowContainVideo =
          SlideShowViewBinding.bind(cgallerySlideShowContainVideo);

      id = R.id.cgallery_slide_show_loop;
      View cgallerySlideShowLoop = ViewBindings.findChildViewById(rootView, id);
      if (cgallerySlideShowLoop == null) {
        break missingId;
      }
      SlideShowViewBinding binding_cgallerySlideShowLoop =
          SlideShowViewBinding.bind(cgallerySlideShowLoop);

      id = R.id.cgallery_slide_show_random_order;
      View cgallerySlideShowRandomOrder = ViewBindings.findChildViewById(rootView, id);
      if (cgallerySlideShowRandomOrder == null) {
        break missingId;
      }
      SlideShowViewBinding binding_cgallerySlideShowRandomOrder =
          SlideShowViewBinding.bind(cgallerySlideShowRandomOrder);

      id = R.id.cgallery_slide_show_reverse_playback;
      View cgallerySlideShowReversePlayback = ViewBindings.findChildViewById(rootView, id);
      if (cgallerySlideShowReversePlayback == null) {
        break missingId;
      }
      SlideShowViewBinding binding_cgallerySlideShowReversePlayback =
          SlideShowViewBinding.bind(cgallerySlideShowReversePlayback);

      id = R.id.cgallery_slide_show_time_input;
      AppCompatEditText cgallerySlideShowTimeInput = ViewBindings.findChildViewById(rootView, id);
      if (cgallerySlideShowTimeInput == null) {
        break missingId;
      }

      id = R.id.cgallery_slide_show_time_txt;
      AppCompatTextView cgallerySlideShowTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (cgallerySlideShowTimeTxt == null) {
        break missingId;
      }

      // There is no null check, so a missing scroll_layout is allowed and passed on as null. id is
      // still reassigned, but the next step overwrites it before it is used.
      id = R.id.scroll_layout;
      NestedScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);

      // title is checked after the optional view, so an absent title is reported even when
      // scroll_layout is missing too.
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached once every required lookup and all five nested binds have succeeded. The cast
      // requires the root to be a ConstraintLayout.
      return new SlideShowSettingLayoutBinding((ConstraintLayout) rootView,
          cgallerySlideShowCancel, cgallerySlideShowConfirm,
          binding_cgallerySlideShowContainImage, binding_cgallerySlideShowContainVideo,
          binding_cgallerySlideShowLoop, binding_cgallerySlideShowRandomOrder,
          binding_cgallerySlideShowReversePlayback, cgallerySlideShowTimeInput,
          cgallerySlideShowTimeTxt, scrollLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
