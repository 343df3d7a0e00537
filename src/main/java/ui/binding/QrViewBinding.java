/*
 * View binding for the QR scanning screen: inflate adds the layout's children straight into the
 * given parent and then binds against that parent, while bind looks up each required child by id
 * and either returns a binding holding all of them or throws naming the first one not found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.journeyapps.barcodescanner.BarcodeView;
import com.quavitia.tools.file.share.R;
import com.quavitia.tools.file.share.ui.qr.QrView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QrViewBinding implements ViewBinding {
  /**
   * The view passed to bind; after inflate this is the caller's parent, not a view from the
   * layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView cameraImage;

  @NonNull
  public final ConstraintLayout noPermissionLayout;

  @NonNull
  public final TextView scanQrTipOne;

  @NonNull
  public final TextView scanQrTipTwo;

  @NonNull
  public final TextView allowText;

  @NonNull
  public final TextView permissionText;

  @NonNull
  public final BarcodeView barcodeView;

  @NonNull
  public final QrView viewfinderView;

  public QrViewBinding(@NonNull View rootView, @NonNull ImageView cameraImage,
      @NonNull ConstraintLayout noPermissionLayout, @NonNull TextView scanQrTipOne,
      @NonNull TextView scanQrTipTwo, @NonNull TextView allowText,
      @NonNull TextView permissionText, @NonNull BarcodeView barcodeView,
      @NonNull QrView viewfinderView) {
    this.rootView = rootView;
    this.cameraImage = cameraImage;
    this.noPermissionLayout = noPermissionLayout;
    this.scanQrTipOne = scanQrTipOne;
    this.scanQrTipTwo = scanQrTipTwo;
    this.allowText = allowText;
    this.permissionText = permissionText;
    this.barcodeView = barcodeView;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QrViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // parent is required because the layout is inflated directly into it; a null parent fails here
    // with the message parent rather than deeper in inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent and no attach flag, LayoutInflater attaches the result and returns parent
    // itself, so the binding is made from parent.
    inflater.inflate(R.layout.view_qr, parent);
    return bind(parent);
  }

  @NonNull
  public static QrViewBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below, with its id.
    int id;
    missingId: {
      id = R.id.iv_camera;
      // Lookups run in this fixed order and stop at the first null; a view of the wrong class
      // fails at the cast with ClassCastException instead.
      ImageView cameraImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cameraImage == null) {
        break missingId;
      }

      id = R.id.layout_no_permission;
      ConstraintLayout noPermissionLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (noPermissionLayout == null) {
        break missingId;
      }

      id = R.id.scan_qr_tip1;
      TextView scanQrTipOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scanQrTipOne == null) {
        break missingId;
      }

      id = R.id.scan_qr_tip2;
      TextView scanQrTipTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scanQrTipTwo == null) {
        break missingId;
      }

      id = R.id.tv_allow;
      TextView allowText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (allowText == null) {
        break missingId;
      }

      id = R.id.tv_permission;
      TextView permissionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (permissionText == null) {
        break missingId;
      }

      id = R.id.zxing_barcode_surface;
      BarcodeView barcodeView = (BarcodeView) ViewBindings.findChildViewById(rootView, id);
      if (barcodeView == null) {
        break missingId;
      }

      id = R.id.zxing_viewfinder_view;
      QrView viewfinderView = (QrView) ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view.
      return new QrViewBinding(rootView, cameraImage, noPermissionLayout, scanQrTipOne, scanQrTipTwo,
          allowText, permissionText, barcodeView, viewfinderView);
    }
    // For example, if tv_allow is absent, id still equals R.id.tv_allow and the message carries
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
