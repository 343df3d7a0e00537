/*
 * Holds typed references to the views of the activity_cpu_cool layout so callers can reach each
 * one without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, both of which end in bind, or passes an already inflated root straight to bind. bind
 * looks up thirty-seven child views by resource ID in a fixed order, stops at the first absent one
 * and throws, and otherwise passes them, with the root cast to FrameLayout, into the constructor.
 * Every field is final and is assigned once in that constructor.
 */
package bravinix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvaro.cleanmasterlibrary.R;
import com.dd.CircularProgressButton;
import com.fenvaro.cleanmasterlibrary.view.BraviNixView;
import com.fenvaro.cleanmasterlibrary.view.ScrollListenerListview;
import com.fenvaro.cleanmasterlibrary.view.ScrollListenerScrollView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the root through
 * getRoot. Instances are built by bind, which checks every view first; the public constructor
 * trusts its arguments.
 */
public final class BraviNixBinding implements ViewBinding {
    /**
     * The layout's top-level view. It is the root view itself, cast in bind, not a child found by
     * ID, so it is the one field with no lookup.
     */
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final LinearLayout circularProgressHeader;

    @NonNull
    public final LinearLayout adLayout;

    /**
     * Found under R.id.app_list. Typed as the custom list view class, so the view at that ID must
     * be that class or a subclass, or the assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final ScrollListenerListview appList;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView bigIce;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final RelativeLayout cardBigFile;

    @NonNull
    public final RelativeLayout cardCleanRubbish;

    @NonNull
    public final RelativeLayout cardPhoneBoost;

    @NonNull
    public final CircularProgressButton circularButton;

    @NonNull
    public final TextView cleanedSize;

    @NonNull
    public final LinearLayout cleaningLayout;

    @NonNull
    public final FloatingActionButton clearButton;

    @NonNull
    public final FrameLayout coolingLayout;

    @NonNull
    public final FrameLayout braviNixLayout;

    /**
     * Typed as the custom BraviNixView and taken from R.id.cpu_cool_loading_view. As with the
     * other fields, the name differs from the resource ID, so search by the ID when tracing it to
     * the layout.
     */
    @NonNull
    public final BraviNixView braviNixLoadingView;

    @NonNull
    public final ScrollListenerScrollView finalScrollView;

    @NonNull
    public final LinearLayout functionLayout;

    @NonNull
    public final FrameLayout header;

    /**
     * ice1 to ice6 are six separate ImageViews, each with its own ID and its own check in bind.
     * Adding a seventh means a new field, constructor parameter, lookup and argument, all kept in
     * the same order.
     */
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
    public final ImageView imgBigFile;

    @NonNull
    public final ImageView imgCleanRubbish;

    @NonNull
    public final ImageView imgPhoneBoost;

    @NonNull
    public final RelativeLayout loadingLayout;

    @NonNull
    public final ImageView ring;

