/*
 * Gives typed access to the lock_layout_open_app layout: a RelativeLayout root holding a Toolbar,
 * a GestureLockViewGroup, a Button, an ImageButton, two TextViews and four LinearLayouts. Callers
 * obtain an instance from inflate, which builds the tree and defers to bind, or from bind directly
 * on an existing root. bind checks all ten required children one by one and constructs the holder
 * only when none is missing. The first absent ID aborts with a NullPointerException carrying that
 * ID's resource name. All fields are final, so the holder reflects the views present at bind time.
 */
package app.applock.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.tools.applock.R;
import com.fenvaro.tools.applock.weight.GestureLockViewGroup;

public final class LockLayoutOpenAppBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final ImageButton appIconLock;

  @NonNull
  public final TextView appnameTop;

  @NonNull
  public final Button btnUndoLock;

  @NonNull
  public final GestureLockViewGroup idGestureLockViewGroup;

  @NonNull
  public final LinearLayout llIsUseF;

  @NonNull
  public final LinearLayout lyLock;

  @NonNull
  public final LinearLayout lyicon;

  @NonNull
  public final TextView openappname;

  /**
   * This is the androidx AppCompat Toolbar, not the platform android.widget.Toolbar. The view at
   * tl_base_lock must be of this class for the assignment in bind to succeed.
   */
  @NonNull
  public final Toolbar tlBaseLock;

  public LockLayoutOpenAppBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adView,
      @NonNull ImageButton appIconLock, @NonNull TextView appnameTop, @NonNull Button btnUndoLock,
      @NonNull GestureLockViewGroup idGestureLockViewGroup, @NonNull LinearLayout llIsUseF,
      @NonNull LinearLayout lyLock, @NonNull LinearLayout lyicon, @NonNull TextView openappname,
      @NonNull Toolbar tlBaseLock) {
    this.rootView = rootView;
    this.adView = adView;
    this.appIconLock = appIconLock;
    this.appnameTop = appnameTop;
    this.btnUndoLock = btnUndoLock;
    this.idGestureLockViewGroup = idGestureLockViewGroup;
    this.llIsUseF = llIsUseF;
    this.lyLock = lyLock;
    this.lyicon = lyicon;
    this.openappname = openappname;
    this.tlBaseLock = tlBaseLock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockLayoutOpenAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockLayoutOpenAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the attach flag fixed at false and adding the view afterwards keeps the
    // returned root as the inflated RelativeLayout rather than the parent. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.lock_layout_open_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockLayoutOpenAppBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical ID order, and each stores its ID in id first, so a break lands
    // on the throw with the failing ID. For example, a layout without btn_undo_lock reports
    // btn_undo_lock even if later IDs are also absent.
    missingId: {
      id = R.id.adView;
      LinearLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.app_icon_lock;
      ImageButton appIconLock = ViewBindings.findChildViewById(rootView, id);
      if (appIconLock == null) {
        break missingId;
      }

      id = R.id.appname_top;
      TextView appnameTop = ViewBindings.findChildViewById(rootView, id);
      if (appnameTop == null) {
        break missingId;
      }

      id = R.id.btn_undo_lock;
      Button btnUndoLock = ViewBindings.findChildViewById(rootView, id);
      if (btnUndoLock == null) {
        break missingId;
      }

      // The generic return type of findChildViewById is inferred from the declared local. A view
      // of another class under this ID therefore fails with ClassCastException here rather than
      // returning null.
      id = R.id.id_gestureLockViewGroup;
      GestureLockViewGroup idGestureLockViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (idGestureLockViewGroup == null) {
        break missingId;
      }

      id = R.id.ll_is_use_f;
      LinearLayout llIsUseF = ViewBindings.findChildViewById(rootView, id);
      if (llIsUseF == null) {
        break missingId;
      }

      id = R.id.ly_lock;
      LinearLayout lyLock = ViewBindings.findChildViewById(rootView, id);
      if (lyLock == null) {
        break missingId;
      }

      id = R.id.lyicon;
      LinearLayout lyicon = ViewBindings.findChildViewById(rootView, id);
      if (lyicon == null) {
        break missingId;
      }

      id = R.id.openappname;
      TextView openappname = ViewBindings.findChildViewById(rootView, id);
      if (openappname == null) {
        break missingId;
      }

      id = R.id.tl_base_lock;
      Toolbar tlBaseLock = ViewBindings.findChildViewById(rootView, id);
      if (tlBaseLock == null) {
        break missingId;
      }

      return new LockLayoutOpenAppBinding((RelativeLayout) rootView, adView, appIconLock, appnameTop,
          btnUndoLock, idGestureLockViewGroup, llIsUseF, lyLock, lyicon, openappname, tlBaseLock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
