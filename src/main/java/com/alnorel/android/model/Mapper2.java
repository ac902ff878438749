/*
 * Marker type with two entity type parameters and one model type parameter; it declares no
 * methods.
 */
package com.alnorel.android.model;

public interface Mapper2<TEntity1, TEntity2, TModel> {
}
