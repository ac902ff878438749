// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), written for this
// project; it is not the real library. Signing in with a custom token signs the user in locally
// (no Google server is called); the signed-in uid is kept in the app's preferences per FirebaseApp.
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(@NonNull FirebaseAuth auth);
    }

    private static final Map<String, FirebaseAuth> instances = new HashMap<>();

    private final SharedPreferences prefs;
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private volatile FirebaseUser currentUser;

    private FirebaseAuth(FirebaseApp app) {
        prefs = app.getApplicationContext()
                .getSharedPreferences("firebase_auth_standin_" + app.getName(), Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        currentUser = uid == null ? null : new FirebaseUser(uid);
    }

    public static synchronized FirebaseAuth getInstance(@NonNull FirebaseApp app) {
        FirebaseAuth auth = instances.get(app.getName());
        if (auth == null) {
            auth = new FirebaseAuth(app);
            instances.put(app.getName(), auth);
        }
        return auth;
    }

    /** As in Firebase, the listener is told the current state right after it is added. */
    public void addAuthStateListener(@NonNull AuthStateListener listener) {
        listeners.add(listener);
        listener.onAuthStateChanged(this);
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCustomToken(@NonNull String token) {
        if (token == null || token.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("Given String is empty or null"));
        }
        final FirebaseUser user = new FirebaseUser(uidOf(token));
        currentUser = user;
        prefs.edit().putString("uid", user.getUid()).apply();
        notifyListeners();
        return Tasks.forResult(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        });
    }

    public void signOut() {
        currentUser = null;
        prefs.edit().remove("uid").apply();
        notifyListeners();
    }

    private void notifyListeners() {
        for (AuthStateListener listener : listeners) {
            listener.onAuthStateChanged(this);
        }
    }

    /** A custom token is a JWT whose payload names the user in "uid"; other tokens get a stable id. */
    private static String uidOf(String token) {
        String[] parts = token.split("\\.");
        if (parts.length == 3) {
            try {
                byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                String uid = new JSONObject(new String(payload, StandardCharsets.UTF_8)).optString("uid", "");
                if (!uid.isEmpty()) return uid;
            } catch (Exception ignored) {
                // not a readable JWT: fall through
            }
        }
        return UUID.nameUUIDFromBytes(token.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
