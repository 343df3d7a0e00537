/*
 * Binds the views of the activity_memory_clean layout to typed final fields so callers reach them
 * without repeated id lookups. A caller either uses inflate, which builds the layout and passes
 * its root to bind, or calls bind on a view tree that already contains that layout. bind looks up
 * every required child by id in a fixed order. It stops at the first one that is absent and throws
 * an exception naming it; otherwise it hands all found views to the constructor, which only stores
 * them. Nothing changes after construction, and rootLayout and rootContainer hold the same root
 * FrameLayout, which both getters return.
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

import com.fenvaro.cleanmasterlibrary.R;
import com.dd.CircularProgressButton;
import com.fenvaro.cleanmasterlibrary.view.ScrollListenerListview;
import com.fenvaro.cleanmasterlibrary.view.ScrollListenerScrollView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so code that only knows that interface can still reach the root through
 * getRoot; each field is assigned once in the constructor and never reassigned.
 */
public final class ActivityMemoryCleanBinding implements ViewBinding {
    @NonNull
    public final LinearLayout adLayout;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final FrameLayout bottomLayout;

    @NonNull
    public final TextView canCleanText;

    @NonNull
    public final TextView canCleanValueText;

    @NonNull
    public final RelativeLayout cardBigFile;

    @NonNull
    public final RelativeLayout cardCleanRubbish;

    @NonNull
    public final CircularProgressBar circularProgressBar;

    @NonNull
    public final CircularProgressButton circularButton;

    /**
     * Filled from id CircularProgressButton_header, the first id bind checks, so a layout missing
     * it always reports this id whatever other views are also missing.
     */
    @NonNull
    public final LinearLayout circularProgressButtonHeader;

    @NonNull
    public final TextView cleanedSizeText;

    @NonNull
    public final LinearLayout cleaningLayout;

    @NonNull
    public final FloatingActionButton clearButton;

    @NonNull
    public final ScrollListenerScrollView finalScrollView;

    @NonNull
    public final LinearLayout functionLayout;

    @NonNull
    public final LinearLayout header;

    /**
     * ice1Image through ice6Image come from ids ice1 to ice6 in that order; all six are ImageView,
     * so only the constructor's parameter order keeps them from being swapped.
     */
    @NonNull
    public final ImageView ice1Image;

    @NonNull
    public final ImageView ice2Image;

    @NonNull
    public final ImageView ice3Image;

    @NonNull
    public final ImageView ice4Image;

    @NonNull
    public final ImageView ice5Image;

    @NonNull
    public final ImageView ice6Image;

    @NonNull
    public final ImageView imgBigFile;

    @NonNull
    public final ImageView imgCleanRubbish;

    @NonNull
    public final ImageView imgFog;

    @NonNull
    public final ImageView imgFog2;

    @NonNull
    public final FrameLayout layoutContainer;

    @NonNull
    public final FrameLayout listLayout;

    /**
     * Filled from id listview; because the field is typed as ScrollListenerListview, the view
     * under that id in the layout must be of that class for bind to succeed.
     */
    @NonNull
    public final ScrollListenerListview listView;

    /**
     * Holds the ProgressBar with id progress_Bar; the similarly named ids progressBar and
     * progressBar2 go to progressLayout and circularProgressBar instead.
     */
    @NonNull
    public final ProgressBar progressSpinner;

    /**
     * A LinearLayout even though bind finds it under the id progressBar.
     */
    @NonNull
    public final LinearLayout progressLayout;

    @NonNull
    public final TextView progressBarText;

    @NonNull
    public final ImageView rocketImage;

    @NonNull
    public final RelativeLayout rocketLayout;

    /**
     * Filled from id rocketbotom.
     */
    @NonNull
    public final ImageView rocketBottomImage;

    /**
     * Filled from id rublishImgBg; rubbishImgFg and rubbishValueLayout likewise come from ids
     * spelled rublish.
     */
    @NonNull
    public final ImageView rubbishImgBg;

    @NonNull
    public final ImageView rubbishImgFg;

    @NonNull
    public final RelativeLayout rubbishValueLayout;

    @NonNull
    public final TextView scanFileText;

    /**
     * Filled from id scanle_rlt.
     */
    @NonNull
    public final RelativeLayout scanLayout;

