/*
 * Keeps the account's token, server IP and profile in one private SharedPreferences file and turns
 * writes to it into observer notifications. Writers only commit to preferences. The registered
 * change listener then reloads the cached token, or re-reads the profile, and passes it to the
 * matching observers, so observers fire for any change to those keys in this file, clearData
 * included. Reads fall back to the application's core component when nothing is stored here: its
 * token repository for the token and its account manager for the profile. Token and profile
 * observers are kept in two separate WeakRefAbstractObservable instances.
 */
package com.alnorel.android.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.entity.user.UserProfile;
import com.alnorel.android.observers.Observable;
import com.alnorel.android.observers.WeakRefAbstractObservable;
import com.alnorel.logger.Logger;

public class AccountManagerImpl implements AccountManager {

    /**
     * All four keys live in the one file named here. The change listener reacts to KEY_TOKEN and
     * KEY_USER_PROFILE only, so a server IP change notifies no one.
     */
    private static final String STORAGE_NAME = "ACCOUNT_MANAGER_PREFERENCES";
    private static final String KEY_TOKEN = "KEY_TOKEN";
    private static final String KEY_PETC_SERVER_IP = "KEY_PETC_SERVER_IP";
    private static final String KEY_USER_PROFILE = "KEY_USER_PROFILE";

    private final SharedPreferences prefs;
    /**
     * SharedPreferences holds registered change listeners only weakly, so this field keeps the
     * listener reachable for as long as the manager is.
     */
    private final AccountChangeListener accountChangeListener;
    private final WeakRefAbstractObservable<String> tokenObservable;
    private final WeakRefAbstractObservable<UserProfile> profileObservable;
    /**
     * Cached token, written by the constructor and by the change listener but never directly by
     * saveToken. It is the empty string when no token is stored.
     */
    private String token;

    public AccountManagerImpl(Context appContext) {
        prefs = appContext.getApplicationContext().getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE);
        accountChangeListener = new AccountChangeListener();
        tokenObservable = new WeakRefAbstractObservable<>();
        profileObservable = new WeakRefAbstractObservable<>();

        prefs.registerOnSharedPreferenceChangeListener(accountChangeListener);
        token = loadToken();
    }

    private String loadToken() {
        // The default is "" rather than null, so the cache is empty but not null before any save;
        // getToken treats both alike through TextUtils.isEmpty.
        return prefs.getString(KEY_TOKEN, "");
    }

    @Override
    public final boolean isLoggedIn() {
        // Goes through getToken, so a token that comes only from the fallback repository also
        // counts as logged in.
        return !TextUtils.isEmpty(getToken());
    }

    @Override
    public final synchronized void saveToken(String value) {
        Logger.debug(LogScopes.SESSION, "AccountManagerImpl", "save token");
        // commit writes synchronously, and the cached token and observers are updated by the
        // listener reacting to this write. Example: saveToken("abc") commits KEY_TOKEN, the
        // listener sets token to "abc", and token observers receive "abc".
        prefs.edit().putString(KEY_TOKEN, value).commit();
    }

    @Override
    public final synchronized String getToken() {
        // None saved here: the session's old token, which the app's sign-in keeps in its token repository.
        return TextUtils.isEmpty(token) ? com.alnorel.android.AlnorelApplication.getInstance().getCoreComponent().getTokenRepository().getToken(com.alnorel.android.core.account.TokenRepository.Type.OLD_TOKEN) : token;
    }

    @Override
    public final void setPetcServerIp(String ip) {
        Logger.debug(LogScopes.SESSION, "AccountManagerImpl", "set PetC server IP: " + ip);

        // Both null and empty values are rejected before anything is written.
        if (TextUtils.isEmpty(ip)) {
            throw new IllegalArgumentException("ip == null");
        }

        prefs.edit().putString(KEY_PETC_SERVER_IP, ip).commit();
    }

    @Override
    public final String getPetcServerIp() {
        // Returns null until setPetcServerIp has stored a value.
        return prefs.getString(KEY_PETC_SERVER_IP, null);
    }

    @Override
    public final void addTokenObserver(Observable.Observer<String> observer) {
        tokenObservable.addObserver(observer);
    }

    @Override
    public final void addProfileObserver(Observable.Observer<UserProfile> observer) {
        profileObservable.addObserver(observer);
    }

    @Override
    public final synchronized void saveProfile(UserProfile userProfile) {
        Logger.info(LogScopes.SESSION, "AccountManagerImpl", "save profile");

        // The profile is stored as Gson JSON, which getUserProfile parses back into a new object.
        prefs.edit().putString(KEY_USER_PROFILE, new Gson().toJson(userProfile)).commit();
    }

    @Override
    public final synchronized void clearData() {
        Logger.info(LogScopes.SESSION, "AccountManagerImpl", "clear data");

        // Putting null removes each key, so the listener fires for both. Token observers then
        // receive "", and profile observers receive whatever the fallback profile lookup returns.
        prefs.edit().putString(KEY_TOKEN, null)
                .putString(KEY_USER_PROFILE, null).commit();
    }

    @Override
    protected void finalize() throws Throwable {
        Logger.debug(LogScopes.SESSION, "AccountManagerImpl", "finalize");

        super.finalize();
    }

    @Override
    public final UserProfile getUserProfile() {
        // When no profile is stored here, the signed-in profile of the app's core account stands
        // (null when signed out, so callers must handle a null profile).
        String response = prefs.getString(KEY_USER_PROFILE, new Gson().toJson(com.alnorel.android.AlnorelApplication.getInstance().getCoreComponent().getAccountManager().getUserProfile()));
        // response holds either the stored JSON or the serialized fallback profile. The fallback
        // argument is evaluated before getString runs, so the core account manager is queried on
        // every call, even when a profile is stored here.
        return new Gson().fromJson(response, UserProfile.class);
    }

    private class AccountChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Only the two account keys are handled; any other key, such as the server IP, falls
            // through with no notification.
            switch (key) {
                case KEY_TOKEN:
                    // The cache is refreshed before observers are notified, so an observer that
                    // calls getToken sees the new value.
                    token = loadToken();
                    tokenObservable.notifyObservers(token);
                    break;
                case KEY_USER_PROFILE:
                    // The profile is re-read and parsed on each change, so every notification
                    // carries a freshly built object.
                    profileObservable.notifyObservers(getUserProfile());
                    break;
            }
        }
    }
}
