/*
 * Defines the hooks a camera integration provides: availability and readiness checks,
 * notifications for permission, capture, picking and lifecycle, and menu entries. Every method
 * except isReady has a default, and most of those defaults are empty. Capture runs through
 * openCamera. It gets an ACTION_IMAGE_CAPTURE intent from createCaptureIntent, whose output extra
 * points at a newly inserted MediaStore image row, starts that intent for a result from the
 * fragment, and returns the URI to the caller.
 */
package camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.fenvaro.photos.gallery.data.bean.MediaItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

import app.gallery.model.MenuEntry;

import app.gallery.utils.CommonUtils;

public interface CameraCallback {
    default boolean isAvailable(Context context) {
        return true;
    }

    default boolean needsStoragePermission(Context context) {
        return false;
    }

    boolean isReady(Context context);

    default void onPermissionGranted(Context context, int flag) {
    }

    /**
     * Returns null only when no intent could be built; otherwise it returns the URI read back from
     * the intent's output extra, and code is the request code the fragment's result callback
     * receives.
     */
    default Uri openCamera(Fragment fragment, Context context, String newPhotoPath, int code) {
        // FilenameUtils.getName drops the directories, so a path ending in DCIM/Camera/a.jpg
        // yields the display name a.jpg.
        Intent intent = createCaptureIntent(context, newPhotoPath, FilenameUtils.getName(newPhotoPath));
        if (intent == null) {
            Toast.makeText(context, "Open camera failed", Toast.LENGTH_SHORT).show();
            return null;
        }
        try {
            fragment.startActivityForResult(intent, code);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "Can't find camera", Toast.LENGTH_SHORT).show();
        }
        Intent camera = intent;
        return (Uri) camera.getParcelableExtra("output");
    }

    /**
     * Inserts the MediaStore row before capture so the camera app writes the photo into it;
     * returns null when there is no resolver, when the insert gives no URI, or when the provider
     * throws one of the three caught exceptions.
     */
    default Intent createCaptureIntent(Context context, String photoPath, String mPhotoName) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ContentResolver contentResolver = context.getContentResolver();
        if (contentResolver == null) {
            return null;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("mime_type", "image/jpeg");
        // date_added is in seconds, hence the division by 1000, while datetaken stays in
        // milliseconds.
        contentValues.put("date_added", Long.valueOf(System.currentTimeMillis() / 1000));
        contentValues.put("datetaken", Long.valueOf(System.currentTimeMillis()));
        contentValues.put("_display_name", mPhotoName);
        // From Android 11 the row is placed in DCIM/Camera through relative_path and photoPath is
        // not used; earlier versions get the absolute path in _data.
        if (CommonUtils.INSTANCE.isAndroid11OrLater()) {
            contentValues.put("relative_path", Environment.DIRECTORY_DCIM + File.separator + "Camera");
        } else {
            contentValues.put("_data", photoPath);
        }
        try {
            Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            if (uri == null) {
                return null;
            }
            intent.putExtra("output", uri);
            return intent;
        } catch (IllegalArgumentException e) {
            return null;
        } catch (SecurityException e) {
            return null;
        } catch (UnsupportedOperationException e) {
            return null;
        }
    }

    default void onImageCaptured(Activity activity, Uri photo, String photoPath, int code) {
    }

    default void onImageSaved(Activity activity, Uri photo, String photoName, String photoPath, int flag) {
    }

    default void onUrisPicked(Activity activity, ArrayList<Uri> uris) {
    }

    default void onPhotosChosen(Activity activity, ArrayList<Uri> uris, ArrayList<String> paths, ArrayList<String> names, Bundle params) {
    }

    default void onMediaItemShown(Context context, MediaItem item) {
    }

    default void onCameraCreate(WeakReference<Activity> weakReference, @Nullable Bundle bundle) {
    }

    default void onCameraResume(WeakReference<Activity> weakReference, @Nullable Bundle bundle) {
    }

    default List<MenuEntry> getEntries(@NonNull Context context) {
        return Collections.emptyList();
    }
}
