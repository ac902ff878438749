/*
 * Generic conversion from an entity type to a model type, for single objects and for lists.
 */
package com.alnorel.android.model;

import java.util.List;

public interface Mapper<TEntity, TModel> {
    TModel transform(TEntity entity);

    List<TModel> transform(List<TEntity> entities);
}
