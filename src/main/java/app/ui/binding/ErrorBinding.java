/*
 * Binds a layout whose LinearLayout root holds one AppCompatButton and one TextView, found under
 * btn_error and tv_error. The inflate overloads build the view tree and hand it to bind, which
 * checks both children in that order and throws, naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.fenvaro.videoplayer.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ErrorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton retryButton;

  @NonNull
  public final TextView errorText;

  /**
   * Stores the three views as given, without any checks.
   */
  public ErrorBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton retryButton,
      @NonNull TextView errorText) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.errorText = errorText;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is consulted only for layout params here; adding to it happens on the next line
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.video_layout_cover_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.btn_error;
      AppCompatButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root that is not a LinearLayout raises
      // ClassCastException instead of the missing-view error.
      return new ErrorBinding((LinearLayout) rootView, retryButton, errorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
