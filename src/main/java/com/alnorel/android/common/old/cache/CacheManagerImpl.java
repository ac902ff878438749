/*
 * Keeps each object as a JSON string in shared preferences, one entry per key, using Gson in both
 * directions. put and clear write synchronously with commit, matching the worker-thread contract.
 * get turns a missing key, or an entry it can't decode, into null, and deletes the bad entry so
 * the next read doesn't fail the same way.
 */
package com.alnorel.android.common.old.cache;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symetec.PlottLogger;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.alnorel.android.common.old.ChainedException;

import java.util.Locale;

public class CacheManagerImpl implements CacheManager {

    private final SharedPreferences preferences;
    private final Gson gson;

    /**
     * Checks run before assignment, so a null argument fails at construction and not at first use.
     */
    public CacheManagerImpl(@NonNull Gson gson, @NonNull SharedPreferences sharedPreferences) {
        if (sharedPreferences == null) {
            throw new IllegalArgumentException("sharedPreferences shouldn't be null");
        }
        if (gson == null) {
            throw new IllegalArgumentException("gson shouldn't be null");
        }

        this.preferences = sharedPreferences;
        this.gson = gson;
    }

    @Override
    public <T> T get(@NonNull String key, @NonNull TypeToken<T> typeToken) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("key can't be null or empty");
        }
        if (typeToken == null) {
            throw new IllegalArgumentException("typeToken shouldn't be null");
        }

        try {
            // A key never written, or removed by put with null, reads as null here.
            final String json = preferences.getString(key, null);
            if (json == null) {
                return null;
            }
            return gson.fromJson(json, typeToken.getType());
        } catch (Throwable throwable) {
            PlottLogger.errorWithThrowable(
                    CacheManagerImpl.class.getSimpleName(),
                    new ChainedException(String.format(Locale.US, "Failed to get key (%s, %s)", key, typeToken.getType()), throwable),
                    "Failed to get key"
            );
            // Storing null removes the key, since putString with a null value acts as remove.
            put(key, null);
        }
        return null;
    }

    @Override
    public <T> void put(@NonNull String key, @Nullable T object) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("key can't be empty or null");
        }

        // A null object becomes a null string, which deletes the key rather than storing the text
        // null.
        final String json = object != null ? gson.toJson(object) : null;
        preferences.edit()
                .putString(key, json)
                .commit();
    }

    @Override
    public void clear() {
        preferences.edit()
                .clear()
                .commit();
    }

}
