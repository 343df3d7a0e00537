/*
 * Wraps the item_lock_info_ut layout: a ConstraintLayout root with two ImageViews and one
 * TextView. bind fetches the three children by ID in declared order and returns a holder once all
 * are present; otherwise it throws a NullPointerException naming the first absent ID. The inflate
 * overloads only create the view tree and delegate to bind.
 */
package app.applock.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.tools.applock.R;

public final class LockInfoItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLockLockUt;

  @NonNull
  public final ImageView ivLogoLockUt;

  @NonNull
  public final TextView textView3;

  public LockInfoItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLockLockUt,
      @NonNull ImageView ivLogoLockUt, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.ivLockLockUt = ivLockLockUt;
    this.ivLogoLockUt = ivLogoLockUt;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, but a non-null parent still supplies layout
    // params for the root. The manual addView then attaches the root if asked.
    View root = inflater.inflate(R.layout.item_lock_info_ut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockInfoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_lock_lock_ut;
      ImageView ivLockLockUt = ViewBindings.findChildViewById(rootView, id);
      if (ivLockLockUt == null) {
        break missingId;
      }

      id = R.id.iv_logo_lock_ut;
      ImageView ivLogoLockUt = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoLockUt == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      return new LockInfoItemBinding((ConstraintLayout) rootView, ivLockLockUt, ivLogoLockUt,
          textView3);
    }
    // getResourceName turns the numeric ID kept in id into its package:type/name form. When only
    // textView3 is absent, for example, the message ends in id/textView3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
