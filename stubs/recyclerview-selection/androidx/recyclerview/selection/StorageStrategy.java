// Stand-in for androidx.recyclerview:recyclerview-selection (StorageStrategy), written for this project;
// it is not the real library.
package androidx.recyclerview.selection;

import androidx.annotation.NonNull;

/** Names the key type of a selection. */
public class StorageStrategy<K> {

    private final Class<K> type;

    StorageStrategy(Class<K> type) {
        this.type = type;
    }

    @NonNull
    public static StorageStrategy<Long> createLongStorage() {
        return new StorageStrategy<>(Long.class);
    }
}
