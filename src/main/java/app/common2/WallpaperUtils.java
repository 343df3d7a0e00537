/*
 * Sets the device wallpaper from a file path or a resource id, and picks the route by device.
 * setWallpaper checks isHuawei, then isMiui (which reads a system property through getprop), then
 * the VIVO_MANUFACTURER value. The first two hand the image to a specific system wallpaper
 * activity, the third sets it directly, and any other device uses WallpaperManager's crop-and-set
 * intent. Launched activities report back through onActivityResult with REQUEST_CODE_WALLPAPER. An
 * empty path or any launch failure falls back to setWallpaperAsync, which sets the wallpaper on a
 * new background thread and reports nothing back.
 */
package app.common2;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Set wallpaper methods.
 */
public class WallpaperUtils {

    /**
     * Returns true only on the early-return branches, and each of those starts setWallpaperAsync.
     * A launched activity and the empty-path cases in the first and last branches return false.
     * Because the background work reports nothing, true does not confirm that the wallpaper
     * changed. Example: a non-empty path whose target activity cannot be found leads to a catch,
     * then setWallpaperAsync, then true.
     */
    public static boolean setWallpaper(Fragment fragment, String wallpaperPath,
                                       int wallpaperId, boolean isWallpaperId) {
        String packageName = getAppPackageName(fragment.getContext());
        WallpaperManager wallpaperManager =
                WallpaperManager.getInstance(fragment.getContext());

        if (isHuawei()) {
            try {
                if (!TextUtils.isEmpty(wallpaperPath)) {
                    // This branch passes the raw path through Uri.parse rather than FileProvider,
                    // so the activity receives the string as given.
                    Uri uri = Uri.parse(wallpaperPath);
                    ComponentName detailCn = new ComponentName("com.android.gallery3d",
                            "com.android.gallery3d.app.Wallpaper");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    intent.setComponent(detailCn);
                    // Grants the receiving activity read access to the Uri for this request.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    fragment.startActivityForResult(intent, REQUEST_CODE_WALLPAPER);
                } else {
                    setWallpaperAsync(fragment.getContext(), wallpaperId, isWallpaperId, wallpaperPath, wallpaperManager);
                }
            } catch (Exception e) {
                // Any failure here, such as a missing gallery component, falls back to a direct
                // background set.
                e.printStackTrace();
                setWallpaperAsync(fragment.getContext(), wallpaperId, isWallpaperId, wallpaperPath, wallpaperManager);
                return true;
            }
        } else if (isMiui()) {
            try {
                // An empty path can only be handled by setWallpaperAsync, which then uses
                // wallpaperId when isWallpaperId is true.
                if (TextUtils.isEmpty(wallpaperPath)) {
                    setWallpaperAsync(fragment.getContext(), wallpaperId, isWallpaperId, wallpaperPath, wallpaperManager);
                    return true;
                }
                // The authority is packageName plus ".fileprovider". getUriForFile throws
                // IllegalArgumentException when the file lies outside that provider's configured
                // paths, and the Exception catch below then falls back.
                Uri imageUri = getWallpaperUri(fragment.getContext(), wallpaperPath, packageName + ".fileprovider");
                ComponentName detailCn = new ComponentName("com.android.thememanager",
                        "com.android.thememanager.activity.WallpaperDetailActivity");
                Intent intent = new Intent("miui.intent.action.START_WALLPAPER_DETAIL");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(imageUri, "image/*");
                intent.putExtra("mimeType", "image/*");
                intent.setComponent(detailCn);
                fragment.startActivityForResult(intent, REQUEST_CODE_WALLPAPER);
            }catch (ActivityNotFoundException e) {
                // Thrown when the target component is not installed; both catches take the same
                // fallback.
                setWallpaperAsync(fragment.getContext(), wallpaperId, isWallpaperId, wallpaperPath, wallpaperManager);
                return true;
            }catch (Exception ex) {
                setWallpaperAsync(fragment.getContext(), wallpaperId, isWallpaperId, wallpaperPath, wallpaperManager);
                return true;
            }
        } else {
            // The manufacturer is lowercased before the comparison, so any casing matches
            // VIVO_MANUFACTURER.
            if (Build.MANUFACTURER.toLowerCase().equals(VIVO_MANUFACTURER)) {
                try {
                    setWallpaperAsync(fragment.getContext(), wallpaperId, isWallpaperId, wallpaperPath, wallpaperManager);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            try {
                if (!TextUtils.isEmpty(wallpaperPath)) {
                    Uri imageUri = getWallpaperUri(fragment.getContext(), wallpaperPath, packageName + ".fileprovider");
                    // getCropAndSetWallpaperIntent requires a content Uri and throws
                    // IllegalArgumentException otherwise, which is why the path goes through
                    // FileProvider first.
                    WallpaperManager wallpaperManagers = WallpaperManager.getInstance(fragment.getContext().getApplicationContext());
                    Intent intent = wallpaperManagers.getCropAndSetWallpaperIntent(imageUri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    fragment.startActivityForResult(intent, REQUEST_CODE_WALLPAPER);
                } else {
                    setWallpaperAsync(fragment.getContext(), wallpaperId, isWallpaperId, wallpaperPath, wallpaperManager);
                }
            } catch (Exception e) {
                setWallpaperAsync(fragment.getContext(), wallpaperId, isWallpaperId, wallpaperPath, wallpaperManager);
                return true;
            }
        }
        // Reached after an activity launch, or after an empty-path background set in the first and
        // last branches.
        return false;
    }

    public static boolean isHuawei() {
        String brand = Build.BRAND;
        String manufacturer = Build.MANUFACTURER;
        // An exact, case-sensitive match of "HUAWEI" against either Build.BRAND or
        // Build.MANUFACTURER.
        return "HUAWEI".equals(brand) || "HUAWEI".equals(manufacturer);
    }

    /**
     * Verify that MIUI
     */
    public static boolean isMiui() {
        // Starts a getprop process on each call. Any non-empty value counts as a match, and a null
        // from a failed read counts as absent.
        String value = getSystemProperty("ro.miui.ui.version.name");
        return !TextUtils.isEmpty(value);
    }

    /**
     * Gets the corresponding system property.
     */
    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        java.lang.Process p = null;
        try {
            // Runs getprop as a child process; an IOException from starting it or reading from it
            // makes the method return null.
            p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            // Only the first output line is kept, and readLine gives null when the process prints
            // nothing.
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            return null;
        } finally {
            // The process is destroyed and the reader closed on every exit path. The second close
            // after the success path is harmless for a BufferedReader.
            if (p != null) {
                p.destroy();
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
        }
        return line;
    }

    /**
     * Sets the system wallpaper on a background thread.
     */
    public static void setWallpaperAsync(final Context context, final int resourceId, final boolean isResId,
                                         final String wallpaperPath, final WallpaperManager wallpaperManager) {
        // Each call starts its own thread with no completion callback, so the caller cannot learn
        // whether the set succeeded.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isResId) {
                        // A resource id of -1 means nothing is set.
                        if (resourceId != -1) {
                            wallpaperManager.setResource(resourceId);
                        }
                    } else {
                        BitmapFactory.Options options1 = new BitmapFactory.Options();
                        // ARGB_8888 uses 4 bytes per pixel, so a 4000 by 3000 image decodes to
                        // 48,000,000 bytes; that is why OutOfMemoryError is caught below.
                        options1.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        // decodeFile returns null for a missing or undecodable file, and any
                        // exception setBitmap then throws is swallowed by the empty catch.
                        Bitmap mBitmap = BitmapFactory.decodeFile(wallpaperPath, options1);
                        wallpaperManager.setBitmap(mBitmap);
                    }
                } catch (Exception e1) {
                } catch (OutOfMemoryError error) {
                    // Requests a garbage collection after a failed decode; the wallpaper stays
                    // unchanged.
                    System.gc();
                }
            }
        }).start();

    }

    /**
     * Gets the current package name.
     */
    public static String getAppPackageName(Context context) {
        // Locks on the class object while querying the PackageManager, and returns null when the
        // lookup throws.
        synchronized (WallpaperUtils.class) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                return info.packageName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Gets the image's URI.
     */
    public static Uri getWallpaperUri(Context context, String wallpaperPath, String authority) {
        // The file is wrapped as given; nothing checks that it exists before the content Uri is
        // built.
        return FileProvider.getUriForFile(context.getApplicationContext(), authority, new File(wallpaperPath));
    }

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static final String TAG = "SetWallpaperUtils";

    /**
     * Lowercase, to match the lowercased Build.MANUFACTURER in setWallpaper.
     */
    public static final String VIVO_MANUFACTURER = "vivo";

    /**
     * The request code passed with every launched wallpaper activity; onActivityResult must match
     * it to see the result.
     */
    public static final int REQUEST_CODE_WALLPAPER = 1001;

    /**
     * setWallpaper builds its authority from the package name instead of reading this constant.
     */
    public static final String AUTHORITY = "com.fenvaro.wallpaperlibrary.fileprovider";
}
