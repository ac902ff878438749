// Stand-in for Cloud Firestore's document reference (com.google.firebase:firebase-firestore), written for this
// project; it is not the real library. There is no Firestore server: queries and documents answer
// empty results.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

public class DocumentReference {

    private final String path;

    DocumentReference(String path) {
        this.path = path;
    }

    @NonNull
    public CollectionReference collection(@NonNull String collectionPath) {
        return new CollectionReference(path + "/" + collectionPath);
    }

    /** Reports at once that the document does not exist (null data); nothing changes afterwards. */
    @NonNull
    public ListenerRegistration addSnapshotListener(@NonNull EventListener<DocumentSnapshot> listener) {
        listener.onEvent(new DocumentSnapshot(null), null);
        return () -> { };
    }
}
