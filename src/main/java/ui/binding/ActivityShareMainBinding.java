/*
 * Gives typed access to the views of a layout whose root is a DrawerLayout. inflate builds the
 * view tree and hands it to bind. bind walks a fixed sequence of thirty child ids, stops at the
 * first one it cannot find and throws with that id's resource name; otherwise it passes every view
 * to the constructor. The root is stored twice, as rootView and as dlMainFm, because dlMainFm is
 * taken from the root itself rather than looked up.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.quavitia.tools.file.share.R;

public final class ActivityShareMainBinding implements ViewBinding {
  /**
   * getRoot returns this field typed as DrawerLayout rather than plain View; it is the same object
   * as dlMainFm.
   */
  @NonNull
  public final DrawerLayout rootView;

  /**
   * Typed as TextView although the id reads btn_allow, so any view that casts to TextView
   * satisfies the lookup.
   */
  @NonNull
  public final TextView btnAllow;

  @NonNull
  public final Button cancelAll;

  @NonNull
  public final Button cancelSearchServer;

  @NonNull
  public final Button cancelServer;

  @NonNull
  public final Button connectServer;

  /**
   * Refers to the same DrawerLayout as rootView, not to a child found by id.
   */
  @NonNull
  public final DrawerLayout dlMainFm;

  @NonNull
  public final FrameLayout flHomeReceiveSm;

  @NonNull
  public final FrameLayout flHomeScanSm;

  @NonNull
  public final FrameLayout flHomeSendSm;

  @NonNull
  public final FrameLayout flHomeShareSm;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivPcConnect;

  @NonNull
  public final ConstraintLayout layoutConnect;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final FrameLayout layoutNativeAds;

  @NonNull
  public final ImageView myBlack;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final ConstraintLayout permissionTip;

  @NonNull
  public final Button qr;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final Button scan;

  @NonNull
  public final Button searchServer;

  @NonNull
  public final Button sendFile;

  @NonNull
  public final Button server;

  @NonNull
  public final RelativeLayout titleBarRoot;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as ImageView despite the tv prefix, and the same holds for the other three tvHome
   * fields. A view under tv_home_receive_sm that is not an ImageView fails the cast in bind.
   */
  @NonNull
  public final ImageView tvHomeReceiveSm;

  @NonNull
  public final ImageView tvHomeScanSm;

  @NonNull
  public final ImageView tvHomeSendSm;

  @NonNull
  public final ImageView tvHomeShareSm;

  @NonNull
  public final TextView tvPcConnect;

  /**
   * Assigns each argument to its field with no checks. The NonNull annotations are only hints, so
   * a direct caller passing null gets a null field rather than an error.
   */
  public ActivityShareMainBinding(@NonNull DrawerLayout rootView, @NonNull TextView btnAllow,
      @NonNull Button cancelAll, @NonNull Button cancelSearchServer, @NonNull Button cancelServer,
      @NonNull Button connectServer, @NonNull DrawerLayout dlMainFm,
      @NonNull FrameLayout flHomeReceiveSm, @NonNull FrameLayout flHomeScanSm,
      @NonNull FrameLayout flHomeSendSm, @NonNull FrameLayout flHomeShareSm,
      @NonNull ImageView ivImage, @NonNull ImageView ivPcConnect,
      @NonNull ConstraintLayout layoutConnect, @NonNull ConstraintLayout layoutContent,
      @NonNull FrameLayout layoutNativeAds, @NonNull ImageView myBlack,
      @NonNull NavigationView navigationView, @NonNull ConstraintLayout permissionTip,
      @NonNull Button qr, @NonNull ImageView qrCode, @NonNull Button scan,
      @NonNull Button searchServer, @NonNull Button sendFile, @NonNull Button server,
      @NonNull RelativeLayout titleBarRoot, @NonNull Toolbar toolbar,
      @NonNull ImageView tvHomeReceiveSm, @NonNull ImageView tvHomeScanSm,
      @NonNull ImageView tvHomeSendSm, @NonNull ImageView tvHomeShareSm,
      @NonNull TextView tvPcConnect) {
    this.rootView = rootView;
    this.btnAllow = btnAllow;
    this.cancelAll = cancelAll;
    this.cancelSearchServer = cancelSearchServer;
    this.cancelServer = cancelServer;
    this.connectServer = connectServer;
    this.dlMainFm = dlMainFm;
    this.flHomeReceiveSm = flHomeReceiveSm;
    this.flHomeScanSm = flHomeScanSm;
    this.flHomeSendSm = flHomeSendSm;
    this.flHomeShareSm = flHomeShareSm;
    this.ivImage = ivImage;
    this.ivPcConnect = ivPcConnect;
    this.layoutConnect = layoutConnect;
    this.layoutContent = layoutContent;
    this.layoutNativeAds = layoutNativeAds;
    this.myBlack = myBlack;
    this.navigationView = navigationView;
    this.permissionTip = permissionTip;
    this.qr = qr;
    this.qrCode = qrCode;
    this.scan = scan;
    this.searchServer = searchServer;
    this.sendFile = sendFile;
    this.server = server;
    this.titleBarRoot = titleBarRoot;
    this.toolbar = toolbar;
    this.tvHomeReceiveSm = tvHomeReceiveSm;
    this.tvHomeScanSm = tvHomeScanSm;
    this.tvHomeSendSm = tvHomeSendSm;
    this.tvHomeShareSm = tvHomeShareSm;
    this.tvPcConnect = tvPcConnect;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not turn the root's XML layout attributes into layout
    // params, and the root is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so attaching happens through addView below and only when
    // asked. With attachToParent true, a null parent makes that addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_share_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareMainBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so when a break leaves the labelled block it still holds the
    // id that was not found.
    int id;
    missingId: {
      // Order matters only for the error: the first missing id in this sequence is the one
      // reported, and later lookups are never attempted.
      id = R.id.btn_allow;
      // findChildViewById searches only the root's descendants, returns null on no match and never
      // matches the root itself. Its result is cast to the local's type, so a view of the wrong
      // class throws ClassCastException here instead of breaking out.
      TextView btnAllow = ViewBindings.findChildViewById(rootView, id);
      if (btnAllow == null) {
        break missingId;
      }

      id = R.id.cancel_all;
      Button cancelAll = ViewBindings.findChildViewById(rootView, id);
      if (cancelAll == null) {
        break missingId;
      }

      id = R.id.cancel_search_server;
      Button cancelSearchServer = ViewBindings.findChildViewById(rootView, id);
      if (cancelSearchServer == null) {
        break missingId;
      }

      id = R.id.cancel_server;
      Button cancelServer = ViewBindings.findChildViewById(rootView, id);
      if (cancelServer == null) {
        break missingId;
      }

      id = R.id.connect_server;
      Button connectServer = ViewBindings.findChildViewById(rootView, id);
      if (connectServer == null) {
        break missingId;
      }

      // No lookup here because dlMainFm is the root cast to DrawerLayout, so it cannot be missing.
      // The cast throws ClassCastException if the root is of another type.
      DrawerLayout dlMainFm = (DrawerLayout) rootView;

      id = R.id.fl_home_receive_sm;
      FrameLayout flHomeReceiveSm = ViewBindings.findChildViewById(rootView, id);
      if (flHomeReceiveSm == null) {
        break missingId;
      }

      id = R.id.fl_home_scan_sm;
      FrameLayout flHomeScanSm = ViewBindings.findChildViewById(rootView, id);
      if (flHomeScanSm == null) {
        break missingId;
      }

      id = R.id.fl_home_send_sm;
      FrameLayout flHomeSendSm = ViewBindings.findChildViewById(rootView, id);
      if (flHomeSendSm == null) {
        break missingId;
      }

      id = R.id.fl_home_share_sm;
      FrameLayout flHomeShareSm = ViewBindings.findChildViewById(rootView, id);
      if (flHomeShareSm == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_pc_connect;
      ImageView ivPcConnect = ViewBindings.findChildViewById(rootView, id);
      if (ivPcConnect == null) {
        break missingId;
      }

      id = R.id.layout_connect;
      ConstraintLayout layoutConnect = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnect == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_native_ads;
      FrameLayout layoutNativeAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutNativeAds == null) {
        break missingId;
      }

      id = R.id.my_black;
      ImageView myBlack = ViewBindings.findChildViewById(rootView, id);
      if (myBlack == null) {
        break missingId;
      }

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.permission_tip;
      ConstraintLayout permissionTip = ViewBindings.findChildViewById(rootView, id);
      if (permissionTip == null) {
        break missingId;
      }

      id = R.id.qr;
      Button qr = ViewBindings.findChildViewById(rootView, id);
      if (qr == null) {
        break missingId;
      }

      id = R.id.qr_code;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.scan;
      Button scan = ViewBindings.findChildViewById(rootView, id);
      if (scan == null) {
        break missingId;
      }

      id = R.id.search_server;
      Button searchServer = ViewBindings.findChildViewById(rootView, id);
      if (searchServer == null) {
        break missingId;
      }

      id = R.id.send_file;
      Button sendFile = ViewBindings.findChildViewById(rootView, id);
      if (sendFile == null) {
        break missingId;
      }

      id = R.id.server;
      Button server = ViewBindings.findChildViewById(rootView, id);
      if (server == null) {
        break missingId;
      }

      id = R.id.titleBarRoot;
      RelativeLayout titleBarRoot = ViewBindings.findChildViewById(rootView, id);
      if (titleBarRoot == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_home_receive_sm;
      ImageView tvHomeReceiveSm = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeReceiveSm == null) {
        break missingId;
      }

      id = R.id.tv_home_scan_sm;
      ImageView tvHomeScanSm = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeScanSm == null) {
        break missingId;
      }

      id = R.id.tv_home_send_sm;
      ImageView tvHomeSendSm = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSendSm == null) {
        break missingId;
      }

      id = R.id.tv_home_share_sm;
      ImageView tvHomeShareSm = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeShareSm == null) {
        break missingId;
      }

      id = R.id.tv_pc_connect;
      TextView tvPcConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvPcConnect == null) {
        break missingId;
      }

      // Reached only after all thirty lookups return non-null views; the cast of rootView here
      // repeats the one made for dlMainFm.
      return new ActivityShareMainBinding((DrawerLayout) rootView, btnAllow, cancelAll,
          cancelSearchServer, cancelServer, connectServer, dlMainFm, flHomeReceiveSm, flHomeScanSm,
          flHomeSendSm, flHomeShareSm, ivImage, ivPcConnect, layoutConnect, layoutContent,
          layoutNativeAds, myBlack, navigationView, permissionTip, qr, qrCode, scan, searchServer,
          sendFile, server, titleBarRoot, toolbar, tvHomeReceiveSm, tvHomeScanSm, tvHomeSendSm,
          tvHomeShareSm, tvPcConnect);
    }
    // getResourceName turns the failing integer id into its full package:type/entry name. For
    // example, an absent qr_code view yields a message ending in id/qr_code.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a caller never receives a binding with a
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
