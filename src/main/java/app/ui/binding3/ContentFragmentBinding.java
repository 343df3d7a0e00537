/*
 * Binds the views of the layout_content_fragment layout to typed final fields so callers can use
 * them without calling findViewById. A caller goes through inflate, which inflates the layout,
 * optionally adds it to a parent and passes the root to bind; a caller that already holds an
 * inflated root can call bind directly. bind looks up each child by resource ID in a fixed order
 * and fails on the first one it cannot find. If every lookup succeeds, bind passes all references
 * to the constructor. The root must be a LinearLayout, and the finished object holds no state
 * beyond these references.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import filemanager.tools.fenvaro.net.filemanager.R;
import filemanager.tools.fenvaro.net.filemanager.View.CategoryBar;

/**
 * Implements ViewBinding so code that only knows that interface can still reach the root through
 * getRoot. An instance is an immutable holder: every field is final and set once in the
 * constructor, and the class registers no listeners of its own.
 */
public final class ContentFragmentBinding implements ViewBinding {
    /**
     * The LinearLayout that was passed to bind, reached through getRoot and getRootLayout. When
     * inflate is called with attachToParent set, this is also the view added to the parent.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * This view's ID comes from com.fenvaro.videolibrary.R, not from the app's own R class. The
     * layout must therefore contain a view carrying that library's ad_layout ID, or bind fails at
     * its first lookup.
     */
    @NonNull
    public final LinearLayout adLayout;

    @NonNull
    public final TextView btnAllow;

    /**
     * The card fields do not share one type: cardBigFile, cardCleanRubbish and cardPhoneBoost are
     * LinearLayouts, and the rest are CardViews. Code that handles all cards alike has to use a
     * common supertype such as View.
     */
    @NonNull
    public final CardView cardApk;

    @NonNull
    public final LinearLayout cardBigFile;

    @NonNull
    public final LinearLayout cardCleanRubbish;

    @NonNull
    public final CardView cardDoc;

    @NonNull
    public final CardView cardFavorite;

    @NonNull
    public final CardView cardMusic;

    @NonNull
    public final CardView cardNewFile;

    @NonNull
    public final LinearLayout cardPhoneBoost;

    @NonNull
    public final CardView cardPhoto;

    @NonNull
    public final CardView cardVideo;

    @NonNull
    public final CardView cardZip;

    /**
     * Each category_* TextView has an _sd twin bound from a separate ID, and categoryBar has
     * categoryBarSd in the same way. The two sets are independent views, so writing to one set
     * leaves the other unchanged.
     */
    @NonNull
    public final TextView categoryApk;

    @NonNull
    public final TextView categoryApkSd;

    /**
     * Typed as the app's CategoryBar class. The layout must declare that class, or a subclass, at
     * category_bar, because bind assigns the result through an inferred generic cast.
     */
    @NonNull
    public final CategoryBar categoryBar;

    @NonNull
    public final CategoryBar categoryBarSd;

    @NonNull
    public final TextView categoryDoc;

    @NonNull
    public final TextView categoryDocSd;

    @NonNull
    public final TextView categoryMusic;

    @NonNull
    public final TextView categoryMusicSd;

    @NonNull
    public final TextView categoryPhoto;

    @NonNull
    public final TextView categoryPhotoSd;

    /**
     * The field and its ID use the same spelling, category_vedio, and the same holds for the _sd
     * twin and homeVedioItem. A rename has to change the layout ID, the R.id reference in bind and
     * this field together.
     */
    @NonNull
    public final TextView categoryVedio;

    @NonNull
    public final TextView categoryVedioSd;

    @NonNull
    public final TextView categoryZip;

    @NonNull
    public final TextView categoryZipSd;

    /**
     * colorA1 to colorA6 and colorB1 to colorB6 are bound from the lowercase IDs colora1 to
     * colorb6. Search the layout XML for the lowercase form, not for the field name.
     */
    @NonNull
    public final TextView colorA1;

    @NonNull
    public final TextView colorA2;

    @NonNull
    public final TextView colorA3;

    @NonNull
    public final TextView colorA4;

    @NonNull
    public final TextView colorA5;

    @NonNull
    public final TextView colorA6;

    @NonNull
    public final TextView colorB1;

    @NonNull
    public final TextView colorB2;

    @NonNull
    public final TextView colorB3;

    @NonNull
    public final TextView colorB4;

    @NonNull
    public final TextView colorB5;

    @NonNull
    public final TextView colorB6;

