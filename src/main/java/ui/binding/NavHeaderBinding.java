/*
 * Gives field access to the nav_header layout: a LinearLayout root plus twenty required children,
 * made up of nine RelativeLayouts, nine TextViews and two ImageViews. The inflate overloads create
 * the tree and pass its root to bind. bind resolves each id in turn and throws on the first absent
 * view, so a returned binding has every field set. Fields are final, so inflating again produces a
 * new binding rather than updating an existing one.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitia.tools.file.share.R;

public final class NavHeaderBinding implements ViewBinding {
  /**
   * Outermost view, returned by getRoot; bind casts the given root to LinearLayout after the child
   * lookups, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout actionRecommend;

  @NonNull
  public final ImageView ivGotoArrow;

  @NonNull
  public final ImageView ivUserIcon;

  @NonNull
  public final RelativeLayout layoutUserInfo;

  @NonNull
  public final RelativeLayout navConnectComputer;

  @NonNull
  public final RelativeLayout navFeedBack;

  @NonNull
  public final RelativeLayout navPrivacyPolicy;

  @NonNull
  public final RelativeLayout navRate;

  @NonNull
  public final TextView navRateText;

  @NonNull
  public final RelativeLayout navRemoveAds;

  @NonNull
  public final RelativeLayout navSavePath;

  @NonNull
  public final RelativeLayout navShare;

  @NonNull
  public final TextView removeAdsText;

  @NonNull
  public final TextView sidebarConnectComputerText;

  @NonNull
  public final TextView sidebarPrivacyPolicyText;

  /**
   * Typed as TextView even without the Text suffix its neighbours carry; the RelativeLayout with
   * the similar name is navSavePath.
   */
  @NonNull
  public final TextView sidebarSavePath;

  @NonNull
  public final TextView sidebarShareText;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvFeedBack;

  @NonNull
  public final TextView tvUserName;

  /**
   * Public, so any views can be passed in directly. Only bind ensures they were all found under
   * one root, and it checks every one for null before calling here.
   */
  public NavHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout actionRecommend, @NonNull ImageView ivGotoArrow,
      @NonNull ImageView ivUserIcon, @NonNull RelativeLayout layoutUserInfo,
      @NonNull RelativeLayout navConnectComputer, @NonNull RelativeLayout navFeedBack,
      @NonNull RelativeLayout navPrivacyPolicy, @NonNull RelativeLayout navRate,
      @NonNull TextView navRateText, @NonNull RelativeLayout navRemoveAds,
      @NonNull RelativeLayout navSavePath, @NonNull RelativeLayout navShare,
      @NonNull TextView removeAdsText, @NonNull TextView sidebarConnectComputerText,
      @NonNull TextView sidebarPrivacyPolicyText, @NonNull TextView sidebarSavePath,
      @NonNull TextView sidebarShareText, @NonNull TextView tvBadge,
      @NonNull TextView tvFeedBack, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.actionRecommend = actionRecommend;
    this.ivGotoArrow = ivGotoArrow;
    this.ivUserIcon = ivUserIcon;
    this.layoutUserInfo = layoutUserInfo;
    this.navConnectComputer = navConnectComputer;
    this.navFeedBack = navFeedBack;
    this.navPrivacyPolicy = navPrivacyPolicy;
    this.navRate = navRate;
    this.navRateText = navRateText;
    this.navRemoveAds = navRemoveAds;
    this.navSavePath = navSavePath;
    this.navShare = navShare;
    this.removeAdsText = removeAdsText;
    this.sidebarConnectComputerText = sidebarConnectComputerText;
    this.sidebarPrivacyPolicyText = sidebarPrivacyPolicyText;
    this.sidebarSavePath = sidebarSavePath;
    this.sidebarShareText = sidebarShareText;
    this.tvBadge = tvBadge;
    this.tvFeedBack = tvFeedBack;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams at inflation, and its layout attributes from
    // XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the header's own root; a non-null parent
    // only contributes LayoutParams.
    View root = inflater.inflate(R.layout.nav_header, parent, false);
    // Attaching requires a non-null parent; a null parent with attachToParent true throws
    // NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each field is tied to its id constant here, not to its own name, and the ids mix snake_case
    // and camelCase, so renaming a field does not change what is looked up.
    missingId: {
      id = R.id.action_recommend;
      // The generic lookup is cast on assignment, so a view with this id but a class other than
      // RelativeLayout throws ClassCastException, not the missing-view exception.
      RelativeLayout actionRecommend = ViewBindings.findChildViewById(rootView, id);
      if (actionRecommend == null) {
        break missingId;
      }

      id = R.id.iv_goto_arrow;
      ImageView ivGotoArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivGotoArrow == null) {
        break missingId;
      }

      id = R.id.ivUserIcon;
      ImageView ivUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.layout_user_info;
      RelativeLayout layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      id = R.id.navConnectComputer;
      RelativeLayout navConnectComputer = ViewBindings.findChildViewById(rootView, id);
      if (navConnectComputer == null) {
        break missingId;
      }

      id = R.id.nav_feed_back;
      RelativeLayout navFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (navFeedBack == null) {
        break missingId;
      }

      id = R.id.navPrivacyPolicy;
      RelativeLayout navPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (navPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.navRate;
      RelativeLayout navRate = ViewBindings.findChildViewById(rootView, id);
      if (navRate == null) {
        break missingId;
      }

      // Looked up independently of navRate; both ids must be present in the tree even though they
      // are checked one after the other.
      id = R.id.navRateText;
      TextView navRateText = ViewBindings.findChildViewById(rootView, id);
      if (navRateText == null) {
        break missingId;
      }

      id = R.id.navRemoveAds;
      RelativeLayout navRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (navRemoveAds == null) {
        break missingId;
      }

      id = R.id.navSavePath;
      RelativeLayout navSavePath = ViewBindings.findChildViewById(rootView, id);
      if (navSavePath == null) {
        break missingId;
      }

      id = R.id.navShare;
      RelativeLayout navShare = ViewBindings.findChildViewById(rootView, id);
      if (navShare == null) {
        break missingId;
      }

      id = R.id.removeAdsText;
      TextView removeAdsText = ViewBindings.findChildViewById(rootView, id);
      if (removeAdsText == null) {
        break missingId;
      }

      id = R.id.sidebarConnectComputerText;
      TextView sidebarConnectComputerText = ViewBindings.findChildViewById(rootView, id);
      if (sidebarConnectComputerText == null) {
        break missingId;
      }

      id = R.id.sidebarPrivacyPolicyText;
      TextView sidebarPrivacyPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (sidebarPrivacyPolicyText == null) {
        break missingId;
      }

      id = R.id.sidebarSavePath;
      TextView sidebarSavePath = ViewBindings.findChildViewById(rootView, id);
      if (sidebarSavePath == null) {
        break missingId;
      }

      id = R.id.sidebarShareText;
      TextView sidebarShareText = ViewBindings.findChildViewById(rootView, id);
      if (sidebarShareText == null) {
        break missingId;
      }

      // Example: if tv_badge were absent, the break leaves id equal to R.id.tv_badge, and the
      // tv_feed_back and tvUserName lookups never run.
      id = R.id.tv_badge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tv_feed_back;
      TextView tvFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedBack == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only after all twenty lookups returned non-null. The arguments follow the
      // constructor's parameter order, which matches the lookup order above.
      return new NavHeaderBinding((LinearLayout) rootView, actionRecommend, ivGotoArrow, ivUserIcon,
          layoutUserInfo, navConnectComputer, navFeedBack, navPrivacyPolicy, navRate, navRateText,
          navRemoveAds, navSavePath, navShare, removeAdsText, sidebarConnectComputerText,
          sidebarPrivacyPolicyText, sidebarSavePath, sidebarShareText, tvBadge, tvFeedBack,
          tvUserName);
    }
    // Turns the failed id into its resource name for the message; an id unknown to these resources
    // raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
