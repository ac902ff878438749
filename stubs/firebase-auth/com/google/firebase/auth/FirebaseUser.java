// Stand-in for Firebase Authentication's user (com.google.firebase:firebase-auth), written for
// this project; it is not the real library.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class FirebaseUser {

    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    @NonNull
    public String getUid() {
        return uid;
    }
}
