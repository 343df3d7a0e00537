/*
 * Binds the views of the activity_rublish_clean layout to typed final fields, so callers reach
 * each child without calling findViewById themselves. Control enters through either inflate
 * overload or straight through bind. Inflate builds the view tree, optionally adds it to a parent,
 * and then hands the root to bind. Bind looks up every required child by its resource ID, in a
 * fixed order, and passes the results to the constructor. The instance keeps only references to
 * views owned by the inflated hierarchy, so it stays valid for as long as that hierarchy is in
 * use.
 */
package bravinix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.fenvaro.cleanmasterlibrary.R;
import com.dd.CircularProgressButton;
import com.fenvaro.cleanmasterlibrary.view.BraviNixView;
import com.fenvaro.cleanmasterlibrary.view.PinnedHeaderExpandableListView;
import com.fenvaro.cleanmasterlibrary.view.ScrollListenerScrollView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityRublishCleanBinding implements ViewBinding {
  /**
   * Top view of the inflated layout and the value getRoot returns; bind fills it by casting the
   * given root to FrameLayout, not by an ID lookup.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Each field below holds the view found under one layout ID; the ID usually matches the field
   * name in snake case, except where a comment notes otherwise.
   */
  @NonNull
  public final LinearLayout CircularProgressButtonHeader;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final ImageView app1;

  @NonNull
  public final ImageView app1_5;

  @NonNull
  public final ImageView app2;

  @NonNull
  public final ImageView app2_5;

  @NonNull
  public final ImageView app3;

  @NonNull
  public final ImageView app3_5;

  @NonNull
  public final ImageView app4;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ImageView bigIce;

  @NonNull
  public final ImageView bottom;

  @NonNull
  public final FrameLayout bottomLin;

  @NonNull
  public final TextView canCleanTv;

  @NonNull
  public final TextView canCleanValueTv;

  @NonNull
  public final RelativeLayout cardBigFile;

  @NonNull
  public final CardView cardBoost;

  @NonNull
  public final RelativeLayout cardCleanrubbish;

  @NonNull
  public final RelativeLayout cardPhoneBoost;

  @NonNull
  public final CardView cardRubbish;

  @NonNull
  public final CircularProgressButton circularButton1;

  /**
   * One of two CircularProgressBar fields; this one comes from R.id.circularProgressBar, while
   * progressBar2 comes from a separate ID.
   */
  @NonNull
  public final CircularProgressBar circularProgressBar;

  @NonNull
  public final TextView cleanedSize;

  @NonNull
  public final LinearLayout cleaningLayout;

  @NonNull
  public final FloatingActionButton clearButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout coolingLayout;

  /**
   * Filled from R.id.cpu_cool_loading_view, whose name differs from the field's, so searching the
   * layout by field name will not find it.
   */
  @NonNull
  public final BraviNixView braviNixLoadingView;

  /**
   * Typed as a plain View because bind looks it up only as View, so only View methods can be
   * called on it without a cast.
   */
  @NonNull
  public final View elistMarginView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final ScrollListenerScrollView finalScrollview;

  @NonNull
  public final LinearLayout functionLayout;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView ice1;

  @NonNull
  public final ImageView ice2;

  @NonNull
  public final ImageView ice3;

  @NonNull
  public final ImageView ice4;

  @NonNull
  public final ImageView ice5;

  @NonNull
  public final ImageView ice6;

  @NonNull
  public final ImageView imgBigfile;

  @NonNull
  public final ImageView imgCleanrubbish;

  @NonNull
  public final ImageView imgPhoneBoost;

  @NonNull
  public final ImageView light;

  @NonNull
  public final FrameLayout listLayout;

  /**
   * Filled from R.id.listview and typed as the library's PinnedHeaderExpandableListView, so its
   * own methods are callable without a cast.
   */
  @NonNull
  public final PinnedHeaderExpandableListView listview;

  /**
   * Filled from R.id.progress_Bar, with an underscore and capital B; not from R.id.progressBar,
   * which belongs to progressBar1.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Despite its name, this is the LinearLayout with ID R.id.progressBar, not a ProgressBar;
   * casting it to a progress widget would fail at run time.
   */
  @NonNull
  public final LinearLayout progressBar1;

  @NonNull
  public final CircularProgressBar progressBar2;

  @NonNull
  public final TextView progressBarText;

  /**
   * Holds the same object as rootView, because bind passes the cast root in this constructor slot
   * rather than looking up a child.
   */
  @NonNull
  public final FrameLayout rublishFrame;

  @NonNull
  public final FrameLayout rublishCleaningLayout;

  @NonNull
  public final ImageView rublishImgBg;

  @NonNull
  public final ImageView rublishImgFg;

  @NonNull
  public final FrameLayout rublishLayout;

  @NonNull
  public final RelativeLayout rublishValueLayout;

  @NonNull
  public final TextView scanFileTv;

  @NonNull
  public final TextView sufix;

  @NonNull
  public final TextView textCounter;

  @NonNull
  public final RelativeLayout textRlt;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView top;

  @NonNull
  public final LinearLayout trashLayout;

  public ActivityRublishCleanBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout CircularProgressButtonHeader, @NonNull LinearLayout adLayout,
      @NonNull ImageView app1, @NonNull ImageView app1_5, @NonNull ImageView app2,
      @NonNull ImageView app2_5, @NonNull ImageView app3, @NonNull ImageView app3_5,
      @NonNull ImageView app4, @NonNull ImageView backImg, @NonNull ImageView bigIce,
      @NonNull ImageView bottom, @NonNull FrameLayout bottomLin, @NonNull TextView canCleanTv,
      @NonNull TextView canCleanValueTv, @NonNull RelativeLayout cardBigFile,
      @NonNull CardView cardBoost, @NonNull RelativeLayout cardCleanrubbish,
      @NonNull RelativeLayout cardPhoneBoost, @NonNull CardView cardRubbish,
      @NonNull CircularProgressButton circularButton1,
      @NonNull CircularProgressBar circularProgressBar, @NonNull TextView cleanedSize,
      @NonNull LinearLayout cleaningLayout, @NonNull FloatingActionButton clearButton,
      @NonNull LinearLayout contentLayout, @NonNull FrameLayout coolingLayout,
      @NonNull BraviNixView braviNixLoadingView, @NonNull View elistMarginView,
      @NonNull TextView empty, @NonNull ScrollListenerScrollView finalScrollview,
      @NonNull LinearLayout functionLayout, @NonNull LinearLayout header,
      @NonNull ImageView ice1, @NonNull ImageView ice2, @NonNull ImageView ice3,
      @NonNull ImageView ice4, @NonNull ImageView ice5, @NonNull ImageView ice6,
      @NonNull ImageView imgBigfile, @NonNull ImageView imgCleanrubbish,
      @NonNull ImageView imgPhoneBoost, @NonNull ImageView light,
      @NonNull FrameLayout listLayout, @NonNull PinnedHeaderExpandableListView listview,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout progressBar1,
      @NonNull CircularProgressBar progressBar2, @NonNull TextView progressBarText,
      @NonNull FrameLayout rublishFrame, @NonNull FrameLayout rublishCleaningLayout,
      @NonNull ImageView rublishImgBg, @NonNull ImageView rublishImgFg,
      @NonNull FrameLayout rublishLayout, @NonNull RelativeLayout rublishValueLayout,
      @NonNull TextView scanFileTv, @NonNull TextView sufix, @NonNull TextView textCounter,
      @NonNull RelativeLayout textRlt, @NonNull TextView titleTv, @NonNull ImageView top,
      @NonNull LinearLayout trashLayout) {
    // Every field is final and set only here, so a binding never starts pointing at other views
    // later; a new layout instance needs a new binding.
    this.rootView = rootView;
    this.CircularProgressButtonHeader = CircularProgressButtonHeader;
    this.adLayout = adLayout;
    this.app1 = app1;
    this.app1_5 = app1_5;
    this.app2 = app2;
    this.app2_5 = app2_5;
    this.app3 = app3;
    this.app3_5 = app3_5;
    this.app4 = app4;
    this.backImg = backImg;
    this.bigIce = bigIce;
    this.bottom = bottom;
    this.bottomLin = bottomLin;
    this.canCleanTv = canCleanTv;
    this.canCleanValueTv = canCleanValueTv;
    this.cardBigFile = cardBigFile;
    this.cardBoost = cardBoost;
    this.cardCleanrubbish = cardCleanrubbish;
    this.cardPhoneBoost = cardPhoneBoost;
    this.cardRubbish = cardRubbish;
    this.circularButton1 = circularButton1;
    this.circularProgressBar = circularProgressBar;
    this.cleanedSize = cleanedSize;
    this.cleaningLayout = cleaningLayout;
    this.clearButton = clearButton;
    this.contentLayout = contentLayout;
    this.coolingLayout = coolingLayout;
    this.braviNixLoadingView = braviNixLoadingView;
    this.elistMarginView = elistMarginView;
    this.empty = empty;
    this.finalScrollview = finalScrollview;
    this.functionLayout = functionLayout;
    this.header = header;
    this.ice1 = ice1;
    this.ice2 = ice2;
    this.ice3 = ice3;
    this.ice4 = ice4;
    this.ice5 = ice5;
    this.ice6 = ice6;
    this.imgBigfile = imgBigfile;
    this.imgCleanrubbish = imgCleanrubbish;
    this.imgPhoneBoost = imgPhoneBoost;
    this.light = light;
    this.listLayout = listLayout;
    this.listview = listview;
    this.progressBar = progressBar;
    this.progressBar1 = progressBar1;
    this.progressBar2 = progressBar2;
    this.progressBarText = progressBarText;
    this.rublishFrame = rublishFrame;
    this.rublishCleaningLayout = rublishCleaningLayout;
    this.rublishImgBg = rublishImgBg;
    this.rublishImgFg = rublishImgFg;
    this.rublishLayout = rublishLayout;
    this.rublishValueLayout = rublishValueLayout;
    this.scanFileTv = scanFileTv;
    this.sufix = sufix;
    this.textCounter = textCounter;
    this.textRlt = textRlt;
    this.titleTv = titleTv;
    this.top = top;
    this.trashLayout = trashLayout;
  }

  /**
   * Meets the ViewBinding contract; the result is the same object as rublishFrame, and callers
   * typically pass it to setContentView or return it from a fragment.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for an activity or other owner with no parent container.
   */
  @NonNull
  public static ActivityRublishCleanBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root
    // keeps no parent-supplied layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * The parent argument is dereferenced only when attachToParent is true, so a null parent is
   * accepted only with attachToParent false.
   */
  @NonNull
  public static ActivityRublishCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the parent is used only to build the root's
    // LayoutParams; attaching, if wanted, happens in the next step.
    View root = inflater.inflate(R.layout.activity_rublish_clean, parent, false);
    if (attachToParent) {
      // Adding the view here, rather than letting the inflater attach it, keeps root as the
      // inflated layout's own top view; the inflater would instead return the parent when
      // attaching.
      parent.addView(root);
    }
    // Any required ID absent from the inflated layout makes bind throw, so a layout edit that
    // drops or renames one of those IDs breaks every call of both inflate forms.
    return bind(root);
  }

  /**
   * Accepts an already inflated view, for example one passed to a fragment or list holder, and
   * wires every field. It needs rootView to be a FrameLayout that holds all the required IDs
   * beneath it. It returns a fully populated binding, or throws with the first absent ID and never
   * returns a partly filled one.
   */
  @NonNull
  public static ActivityRublishCleanBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path
    // below with one break, leaving id set to the ID that failed.
    missingId: {
      // Assigning id before each lookup is what lets the error message name the right view; a new
      // lookup added without this assignment would report the previous ID instead.
      id = R.id.CircularProgressButton_header;
      LinearLayout CircularProgressButtonHeader = ViewBindings.findChildViewById(rootView, id);
      // Each null check only stops at the first missing view; for example, if both ad_layout and
      // app1 were missing, only ad_layout would be reported, because it is looked up first.
      if (CircularProgressButtonHeader == null) {
        break missingId;
      }

      id = R.id.ad_layout;
      LinearLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.app1;
      ImageView app1 = ViewBindings.findChildViewById(rootView, id);
      if (app1 == null) {
        break missingId;
      }

      id = R.id.app1_5;
      ImageView app1_5 = ViewBindings.findChildViewById(rootView, id);
      if (app1_5 == null) {
        break missingId;
      }

      id = R.id.app2;
      ImageView app2 = ViewBindings.findChildViewById(rootView, id);
      if (app2 == null) {
        break missingId;
      }

      id = R.id.app2_5;
      ImageView app2_5 = ViewBindings.findChildViewById(rootView, id);
      if (app2_5 == null) {
        break missingId;
      }

      id = R.id.app3;
      ImageView app3 = ViewBindings.findChildViewById(rootView, id);
      if (app3 == null) {
        break missingId;
      }

      id = R.id.app3_5;
      ImageView app3_5 = ViewBindings.findChildViewById(rootView, id);
      if (app3_5 == null) {
        break missingId;
      }

      id = R.id.app4;
      ImageView app4 = ViewBindings.findChildViewById(rootView, id);
      if (app4 == null) {
        break missingId;
      }

      id = R.id.backImg;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.big_ice;
      ImageView bigIce = ViewBindings.findChildViewById(rootView, id);
      if (bigIce == null) {
        break missingId;
      }

      id = R.id.bottom;
      ImageView bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.bottom_lin;
      FrameLayout bottomLin = ViewBindings.findChildViewById(rootView, id);
      if (bottomLin == null) {
        break missingId;
      }

      id = R.id.canCleanTv;
      TextView canCleanTv = ViewBindings.findChildViewById(rootView, id);
      if (canCleanTv == null) {
        break missingId;
      }

      id = R.id.canCleanValueTv;
      TextView canCleanValueTv = ViewBindings.findChildViewById(rootView, id);
      if (canCleanValueTv == null) {
        break missingId;
      }

      id = R.id.card_big_file;
      RelativeLayout cardBigFile = ViewBindings.findChildViewById(rootView, id);
      if (cardBigFile == null) {
        break missingId;
      }

      id = R.id.card_boost;
      CardView cardBoost = ViewBindings.findChildViewById(rootView, id);
      if (cardBoost == null) {
        break missingId;
      }

      id = R.id.card_cleanrubbish;
      RelativeLayout cardCleanrubbish = ViewBindings.findChildViewById(rootView, id);
      if (cardCleanrubbish == null) {
        break missingId;
      }

      id = R.id.card_phone_boost;
      RelativeLayout cardPhoneBoost = ViewBindings.findChildViewById(rootView, id);
      if (cardPhoneBoost == null) {
        break missingId;
      }

      id = R.id.card_rubbish;
      CardView cardRubbish = ViewBindings.findChildViewById(rootView, id);
      if (cardRubbish == null) {
        break missingId;
      }

      id = R.id.circularButton1;
      CircularProgressButton circularButton1 = ViewBindings.findChildViewById(rootView, id);
      if (circularButton1 == null) {
        break missingId;
      }

      id = R.id.circularProgressBar;
      CircularProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.cleaned_size;
      TextView cleanedSize = ViewBindings.findChildViewById(rootView, id);
      if (cleanedSize == null) {
        break missingId;
      }

      id = R.id.cleaning_layout;
      LinearLayout cleaningLayout = ViewBindings.findChildViewById(rootView, id);
      if (cleaningLayout == null) {
        break missingId;
      }

      id = R.id.clear_button;
      FloatingActionButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.cooling_layout;
      FrameLayout coolingLayout = ViewBindings.findChildViewById(rootView, id);
      if (coolingLayout == null) {
        break missingId;
      }

      // Looks up the loading view under its cpu_cool_loading_view ID; this name must stay in step
      // with the field mapping, or the break will fire.
      id = R.id.cpu_cool_loading_view;
      BraviNixView braviNixLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (braviNixLoadingView == null) {
        break missingId;
      }

      id = R.id.elist_margin_view;
      View elistMarginView = ViewBindings.findChildViewById(rootView, id);
      if (elistMarginView == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.final_scrollview;
      ScrollListenerScrollView finalScrollview = ViewBindings.findChildViewById(rootView, id);
      if (finalScrollview == null) {
        break missingId;
      }

      id = R.id.function_layout;
      LinearLayout functionLayout = ViewBindings.findChildViewById(rootView, id);
      if (functionLayout == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ice1;
      ImageView ice1 = ViewBindings.findChildViewById(rootView, id);
      if (ice1 == null) {
        break missingId;
      }

      id = R.id.ice2;
      ImageView ice2 = ViewBindings.findChildViewById(rootView, id);
      if (ice2 == null) {
        break missingId;
      }

      id = R.id.ice3;
      ImageView ice3 = ViewBindings.findChildViewById(rootView, id);
      if (ice3 == null) {
        break missingId;
      }

      id = R.id.ice4;
      ImageView ice4 = ViewBindings.findChildViewById(rootView, id);
      if (ice4 == null) {
        break missingId;
      }

      id = R.id.ice5;
      ImageView ice5 = ViewBindings.findChildViewById(rootView, id);
      if (ice5 == null) {
        break missingId;
      }

      id = R.id.ice6;
      ImageView ice6 = ViewBindings.findChildViewById(rootView, id);
      if (ice6 == null) {
        break missingId;
      }

      id = R.id.img_bigfile;
      ImageView imgBigfile = ViewBindings.findChildViewById(rootView, id);
      if (imgBigfile == null) {
        break missingId;
      }

      id = R.id.img_cleanrubbish;
      ImageView imgCleanrubbish = ViewBindings.findChildViewById(rootView, id);
      if (imgCleanrubbish == null) {
        break missingId;
      }

      id = R.id.img_phone_boost;
      ImageView imgPhoneBoost = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoneBoost == null) {
        break missingId;
      }

      id = R.id.light;
      ImageView light = ViewBindings.findChildViewById(rootView, id);
      if (light == null) {
        break missingId;
      }

      id = R.id.list_layout;
      FrameLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.listview;
      PinnedHeaderExpandableListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // Two nearby IDs differ only by an underscore and case; here progress_Bar resolves to a
      // ProgressBar and the next lookup's progressBar resolves to a LinearLayout.
      id = R.id.progress_Bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearLayout progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      CircularProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.progressBarText;
      TextView progressBarText = ViewBindings.findChildViewById(rootView, id);
      if (progressBarText == null) {
        break missingId;
      }

      // An unchecked cast: a root that is not a FrameLayout raises ClassCastException here instead
      // of reaching the missing-ID message. The same cast object later fills rublishFrame.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.rublish_cleaning_layout;
      FrameLayout rublishCleaningLayout = ViewBindings.findChildViewById(rootView, id);
      if (rublishCleaningLayout == null) {
        break missingId;
      }

      id = R.id.rublishImgBg;
      ImageView rublishImgBg = ViewBindings.findChildViewById(rootView, id);
      if (rublishImgBg == null) {
        break missingId;
      }

      id = R.id.rublishImgFg;
      ImageView rublishImgFg = ViewBindings.findChildViewById(rootView, id);
      if (rublishImgFg == null) {
        break missingId;
      }

      id = R.id.rublish_layout;
      FrameLayout rublishLayout = ViewBindings.findChildViewById(rootView, id);
      if (rublishLayout == null) {
        break missingId;
      }

      id = R.id.rublishValueLayout;
      RelativeLayout rublishValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (rublishValueLayout == null) {
        break missingId;
      }

      id = R.id.scan_file_tv;
      TextView scanFileTv = ViewBindings.findChildViewById(rootView, id);
      if (scanFileTv == null) {
        break missingId;
      }

      id = R.id.sufix;
      TextView sufix = ViewBindings.findChildViewById(rootView, id);
      if (sufix == null) {
        break missingId;
      }

      id = R.id.textCounter;
      TextView textCounter = ViewBindings.findChildViewById(rootView, id);
      if (textCounter == null) {
        break missingId;
      }

      id = R.id.text_rlt;
      RelativeLayout textRlt = ViewBindings.findChildViewById(rootView, id);
      if (textRlt == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top;
      ImageView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.trash_layout;
      LinearLayout trashLayout = ViewBindings.findChildViewById(rootView, id);
      if (trashLayout == null) {
        break missingId;
      }

      // Reached only when all 61 child lookups returned non-null; the arguments are in the
      // constructor's parameter order, with rootLayout filling the rublishFrame slot.
      return new ActivityRublishCleanBinding((FrameLayout) rootView,
          CircularProgressButtonHeader, adLayout, app1, app1_5, app2, app2_5, app3, app3_5, app4,
          backImg, bigIce, bottom, bottomLin, canCleanTv, canCleanValueTv, cardBigFile, cardBoost,
          cardCleanrubbish, cardPhoneBoost, cardRubbish, circularButton1, circularProgressBar,
          cleanedSize, cleaningLayout, clearButton, contentLayout, coolingLayout, braviNixLoadingView,
          elistMarginView, empty, finalScrollview, functionLayout, header, ice1, ice2, ice3, ice4,
          ice5, ice6, imgBigfile, imgCleanrubbish, imgPhoneBoost, light, listLayout, listview,
          progressBar, progressBar1, progressBar2, progressBarText, rootLayout,
          rublishCleaningLayout, rublishImgBg, rublishImgFg, rublishLayout, rublishValueLayout, scanFileTv,
          sufix, textCounter, textRlt, titleTv, top, trashLayout);
    }
    // Runs only after a break, with id holding the failed ID; getResourceName gives the full name
    // in the form package:id/entry, so the message names the layout entry to restore.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a missing view as NullPointerException, so code that wraps bind or inflate must
    // catch that type to handle a layout without the required views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
