// Stand-in for androidx.recyclerview:recyclerview-selection, which no registry here serves (Google
// Maven only): the members the video library calls. A long press on an item selects it; the
// tracker keeps the keys and tells its observers.
package androidx.recyclerview.selection;

import android.view.MotionEvent;

public abstract class ItemDetailsLookup<K> {
    public abstract ItemDetails<K> getItemDetails(MotionEvent e);

    public abstract static class ItemDetails<K> {
        public abstract int getPosition();

        public abstract K getSelectionKey();
    }
}
