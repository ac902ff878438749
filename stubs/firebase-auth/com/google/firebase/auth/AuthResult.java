// Stand-in for Firebase Authentication's sign-in result (com.google.firebase:firebase-auth),
// written for this project; it is not the real library.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
