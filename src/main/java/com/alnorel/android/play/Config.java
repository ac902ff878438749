/*
 * Declares an empty public class with no fields, methods or state.
 */
package com.alnorel.android.play;

public class Config {}
