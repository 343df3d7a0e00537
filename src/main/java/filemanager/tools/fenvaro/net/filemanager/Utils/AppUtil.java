/*
 * Static helpers for the file manager's UI and storage: screen metrics, status bar height, a
 * shared Toast, keyboard hiding, and turning a directory listing into FileInfo rows. initScreen
 * has to run first, since it fills density for toPixels, the screen size, the StorageHelper and
 * the secondary-card flags, and writes the toolbar color that getToolbarColor reads. listFileItems
 * checks the path and passes the listing to toFileItems, which drops excluded entries and photos
 * in hidden folders and puts directories before files.
 */
package filemanager.tools.fenvaro.net.filemanager.Utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import filemanager.tools.fenvaro.net.filemanager.R;
import filemanager.tools.fenvaro.net.filemanager.activity.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import io.FileInfo;
import media.scan.MediaQueryHelper;
import media.saver.FileScanner;
import storage.StorageHelper;

public class AppUtil {

    public static float density;
    public static int screenWidth;
    public static int screenHeight;

    /**
     * 获得当前工具条的颜色
     */
    public static int getToolbarColor(Context ctx) {
        // The colorPrimary_fm resource is only the fallback when the key is absent, and initScreen
        // writes the key on every call.
        return PreferenceManager.getDefaultSharedPreferences(ctx).getInt(toolbarColorKey, androidx.core.content.ContextCompat.getColor(ctx, R.color.colorPrimary_fm));
    }


    public static int getStatusBarHeight(Context activity) {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name; an id of 0 means it was not
        // found, so the result stays 0 pixels.
        int resourceId =
                activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static void showToast(Context context, String text) {
        // One Toast is kept in the static field and its text is swapped on each call; it stays
        // bound to the context passed on the first call.
        if (toast == null) toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setText(text);
        toast.show();
    }

    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory()
                .getPath();
    }

    public static void makeStatusBarTranslucent(AppCompatActivity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public static StorageHelper storageHelper;
    // 一些常量
    public static String toolbarColorKey = "toolbar_color";
    /**
     * 判断sdcard是否可读
     */
    public static boolean sdCardReadable = false;
    /**
     * 判断sdcard是否可写
     */
    public static boolean sdCardWritable = false;

    public static int toPixels(int dips) {
        // Scales by the density cached by initScreen and truncates: 16 dips at density 2.75 gives
        // 44, and before initScreen density is 0, so every result is 0.
        return (int) (dips * density);
    }

    public static Toast toast;

    public static int countChildren(Context activity, String path) {
        File file = new File(path);

        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            return files == null ? 0 : files.length;
        } else {
            return 0;
        }
    }

    public static ArrayList<FileInfo> listFileItems(Context activity, String path) {
        File file = new File(path);
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            // Null, not an empty list, signals a missing path, a plain file or a failed listing;
            // an empty directory yields an empty list.
            return files == null ? null :
                    toFileItems(activity, files);
        } else {
            return null;
        }
    }

    public static ArrayList<FileInfo> toFileItems(Context act, File[] files) {
        // The context must be a MainActivity or the cast throws ClassCastException; only a null
        // context returns null.
        MainActivity activity = (MainActivity) act;
        if (activity == null) {
            return null;
        }
        // This map is consulted only to mark directories whose path is one of its keys.
        Map<String, FileInfo> fileItemMap = MediaQueryHelper.getFileItemMap(act);
        ArrayList<FileInfo> itemhm = new ArrayList<>();
        // Files and directories are gathered apart so the result holds every directory before any
        // file, each group in listFiles order.
        ArrayList<FileInfo> files1 = new ArrayList<>();
        ArrayList<FileInfo> dirs = new ArrayList<>();
        for (File file : files) {
            String absolutePath = file.getAbsolutePath();
            //Filter excluded files
            if (FileScanner.isExcluded(file.getAbsolutePath())) {
                continue;
            }

            FileInfo f = new FileInfo();
            f.name = file.getName();
            f.path = file.getPath();
            f.setModifiedTime(file.lastModified());
            // For a Photo entry, the check below drops any path with a segment starting with a
            // dot: "/sdcard/.thumbs/a.jpg" splits on "/." into two parts and is skipped, while
            // "/sdcard/DCIM/a.jpg" stays one part and is kept.
            f.category = Util.getCategory(file.getPath());

            // skip photos with an empty path or inside hidden folders
            if (
                    TextUtils.equals("Photo", f.category)
                            && (TextUtils.isEmpty(absolutePath)
                            || absolutePath.split("/\\.").length > 1)) {
                continue;
            }

            String extension = Util.getExtension(file.getPath());
            // The comparison with "apk" is case-sensitive on whatever Util.getExtension returns.
            f.notApk = extension.equals("apk") ? false : true;

            f.iconRes = file.isDirectory() ? R.mipmap.list_icon08 : MediaQueryHelper.getIconRes(file.getPath());
            f.size = file.length();
            if (file.isDirectory()) {
                f.setDirectory(true);
                dirs.add(f);

                // inFileItemMap is set only for directories; file entries never have it assigned
                // here.
                f.inFileItemMap = false;
                if (fileItemMap.containsKey(file.getPath())) {
                    f.inFileItemMap = true;
                }

            } else {
                f.setDirectory(false);
                files1.add(f);
            }
        }
        itemhm.addAll(dirs);
        itemhm.addAll(files1);

        return itemhm;
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm =
                ( InputMethodManager )activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.getWindow()
                    .getDecorView()
                    .getWindowToken(), 0);
        }
    }

    /**
     * @param context 应用上下文
     */
    public static void initScreen(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
        storageHelper = new StorageHelper(context);
        //init external sdcard
        if (storageHelper.getStoragePaths().length > 1) {
            File secondary =
                    new File(storageHelper.getStoragePaths()[1]);
            sdCardReadable = (secondary.isDirectory() && secondary.canRead());
            sdCardWritable = (secondary.isDirectory() && secondary.canWrite() && secondary.canRead());
        }
        // Overwrites the toolbar color with the fixed blue on each call; commit finishes the write
        // before the method returns.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(toolbarColorKey, Color.parseColor("#3477f6")).commit();
    }

    /**
     * 判断SD卡是否可写，而不仅仅是否存在
     */
    public static boolean hasWritableSdCard(Context context) {
        // Builds the StorageHelper lazily if initScreen has not run, and tests the card now rather
        // than reading sdCardWritable.
        if (storageHelper == null)
            storageHelper = new StorageHelper(context);
        if (storageHelper.getStoragePaths().length > 1) {
            File sd =
                    new File(storageHelper.getStoragePaths()[1]);
            if (sd.isDirectory() && sd.canWrite() && sd.canRead())
                return true;
        }
        return false;
    }


    /**
     * Full-span params make the view stretch across every column of a StaggeredGridLayoutManager;
     * unlike the rest of the class, this is an instance method.
     */
    public final void setFullSpanLayout(View view) {
        StaggeredGridLayoutManager.LayoutParams params =
                new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setFullSpan(true);
        view.setLayoutParams(params);
    }
}
