// Stand-in for Cloud Firestore's collection reference (com.google.firebase:firebase-firestore), written for this
// project; it is not the real library. There is no Firestore server: queries and documents answer
// empty results.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

public class CollectionReference extends Query {

    CollectionReference(String path) {
        super(path);
    }

    @NonNull
    public DocumentReference document(@NonNull String documentPath) {
        return new DocumentReference(path + "/" + documentPath);
    }
}
