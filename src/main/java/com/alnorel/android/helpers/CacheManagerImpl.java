/*
 * Caches any object as a JSON string in SharedPreferences, one entry per key. Gson serializes on
 * put, and a TypeToken rebuilds the generic type on read. Writes use commit, so they finish before
 * put or clear2 return. A stored value that can't be read back is logged and removed, and the read
 * returns null.
 */
package com.alnorel.android.helpers;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.logger.Logger;

import java.util.Locale;

public class CacheManagerImpl implements CacheManager {

    private final SharedPreferences preferences;
    private final Gson gson;

    public CacheManagerImpl(Gson gson, SharedPreferences sharedPreferences) {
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
    @SuppressLint("ApplySharedPref")
    public final <T> void put(String key, T value) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("key can't be empty or null");
        }

        // A null value stores a null string, which SharedPreferences treats as removing the key,
        // so a later get2 returns null.
        String serialized = (value != null) ? gson.toJson(value) : null;
        preferences.edit().putString(key, serialized).commit();
    }

    @Override
    @Nullable
    public final <T> T get2(@NonNull final String key, TypeToken<T> typeToken) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("key can't be null or empty");
        }

        try {
            String serialized = preferences.getString(key, null);
            if (serialized == null) {
                return null;
            }
            // The TypeToken carries the full generic type, for example a List of String, which a
            // plain Class can't express.
            return gson.fromJson(serialized, typeToken.getType());
        } catch (Throwable throwable) {
            Logger.debug(
                    LogScopes.COMMON,
                    "CacheManagerImpl",
                    String.format(Locale.US, "CacheManager#get(%s)", key),
                    throwable
            );
            // Removes the unreadable entry so that later reads return null at once and don't fail
            // the same way again.
            put(key, null);
        }
        return null;
    }

    @Override
    @SuppressLint("ApplySharedPref")
    public final void clear2() {
        // Removes every key in these preferences, including any that were not written through put.
        preferences.edit().clear().commit();
    }

}
