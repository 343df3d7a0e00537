// Stand-in for androidx.recyclerview:recyclerview-selection, which no registry here serves (Google
// Maven only): the members the video library calls. A long press on an item selects it; the
// tracker keeps the keys and tells its observers.
package androidx.recyclerview.selection;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SelectionTracker<K> {
    public abstract static class SelectionObserver<K> {
        public void onItemStateChanged(K key, boolean selected) {
        }

        public void onSelectionChanged() {
        }
    }

    public abstract static class SelectionPredicate<K> {
        public abstract boolean canSetStateForKey(K key, boolean nextState);

        public abstract boolean canSetStateAtPosition(int position, boolean nextState);

        public abstract boolean canSelectMultiple();
    }

    private final Selection<K> selection = new Selection<>();
    private final List<SelectionObserver<K>> observers = new ArrayList<>();
    private final ItemKeyProvider<K> keyProvider;
    private final SelectionPredicate<K> predicate;

    SelectionTracker(ItemKeyProvider<K> keyProvider, SelectionPredicate<K> predicate) {
        this.keyProvider = keyProvider;
        this.predicate = predicate;
    }

    public void addObserver(SelectionObserver<K> observer) {
        observers.add(observer);
    }

    public Selection<K> getSelection() {
        return selection;
    }

    public boolean hasSelection() {
        return !selection.isEmpty();
    }

    public boolean isSelected(K key) {
        return selection.contains(key);
    }

    private boolean setState(K key, boolean selected) {
        if (key == null || selection.contains(key) == selected) return false;
        if (predicate != null && !predicate.canSetStateForKey(key, selected)) return false;
        // The other keys are cleared without an onItemStateChanged(key, false) for each, whereas
        // the library's single-select tracker first reports every cleared key to its observers.
        if (selected && predicate != null && !predicate.canSelectMultiple()) selection.keys.clear();
        if (selected) selection.keys.add(key); else selection.keys.remove(key);
        for (SelectionObserver<K> o : observers) o.onItemStateChanged(key, selected);
        return true;
    }

    private void notifyChanged() {
        for (SelectionObserver<K> o : new ArrayList<>(observers)) o.onSelectionChanged();
    }

    public boolean select(K key) {
        boolean changed = setState(key, true);
        if (changed) notifyChanged();
        return changed;
    }

    public boolean deselect(K key) {
        boolean changed = setState(key, false);
        if (changed) notifyChanged();
        return changed;
    }

    public boolean setItemsSelected(Iterable<K> keys, boolean selected) {
        boolean changed = false;
        for (K key : keys) changed |= setState(key, selected);
        if (changed) notifyChanged();
        return changed;
    }

    public boolean clearSelection() {
        if (selection.isEmpty()) return false;
        for (K key : new ArrayList<>(selection.keys)) setState(key, false);
        notifyChanged();
        return true;
    }

    public static final class Builder<K> {
        private final RecyclerView recyclerView;
        private final ItemKeyProvider<K> keyProvider;
        private final ItemDetailsLookup<K> detailsLookup;
        private SelectionPredicate<K> predicate;

        /**
         * selectionId and storage are dropped here, whereas the library uses them to save and
         * restore the selection with instance state.
         */
        public Builder(String selectionId, RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                       ItemDetailsLookup<K> detailsLookup, StorageStrategy<K> storage) {
            this.recyclerView = recyclerView;
            this.keyProvider = keyProvider;
            this.detailsLookup = detailsLookup;
        }

        public Builder<K> withSelectionPredicate(SelectionPredicate<K> predicate) {
            this.predicate = predicate;
            return this;
        }

        public SelectionTracker<K> build() {
            SelectionTracker<K> tracker = new SelectionTracker<>(keyProvider, predicate);
            GestureDetector detector = new GestureDetector(recyclerView.getContext(),
                    new GestureDetector.SimpleOnGestureListener() {
                        // Only a long press selects here, whereas the library also toggles an item
                        // on a single tap while a selection exists.
                        @Override
                        public void onLongPress(MotionEvent e) {
                            ItemDetailsLookup.ItemDetails<K> details = detailsLookup.getItemDetails(e);
                            if (details != null && details.getPosition() != RecyclerView.NO_POSITION
                                    && details.getPosition() != Integer.MAX_VALUE) {
                                tracker.select(details.getSelectionKey());
                            }
                        }
                    });
            recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    detector.onTouchEvent(e);
                    return false;
                }
            });
            return tracker;
        }
    }
}