    /**
     * This is the androidx.appcompat Toolbar, not android.widget.Toolbar. A layout that declares
     * the platform class at content_toolbar fails with a ClassCastException inside bind.
     */
    @NonNull
    public final Toolbar contentToolbar;

    /**
     * The home_*_item views are looked up separately from the card_* views. Nothing here links an
     * item to a card, so any nesting between them is set only by the layout.
     */
    @NonNull
    public final TextView homeApkItem;

    @NonNull
    public final TextView homeDocItem;

    @NonNull
    public final TextView homeFavorateItem;

    @NonNull
    public final TextView homeMusicItem;

    @NonNull
    public final TextView homePhotoItem;

    @NonNull
    public final TextView homeRecentAddItem;

    /**
     * The two storage entries use different container types: homeSdItem is a LinearLayout and
     * homeStorageItem is a ConstraintLayout. Swapping their types in the layout would break the
     * casts in bind.
     */
    @NonNull
    public final LinearLayout homeSdItem;

    @NonNull
    public final ConstraintLayout homeStorageItem;

    @NonNull
    public final TextView homeVedioItem;

    @NonNull
    public final TextView homeZipItem;

    @NonNull
    public final ImageView imgBigfile;

    @NonNull
    public final ImageView imgCleanrubbish;

    /**
     * Declared as a plain View, so whatever view class the layout uses at inner_line is accepted,
     * and this lookup can only fail by being absent.
     */
    @NonNull
    public final View innerLine;

    /**
     * The field and its ID keep the same spelling, inner_stroage. Renaming only one side leaves
     * bind pointing at an ID that no longer exists.
     */
    @NonNull
    public final TextView innerStroage;

    @NonNull
    public final ImageView ivFileTransfer;

    @NonNull
    public final ImageView ivFileTransfer2;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final ImageView ivStorage;

    @NonNull
    public final LinearLayout layoutCast;

    @NonNull
    public final CardView layoutClean;

    @NonNull
    public final LinearLayout layoutCloudDisk;

    @NonNull
    public final LinearLayout layoutFileTransfer;

    @NonNull
    public final LinearLayout layoutInner;

    @NonNull
    public final LinearLayout layoutLargeFile;

    @NonNull
    public final LinearLayout layoutLocalLan;

    /**
     * This field holds a nested binding, not a view. bind builds it from the view with ID
     * layout_permission, so its name does not follow that ID the way the other fields follow
     * theirs. Its child views are reached through this object, not through fields here.
     */
    @NonNull
    public final ItemNeedPermissionFm1Binding permissionLayout;

    @NonNull
    public final LinearLayout layoutRecycleBin;

    @NonNull
    public final LinearLayout layoutShareFile;

    @NonNull
    public final CardView layoutTool;

    @NonNull
    public final LinearLayout layoutUnused;

    /**
     * A separate view from permissionLayout: this ConstraintLayout comes from permission_tip,
     * while permissionLayout wraps layout_permission in its own binding.
     */
    @NonNull
    public final ConstraintLayout permissionTip;

    @NonNull
    public final CardView sdCard;

    @NonNull
    public final TextView sdStorage;

    @NonNull
    public final CardView storageCard;

    /**
     * The ScrollView is a descendant of the root, not the root itself. getRoot returns the
     * LinearLayout around it, so scroll-position calls have to go through this field.
     */
    @NonNull
    public final ScrollView svRoot;

    @NonNull
    public final TextView tvFileTransfer;

    @NonNull
    public final TextView tvFileTransfer2;

    @NonNull
    public final TextView tvTitleInner;

    @NonNull
    public final TextView tvTool;

