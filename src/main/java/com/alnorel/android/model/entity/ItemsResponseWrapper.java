/*
 * Generic class that declares a type parameter but no fields or methods.
 */
package com.alnorel.android.model.entity;

public class ItemsResponseWrapper<T> {
}