    /**
     * A child LinearLayout found under R.id.root_layout. It is distinct from rootFrame, which
     * getRoot returns.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final FrameLayout tipTextLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RelativeLayout valueLayout;

    @NonNull
    public final TextView valueText;

    public BraviNixBinding(
            @NonNull FrameLayout rootFrame,
            @NonNull LinearLayout circularProgressHeader,
            @NonNull LinearLayout adLayout,
            @NonNull ScrollListenerListview appList,
            @NonNull ImageView backImage,
            @NonNull ImageView bigIce,
            @NonNull LinearLayout bottomLayout,
            @NonNull RelativeLayout cardBigFile,
            @NonNull RelativeLayout cardCleanRubbish,
            @NonNull RelativeLayout cardPhoneBoost,
            @NonNull CircularProgressButton circularButton,
            @NonNull TextView cleanedSize,
            @NonNull LinearLayout cleaningLayout,
            @NonNull FloatingActionButton clearButton,
            @NonNull FrameLayout coolingLayout,
            @NonNull FrameLayout braviNixLayout,
            @NonNull BraviNixView braviNixLoadingView,
            @NonNull ScrollListenerScrollView finalScrollView,
            @NonNull LinearLayout functionLayout,
            @NonNull FrameLayout header,
            @NonNull ImageView ice1,
            @NonNull ImageView ice2,
            @NonNull ImageView ice3,
            @NonNull ImageView ice4,
            @NonNull ImageView ice5,
            @NonNull ImageView ice6,
            @NonNull ImageView imgBigFile,
            @NonNull ImageView imgCleanRubbish,
            @NonNull ImageView imgPhoneBoost,
            @NonNull RelativeLayout loadingLayout,
            @NonNull ImageView ring,
            @NonNull LinearLayout rootLayout,
            @NonNull TextView statusText,
            @NonNull TextView tipText,
            @NonNull FrameLayout tipTextLayout,
            @NonNull TextView titleText,
            @NonNull RelativeLayout valueLayout,
            @NonNull TextView valueText
    ) {
        // Plain field assignments. Because the fields are final, the views a binding points to
        // cannot be replaced later.
        this.rootFrame = rootFrame;
        this.circularProgressHeader = circularProgressHeader;
        this.adLayout = adLayout;
        this.appList = appList;
        this.backImage = backImage;
        this.bigIce = bigIce;
        this.bottomLayout = bottomLayout;
        this.cardBigFile = cardBigFile;
        this.cardCleanRubbish = cardCleanRubbish;
        this.cardPhoneBoost = cardPhoneBoost;
        this.circularButton = circularButton;
        this.cleanedSize = cleanedSize;
        this.cleaningLayout = cleaningLayout;
        this.clearButton = clearButton;
        this.coolingLayout = coolingLayout;
        this.braviNixLayout = braviNixLayout;
        this.braviNixLoadingView = braviNixLoadingView;
        this.finalScrollView = finalScrollView;
        this.functionLayout = functionLayout;
        this.header = header;
        this.ice1 = ice1;
        this.ice2 = ice2;
        this.ice3 = ice3;
        this.ice4 = ice4;
        this.ice5 = ice5;
        this.ice6 = ice6;
        this.imgBigFile = imgBigFile;
        this.imgCleanRubbish = imgCleanRubbish;
        this.imgPhoneBoost = imgPhoneBoost;
        this.loadingLayout = loadingLayout;
        this.ring = ring;
        this.rootLayout = rootLayout;
        this.statusText = statusText;
        this.tipText = tipText;
        this.tipTextLayout = tipTextLayout;
        this.titleText = titleText;
        this.valueLayout = valueLayout;
        this.valueText = valueText;
    }

    /**
     * Satisfies ViewBinding by returning the outermost view, which is the view to hand to
     * setContentView or to add to a parent.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootFrame;
    }

    /**
     * Returns the same object as getRoot, typed as FrameLayout so callers can skip the cast.
     */
    @NonNull
    public FrameLayout getRootFrame() {
        return rootFrame;
    }

