// Stand-in for Cloud Firestore's snapshot metadata (com.google.firebase:firebase-firestore), written for this
// project; it is not the real library. There is no Firestore server: queries and documents answer
// empty results.
package com.google.firebase.firestore;

public class SnapshotMetadata {

    SnapshotMetadata() {
    }

    /** Nothing is cached here: every snapshot is reported as coming from the source. */
    public boolean isFromCache() {
        return false;
    }
}
