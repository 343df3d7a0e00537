package storage;

import android.content.Context;
import android.os.Environment;

import java.util.ArrayList;
import java.util.List;

import app.files.StorageVolumesKt;

/**
 * The storage roots of the device: the primary (internal) storage first, then each removable
 * volume (SD card) that has a readable path.
 */
public class StorageHelper {
    private final Context context;

    public StorageHelper(Context context) {
        this.context = context;
    }

    public String[] getStoragePaths() {
        List<String> paths = new ArrayList<>();
        paths.add(Environment.getExternalStorageDirectory().getPath());
        for (String path : StorageVolumesKt.getStoragePaths(context, false)) {
            if (!paths.contains(path)) {
                paths.add(path);
            }
        }
        return paths.toArray(new String[0]);
    }
}
