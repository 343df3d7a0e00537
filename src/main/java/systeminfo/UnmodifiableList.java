/*
 * A List that holds a Collections.unmodifiableList view of another list and forwards every List
 * method to it. Reads return the source's current contents, and every mutator, including those on
 * the iterators and sublists it hands out, throws UnsupportedOperationException. The wrap and of
 * factories build it from an existing list or from varargs elements.
 */
package systeminfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class UnmodifiableList<E> implements List<E>, RandomAccess {
    /**
     * This is a read-only view, not a copy, so later changes made directly to the source list show
     * through.
     */
    public final List<E> list;

    public UnmodifiableList(List<E> list) {
        // The class declares RandomAccess whatever kind of list is wrapped, so indexed access
        // costs whatever the source list's get costs.
        this.list = Collections.unmodifiableList(list);
    }

    @NonNull
    public static <E> UnmodifiableList<E> wrap(@NonNull List<E> list) {
        return new UnmodifiableList<>(list);
    }

    @NonNull
    public static <E> UnmodifiableList<E> of(E... array) {
        // Arrays.asList keeps the array as its backing store, so later writes to a passed array
        // show through; calling with no arguments gives an empty list.
        return new UnmodifiableList<>(Arrays.asList(array));
    }

    @Override
    public void add(int index, @NonNull E element) {
        // This and every other mutator below, including add, addAll, clear, remove, removeAll,
        // retainAll and set, throws UnsupportedOperationException from the unmodifiable view.
        list.add(index, element);
    }

    @Override
    public boolean add(@NonNull E e) {
        return list.add(e);
    }

    @Override
    public boolean addAll(int index, @NonNull Collection<? extends E> c) {
        return list.addAll(index, c);
    }

    @Override
    public boolean addAll(@NonNull Collection<? extends E> c) {
        return list.addAll(c);
    }

    @Override
    public void clear() {
        list.clear();
    }

    @Override
    public boolean contains(@Nullable Object o) {
        return list.contains(o);
    }

    @Override
    public boolean containsAll(@NonNull Collection<?> c) {
        return list.containsAll(c);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // Equality follows the List contract, so this equals any List with the same elements in
        // the same order.
        return list.equals(o);
    }

    @Override
    @NonNull
    public E get(int index) {
        return list.get(index);
    }

    @Override
    public int hashCode() {
        return list.hashCode();
    }

    @Override
    public int indexOf(@Nullable Object o) {
        return list.indexOf(o);
    }

    @Override
    public boolean isEmpty() {
        return list.isEmpty();
    }

    @Override
    @NonNull
    public Iterator<E> iterator() {
        // The returned iterator rejects remove with UnsupportedOperationException.
        return list.iterator();
    }

    @Override
    public int lastIndexOf(@Nullable Object o) {
        return list.lastIndexOf(o);
    }

    @Override
    @NonNull
    public ListIterator<E> listIterator() {
        return list.listIterator();
    }

    @Override
    @NonNull
    public ListIterator<E> listIterator(int index) {
        // This can throw IndexOutOfBoundsException when index is below 0 or above size; the
        // iterator it returns also rejects set, add and remove.
        return list.listIterator(index);
    }

    @Override
    public boolean remove(@Nullable Object o) {
        return list.remove(o);
    }

    @Override
    public E remove(int index) {
        return list.remove(index);
    }

    @Override
    public boolean removeAll(@NonNull Collection<?> c) {
        return list.removeAll(c);
    }

    @Override
    public boolean retainAll(@NonNull Collection<?> c) {
        return list.retainAll(c);
    }

    @Override
    @NonNull
    public E set(int index, @NonNull E element) {
        return list.set(index, element);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    @NonNull
    public List<E> subList(int fromIndex, int toIndex) {
        // The sublist is itself an unmodifiable view over the same source range.
        return list.subList(fromIndex, toIndex);
    }

    @Override
    @Nullable
    public Object[] toArray() {
        return list.toArray();
    }

    @Override
    public <T> T[] toArray(@Nullable T[] a) {
        // Following the List contract, a large enough array is filled and returned; otherwise a
        // new array of the same component type is allocated.
        return list.toArray(a);
    }
}