    /**
     * Filled from id sufix.
     */
    @NonNull
    public final TextView suffixText;

    @NonNull
    public final TextView textCounter;

    /**
     * When built by bind this is the same object as rootContainer, since both are set from the
     * root view passed in.
     */
    @NonNull
    public final FrameLayout rootLayout;

    // The root view itself, exposed under its layout id
    @NonNull
    public final FrameLayout rootContainer;

    /**
     * Parameters are in a different order from the field declarations:
     * circularProgressButtonHeader comes second, rootContainer follows layoutContainer, and
     * circularProgressBar follows progressLayout. bind passes arguments by position and many
     * parameters share a type, so a reordering here that is not mirrored in bind still compiles
     * but wires views to the wrong fields, for example swapping ice1Image and ice2Image.
     */
    public ActivityMemoryCleanBinding(@NonNull FrameLayout rootLayout,
                                @NonNull LinearLayout circularProgressButtonHeader,
                                @NonNull LinearLayout adLayout,
                                @NonNull ImageView backImage,
                                @NonNull FrameLayout bottomLayout,
                                @NonNull TextView canCleanText,
                                @NonNull TextView canCleanValueText,
                                @NonNull RelativeLayout cardBigFile,
                                @NonNull RelativeLayout cardCleanRubbish,
                                @NonNull CircularProgressButton circularButton,
                                @NonNull TextView cleanedSizeText,
                                @NonNull LinearLayout cleaningLayout,
                                @NonNull FloatingActionButton clearButton,
                                @NonNull ScrollListenerScrollView finalScrollView,
                                @NonNull LinearLayout functionLayout,
                                @NonNull LinearLayout header,
                                @NonNull ImageView ice1Image,
                                @NonNull ImageView ice2Image,
                                @NonNull ImageView ice3Image,
                                @NonNull ImageView ice4Image,
                                @NonNull ImageView ice5Image,
                                @NonNull ImageView ice6Image,
                                @NonNull ImageView imgBigFile,
                                @NonNull ImageView imgCleanRubbish,
                                @NonNull ImageView imgFog,
                                @NonNull ImageView imgFog2,
                                @NonNull FrameLayout layoutContainer,
                                @NonNull FrameLayout rootContainer,
                                @NonNull FrameLayout listLayout,
                                @NonNull ScrollListenerListview listView,
                                @NonNull ProgressBar progressSpinner,
                                @NonNull LinearLayout progressLayout,
                                @NonNull CircularProgressBar circularProgressBar,
                                @NonNull TextView progressBarText,
                                @NonNull ImageView rocketImage,
                                @NonNull RelativeLayout rocketLayout,
                                @NonNull ImageView rocketBottomImage,
                                @NonNull ImageView rubbishImgBg,
                                @NonNull ImageView rubbishImgFg,
                                @NonNull RelativeLayout rubbishValueLayout,
                                @NonNull TextView scanFileText,
                                @NonNull RelativeLayout scanLayout,
                                @NonNull TextView suffixText,
                                @NonNull TextView textCounter) {
        // Each assignment stores the reference it was given, with no checks, so a null argument
        // from a direct caller stays null behind the @NonNull field.
        this.rootLayout = rootLayout;
        this.circularProgressButtonHeader = circularProgressButtonHeader;
        this.adLayout = adLayout;
        this.backImage = backImage;
        this.bottomLayout = bottomLayout;
        this.canCleanText = canCleanText;
        this.canCleanValueText = canCleanValueText;
        this.cardBigFile = cardBigFile;
        this.cardCleanRubbish = cardCleanRubbish;
        this.circularButton = circularButton;
        this.cleanedSizeText = cleanedSizeText;
        this.cleaningLayout = cleaningLayout;
        this.clearButton = clearButton;
        this.finalScrollView = finalScrollView;
        this.functionLayout = functionLayout;
        this.header = header;
        this.ice1Image = ice1Image;
        this.ice2Image = ice2Image;
        this.ice3Image = ice3Image;
        this.ice4Image = ice4Image;
        this.ice5Image = ice5Image;
        this.ice6Image = ice6Image;
        this.imgBigFile = imgBigFile;
        this.imgCleanRubbish = imgCleanRubbish;
        this.imgFog = imgFog;
        this.imgFog2 = imgFog2;
        this.layoutContainer = layoutContainer;
        // Set from its own parameter even though bind passes the same FrameLayout here as for
        // rootLayout; a direct caller could pass two different views.
        this.rootContainer = rootContainer;
        this.listLayout = listLayout;
        this.listView = listView;
        this.progressSpinner = progressSpinner;
        this.progressLayout = progressLayout;
        this.circularProgressBar = circularProgressBar;
        this.progressBarText = progressBarText;
        this.rocketImage = rocketImage;
        this.rocketLayout = rocketLayout;
        this.rocketBottomImage = rocketBottomImage;
        this.rubbishImgBg = rubbishImgBg;
        this.rubbishImgFg = rubbishImgFg;
        this.rubbishValueLayout = rubbishValueLayout;
        this.scanFileText = scanFileText;
        this.scanLayout = scanLayout;
        this.suffixText = suffixText;
        this.textCounter = textCounter;
    }

