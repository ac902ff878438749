// Stand-in for Cloud Firestore's query document snapshot (com.google.firebase:firebase-firestore), written for this
// project; it is not the real library. There is no Firestore server: queries and documents answer
// empty results.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {

    QueryDocumentSnapshot(Map<String, Object> data) {
        super(data);
    }

    @NonNull
    @Override
    public Map<String, Object> getData() {
        return super.getData();
    }
}
