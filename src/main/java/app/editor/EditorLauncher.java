/*
 * Sends gallery media to separate editor apps, and when an app is absent or its activity cannot
 * start, shows a themed dialog whose confirm button opens that app's store page through AppUtils.
 * Photo and movie editing share one package check and fall back to showVideoEditorDialog; collage
 * editing checks its own package and shows either a launch prompt or a download prompt. Each
 * prompt is built the same way: night mode picks the style, the inflater is cloned into that
 * theme, and outside taps are ignored. Every on* and handle* click action dismisses its dialog
 * before doing anything else.
 */
package app.editor;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;

import app.common2.NightModeManager;
import app.dialog.BaseDialog;
import app.common2.AppUtils;

import com.fenvaro.photos.gallery.simple.R;

import java.util.ArrayList;

public class EditorLauncher {
    /**
     * Package checked before any collage prompt, and used for the collage store page and
     * launch-intent lookups.
     */
    public static final String COLLAGE_EDITOR_PACKAGE = "collage.photocollage.editor.collagemaker";
    /**
     * The three KEY_EDITOR_* strings are extra names put on the collage intent in
     * onCollageEditLaunch.
     */
    public static final String KEY_EDITOR_INTENT_ACTION = "key_editor_intent_action";
    public static final String KEY_EDITOR_TYPE = "key_editor_type";
    public static final String KEY_EDITOR_URI = "key_editor_uri";
    /**
     * Action sent by openMovieEditor with the "videoPath" extra.
     */
    public static final String MOVIE_EDIT_ACTION = "com.fenvaro.videoeditor.action.MOVIE_EDIT";
    /**
     * Action of the collage intent that carries the URI list.
     */
    public static final String PHOTO_COLLAGE_ACTION = "com.fenvaro.photocollage.action.photo_collage";
    /**
     * Action sent by openPhotoEditor with the image URI as intent data.
     */
    public static final String PHOTO_EDIT_ACTION = "com.fenvaro.videoeditor.action.PHOTO_EDIT";
    /**
     * Package checked for both photo and movie editing; its store page is the fallback for both.
     */
    public static final String VIDEO_EDITOR_PACKAGE = "videoeditor.effect.videomaker";

    /**
     * Dismiss-only click action; the view argument is not read, as in the other onClose* methods.
     */
    public static void onClosePrompt(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onCloseEditorAd(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Forwards its arguments unchanged to onVideoEditConfirmed, so the dialog closes before the
     * store page opens.
     */
    public static void handleVideoEditConfirm(Dialog dialog, Context context, String source, View view) {
        onVideoEditConfirmed(dialog, context, source, view);
    }

    /**
     * Forwards to onCollageEditConfirmed: dialog closed first, then the collage store page with
     * source.
     */
    public static void handleCollageEditConfirm(Dialog dialog, Context context, String source, View view) {
        onCollageEditConfirmed(dialog, context, source, view);
    }

    /**
     * Forwards to onCollageEditLaunch; the raw list's items are sent as a parcelable list extra,
     * so they should be Uri values.
     */
    public static void handleCollageEditLaunch(Dialog dialog, Context context, ArrayList arrayList, View view) {
        onCollageEditLaunch(dialog, context, arrayList, view);
    }

    public static void onCloseCollageAd(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Prompt to get the video editor. Night mode picks the dark or light style, applied by cloning
     * the inflater. Outside taps do not close it, and source is passed only to the store page.
     */
    public static void showVideoEditorDialog(Context context, String source) {
        int i = R.style.CGallery_Dialog_Control_Dark;
        NightModeManager nightModeManager = NightModeManager.Companion.getInstance(context);
        if (!nightModeManager.isNightMode()) {
            i = R.style.CGallery_Dialog_Control_Light;
        }
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, i);
        // Inflated with no parent and attachToRoot false, so the view can become the dialog's
        // content below.
        View inflate = LayoutInflater.from(context).cloneInContext(contextThemeWrapper).inflate(com.fenvaro.photos.gallery.common.lib.R.layout.cgallery_dialog_video_editor_ad, null, false);
        BaseDialog baseDialog = new BaseDialog(context);
        // Confirm goes through onVideoEditConfirmed, which dismisses this same dialog before
        // opening the store.
        inflate.findViewById(com.fenvaro.photos.gallery.common.lib.R.id.confirm).setOnClickListener(v -> onVideoEditConfirmed(baseDialog, context, source, v));
        inflate.findViewById(com.fenvaro.photos.gallery.common.lib.R.id.cancel).setOnClickListener(new ControlCancelListener(baseDialog));
        baseDialog.setContentView(inflate);
        baseDialog.setCanceledOnTouchOutside(false);
        baseDialog.show();
    }

    /**
     * The photo-edit action is resolved implicitly, not by package; if the video editor package is
     * missing, or starting the activity throws (for example ActivityNotFoundException when nothing
     * handles the action), the store prompt is shown instead.
     */
    public static final void openPhotoEditor(Context context, Uri uri, String source) {
        if (AppUtils.isAppInstalled(context, VIDEO_EDITOR_PACKAGE)) {
            Intent intent = new Intent();
            intent.setAction(PHOTO_EDIT_ACTION);
            intent.setData(uri);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                showVideoEditorDialog(context, source);
            }
        } else {
            showVideoEditorDialog(context, source);
        }
    }

    /**
     * A null context returns without doing anything. Nothing is launched directly here: an
     * installed collage app gets a confirm prompt that launches it with the URIs, and a missing
     * one gets the download prompt.
     */
    public static void openCollageEditor(Context context, String source, ArrayList<Uri> arrayList) {
        if (context == null) {
            return;
        }
        if (AppUtils.isAppInstalled(context, COLLAGE_EDITOR_PACKAGE)) {
            showCollagePrompt(context, arrayList);
        } else {
            showDownloadPrompt(context, source);
        }
    }

    /**
     * The video path travels as the "videoPath" extra; source is used only for the store page.
     */
    public static void openMovieEditor(Context context, String videoPath, String source) {
        // Same flow as openPhotoEditor: a missing package and a failed start both end in the video
        // editor prompt.
        if (AppUtils.isAppInstalled(context, VIDEO_EDITOR_PACKAGE)) {
            Intent intent = new Intent();
            intent.setAction(MOVIE_EDIT_ACTION);
            intent.putExtra("videoPath", videoPath);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                showVideoEditorDialog(context, source);
            }
        } else {
            showVideoEditorDialog(context, source);
        }
    }