    /**
     * Returns the root typed as FrameLayout, saving callers the cast that the View return type of
     * getRoot would need.
     */
    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Same object as getRootLayout, typed as View to meet the ViewBinding contract.
        return rootLayout;
    }

    @NonNull
    public static ActivityMemoryCleanBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from, so layout_
        // attributes on the root element are not applied, and the root is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMemoryCleanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here because the inflater would otherwise return parent
        // instead of the new root, and bind needs the root; attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_memory_clean, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if an id is missing the exception is thrown with the root
        // already added to parent.
        return bind(root);
    }

    /**
     * Works on any view tree that holds this layout, whether fresh from inflate or already on
     * screen; rootView itself must be a FrameLayout.
     */
    @NonNull
    public static ActivityMemoryCleanBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup just failed, which the error message then names.
        int id;
        // Every lookup that returns null breaks out of this block to the throw below; only when
        // all of them succeed does control reach the return inside it.
        missingId: {
            // The lookup order decides what is reported: if both ice3 and rocket were absent, the
            // ice3 check runs first, breaks, and the message names ice3.
            id = R.id.CircularProgressButton_header;
            // The result is cast to the declared variable type on assignment, so a view with this
            // id but of an incompatible class raises a ClassCastException instead of taking the
            // missing-id path.
            LinearLayout CircularProgressButton_header = ViewBindings.findChildViewById(rootView, id);
            if (CircularProgressButton_header == null) {
                break missingId;
            }

            id = R.id.ad_layout;
            LinearLayout ad_layout = ViewBindings.findChildViewById(rootView, id);
            if (ad_layout == null) {
                break missingId;
            }

            id = R.id.backImg;
            ImageView backImg = ViewBindings.findChildViewById(rootView, id);
            if (backImg == null) {
                break missingId;
            }

            id = R.id.bottom_lin;
            FrameLayout bottom_lin = ViewBindings.findChildViewById(rootView, id);
            if (bottom_lin == null) {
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
            RelativeLayout card_big_file = ViewBindings.findChildViewById(rootView, id);
            if (card_big_file == null) {
                break missingId;
            }

            id = R.id.card_cleanrubbish;
            RelativeLayout card_cleanrubbish = ViewBindings.findChildViewById(rootView, id);
            if (card_cleanrubbish == null) {
                break missingId;
            }

            id = R.id.circularButton;
            CircularProgressButton circularButton = ViewBindings.findChildViewById(rootView, id);
            if (circularButton == null) {
                break missingId;
            }

            id = R.id.cleaned_size;
            TextView cleaned_size = ViewBindings.findChildViewById(rootView, id);
            if (cleaned_size == null) {
                break missingId;
            }

            id = R.id.cleaning_layout;
            LinearLayout cleaning_layout = ViewBindings.findChildViewById(rootView, id);
            if (cleaning_layout == null) {
                break missingId;
            }

            id = R.id.clear_button;
            FloatingActionButton clear_button = ViewBindings.findChildViewById(rootView, id);
            if (clear_button == null) {
                break missingId;
            }

            id = R.id.final_scrollview;
            ScrollListenerScrollView final_scrollview = ViewBindings.findChildViewById(rootView, id);
            if (final_scrollview == null) {
                break missingId;
            }

            id = R.id.function_layout;
            LinearLayout function_layout = ViewBindings.findChildViewById(rootView, id);
            if (function_layout == null) {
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
            ImageView img_bigfile = ViewBindings.findChildViewById(rootView, id);
            if (img_bigfile == null) {
                break missingId;
            }

            id = R.id.img_cleanrubbish;
            ImageView img_cleanrubbish = ViewBindings.findChildViewById(rootView, id);
            if (img_cleanrubbish == null) {
                break missingId;
            }

            id = R.id.img_fog;
            ImageView img_fog = ViewBindings.findChildViewById(rootView, id);
            if (img_fog == null) {
                break missingId;
            }

            id = R.id.img_fog2;
            ImageView img_fog2 = ViewBindings.findChildViewById(rootView, id);
            if (img_fog2 == null) {
                break missingId;
            }

            id = R.id.layout_container;
            FrameLayout layout_container = ViewBindings.findChildViewById(rootView, id);
            if (layout_container == null) {
                break missingId;
            }

            // The root is taken by casting rather than by id lookup and has no null check; if
            // rootView is not a FrameLayout a ClassCastException is thrown here, after the lookups
            // above have passed and before those below run.
            FrameLayout root_container = (FrameLayout) rootView;

            id = R.id.list_layout;
            FrameLayout list_layout = ViewBindings.findChildViewById(rootView, id);
            if (list_layout == null) {
                break missingId;
            }

            id = R.id.listview;
            ScrollListenerListview listview = ViewBindings.findChildViewById(rootView, id);
            if (listview == null) {
                break missingId;
            }

            id = R.id.progress_Bar;
            ProgressBar progress_Bar = ViewBindings.findChildViewById(rootView, id);
            if (progress_Bar == null) {
                break missingId;
            }

            // The id progressBar names a LinearLayout and goes to progressLayout, while the
            // ProgressBar above comes from progress_Bar and the CircularProgressBar below from
            // progressBar2.
            id = R.id.progressBar;
            LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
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

            id = R.id.rocket;
            ImageView rocket = ViewBindings.findChildViewById(rootView, id);
            if (rocket == null) {
                break missingId;
            }

            id = R.id.rocket_layout;
            RelativeLayout rocket_layout = ViewBindings.findChildViewById(rootView, id);
            if (rocket_layout == null) {
                break missingId;
            }

            id = R.id.rocketbotom;
            ImageView rocketbotom = ViewBindings.findChildViewById(rootView, id);
            if (rocketbotom == null) {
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

            id = R.id.rublishValueLayout;
            RelativeLayout rublishValueLayout = ViewBindings.findChildViewById(rootView, id);
            if (rublishValueLayout == null) {
                break missingId;
            }

            id = R.id.scan_file_tv;
            TextView scan_file_tv = ViewBindings.findChildViewById(rootView, id);
            if (scan_file_tv == null) {
                break missingId;
            }

            id = R.id.scanle_rlt;
            RelativeLayout scanle_rlt = ViewBindings.findChildViewById(rootView, id);
            if (scanle_rlt == null) {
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

            // Arguments follow the constructor's parameter order, not the field order; rootView is
            // cast again for rootLayout, and root_container is that same object, so both root
            // fields end up identical.
            return new ActivityMemoryCleanBinding((FrameLayout) rootView, CircularProgressButton_header, ad_layout, backImg,
                bottom_lin, canCleanTv, canCleanValueTv, card_big_file, card_cleanrubbish, circularButton, cleaned_size,
                cleaning_layout, clear_button, final_scrollview, function_layout, header, ice1, ice2, ice3, ice4, ice5, ice6,
                img_bigfile, img_cleanrubbish, img_fog, img_fog2, layout_container, root_container, list_layout, listview,
                progress_Bar, progressBar, progressBar2, progressBarText, rocket, rocket_layout, rocketbotom, rublishImgBg,
                rublishImgFg, rublishValueLayout, scan_file_tv, scanle_rlt, sufix, textCounter);
        }
        // Reached only through a break; getResourceName turns the saved id into its full
        // package:type/entry name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException, so a caller that wants to handle a
        // layout lacking one of these ids must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
