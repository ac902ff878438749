/*
 * Declares an empty public class with no fields or methods.
 */
package com.alnorel.android.common.mapper;

public class MapperHelper {
}
