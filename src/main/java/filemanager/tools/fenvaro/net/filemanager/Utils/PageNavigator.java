/*
 * Static helpers that open the file manager's screens: fragments are pushed into
 * R.id.content_container of MainActivity, gallery and permission flows go to other components, and
 * activities start with a slide transition. Every fragment push adds a back-stack entry and then
 * calls MainActivity.incrementBackStack, so the activity's own count moves with each transaction
 * committed here. Every path that adds a fragment casts the passed Activity or Context directly to
 * MainActivity.
 */
package filemanager.tools.fenvaro.net.filemanager.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import filemanager.tools.fenvaro.net.filemanager.FTP.FTPFragment;
import filemanager.tools.fenvaro.net.filemanager.R;
import filemanager.tools.fenvaro.net.filemanager.activity.MainActivity;
import filemanager.tools.fenvaro.net.filemanager.fragment.StorageFragment;
import filemanager.tools.fenvaro.net.filemanager.fragment.paper.ApkPaperFragment;
import filemanager.tools.fenvaro.net.filemanager.fragment.paper.CrashPaperFragment;
import filemanager.tools.fenvaro.net.filemanager.fragment.paper.DocPaperFragment;
import filemanager.tools.fenvaro.net.filemanager.fragment.paper.FavoritePaperFragment;
import filemanager.tools.fenvaro.net.filemanager.fragment.paper.MusicPaperFragment;
import filemanager.tools.fenvaro.net.filemanager.fragment.paper.ZipPaperFragment;

import app.ui.GalleryLauncher;
import permission.PermissionUtils;

public class PageNavigator {

    /**
     * Page codes read by showPage; PAGE_0 and PAGE_8 have no case there, so passing them does
     * nothing.
     */
    public static final int PAGE_0 = 0;
    public static final int PAGE_1 = 1;
    public static final int PAGE_2 = 2;
    public static final int PAGE_3 = 3;
    public static final int PAGE_4 = 4;
    public static final int PAGE_5 = 5;
    public static final int PAGE_6 = 6;
    public static final int PAGE_7 = 7;
    public static final int PAGE_8 = 8;
    public static final int PAGE_9 = 9;
    public static final int PAGE_10 = 10;
    public static final int PAGE_11 = 11;
    public static final int PAGE_12 = 12;
    public static final int PAGE_13 = 13;


    /**
     * Dispatches a page code to its action. Fragment pages build a new instance on each call and
     * push it through addFragment with the class name as tag, so each call adds another instance.
     * PAGE_9, PAGE_10 and PAGE_11 each build a PermissionUtils with argument 0 and differ only in
     * the code passed to requestPermission.
     */
    public static void showPage(Activity context, int page) {

        switch (page) {
            case PAGE_1:
                GalleryLauncher.INSTANCE.openGalleryAlbum(context);
                break;
            case PAGE_2:
                MusicPaperFragment musicFragment = new MusicPaperFragment();
                addFragment((AppCompatActivity) context, musicFragment, "MusicPaperFragment");
                break;
            case PAGE_3:
                GalleryLauncher.INSTANCE.ignore(context);
               break;
            case PAGE_4:
                DocPaperFragment docFragment = new DocPaperFragment();
                addFragment((AppCompatActivity) context, docFragment, "DocPaperFragment");
                break;
            case PAGE_5:
                ZipPaperFragment zipPaperFragment = new ZipPaperFragment();
                addFragment((AppCompatActivity) context, zipPaperFragment, "ZipPaperFragment");
                break;
            case PAGE_6:
                ApkPaperFragment apkPaperFragment = new ApkPaperFragment();
                addFragment((AppCompatActivity) context, apkPaperFragment, "ApkPaperFragment");
                break;
            case PAGE_7:
                FavoritePaperFragment favoritePaperFragment = new FavoritePaperFragment();
                addFragment((AppCompatActivity) context, favoritePaperFragment, "FavoritePaperFragment");
                break;
            case PAGE_9:
                new PermissionUtils(0).requestPermission(context, 4);
                break;
            case PAGE_10:
                new PermissionUtils(0).requestPermission(context, 1);
                break;
            case PAGE_11:
                new PermissionUtils(0).requestPermission(context, 2);
                break;
            case PAGE_12:
                FTPFragment ftpFragment = new FTPFragment();
                addFragment((AppCompatActivity) context, ftpFragment, "FTPFragment");
                break;
            case PAGE_13:
                CrashPaperFragment crashPaperFragment = new CrashPaperFragment();
                addFragment((AppCompatActivity) context, crashPaperFragment, "CrashPaperFragment");
                break;
        }
    }

