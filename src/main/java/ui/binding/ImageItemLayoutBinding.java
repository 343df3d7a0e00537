/*
 * Declares the data-binding base for image_item_layout, with a CheckBox, an ImageView and two
 * @Bindable variables, image and selected. Getters read the fields directly. The setters are
 * abstract, so a subclass decides how a new value reaches the views. The static inflate and bind
 * overloads route to ViewDataBinding with this layout id, filling in the default binding component
 * when none is given.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavitia.tools.file.share.R;

public abstract class ImageItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox imageCheckBox;

  @NonNull
  public final ImageView photoView;

  /**
   * Both variables are plain public fields; assigning them directly skips the setter and whatever
   * rebind work the subclass does there.
   */
  @Bindable
  public com.almero.rxutils.MediaItem2.ImageItem2 image;

  /**
   * selected is a boxed Boolean, so it can be null as well as true or false; unboxing it without a
   * check throws NullPointerException.
   */
  @Bindable
  public Boolean selected;

  public ImageItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox imageCheckBox, ImageView photoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageCheckBox = imageCheckBox;
    this.photoView = photoView;
  }

  /**
   * Accepts null, so code reading getImage must handle an item with no image set.
   */
  public abstract void setImage(@Nullable com.almero.rxutils.MediaItem2.ImageItem2 image);

  @Nullable
  public com.almero.rxutils.MediaItem2.ImageItem2 getImage() {
    return image;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public Boolean getSelected() {
    return selected;
  }

  @NonNull
  public static ImageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched on every call, so a component set later through
    // DataBindingUtil is picked up by later inflations.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImageItemLayoutBinding>inflateInternal(inflater, R.layout.image_item_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ImageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ImageItemLayoutBinding>inflateInternal(inflater, R.layout.image_item_layout, null, false, component);
  }

  public static ImageItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding class registered for image_item_layout; the cast
    // assumes it extends this class.
    return (ImageItemLayoutBinding)bind(component, view, R.layout.image_item_layout);
  }
}
