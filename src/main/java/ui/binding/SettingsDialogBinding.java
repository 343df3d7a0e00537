/*
 * Abstract data-binding class for settings_dialog, holding ten views: a title, download-directory
 * texts with edit and reset icons, a share-directory switch, and a max-connection seek bar with
 * its texts. The static inflate and bind methods go through ViewDataBinding, which produces a
 * binding for R.layout.settings_dialog that is cast to this type. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(). Those that take a component are marked
 * deprecated.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavitia.tools.file.share.R;

public abstract class SettingsDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView downloadDirEditIv;

  @NonNull
  public final ImageView downloadDirResetIv;

  @NonNull
  public final TextView downloadDirTitleTv;

  @NonNull
  public final TextView downloadDirTv;

  @NonNull
  public final AppCompatSeekBar maxConnectionSb;

  @NonNull
  public final TextView maxConnectionTitleTv;

  @NonNull
  public final TextView maxConnectionTv;

  @NonNull
  public final TextView shareDirTitleTv;

  @NonNull
  public final SwitchCompat shareMyDirSt;

  @NonNull
  public final TextView titleTv;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track;
   * SettingsDialogBindingImpl passes 0.
   */
  public SettingsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView downloadDirEditIv, ImageView downloadDirResetIv, TextView downloadDirTitleTv,
      TextView downloadDirTv, AppCompatSeekBar maxConnectionSb, TextView maxConnectionTitleTv,
      TextView maxConnectionTv, TextView shareDirTitleTv, SwitchCompat shareMyDirSt,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadDirEditIv = downloadDirEditIv;
    this.downloadDirResetIv = downloadDirResetIv;
    this.downloadDirTitleTv = downloadDirTitleTv;
    this.downloadDirTv = downloadDirTv;
    this.maxConnectionSb = maxConnectionSb;
    this.maxConnectionTitleTv = maxConnectionTitleTv;
    this.maxConnectionTv = maxConnectionTv;
    this.shareDirTitleTv = shareDirTitleTv;
    this.shareMyDirSt = shareMyDirSt;
    this.titleTv = titleTv;
  }

  /**
   * Resolves to the overload taking a component, which inflates with no parent and no attachment.
   */
  @NonNull
  public static SettingsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument only fixes the return type; the layout id decides which binding
    // inflateInternal creates.
    return ViewDataBinding.<SettingsDialogBinding>inflateInternal(inflater, R.layout.settings_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SettingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SettingsDialogBinding>inflateInternal(inflater, R.layout.settings_dialog, null, false, component);
  }

  public static SettingsDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind looks up the binding for the given layout id and binds the
    // existing view; the cast narrows the result to this class.
    return (SettingsDialogBinding)bind(component, view, R.layout.settings_dialog);
  }
}
