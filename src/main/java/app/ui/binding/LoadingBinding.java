package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.videoplayer.R;

import e.n0_2;
import e.p0_2;
import x5.b_2;
import x5.c_2;

/**
 * Holds the views of the loading cover. loadingContainer and rootView are the same object.
 */
public final class LoadingBinding implements b_2 {
  @n0_2
  public final ConstraintLayout rootView;

  @n0_2
  public final ConstraintLayout loadingContainer;

  @n0_2
  public final ProgressBar loadingProgress;

  @n0_2
  public final TextView loadingText;

  public LoadingBinding(@n0_2 ConstraintLayout rootView,
      @n0_2 ConstraintLayout loadingContainer, @n0_2 ProgressBar loadingProgress,
      @n0_2 TextView loadingText) {
    this.rootView = rootView;
    this.loadingContainer = loadingContainer;
    this.loadingProgress = loadingProgress;
    this.loadingText = loadingText;
  }

  @n0_2
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @n0_2
  public View getRoot() {
    return rootView;
  }

  @n0_2
  public static LoadingBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static LoadingBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.video_layout_cover_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static LoadingBinding bind(@n0_2 View rootView) {
    // Looks up each required child view; the first missing ID is reported.
    int id;
    missingId: {
      // The container is the root itself, so it has no ID check. A root that is not a
      // ConstraintLayout throws ClassCastException here, before any lookup.
      ConstraintLayout loadingContainer = (ConstraintLayout) rootView;

      // The progress bar is checked before the text. If both are missing, only
      // progress_bar_loading is reported.
      id = R.id.progress_bar_loading;
      ProgressBar loadingProgress = c_2.a(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView loadingText = c_2.a(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as loadingContainer.
      return new LoadingBinding((ConstraintLayout) rootView, loadingContainer, loadingProgress,
          loadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