    /**
     * Inflates with no parent and without attaching. With a null parent the inflater cannot build
     * layout params for the root, so the root's layout_ attributes are not applied until the view
     * is added somewhere.
     */
    @NonNull
    public static BraviNixBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, optionally attaches it, then binds it. Passing a parent lets the
     * inflater create the root's layout params even when the root is not attached.
     */
    @NonNull
    public static BraviNixBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The inflater is always told not to attach; attaching, when wanted, is done below with
        // addView. The parent is still passed so that layout params are resolved against it.
        View root = inflater.inflate(R.layout.activity_cpu_cool, parent, false);
        // addView is called on parent here, so attachToParent set to true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // The same lookup path as for a root inflated elsewhere, so every missing-view check
        // applies to both entry points.
        return bind(root);
    }

    /**
     * Turns an already inflated view tree into a binding. Each ID is looked up among the
     * descendants of rootView, and rootView itself is cast to FrameLayout at the end, so the root
     * must be a FrameLayout or the cast throws a ClassCastException.
     */
    @NonNull
    public static BraviNixBinding bind(@NonNull View rootView) {
        // id starts as the first view's ID, so the first check can break without assigning. Every
        // later check assigns its own ID before breaking, which leaves id naming the view that was
        // missing.
        int id = R.id.CircularProgressButton_header;
        // Every child view is required; the first missing one is reported by its resource name.
        missingId:
        {
            // Lookups run in a fixed order and the first null one ends the block. If several views
            // are missing, only the earliest in this order is reported.
            LinearLayout circularProgressHeader = ViewBindings.findChildViewById(rootView, id);
            if (circularProgressHeader == null) {
                break missingId;
            }

            // For example, if the header is found but R.id.ad_layout is absent, id becomes
            // R.id.ad_layout, the break skips every remaining lookup and the return, and the throw
            // reports that ID.
            LinearLayout adLayout = ViewBindings.findChildViewById(rootView, R.id.ad_layout);
            if (adLayout == null) {
                id = R.id.ad_layout;
                break missingId;
            }

            ScrollListenerListview appList = ViewBindings.findChildViewById(rootView, R.id.app_list);
            if (appList == null) {
                id = R.id.app_list;
                break missingId;
            }

            // The field is backImage, but the resource ID is backImg. Field names and IDs are
            // matched by hand throughout this method, so a renamed ID must be changed both in the
            // lookup and in the assignment to id below it.
            ImageView backImage = ViewBindings.findChildViewById(rootView, R.id.backImg);
            if (backImage == null) {
                id = R.id.backImg;
                break missingId;
            }

            ImageView bigIce = ViewBindings.findChildViewById(rootView, R.id.big_ice);
            if (bigIce == null) {
                id = R.id.big_ice;
                break missingId;
            }

            // bottomLayout maps to R.id.bottom_lin. A typo in the ID passed to the lookup and a
            // different one in the id assignment would report the wrong view on failure.
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, R.id.bottom_lin);
            if (bottomLayout == null) {
                id = R.id.bottom_lin;
                break missingId;
            }

            RelativeLayout cardBigFile = ViewBindings.findChildViewById(rootView, R.id.card_big_file);
            if (cardBigFile == null) {
                id = R.id.card_big_file;
                break missingId;
            }

            RelativeLayout cardCleanRubbish = ViewBindings.findChildViewById(rootView, R.id.card_cleanrubbish);
            if (cardCleanRubbish == null) {
                id = R.id.card_cleanrubbish;
                break missingId;
            }

            RelativeLayout cardPhoneBoost = ViewBindings.findChildViewById(rootView, R.id.card_phone_boost);
            if (cardPhoneBoost == null) {
                id = R.id.card_phone_boost;
                break missingId;
            }

            CircularProgressButton circularButton = ViewBindings.findChildViewById(rootView, R.id.circularButton);
            if (circularButton == null) {
                id = R.id.circularButton;
                break missingId;
            }

            TextView cleanedSize = ViewBindings.findChildViewById(rootView, R.id.cleaned_size);
            if (cleanedSize == null) {
                id = R.id.cleaned_size;
                break missingId;
            }

            LinearLayout cleaningLayout = ViewBindings.findChildViewById(rootView, R.id.cleaning_layout);
            if (cleaningLayout == null) {
                id = R.id.cleaning_layout;
                break missingId;
            }

            FloatingActionButton clearButton = ViewBindings.findChildViewById(rootView, R.id.clear_button);
            if (clearButton == null) {
                id = R.id.clear_button;
                break missingId;
            }

            FrameLayout coolingLayout = ViewBindings.findChildViewById(rootView, R.id.cooling_layout);
            if (coolingLayout == null) {
                id = R.id.cooling_layout;
                break missingId;
            }

            // braviNixLayout maps to R.id.cpu_cool_layout, and the loading view below maps to
            // R.id.cpu_cool_loading_view. Both are found by ID, not by type.
            FrameLayout braviNixLayout = ViewBindings.findChildViewById(rootView, R.id.cpu_cool_layout);
            if (braviNixLayout == null) {
                id = R.id.cpu_cool_layout;
                break missingId;
            }

            BraviNixView braviNixLoadingView = ViewBindings.findChildViewById(rootView, R.id.cpu_cool_loading_view);
            if (braviNixLoadingView == null) {
                id = R.id.cpu_cool_loading_view;
                break missingId;
            }

            ScrollListenerScrollView finalScrollView = ViewBindings.findChildViewById(rootView, R.id.final_scrollview);
            if (finalScrollView == null) {
                id = R.id.final_scrollview;
                break missingId;
            }

            LinearLayout functionLayout = ViewBindings.findChildViewById(rootView, R.id.function_layout);
            if (functionLayout == null) {
                id = R.id.function_layout;
                break missingId;
            }

            FrameLayout header = ViewBindings.findChildViewById(rootView, R.id.header);
            if (header == null) {
                id = R.id.header;
                break missingId;
            }

            // The six ice lookups are identical except for the ID. Each must set id to its own
            // resource, or the error would name a view that is present.
            ImageView ice1 = ViewBindings.findChildViewById(rootView, R.id.ice1);
            if (ice1 == null) {
                id = R.id.ice1;
                break missingId;
            }

            ImageView ice2 = ViewBindings.findChildViewById(rootView, R.id.ice2);
            if (ice2 == null) {
                id = R.id.ice2;
                break missingId;
            }

            ImageView ice3 = ViewBindings.findChildViewById(rootView, R.id.ice3);
            if (ice3 == null) {
                id = R.id.ice3;
                break missingId;
            }

            ImageView ice4 = ViewBindings.findChildViewById(rootView, R.id.ice4);
            if (ice4 == null) {
                id = R.id.ice4;
                break missingId;
            }

            ImageView ice5 = ViewBindings.findChildViewById(rootView, R.id.ice5);
            if (ice5 == null) {
                id = R.id.ice5;
                break missingId;
            }

            ImageView ice6 = ViewBindings.findChildViewById(rootView, R.id.ice6);
            if (ice6 == null) {
                id = R.id.ice6;
                break missingId;
            }

            ImageView imgBigFile = ViewBindings.findChildViewById(rootView, R.id.img_bigfile);
            if (imgBigFile == null) {
                id = R.id.img_bigfile;
                break missingId;
            }

            ImageView imgCleanRubbish = ViewBindings.findChildViewById(rootView, R.id.img_cleanrubbish);
            if (imgCleanRubbish == null) {
                id = R.id.img_cleanrubbish;
                break missingId;
            }

            ImageView imgPhoneBoost = ViewBindings.findChildViewById(rootView, R.id.img_phone_boost);
            if (imgPhoneBoost == null) {
                id = R.id.img_phone_boost;
                break missingId;
            }

            RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, R.id.loading_layout);
            if (loadingLayout == null) {
                id = R.id.loading_layout;
                break missingId;
            }

            ImageView ring = ViewBindings.findChildViewById(rootView, R.id.ring);
            if (ring == null) {
                id = R.id.ring;
                break missingId;
            }

            // Looked up among the descendants of rootView like the rest. It is a separate
            // LinearLayout inside the root, not the root itself.
            LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, R.id.root_layout);
            if (rootLayout == null) {
                id = R.id.root_layout;
                break missingId;
            }

            TextView statusText = ViewBindings.findChildViewById(rootView, R.id.status_tv);
            if (statusText == null) {
                id = R.id.status_tv;
                break missingId;
            }

            TextView tipText = ViewBindings.findChildViewById(rootView, R.id.tip_tv);
            if (tipText == null) {
                id = R.id.tip_tv;
                break missingId;
            }

            FrameLayout tipTextLayout = ViewBindings.findChildViewById(rootView, R.id.tip_tv_layout);
            if (tipTextLayout == null) {
                id = R.id.tip_tv_layout;
                break missingId;
            }

            TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_tv);
            if (titleText == null) {
                id = R.id.title_tv;
                break missingId;
            }

            RelativeLayout valueLayout = ViewBindings.findChildViewById(rootView, R.id.value_layout);
            if (valueLayout == null) {
                id = R.id.value_layout;
                break missingId;
            }

            // The last required view. Getting past this check means all thirty-seven lookups
            // returned a view, so the return below runs with no null argument.
            TextView valueText = ViewBindings.findChildViewById(rootView, R.id.value_tv);
            if (valueText == null) {
                id = R.id.value_tv;
                break missingId;
            }

            // Reached only when every lookup succeeded. The arguments follow the constructor's
            // parameter order exactly, with the cast root first.
            return new BraviNixBinding(
                    (FrameLayout) rootView,
                    circularProgressHeader,
                    adLayout,
                    appList,
                    backImage,
                    bigIce,
                    bottomLayout,
                    cardBigFile,
                    cardCleanRubbish,
                    cardPhoneBoost,
                    circularButton,
                    cleanedSize,
                    cleaningLayout,
                    clearButton,
                    coolingLayout,
                    braviNixLayout,
                    braviNixLoadingView,
                    finalScrollView,
                    functionLayout,
                    header,
                    ice1,
                    ice2,
                    ice3,
                    ice4,
                    ice5,
                    ice6,
                    imgBigFile,
                    imgCleanRubbish,
                    imgPhoneBoost,
                    loadingLayout,
                    ring,
                    rootLayout,
                    statusText,
                    tipText,
                    tipTextLayout,
                    titleText,
                    valueLayout,
                    valueText
            );
        }
        // Reached only through a break out of the block. getResourceName turns the saved ID into a
        // name of the form package:id/entry, so a missing ad layout gives a message ending in
        // :id/ad_layout. The exception is a NullPointerException, so callers catching that type
        // will catch this failure as well.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
