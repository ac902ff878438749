// Stand-in for Cloud Firestore's listener registration (com.google.firebase:firebase-firestore), written for this
// project; it is not the real library. There is no Firestore server: queries and documents answer
// empty results.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
