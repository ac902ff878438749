// Stand-in for Cloud Firestore's query result (com.google.firebase:firebase-firestore), written for this
// project; it is not the real library. There is no Firestore server: queries and documents answer
// empty results.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

public class QuerySnapshot {

    QuerySnapshot() {
    }

    @NonNull
    public List<DocumentChange> getDocumentChanges() {
        return Collections.emptyList();
    }

    @NonNull
    public SnapshotMetadata getMetadata() {
        return new SnapshotMetadata();
    }
}
