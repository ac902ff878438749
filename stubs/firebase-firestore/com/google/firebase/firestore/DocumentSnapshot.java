// Stand-in for Cloud Firestore's document snapshot (com.google.firebase:firebase-firestore), written for this
// project; it is not the real library. There is no Firestore server: queries and documents answer
// empty results.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public class DocumentSnapshot {

    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    /** Null when the document does not exist. */
    @Nullable
    public Map<String, Object> getData() {
        return data;
    }

    @NonNull
    public SnapshotMetadata getMetadata() {
        return new SnapshotMetadata();
    }
}
