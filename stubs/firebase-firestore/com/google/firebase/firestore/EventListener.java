// Stand-in for Cloud Firestore's listener (com.google.firebase:firebase-firestore), written for this
// project; it is not the real library. Either value or error is null. (Left without nullness
// annotations: the app's Kotlin callers read the value as a platform type.)
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
