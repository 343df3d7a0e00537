// Stand-in for androidx.recyclerview:recyclerview-selection, which no registry here serves (Google
// Maven only): the members the video library calls. A long press on an item selects it; the
// tracker keeps the keys and tells its observers.
package androidx.recyclerview.selection;

import android.os.Parcelable;

public class StorageStrategy<K> {
    private StorageStrategy() {
    }

    public static <K extends Parcelable> StorageStrategy<K> createParcelableStorage(Class<K> type) {
        return new StorageStrategy<>();
    }

    public static StorageStrategy<String> createStringStorage() {
        return new StorageStrategy<>();
    }

    public static StorageStrategy<Long> createLongStorage() {
        return new StorageStrategy<>();
    }
}
