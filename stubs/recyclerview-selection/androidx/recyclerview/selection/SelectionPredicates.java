// Stand-in for androidx.recyclerview:recyclerview-selection (SelectionPredicates), written for this project;
// it is not the real library.
package androidx.recyclerview.selection;

import androidx.annotation.NonNull;

/**
 * Supplies a predicate that permits every state change and multiple selection.
 */
public final class SelectionPredicates {

    private SelectionPredicates() {
    }

    @NonNull
    public static <K> SelectionTracker.SelectionPredicate<K> createSelectAnything() {
        return new SelectionTracker.SelectionPredicate<K>() {
            @Override
            public boolean canSetStateForKey(@NonNull K key, boolean nextState) {
                return true;
            }

            @Override
            public boolean canSetStateAtPosition(int position, boolean nextState) {
                return true;
            }

            @Override
            public boolean canSelectMultiple() {
                return true;
            }
        };
    }
}