    /**
     * Pushes a StorageFragment with sorting off, passing the path in its arguments Bundle under
     * key "path". isRoot true adds the fragment over what is in the container; false replaces what
     * is there, and popping the back stack restores the replaced fragments.
     */
    public static void openStorage(Context view, boolean hasSdCard, String path, boolean isRoot) {
        MainActivity mainActivity = (MainActivity) view;

        StorageFragment storage = new StorageFragment();
        storage.isSdCard = hasSdCard;
        storage.isSortable = false;
        storage.backStackCount = 1;
        Bundle bundle = new Bundle();
        bundle.putString("path", path);

        storage.setArguments(bundle);

        FragmentTransaction fragmentTransaction =
                mainActivity.getSupportFragmentManager().beginTransaction();

        if(isRoot){
            fragmentTransaction.add(R.id.content_container, storage);
        }else{
            fragmentTransaction.replace(R.id.content_container, storage);
        }

        // Plain commit runs later on the main thread and throws IllegalStateException if the
        // activity has already saved its state; nothing here catches it.
        fragmentTransaction
                .addToBackStack(null)
                .commit();
        mainActivity.incrementBackStack();
    }


    /**
     * Same setup as openStorage with isRoot true: the fragment is always added on top and recorded
     * on the back stack.
     */
    public static void openStorageNoBack(Context view, boolean hasSdCard, String path) {
        MainActivity mainActivity = (MainActivity) view;

        StorageFragment storage = new StorageFragment();
        storage.isSdCard = hasSdCard;
        storage.backStackCount = 1;
        storage.isSortable = false;
        Bundle bundle = new Bundle();
        bundle.putString("path", path);

        storage.setArguments(bundle);

        FragmentTransaction fragmentTransaction =
                mainActivity.getSupportFragmentManager().beginTransaction();

        fragmentTransaction.add(R.id.content_container, storage);

        fragmentTransaction
                .addToBackStack(null)
                .commit();
        mainActivity.incrementBackStack();
    }

    /**
     * Opens a StorageFragment with no path argument, marked isFromPaste and using the caller's
     * sort flag. AppState.boolLiveData is set to TRUE first; postValue hands it to observers on a
     * later main-thread pass rather than immediately.
     */
    public static void openStorageAndNotify(Context view, boolean hasSdCard, boolean isSortable) {
        MainActivity mainActivity = (MainActivity) view;

        StorageFragment storage = new StorageFragment();
        storage.isSdCard = hasSdCard;
        storage.isSortable = isSortable;
        storage.backStackCount = 1;
        storage.isFromPaste = true;
        AppState.boolLiveData.postValue(Boolean.TRUE);

        FragmentTransaction fragmentTransaction =
                mainActivity.getSupportFragmentManager().beginTransaction();

        fragmentTransaction.add(R.id.content_container, storage);

        fragmentTransaction
                .addToBackStack(null)
                .commit();
        mainActivity.incrementBackStack();
    }

    /**
     * Adds the fragment over the container's content with slide animations, the same steps as
     * addFragment.
     */
    public static void replaceFragment(AppCompatActivity context, Fragment fragment, String tag) {
        try {
            MainActivity mainActivity = (MainActivity) context;

            FragmentTransaction fragmentTransaction =
                    context.getSupportFragmentManager().beginTransaction();
            // Enter and exit animations for this push, then the enter and exit pair used when the
            // entry is popped.
            fragmentTransaction.setCustomAnimations(R.anim.next_enter, R.anim.next_exit, R.anim.pre_enter, R.anim.pre_exit);
            // commitAllowingStateLoss does not throw after onSaveInstanceState, but the
            // transaction can be lost if the activity is later restored.
            fragmentTransaction
                    .add(R.id.content_container, fragment, tag)
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
            mainActivity.incrementBackStack();
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
    }

    /**
     * Adds the fragment under a tag that findFragmentByTag can look up. Only IllegalStateException
     * is caught and printed; a context that is not a MainActivity fails the cast with
     * ClassCastException before any transaction starts.
     */
    public static void addFragment(AppCompatActivity context, Fragment fragment, String tag) {
        try {
            MainActivity mainActivity = (MainActivity) context;

            FragmentTransaction fragmentTransaction =
                    context.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.next_enter, R.anim.next_exit, R.anim.pre_enter, R.anim.pre_exit);
            fragmentTransaction
                    .add(R.id.content_container, fragment, tag)
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
            mainActivity.incrementBackStack();
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
    }

    /**
     * A code of -1 starts the activity without expecting a result; any other code uses
     * startActivityForResult, and the result comes back to that activity's onActivityResult with
     * the same code. Both branches cast the context to Activity because overridePendingTransition
     * exists only there.
     */
    public static void startActivityWithTransition(Context context, Intent intent,int code) {
        if(code == -1) {
            context.startActivity(intent);
        }else{
            ((Activity)context).startActivityForResult(intent,code);
        }
        ((Activity)context).overridePendingTransition(R.anim.slide_in_right_c, R.anim.slide_out_left_c);
    }

}
