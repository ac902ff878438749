package com.alnorel.android.helpers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;

/**
 * Values are stored serialized and read back through a TypeToken, so generic types survive the
 * round trip.
 */
public interface CacheManager {

    <T> void put(final String key, T value);

    /**
     * Возвращает значение из кеша по ключу или null, если значение не найдено
     *
     * @param   key  ключ
     * @param   typeToken token для десериализации
     * @return  значение, помещеное в кеш с этим ключом
     */
    @Nullable
    <T> T get2(@NonNull final String key, TypeToken<T> typeToken);

    /**
     * Removes every cached entry.
     */
    void clear2();
}