    public ContentFragmentBinding(@NonNull LinearLayout rootView,
                                  @NonNull LinearLayout adLayout,
                                  @NonNull TextView btnAllow,
                                  @NonNull CardView cardApk,
                                  @NonNull LinearLayout cardBigFile,
                                  @NonNull LinearLayout cardCleanRubbish,
                                  @NonNull CardView cardDoc,
                                  @NonNull CardView cardFavorite,
                                  @NonNull CardView cardMusic,
                                  @NonNull CardView cardNewFile,
                                  @NonNull LinearLayout cardPhoneBoost,
                                  @NonNull CardView cardPhoto,
                                  @NonNull CardView cardVideo,
                                  @NonNull CardView cardZip,
                                  @NonNull TextView categoryApk,
                                  @NonNull TextView categoryApkSd,
                                  @NonNull CategoryBar categoryBar,
                                  @NonNull CategoryBar categoryBarSd,
                                  @NonNull TextView categoryDoc,
                                  @NonNull TextView categoryDocSd,
                                  @NonNull TextView categoryMusic,
                                  @NonNull TextView categoryMusicSd,
                                  @NonNull TextView categoryPhoto,
                                  @NonNull TextView categoryPhotoSd,
                                  @NonNull TextView categoryVedio,
                                  @NonNull TextView categoryVedioSd,
                                  @NonNull TextView categoryZip,
                                  @NonNull TextView categoryZipSd,
                                  @NonNull TextView colorA1,
                                  @NonNull TextView colorA2,
                                  @NonNull TextView colorA3,
                                  @NonNull TextView colorA4,
                                  @NonNull TextView colorA5,
                                  @NonNull TextView colorA6,
                                  @NonNull TextView colorB1,
                                  @NonNull TextView colorB2,
                                  @NonNull TextView colorB3,
                                  @NonNull TextView colorB4,
                                  @NonNull TextView colorB5,
                                  @NonNull TextView colorB6,
                                  @NonNull Toolbar contentToolbar,
                                  @NonNull TextView homeApkItem,
                                  @NonNull TextView homeDocItem,
                                  @NonNull TextView homeFavorateItem,
                                  @NonNull TextView homeMusicItem,
                                  @NonNull TextView homePhotoItem,
                                  @NonNull TextView homeRecentAddItem,
                                  @NonNull LinearLayout homeSdItem,
                                  @NonNull ConstraintLayout homeStorageItem,
                                  @NonNull TextView homeVedioItem,
                                  @NonNull TextView homeZipItem,
                                  @NonNull ImageView imgBigfile,
                                  @NonNull ImageView imgCleanrubbish,
                                  @NonNull View innerLine,
                                  @NonNull TextView innerStroage,
                                  @NonNull ImageView ivFileTransfer,
                                  @NonNull ImageView ivFileTransfer2,
                                  @NonNull ImageView ivRight,
                                  @NonNull ImageView ivStorage,
                                  @NonNull LinearLayout layoutCast,
                                  @NonNull CardView layoutClean,
                                  @NonNull LinearLayout layoutCloudDisk,
                                  @NonNull LinearLayout layoutFileTransfer,
                                  @NonNull LinearLayout layoutInner,
                                  @NonNull LinearLayout layoutLargeFile,
                                  @NonNull LinearLayout layoutLocalLan,
                                  @NonNull ItemNeedPermissionFm1Binding permissionLayout,
                                  @NonNull LinearLayout layoutRecycleBin,
                                  @NonNull LinearLayout layoutShareFile,
                                  @NonNull CardView layoutTool,
                                  @NonNull LinearLayout layoutUnused,
                                  @NonNull ConstraintLayout permissionTip,
                                  @NonNull CardView sdCard,
                                  @NonNull TextView sdStorage,
                                  @NonNull CardView storageCard,
                                  @NonNull ScrollView svRoot,
                                  @NonNull TextView tvFileTransfer,
                                  @NonNull TextView tvFileTransfer2,
                                  @NonNull TextView tvTitleInner,
                                  @NonNull TextView tvTool) {
        // Each assignment is one to one, with no copying or wrapping. Because the fields are
        // final, these references cannot be replaced later; re-binding a new root means building a
        // new instance.
        this.rootView = rootView;
        this.adLayout = adLayout;
        this.btnAllow = btnAllow;
        this.cardApk = cardApk;
        this.cardBigFile = cardBigFile;
        this.cardCleanRubbish = cardCleanRubbish;
        this.cardDoc = cardDoc;
        this.cardFavorite = cardFavorite;
        this.cardMusic = cardMusic;
        this.cardNewFile = cardNewFile;
        this.cardPhoneBoost = cardPhoneBoost;
        this.cardPhoto = cardPhoto;
        this.cardVideo = cardVideo;
        this.cardZip = cardZip;
        this.categoryApk = categoryApk;
        this.categoryApkSd = categoryApkSd;
        this.categoryBar = categoryBar;
        this.categoryBarSd = categoryBarSd;
        this.categoryDoc = categoryDoc;
        this.categoryDocSd = categoryDocSd;
        this.categoryMusic = categoryMusic;
        this.categoryMusicSd = categoryMusicSd;
        this.categoryPhoto = categoryPhoto;
        this.categoryPhotoSd = categoryPhotoSd;
        this.categoryVedio = categoryVedio;
        this.categoryVedioSd = categoryVedioSd;
        this.categoryZip = categoryZip;
        this.categoryZipSd = categoryZipSd;
        this.colorA1 = colorA1;
        this.colorA2 = colorA2;
        this.colorA3 = colorA3;
        this.colorA4 = colorA4;
        this.colorA5 = colorA5;
        this.colorA6 = colorA6;
        this.colorB1 = colorB1;
        this.colorB2 = colorB2;
        this.colorB3 = colorB3;
        this.colorB4 = colorB4;
        this.colorB5 = colorB5;
        this.colorB6 = colorB6;
        this.contentToolbar = contentToolbar;
        this.homeApkItem = homeApkItem;
        this.homeDocItem = homeDocItem;
        this.homeFavorateItem = homeFavorateItem;
        this.homeMusicItem = homeMusicItem;
        this.homePhotoItem = homePhotoItem;
        this.homeRecentAddItem = homeRecentAddItem;
        this.homeSdItem = homeSdItem;
        this.homeStorageItem = homeStorageItem;
        this.homeVedioItem = homeVedioItem;
        this.homeZipItem = homeZipItem;
        this.imgBigfile = imgBigfile;
        this.imgCleanrubbish = imgCleanrubbish;
        this.innerLine = innerLine;
        this.innerStroage = innerStroage;
        this.ivFileTransfer = ivFileTransfer;
        this.ivFileTransfer2 = ivFileTransfer2;
        this.ivRight = ivRight;
        this.ivStorage = ivStorage;
        this.layoutCast = layoutCast;
        this.layoutClean = layoutClean;
        this.layoutCloudDisk = layoutCloudDisk;
        this.layoutFileTransfer = layoutFileTransfer;
        this.layoutInner = layoutInner;
        this.layoutLargeFile = layoutLargeFile;
        this.layoutLocalLan = layoutLocalLan;
        this.permissionLayout = permissionLayout;
        this.layoutRecycleBin = layoutRecycleBin;
        this.layoutShareFile = layoutShareFile;
        this.layoutTool = layoutTool;
        this.layoutUnused = layoutUnused;
        this.permissionTip = permissionTip;
        this.sdCard = sdCard;
        this.sdStorage = sdStorage;
        this.storageCard = storageCard;
        this.svRoot = svRoot;
        this.tvFileTransfer = tvFileTransfer;
        this.tvFileTransfer2 = tvFileTransfer2;
        this.tvTitleInner = tvTitleInner;
        this.tvTool = tvTool;
    }

