package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.fenvaro.videoplayer.R;

import e.n0_2;
import e.p0_2;
import x5.b_2;
import x5.c_2;

/**
 * Holds the views of the error cover: a retry button and the message text.
 */
public final class ErrorBinding implements b_2 {
  @n0_2
  public final LinearLayout rootView;

  @n0_2
  public final AppCompatButton retryButton;

  @n0_2
  public final TextView errorText;

  public ErrorBinding(@n0_2 LinearLayout rootView, @n0_2 AppCompatButton retryButton,
      @n0_2 TextView errorText) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.errorText = errorText;
  }

  @n0_2
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @n0_2
  public View getRoot() {
    return rootView;
  }

  @n0_2
  public static ErrorBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static ErrorBinding inflate(@n0_2 LayoutInflater inflater, @p0_2 ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params. attachToParent true with a null parent throws on
    // addView.
    View root = inflater.inflate(R.layout.video_layout_cover_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static ErrorBinding bind(@n0_2 View rootView) {
    // Looks up each required child view; the first missing ID is reported.
    int id;
    missingId: {
      // The button is checked before the text. If both are missing, only btn_error is named.
      id = R.id.btn_error;
      AppCompatButton retryButton = c_2.a(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView errorText = c_2.a(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new ErrorBinding((LinearLayout) rootView, retryButton, errorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
