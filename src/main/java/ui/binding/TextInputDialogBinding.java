/*
 * Declares the abstract data binding for the text_input_dialog layout, with a cancel button, an OK
 * button and a text field as public fields. The static inflate and bind overloads end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout ID. Those calls pick
 * the concrete binding class, and the casts rely on it extending this one. Overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.quavitia.tools.file.share.R;

public abstract class TextInputDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final AppCompatEditText textEditor;

  /**
   * _localFieldCount is passed on to ViewDataBinding for its tracking of observed fields. The
   * parameters cancelBt, okBt and textEt fill cancelButton, okButton and textEditor.
   */
  public TextInputDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                Button cancelBt, Button okBt, AppCompatEditText textEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelBt;
    this.okButton = okBt;
    this.textEditor = textEt;
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static TextInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TextInputDialogBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers only choose the parent and whether to attach.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TextInputDialogBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and binds it in one step; the cast fails if the class resolved for the
    // layout is not a TextInputDialogBinding.
    return (TextInputDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.text_input_dialog, root,
        attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TextInputDialogBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable Object component) {
    return (TextInputDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.text_input_dialog, null,
        false, component);
  }

  /**
   * Binds an existing view tree that must come from text_input_dialog.
   */
  public static TextInputDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TextInputDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells ViewDataBinding which binding class to build for the view.
    return (TextInputDialogBinding)ViewDataBinding.bind(component, view, R.layout.text_input_dialog);
  }
}
