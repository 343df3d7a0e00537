/*
 * Binds the fragment_set_pin_layout view tree, rooted in a ConstraintLayout, to nineteen typed
 * fields: a confirm button, a toolbar, pin indicator dots, three guidelines, tip texts and several
 * secret question and answer views. Both inflate overloads end in bind, which looks up each id in
 * a fixed order and stops at the first one missing, throwing a NullPointerException that names it.
 * Every field of a returned instance is therefore non-null, and the root is reachable only through
 * getRoot.
 */
package com.fenvaro.videolibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.pinview.pin.IndicatorDots;
import com.fenvaro.videolibrary.R;

public final class FragmentSetPinLayoutBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot(), unlike the public child fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final TextView cgalleryRetrievePassword;

  @NonNull
  public final FrameLayout childContainer;

  /**
   * A nested ConstraintLayout found by id, separate from the root held in rootView.
   */
  @NonNull
  public final ConstraintLayout enterPinLayout;

  @NonNull
  public final TextView enterPinTips;

  /**
   * The three Guideline fields are required as well, so removing any guideline from the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guidelineTitle;

  @NonNull
  public final Guideline registerGuideline;

  /**
   * Typed as the pinview IndicatorDots class, so set_pin_dot in the layout must be that class or
   * the assignment from the generic lookup throws ClassCastException.
   */
  @NonNull
  public final IndicatorDots setPinDot;

  /**
   * Declared as a plain View, so users get only View methods without a cast. The same holds for
   * setSecretAnswer, setSecretAnswerConfirm and setSecretQuestion.
   */
  @NonNull
  public final View setPinLockView;

  @NonNull
  public final Toolbar setPinToolbar;

  @NonNull
  public final View setSecretAnswer;

  @NonNull
  public final View setSecretAnswerConfirm;

  @NonNull
  public final AppCompatTextView setSecretAnswerTxt;

  @NonNull
  public final AppCompatTextView setSecretPinTips;

  @NonNull
  public final View setSecretQuestion;

  @NonNull
  public final NestedScrollView setSecretSecurityLayout;

  @NonNull
  public final AppCompatTextView setSecretSecurityQuestion;

  @NonNull
  public final AppCompatTextView setSecretTips;

  private FragmentSetPinLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull TextView cgalleryRetrievePassword,
      @NonNull FrameLayout childContainer, @NonNull ConstraintLayout enterPinLayout,
      @NonNull TextView enterPinTips, @NonNull Guideline guideline2,
      @NonNull Guideline guidelineTitle, @NonNull Guideline registerGuideline,
      @NonNull IndicatorDots setPinDot, @NonNull View setPinLockView,
      @NonNull Toolbar setPinToolbar, @NonNull View setSecretAnswer,
      @NonNull View setSecretAnswerConfirm, @NonNull AppCompatTextView setSecretAnswerTxt,
      @NonNull AppCompatTextView setSecretPinTips, @NonNull View setSecretQuestion,
      @NonNull NestedScrollView setSecretSecurityLayout,
      @NonNull AppCompatTextView setSecretSecurityQuestion, @NonNull AppCompatTextView setSecretTips) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cgalleryRetrievePassword = cgalleryRetrievePassword;
    this.childContainer = childContainer;
    this.enterPinLayout = enterPinLayout;
    this.enterPinTips = enterPinTips;
    this.guideline2 = guideline2;
    this.guidelineTitle = guidelineTitle;
    this.registerGuideline = registerGuideline;
    this.setPinDot = setPinDot;
    this.setPinLockView = setPinLockView;
    this.setPinToolbar = setPinToolbar;
    this.setSecretAnswer = setSecretAnswer;
    this.setSecretAnswerConfirm = setSecretAnswerConfirm;
    this.setSecretAnswerTxt = setSecretAnswerTxt;
    this.setSecretPinTips = setSecretPinTips;
    this.setSecretQuestion = setSecretQuestion;
    this.setSecretSecurityLayout = setSecretSecurityLayout;
    this.setSecretSecurityQuestion = setSecretSecurityQuestion;
    this.setSecretTips = setSecretTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetPinLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetPinLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned for bind, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_set_pin_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetPinLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so after a break it identifies the missing view.
    int id;
    missingId: {
      // Lookups run in field order starting here. If both btn_confirm and set_secret_tips are
      // absent, the error names only btn_confirm.
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cgallery_retrievePassword;
      TextView cgalleryRetrievePassword = ViewBindings.findChildViewById(rootView, id);
      if (cgalleryRetrievePassword == null) {
        break missingId;
      }

      id = R.id.child_container;
      FrameLayout childContainer = ViewBindings.findChildViewById(rootView, id);
      if (childContainer == null) {
        break missingId;
      }

      id = R.id.enter_pin_layout;
      ConstraintLayout enterPinLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterPinLayout == null) {
        break missingId;
      }

      id = R.id.enter_pin_tips;
      TextView enterPinTips = ViewBindings.findChildViewById(rootView, id);
      if (enterPinTips == null) {
        break missingId;
      }

      id = R.id.guideline_2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline_title;
      Guideline guidelineTitle = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTitle == null) {
        break missingId;
      }

      id = R.id.register_guideline;
      Guideline registerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (registerGuideline == null) {
        break missingId;
      }

      id = R.id.set_pin_dot;
      IndicatorDots setPinDot = ViewBindings.findChildViewById(rootView, id);
      if (setPinDot == null) {
        break missingId;
      }

      // Looked up as a plain View, so any view class carrying this id passes the check.
      id = R.id.set_pin_lockView;
      View setPinLockView = ViewBindings.findChildViewById(rootView, id);
      if (setPinLockView == null) {
        break missingId;
      }

      id = R.id.set_pin_toolbar;
      Toolbar setPinToolbar = ViewBindings.findChildViewById(rootView, id);
      if (setPinToolbar == null) {
        break missingId;
      }

      id = R.id.set_secret_answer;
      View setSecretAnswer = ViewBindings.findChildViewById(rootView, id);
      if (setSecretAnswer == null) {
        break missingId;
      }

      id = R.id.set_secret_answer_confirm;
      View setSecretAnswerConfirm = ViewBindings.findChildViewById(rootView, id);
      if (setSecretAnswerConfirm == null) {
        break missingId;
      }

      id = R.id.set_secret_answer_txt;
      AppCompatTextView setSecretAnswerTxt = ViewBindings.findChildViewById(rootView, id);
      if (setSecretAnswerTxt == null) {
        break missingId;
      }

      id = R.id.set_secret_pin_tips;
      AppCompatTextView setSecretPinTips = ViewBindings.findChildViewById(rootView, id);
      if (setSecretPinTips == null) {
        break missingId;
      }

      id = R.id.set_secret_question;
      View setSecretQuestion = ViewBindings.findChildViewById(rootView, id);
      if (setSecretQuestion == null) {
        break missingId;
      }

      id = R.id.set_secret_security_layout;
      NestedScrollView setSecretSecurityLayout = ViewBindings.findChildViewById(rootView, id);
      if (setSecretSecurityLayout == null) {
        break missingId;
      }

      id = R.id.set_secret_security_question;
      AppCompatTextView setSecretSecurityQuestion = ViewBindings.findChildViewById(rootView, id);
      if (setSecretSecurityQuestion == null) {
        break missingId;
      }

      id = R.id.set_secret_tips;
      AppCompatTextView setSecretTips = ViewBindings.findChildViewById(rootView, id);
      if (setSecretTips == null) {
        break missingId;
      }

      // The root is cast only here, after all nineteen lookups succeed. A root of another type
      // therefore fails with ClassCastException instead of the missing-id error.
      return new FragmentSetPinLayoutBinding((ConstraintLayout) rootView, btnConfirm,
          cgalleryRetrievePassword, childContainer, enterPinLayout, enterPinTips, guideline2,
          guidelineTitle, registerGuideline, setPinDot, setPinLockView, setPinToolbar,
          setSecretAnswer, setSecretAnswerConfirm, setSecretAnswerTxt, setSecretPinTips,
          setSecretQuestion, setSecretSecurityLayout, setSecretSecurityQuestion, setSecretTips);
    }
    // getResourceName gives the package-qualified name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