    /**
     * The same package check that openPhotoEditor and openMovieEditor run before sending their
     * intents.
     */
    public static boolean isVideoEditorInstalled(Context context) {
        return AppUtils.isAppInstalled(context, VIDEO_EDITOR_PACKAGE);
    }

    public static void onVideoEditConfirmed(Dialog dialog, Context context, String source, View view) {
        dialog.dismiss();
        AppUtils.openStorePage(context, VIDEO_EDITOR_PACKAGE, source);
    }

    public static void onCloseControlDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onCloseDownloadPrompt(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * With a non-empty list, builds an implicit collage-action intent carrying the URIs plus fixed
     * action and type extras; with a null or empty list, it uses the collage package's own launch
     * intent. If the start throws, it retries with the plain launch intent, so the URIs are
     * dropped in that case.
     */
    public static void onCollageEditLaunch(Dialog dialog, Context context, ArrayList arrayList, View view) {
        dialog.dismiss();
        // Fetched up front because both the empty-list branch and the catch need the package's
        // launch intent.
        PackageManager packageManager = context.getPackageManager();
        Intent intent;
        if (arrayList != null && !arrayList.isEmpty()) {
            intent = new Intent();
            intent.setAction(PHOTO_COLLAGE_ACTION);
            intent.putParcelableArrayListExtra(KEY_EDITOR_URI, arrayList);
            intent.putExtra(KEY_EDITOR_INTENT_ACTION, "SimpleEditor_2");
            intent.putExtra(KEY_EDITOR_TYPE, "Collage");
        } else {
            intent = packageManager.getLaunchIntentForPackage(COLLAGE_EDITOR_PACKAGE);
        }
        try {
            context.startActivity(intent);
        } catch (Exception ex) {
            // An exception from this retry is not caught here.
            context.startActivity(packageManager.getLaunchIntentForPackage(COLLAGE_EDITOR_PACKAGE));
        }
    }

    public static void onCloseVideoEditorDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Collage counterpart of onVideoEditConfirmed: dismiss, then the store page for the collage
     * package with source passed through.
     */
    public static void onCollageEditConfirmed(Dialog dialog, Context context, String source, View view) {
        dialog.dismiss();
        AppUtils.openStorePage(context, COLLAGE_EDITOR_PACKAGE, source);
    }

    /**
     * Same themed setup as showVideoEditorDialog, but the dialog is shown before its buttons are
     * wired; OK launches the collage app with arrayList through onCollageEditLaunch, and cancel
     * only closes it.
     */
    public static void showCollagePrompt(Context context, ArrayList<Uri> arrayList) {
        int i = R.style.CGallery_Dialog_Control_Dark;
        NightModeManager nightModeManager = NightModeManager.Companion.getInstance(context);
        if (!nightModeManager.isNightMode()) {
            i = R.style.CGallery_Dialog_Control_Light;
        }
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, i);
        View inflate = LayoutInflater.from(context).cloneInContext(contextThemeWrapper).inflate(com.fenvaro.photos.gallery.common.lib.R.layout.ads_go_lanmei_collage_dialog, null, false);
        BaseDialog baseDialog = new BaseDialog(context);
        baseDialog.setCanceledOnTouchOutside(false);
        baseDialog.setContentView(inflate);
        baseDialog.show();
        inflate.findViewById(com.fenvaro.photos.gallery.common.lib.R.id.btn_tip_cancel).setOnClickListener(new TipCancelListener(baseDialog));
        inflate.findViewById(com.fenvaro.photos.gallery.common.lib.R.id.btn_tip_ok).setOnClickListener(v -> onCollageEditLaunch(baseDialog, context, arrayList, v));
    }

    /**
     * Offers the collage app's store page; source goes through to AppUtils.openStorePage.
     */
    public static void showDownloadPrompt(Context context, String source) {
        int i = R.style.CGallery_Dialog_Control_Dark;
        NightModeManager nightModeManager = NightModeManager.Companion.getInstance(context);
        if (!nightModeManager.isNightMode()) {
            i = R.style.CGallery_Dialog_Control_Light;
        }
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, i);
        View inflate = LayoutInflater.from(context).cloneInContext(contextThemeWrapper).inflate(com.fenvaro.photos.gallery.common.lib.R.layout.ads_lanmei_download_dialog, null, false);
        BaseDialog baseDialog = new BaseDialog(context);
        baseDialog.setCanceledOnTouchOutside(false);
        baseDialog.setContentView(inflate);
        baseDialog.show();
        inflate.findViewById(com.fenvaro.photos.gallery.common.lib.R.id.btn_tip_cancel).setOnClickListener(new DownloadCancelListener(baseDialog));
        // OK dismisses this dialog before the store page opens; outside taps are ignored, so only
        // the two buttons close it.
        inflate.findViewById(com.fenvaro.photos.gallery.common.lib.R.id.btn_tip_ok).setOnClickListener(v -> onCollageEditConfirmed(baseDialog, context, source, v));
    }
}
