/*
 * Declares typed fields for a dialog layout with a title, a file name, a progress bar, size and
 * speed texts and a cancel button, on top of the data binding base class. The class is abstract,
 * so the fields are filled by a subclass constructor such as
 * ReadingWritingFilesDialogBindingImpl's. The static inflate and bind methods turn the
 * reading_writing_files_dialog_layout resource, or an existing view, into a binding through
 * ViewDataBinding. Overloads without a component pass the default one, and those taking an Object
 * component are deprecated.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.quavitia.tools.file.share.R;

public abstract class ReadingWritingFilesDialogBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final Button cancelButton;
  
  @androidx.annotation.NonNull
  public final TextView fileDealSizeTv;
  
  @androidx.annotation.NonNull
  public final TextView fileNameTv;
  
  @androidx.annotation.NonNull
  public final ProgressBar filePb;
  
  @androidx.annotation.NonNull
  public final TextView speedTv;
  
  @androidx.annotation.NonNull
  public final TextView titleTv;
  
  /**
   * _localFieldCount is the number of observable fields the base class tracks; the subclass shown
   * passes 0.
   */
  public ReadingWritingFilesDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, TextView fileDealSizeTv, TextView fileNameTv, ProgressBar filePb,
      TextView speedTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.fileDealSizeTv = fileDealSizeTv;
    this.fileNameTv = fileNameTv;
    this.filePb = filePb;
    this.speedTv = speedTv;
    this.titleTv = titleTv;
  }

  @androidx.annotation.NonNull
  public static ReadingWritingFilesDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Passes DataBindingUtil.getDefaultComponent() as the component to the deprecated two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static ReadingWritingFilesDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static ReadingWritingFilesDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
    // Attaching to root is handled by inflateInternal rather than by an explicit addView as in the
    // view bindings. The cast expects the binding made for this layout to be of this type.
    return (ReadingWritingFilesDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.reading_writing_files_dialog_layout, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static ReadingWritingFilesDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return (ReadingWritingFilesDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.reading_writing_files_dialog_layout, null, false, component);
  }

  public static ReadingWritingFilesDialogBinding bind(@androidx.annotation.NonNull View view) {
    // Passes DataBindingUtil.getDefaultComponent() as the component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReadingWritingFilesDialogBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The cast expects view to come from reading_writing_files_dialog_layout, the layout id passed
    // alongside it.
    return (ReadingWritingFilesDialogBinding) ViewDataBinding.bind(component, view, R.layout.reading_writing_files_dialog_layout);
  }
}