    /**
     * Fulfils ViewBinding with the wider View type. Callers that need LinearLayout methods can use
     * getRootLayout and skip the cast.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Returns the same object as getRoot, typed as the LinearLayout that bind already checked by
     * casting.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    /**
     * Inflates the content fragment layout without a parent.
     * Equivalent to {@code inflate(inflater, null, false)}.
     *
     * @param inflater The {@link LayoutInflater} to use.
     * @return The binding.
     */
    @NonNull
    public static ContentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater has no parent to build layout params from, so the
        // root's layout_* attributes are not turned into LayoutParams. Call the three-argument
        // form with the real container when those attributes matter.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the content fragment layout. If {@code attachToParent} is
     * {@code true}, the inflated root view is added to {@code parent}.
     *
     * @param inflater       The {@link LayoutInflater} to use.
     * @param parent         The parent for the layout params of the inflated root view;
     *                       must not be {@code null} if {@code attachToParent} is {@code true}.
     * @param attachToParent Whether the inflated root view is added to {@code parent}.
     * @return The binding.
     */
    @NonNull
    public static ContentFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes the parent so the inflater can build LayoutParams that fit the parent's type. It
        // still passes false for attaching, because inflate(..., parent, true) returns the parent
        // rather than the inflated root, and bind needs the root.
        View root = inflater.inflate(R.layout.layout_content_fragment, parent, false);
        // Attaches in a separate step, after inflation. The parent must be non-null here because
        // addView is called on it directly. Attaching happens before bind, so if bind then throws,
        // the inflated view stays added to the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Inflation and binding use the same lookups as a direct bind call, so both entry points
        // give identical results for the same layout.
        return bind(root);
    }

    /**
     * Binds the child views of {@code rootView} to a new binding.
     *
     * @param rootView The inflated root view.
     * @return The binding.
     * @throws NullPointerException If any required view is missing.
     */
    @NonNull
    public static ContentFragmentBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so its last value survives the break and identifies
        // the lookup that failed.
        int id;
        // The labeled block gives one exit for every missing view. Each failed check runs break
        // missingId, which skips the constructor call and drops through to the exception after the
        // block. The label does not clash with the String local of the same name declared later,
        // because Java keeps labels and variables in separate namespaces.
        missingId:
        {
            // Every step sets id before its lookup, not after, so id is already correct when the
            // null check breaks out. This first lookup casts explicitly, whereas the later ones
            // rely on the generic return type of findChildViewById.
            id = com.fenvaro.videolibrary.R.id.ad_layout;
            // findChildViewById searches the descendants of rootView but not rootView itself, and
            // returns null when rootView is not a ViewGroup. For such a root this first lookup
            // already fails, and the error names ad_layout.
            LinearLayout adLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (adLayout == null) {
                break missingId;
            }

            // Example: if the layout lacks btn_allow, the adLayout lookup succeeds, id becomes
            // R.id.btn_allow, the lookup returns null, and the break leaves the block with id
            // unchanged. The message then ends in a name of the form package:id/btn_allow. Only
            // the first missing ID in this order is reported, even if several are absent.
            id = R.id.btn_allow;
            // The target type is inferred from the declaration. If a view with this ID exists but
            // is not a TextView, the implicit cast throws a ClassCastException here, not the
            // NullPointerException below; the same holds for every typed lookup in this method.
            TextView btnAllow = ViewBindings.findChildViewById(rootView, id);
            if (btnAllow == null) {
                break missingId;
            }

            id = R.id.card_apk;
            CardView cardApk = ViewBindings.findChildViewById(rootView, id);
            if (cardApk == null) {
                break missingId;
            }

            id = R.id.card_big_file;
            LinearLayout cardBigFile = ViewBindings.findChildViewById(rootView, id);
            if (cardBigFile == null) {
                break missingId;
            }

            // The ID is card_cleanrubbish, with no separator before rubbish, while the field is
            // cardCleanRubbish.
            id = R.id.card_cleanrubbish;
            LinearLayout cardCleanRubbish = ViewBindings.findChildViewById(rootView, id);
            if (cardCleanRubbish == null) {
                break missingId;
            }

            id = R.id.card_doc;
            CardView cardDoc = ViewBindings.findChildViewById(rootView, id);
            if (cardDoc == null) {
                break missingId;
            }

            id = R.id.card_favorite;
            CardView cardFavorite = ViewBindings.findChildViewById(rootView, id);
            if (cardFavorite == null) {
                break missingId;
            }

            id = R.id.card_music;
            CardView cardMusic = ViewBindings.findChildViewById(rootView, id);
            if (cardMusic == null) {
                break missingId;
            }

            id = R.id.card_new_file;
            CardView cardNewFile = ViewBindings.findChildViewById(rootView, id);
            if (cardNewFile == null) {
                break missingId;
            }

            // Unlike most card_* lookups, this one expects a LinearLayout; the layout must keep
            // that type at card_phone_boost.
            id = R.id.card_phone_boost;
            LinearLayout cardPhoneBoost = ViewBindings.findChildViewById(rootView, id);
            if (cardPhoneBoost == null) {
                break missingId;
            }

            id = R.id.card_photo;
            CardView cardPhoto = ViewBindings.findChildViewById(rootView, id);
            if (cardPhoto == null) {
                break missingId;
            }

            id = R.id.card_video;
            CardView cardVideo = ViewBindings.findChildViewById(rootView, id);
            if (cardVideo == null) {
                break missingId;
            }

            id = R.id.card_zip;
            CardView cardZip = ViewBindings.findChildViewById(rootView, id);
            if (cardZip == null) {
                break missingId;
            }

            id = R.id.category_apk;
            TextView categoryApk = ViewBindings.findChildViewById(rootView, id);
            if (categoryApk == null) {
                break missingId;
            }

            id = R.id.category_apk_sd;
            TextView categoryApkSd = ViewBindings.findChildViewById(rootView, id);
            if (categoryApkSd == null) {
                break missingId;
            }

            // Both CategoryBar lookups cast to the app's custom class, so the layout tag at
            // category_bar and category_bar_sd must name that class.
            id = R.id.category_bar;
            CategoryBar categoryBar = ViewBindings.findChildViewById(rootView, id);
            if (categoryBar == null) {
                break missingId;
            }

            id = R.id.category_bar_sd;
            CategoryBar categoryBarSd = ViewBindings.findChildViewById(rootView, id);
            if (categoryBarSd == null) {
                break missingId;
            }

            id = R.id.category_doc;
            TextView categoryDoc = ViewBindings.findChildViewById(rootView, id);
            if (categoryDoc == null) {
                break missingId;
            }

            id = R.id.category_doc_sd;
            TextView categoryDocSd = ViewBindings.findChildViewById(rootView, id);
            if (categoryDocSd == null) {
                break missingId;
            }

            id = R.id.category_music;
            TextView categoryMusic = ViewBindings.findChildViewById(rootView, id);
            if (categoryMusic == null) {
                break missingId;
            }

            id = R.id.category_music_sd;
            TextView categoryMusicSd = ViewBindings.findChildViewById(rootView, id);
            if (categoryMusicSd == null) {
                break missingId;
            }

            id = R.id.category_photo;
            TextView categoryPhoto = ViewBindings.findChildViewById(rootView, id);
            if (categoryPhoto == null) {
                break missingId;
            }

            id = R.id.category_photo_sd;
            TextView categoryPhotoSd = ViewBindings.findChildViewById(rootView, id);
            if (categoryPhotoSd == null) {
                break missingId;
            }

            id = R.id.category_vedio;
            TextView categoryVedio = ViewBindings.findChildViewById(rootView, id);
            if (categoryVedio == null) {
                break missingId;
            }

            id = R.id.category_vedio_sd;
            TextView categoryVedioSd = ViewBindings.findChildViewById(rootView, id);
            if (categoryVedioSd == null) {
                break missingId;
            }

            id = R.id.category_zip;
            TextView categoryZip = ViewBindings.findChildViewById(rootView, id);
            if (categoryZip == null) {
                break missingId;
            }

            id = R.id.category_zip_sd;
            TextView categoryZipSd = ViewBindings.findChildViewById(rootView, id);
            if (categoryZipSd == null) {
                break missingId;
            }

            id = R.id.colora1;
            TextView colorA1 = ViewBindings.findChildViewById(rootView, id);
            if (colorA1 == null) {
                break missingId;
            }

            id = R.id.colora2;
            TextView colorA2 = ViewBindings.findChildViewById(rootView, id);
            if (colorA2 == null) {
                break missingId;
            }

            id = R.id.colora3;
            TextView colorA3 = ViewBindings.findChildViewById(rootView, id);
            if (colorA3 == null) {
                break missingId;
            }

            id = R.id.colora4;
            TextView colorA4 = ViewBindings.findChildViewById(rootView, id);
            if (colorA4 == null) {
                break missingId;
            }

            id = R.id.colora5;
            TextView colorA5 = ViewBindings.findChildViewById(rootView, id);
            if (colorA5 == null) {
                break missingId;
            }

            id = R.id.colora6;
            TextView colorA6 = ViewBindings.findChildViewById(rootView, id);
            if (colorA6 == null) {
                break missingId;
            }

            id = R.id.colorb1;
            TextView colorB1 = ViewBindings.findChildViewById(rootView, id);
            if (colorB1 == null) {
                break missingId;
            }

            id = R.id.colorb2;
            TextView colorB2 = ViewBindings.findChildViewById(rootView, id);
            if (colorB2 == null) {
                break missingId;
            }

            id = R.id.colorb3;
            TextView colorB3 = ViewBindings.findChildViewById(rootView, id);
            if (colorB3 == null) {
                break missingId;
            }

            id = R.id.colorb4;
            TextView colorB4 = ViewBindings.findChildViewById(rootView, id);
            if (colorB4 == null) {
                break missingId;
            }

            id = R.id.colorb5;
            TextView colorB5 = ViewBindings.findChildViewById(rootView, id);
            if (colorB5 == null) {
                break missingId;
            }

            id = R.id.colorb6;
            TextView colorB6 = ViewBindings.findChildViewById(rootView, id);
            if (colorB6 == null) {
                break missingId;
            }

            // The inferred type is the androidx.appcompat Toolbar from the imports.
            id = R.id.content_toolbar;
            Toolbar contentToolbar = ViewBindings.findChildViewById(rootView, id);
            if (contentToolbar == null) {
                break missingId;
            }

            id = R.id.home_apk_item;
            TextView homeApkItem = ViewBindings.findChildViewById(rootView, id);
            if (homeApkItem == null) {
                break missingId;
            }

            id = R.id.home_doc_item;
            TextView homeDocItem = ViewBindings.findChildViewById(rootView, id);
            if (homeDocItem == null) {
                break missingId;
            }

            id = R.id.home_favorate_item;
            TextView homeFavorateItem = ViewBindings.findChildViewById(rootView, id);
            if (homeFavorateItem == null) {
                break missingId;
            }

            id = R.id.home_music_item;
            TextView homeMusicItem = ViewBindings.findChildViewById(rootView, id);
            if (homeMusicItem == null) {
                break missingId;
            }

            id = R.id.home_photo_item;
            TextView homePhotoItem = ViewBindings.findChildViewById(rootView, id);
            if (homePhotoItem == null) {
                break missingId;
            }

            id = R.id.home_recent_add_item;
            TextView homeRecentAddItem = ViewBindings.findChildViewById(rootView, id);
            if (homeRecentAddItem == null) {
                break missingId;
            }

            id = R.id.home_sd_item;
            LinearLayout homeSdItem = ViewBindings.findChildViewById(rootView, id);
            if (homeSdItem == null) {
                break missingId;
            }

            id = R.id.home_storage_item;
            // Expected to be a ConstraintLayout, unlike the LinearLayout just above at
            // home_sd_item.
            ConstraintLayout homeStorageItem = ViewBindings.findChildViewById(rootView, id);
            if (homeStorageItem == null) {
                break missingId;
            }

            id = R.id.home_vedio_item;
            TextView homeVedioItem = ViewBindings.findChildViewById(rootView, id);
            if (homeVedioItem == null) {
                break missingId;
            }

            id = R.id.home_zip_item;
            TextView homeZipItem = ViewBindings.findChildViewById(rootView, id);
            if (homeZipItem == null) {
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

            // The target is plain View, so the inferred cast cannot fail; only a missing ID stops
            // binding here.
            id = R.id.inner_line;
            View innerLine = ViewBindings.findChildViewById(rootView, id);
            if (innerLine == null) {
                break missingId;
            }

            id = R.id.inner_stroage;
            TextView innerStroage = ViewBindings.findChildViewById(rootView, id);
            if (innerStroage == null) {
                break missingId;
            }

            id = R.id.iv_file_transfer;
            ImageView ivFileTransfer = ViewBindings.findChildViewById(rootView, id);
            if (ivFileTransfer == null) {
                break missingId;
            }

            id = R.id.iv_file_transfer2;
            ImageView ivFileTransfer2 = ViewBindings.findChildViewById(rootView, id);
            if (ivFileTransfer2 == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.iv_storage;
            ImageView ivStorage = ViewBindings.findChildViewById(rootView, id);
            if (ivStorage == null) {
                break missingId;
            }

            id = R.id.layout_cast;
            LinearLayout layoutCast = ViewBindings.findChildViewById(rootView, id);
            if (layoutCast == null) {
                break missingId;
            }

            id = R.id.layout_clean;
            CardView layoutClean = ViewBindings.findChildViewById(rootView, id);
            if (layoutClean == null) {
                break missingId;
            }

            id = R.id.layout_cloud_disk;
            LinearLayout layoutCloudDisk = ViewBindings.findChildViewById(rootView, id);
            if (layoutCloudDisk == null) {
                break missingId;
            }

            id = R.id.layout_file_transfer;
            LinearLayout layoutFileTransfer = ViewBindings.findChildViewById(rootView, id);
            if (layoutFileTransfer == null) {
                break missingId;
            }

            id = R.id.layout_inner;
            LinearLayout layoutInner = ViewBindings.findChildViewById(rootView, id);
            if (layoutInner == null) {
                break missingId;
            }

            id = R.id.layout_large_file;
            LinearLayout layoutLargeFile = ViewBindings.findChildViewById(rootView, id);
            if (layoutLargeFile == null) {
                break missingId;
            }

            id = R.id.layout_local_lan;
            LinearLayout layoutLocalLan = ViewBindings.findChildViewById(rootView, id);
            if (layoutLocalLan == null) {
                break missingId;
            }

            // Taken as a plain View because this ID marks the root of an included layout that has
            // its own binding class, not a widget used directly.
            id = R.id.layout_permission;
            View permissionLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (permissionLayoutView == null) {
                break missingId;
            }
            // Delegates the nested lookups to that binding's own bind. Any error raised inside
            // that call goes straight to the caller instead of through the missing-ID message
            // built below.
            ItemNeedPermissionFm1Binding permissionLayout = ItemNeedPermissionFm1Binding.bind(permissionLayoutView);

            id = R.id.layout_recycle_bin;
            LinearLayout layoutRecycleBin = ViewBindings.findChildViewById(rootView, id);
            if (layoutRecycleBin == null) {
                break missingId;
            }

            id = R.id.layout_share_file;
            LinearLayout layoutShareFile = ViewBindings.findChildViewById(rootView, id);
            if (layoutShareFile == null) {
                break missingId;
            }

            id = R.id.layout_tool;
            CardView layoutTool = ViewBindings.findChildViewById(rootView, id);
            if (layoutTool == null) {
                break missingId;
            }

            id = R.id.layout_unused;
            LinearLayout layoutUnused = ViewBindings.findChildViewById(rootView, id);
            if (layoutUnused == null) {
                break missingId;
            }

            // Looked up separately from layout_permission. Both IDs must exist for binding to
            // succeed.
            id = R.id.permission_tip;
            ConstraintLayout permissionTip = ViewBindings.findChildViewById(rootView, id);
            if (permissionTip == null) {
                break missingId;
            }

            id = R.id.sd_card;
            CardView sdCard = ViewBindings.findChildViewById(rootView, id);
            if (sdCard == null) {
                break missingId;
            }

            id = R.id.sd_storage;
            TextView sdStorage = ViewBindings.findChildViewById(rootView, id);
            if (sdStorage == null) {
                break missingId;
            }

            id = R.id.storage_card;
            CardView storageCard = ViewBindings.findChildViewById(rootView, id);
            if (storageCard == null) {
                break missingId;
            }

            // A descendant ScrollView, not the root. The root cast to LinearLayout happens only
            // when the binding is built below.
            id = R.id.sv_root;
            ScrollView svRoot = ViewBindings.findChildViewById(rootView, id);
            if (svRoot == null) {
                break missingId;
            }

            id = R.id.tv_file_transfer;
            TextView tvFileTransfer = ViewBindings.findChildViewById(rootView, id);
            if (tvFileTransfer == null) {
                break missingId;
            }

            id = R.id.tv_file_transfer2;
            TextView tvFileTransfer2 = ViewBindings.findChildViewById(rootView, id);
            if (tvFileTransfer2 == null) {
                break missingId;
            }

            id = R.id.tv_title_inner;
            TextView tvTitleInner = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleInner == null) {
                break missingId;
            }

            // The last lookup. Reaching the return below means every required ID was found with a
            // compatible type.
            id = R.id.tv_tool;
            TextView tvTool = ViewBindings.findChildViewById(rootView, id);
            if (tvTool == null) {
                break missingId;
            }

            // Reached only when no check broke out. The root cast runs last, so a root that
            // contains every ID but is not a LinearLayout fails with a ClassCastException, and
            // only after all the searches have run.
            return new ContentFragmentBinding((LinearLayout) rootView, adLayout, btnAllow, cardApk,
                    cardBigFile, cardCleanRubbish, cardDoc, cardFavorite, cardMusic, cardNewFile,
                    cardPhoneBoost, cardPhoto, cardVideo, cardZip, categoryApk, categoryApkSd,
                    categoryBar, categoryBarSd, categoryDoc, categoryDocSd, categoryMusic,
                    categoryMusicSd, categoryPhoto, categoryPhotoSd, categoryVedio, categoryVedioSd,
                    categoryZip, categoryZipSd, colorA1, colorA2, colorA3, colorA4, colorA5,
                    colorA6, colorB1, colorB2, colorB3, colorB4, colorB5, colorB6, contentToolbar,
                    homeApkItem, homeDocItem, homeFavorateItem, homeMusicItem, homePhotoItem,
                    homeRecentAddItem, homeSdItem, homeStorageItem, homeVedioItem, homeZipItem,
                    imgBigfile, imgCleanrubbish, innerLine, innerStroage, ivFileTransfer,
                    ivFileTransfer2, ivRight, ivStorage, layoutCast, layoutClean, layoutCloudDisk,
                    layoutFileTransfer, layoutInner, layoutLargeFile, layoutLocalLan,
                    permissionLayout, layoutRecycleBin, layoutShareFile, layoutTool, layoutUnused,
                    permissionTip, sdCard, sdStorage, storageCard, svRoot, tvFileTransfer,
                    tvFileTransfer2, tvTitleInner, tvTool);
        }
        // Turns the numeric ID left by the failed step into its resource name, of the form
        // package:type/entry, using the root's Resources. This works because every value id can
        // hold here is a compiled R.id constant.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException matches the @throws in the javadoc. concat is safe here because
        // getResourceName returns a name or throws, so the message always carries the ID's name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
