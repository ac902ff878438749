// Stand-in for androidx.recyclerview:recyclerview-selection (SelectionTracker), written for this project;
// it is not the real library.
package androidx.recyclerview.selection;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the set of selected keys. A long press on an item selects it; while something is
 * selected, a tap toggles the tapped item. Each change rebinds the item's row and tells the
 * observers.
 */
public class SelectionTracker<K> {

    private static final String SELECTION_CHANGED_MARKER = "Selection-Changed";

    private final RecyclerView recyclerView;
    private final ItemKeyProvider<K> keyProvider;
    private final SelectionPredicate<K> predicate;
    private final Selection<K> selection = new Selection<>();
    private final List<SelectionObserver<K>> observers = new ArrayList<>();

    SelectionTracker(RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                     final ItemDetailsLookup<K> detailsLookup, SelectionPredicate<K> predicate) {
        this.recyclerView = recyclerView;
        this.keyProvider = keyProvider;
        this.predicate = predicate;
        // Only long press and tap are handled here, while the library also offers drag and band
        // selection; canSetStateAtPosition is never consulted in this stub.
        final GestureDetector gestures = new GestureDetector(recyclerView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public void onLongPress(@NonNull MotionEvent e) {
                        K key = keyAt(detailsLookup, e);
                        if (key != null) select(key);
                    }

                    @Override
                    public boolean onSingleTapUp(@NonNull MotionEvent e) {
                        K key = keyAt(detailsLookup, e);
                        if (key == null || selection.size() == 0) return false;
                        if (isSelected(key)) deselect(key); else select(key);
                        return false;
                    }
                });
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                gestures.onTouchEvent(e);
                return false;
            }
        });
    }

    private K keyAt(ItemDetailsLookup<K> lookup, MotionEvent e) {
        ItemDetailsLookup.ItemDetails<K> details = lookup.getItemDetails(e);
        return details == null ? null : details.getSelectionKey();
    }

    public void addObserver(@NonNull SelectionObserver<K> observer) {
        observers.add(observer);
    }

    @NonNull
    public Selection<K> getSelection() {
        return selection;
    }

    public boolean isSelected(K key) {
        return key != null && selection.contains(key);
    }

    public boolean select(@NonNull K key) {
        if (selection.contains(key) || !predicate.canSetStateForKey(key, true)) return false;
        if (!predicate.canSelectMultiple()) clearQuietly();
        selection.keys.add(key);
        itemChanged(key);
        selectionChanged();
        return true;
    }

    public boolean setItemsSelected(@NonNull Iterable<K> keys, boolean selected) {
        boolean changed = false;
        for (K key : keys) {
            if (selection.contains(key) == selected || !predicate.canSetStateForKey(key, selected)) continue;
            if (selected) selection.keys.add(key); else selection.keys.remove(key);
            itemChanged(key);
            changed = true;
        }
        if (changed) selectionChanged();
        return changed;
    }

    public boolean clearSelection() {
        if (selection.size() == 0) return false;
        clearQuietly();
        selectionChanged();
        return true;
    }

    private boolean deselect(K key) {
        if (!selection.contains(key) || !predicate.canSetStateForKey(key, false)) return false;
        selection.keys.remove(key);
        itemChanged(key);
        selectionChanged();
        return true;
    }

    private void clearQuietly() {
        List<K> old = new ArrayList<>(selection.keys);
        selection.keys.clear();
        for (K key : old) itemChanged(key);
    }

    private void itemChanged(K key) {
        int position = keyProvider.getPosition(key);
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (position != RecyclerView.NO_POSITION && adapter != null) {
            adapter.notifyItemChanged(position, SELECTION_CHANGED_MARKER);
        }
    }

    private void selectionChanged() {
        for (SelectionObserver<K> observer : new ArrayList<>(observers)) {
            // Observers here only get onSelectionChanged, whereas the library's SelectionObserver
            // also gets onItemStateChanged for each key that changes.
            observer.onSelectionChanged();
        }
    }

    public abstract static class SelectionObserver<K> {
        public void onSelectionChanged() {
        }
    }

    public abstract static class SelectionPredicate<K> {
        public abstract boolean canSetStateForKey(@NonNull K key, boolean nextState);

        public abstract boolean canSetStateAtPosition(int position, boolean nextState);

        public abstract boolean canSelectMultiple();
    }

    public static final class Builder<K> {
        private final RecyclerView recyclerView;
        private final ItemKeyProvider<K> keyProvider;
        private final ItemDetailsLookup<K> detailsLookup;
        private SelectionPredicate<K> predicate = SelectionPredicates.createSelectAnything();

        public Builder(@NonNull String selectionId, @NonNull RecyclerView recyclerView,
                       @NonNull ItemKeyProvider<K> keyProvider, @NonNull ItemDetailsLookup<K> detailsLookup,
                       @NonNull StorageStrategy<K> storage) {
            // The storage argument is ignored: the stub keeps no saved state, while the library
            // uses the strategy with selectionId to save and restore the selection.
            if (selectionId.trim().isEmpty()) throw new IllegalArgumentException("selectionId is empty");
            this.recyclerView = recyclerView;
            this.keyProvider = keyProvider;
            this.detailsLookup = detailsLookup;
        }

        @NonNull
        public Builder<K> withSelectionPredicate(@NonNull SelectionPredicate<K> predicate) {
            this.predicate = predicate;
            return this;
        }

        @NonNull
        public SelectionTracker<K> build() {
            return new SelectionTracker<>(recyclerView, keyProvider, detailsLookup, predicate);
        }
    }
}
