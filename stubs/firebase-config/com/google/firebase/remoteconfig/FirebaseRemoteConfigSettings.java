// Stand-in for Firebase Remote Config's settings (com.google.firebase:firebase-config), written
// for this project; it is not the real library. The stand-in has no fetch to configure.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
