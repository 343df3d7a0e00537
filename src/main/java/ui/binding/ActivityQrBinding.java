/*
 * Wraps the QR screen layout in typed references: a RelativeLayout root holding a
 * DecoratedBarcodeView and an included title bar. Both inflate overloads end in bind. bind looks
 * up each required child by id and gives the included bar its own TitleBarBinding. If a child is
 * absent, bind throws a NullPointerException naming the first one it could not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.quavitia.tools.file.share.R;

public final class ActivityQrBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final DecoratedBarcodeView dbv;

  @NonNull
  public final TitleBarBinding titleBar;

  public ActivityQrBinding(@NonNull RelativeLayout rootView, @NonNull DecoratedBarcodeView dbv,
      @NonNull TitleBarBinding titleBar) {
    this.rootView = rootView;
    this.dbv = dbv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply layout params, and it makes inflate return
    // the layout's own root rather than the parent; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so breaking out leaves it naming the absent view; for
    // example, a missing title bar gives a message ending in the resource name for R.id.titleBar.
    missingId: {
      id = R.id.dbv;
      DecoratedBarcodeView dbv = ViewBindings.findChildViewById(rootView, id);
      if (dbv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      return new ActivityQrBinding((RelativeLayout) rootView, dbv, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
