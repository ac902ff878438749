/*
 * Converts entity objects to model objects, either one at a time or as a whole list.
 */
package com.alnorel.android.common.mapper;

import androidx.annotation.NonNull;

import java.util.List;

public interface Mapper<TEntity, TModel> {
    @NonNull
    TModel transform(@NonNull final TEntity entity);

    @NonNull
    List<TModel> transform(@NonNull final List<TEntity> entities);
}
