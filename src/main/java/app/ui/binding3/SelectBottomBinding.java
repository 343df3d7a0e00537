/*
 * Gives typed access to the views of select_bottom_b_f: a FrameLayout root, a BottomNavigationView
 * and a View found by ID, plus fragmentFrame, which is the root itself rather than a child.
 * inflate builds the tree and passes its root to bind. bind checks the two looked-up children and
 * throws on the first missing one.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import filemanager.tools.fenvaro.net.filemanager.R;

/**
 * View binding for {@code select_bottom_b_f.xml}.
 */
public final class SelectBottomBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BottomNavigationView bnvWhenSelectFm;

  /**
   * Always the same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final FrameLayout fragmentFrame;

  @NonNull
  public final View vBottomEm;

  public SelectBottomBinding(@NonNull FrameLayout rootView,
      @NonNull BottomNavigationView bnvWhenSelectFm, @NonNull FrameLayout fragmentFrame,
      @NonNull View vBottomEm) {
    this.rootView = rootView;
    this.bnvWhenSelectFm = bnvWhenSelectFm;
    this.fragmentFrame = fragmentFrame;
    this.vBottomEm = vBottomEm;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only, and the root is attached afterwards; attaching, when
    // asked for, needs a non-null parent.
    View root = inflater.inflate(R.layout.select_bottom_b_f, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectBottomBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.bnv_when_select_fm_;
      BottomNavigationView bnvWhenSelectFm = ViewBindings.findChildViewById(rootView, id);
      if (bnvWhenSelectFm == null) {
        break missingId;
      }

      // There is no lookup here: the root is reused as fragmentFrame, so this step cannot fail.
      // The cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout fragmentFrame = (FrameLayout) rootView;

      id = R.id.v_bottom_em_;
      View vBottomEm = ViewBindings.findChildViewById(rootView, id);
      if (vBottomEm == null) {
        break missingId;
      }

      // The first argument and fragmentFrame are the same FrameLayout, so both fields end up
      // referring to one view.
      return new SelectBottomBinding((FrameLayout) rootView, bnvWhenSelectFm, fragmentFrame,
          vBottomEm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
