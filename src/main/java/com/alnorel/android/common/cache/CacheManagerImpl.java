/*
 * Stores objects as Gson JSON strings in SharedPreferences and reads them back, using the type
 * carried by a CacheKey. A read that fails to parse logs the error, erases the stored entry
 * through putCachedValue and returns null. Every write and clear commits synchronously.
 */
package com.alnorel.android.common.cache;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hl.symetec.CacheKey;
import com.google.gson.Gson;
import com.alnorel.android.common.ChainedException;
import com.alnorel.android.common.CommonLogger;

import java.lang.reflect.Type;
import java.util.Locale;

public class CacheManagerImpl implements CacheManager {
    private static final String TAG = "CacheManagerImpl";

    public final SharedPreferences sharedPreferences;
    public final Gson gson;

    public CacheManagerImpl(@NonNull SharedPreferences sharedPreferences,
                            @NonNull Gson gson) {
        // @NonNull is not enforced at runtime, so each null argument is rejected here explicitly.
        if (sharedPreferences == null) {
            throw new IllegalArgumentException("sharedPreferences shouldn't be null");
        }
        if (gson == null) {
            throw new IllegalArgumentException("gson shouldn't be null");
        }
        this.sharedPreferences = sharedPreferences;
        this.gson = gson;
    }

    @Override
    public final Object getCachedValue(@NonNull CacheKey key) {
        Type keyType = key.type;
        // The preference name read is this fixed string; from the CacheKey only its type is used,
        // to parse the JSON.
        String keyValue = "KEY_MY_PROFILE";
        Object result;
        if (TextUtils.isEmpty(keyValue)) {
            throw new IllegalArgumentException("key can't be null or empty");
        }
        try {
            String json = sharedPreferences.getString(keyValue, null);
            if (json == null) {
                return null;
            }
            result = gson.fromJson(json, keyType);
        } catch (Throwable throwable) {
            String errorMessage = String.format(Locale.US, "Failed to get key (%s, %s)",
                    keyValue, keyType);
            CommonLogger.error(TAG, "Failed to get key", new ChainedException(errorMessage, throwable));
            // clear inconsistent data from cache and return null
            putCachedValue(null, keyValue);
            return null;
        }
        return result;
    }

    @Override
    public final void putCachedValue(@Nullable Object value, @NonNull String key) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("key can't be empty or null");
        }
        String valueString = null;
        if (value != null) {
            // A null value leaves valueString null, and putString with null removes the key; that
            // is how a null value clears an entry.
            valueString = gson.toJson(value);
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, valueString);
        // commit blocks until the data is written, and its boolean result is not checked.
        editor.commit();
    }

    @Override
    public final void clear() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Removes every entry in these preferences, not only the ones written through this class.
        editor.clear();
        editor.commit();
    }
}
