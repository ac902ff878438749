/*
 * Gives FirebaseEntryPoint access to the default Firebase app instance.
 */
package com.symetec

import com.google.firebase.FirebaseApp

fun FirebaseEntryPoint.getDefaultFirebaseApp(): FirebaseApp {
    return FirebaseApp.getInstance()
}
