package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.e0_2;
import androidx.databinding.n_2;

import com.quavitia.tools.file.share.R;

/**
 * Abstract, so the view references come from a subclass constructor such as
 * ReadingWritingFilesDialogBindingImpl.
 */
public abstract class ReadingWritingFilesDialogBinding extends e0_2 {
  @e.n0_2
  public final Button cancelButton;
  
  @e.n0_2
  public final TextView fileDealSizeTv;
  
  @e.n0_2
  public final TextView fileNameTv;
  
  @e.n0_2
  public final ProgressBar filePb;
  
  @e.n0_2
  public final TextView speedTv;
  
  @e.n0_2
  public final TextView titleTv;
  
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

  @e.n0_2
  public static ReadingWritingFilesDialogBinding inflate(@e.n0_2 LayoutInflater inflater) {
    // Passes n_2.i() as the component to the deprecated two-argument overload below.
    return inflate(inflater, n_2.i());
  }

  @e.n0_2
  public static ReadingWritingFilesDialogBinding inflate(@e.n0_2 LayoutInflater inflater,
      @e.p0_2 ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with n_2.i() as the component.
    return inflate(inflater, root, attachToRoot, n_2.i());
  }

  @e.n0_2
  @Deprecated
  public static ReadingWritingFilesDialogBinding inflate(@e.n0_2 LayoutInflater inflater,
      @e.p0_2 ViewGroup root, boolean attachToRoot, @e.p0_2 Object component) {
    // The result is cast, so the binding produced for this layout must be of this type, or a
    // ClassCastException follows.
    return (ReadingWritingFilesDialogBinding) e0_2.d0(inflater, R.layout.reading_writing_files_dialog_layout, root, attachToRoot, component);
  }

  @e.n0_2
  @Deprecated
  public static ReadingWritingFilesDialogBinding inflate(@e.n0_2 LayoutInflater inflater,
      @e.p0_2 Object component) {
    return (ReadingWritingFilesDialogBinding) e0_2.d0(inflater, R.layout.reading_writing_files_dialog_layout, null, false, component);
  }

  public static ReadingWritingFilesDialogBinding bind(@e.n0_2 View view) {
    // Passes n_2.i() as the component, like the inflate overloads.
    return bind(view, n_2.i());
  }

  @Deprecated
  public static ReadingWritingFilesDialogBinding bind(@e.n0_2 View view,
      @e.p0_2 Object component) {
    return (ReadingWritingFilesDialogBinding) e0_2.p(component, view, R.layout.reading_writing_files_dialog_layout);
  }
}
