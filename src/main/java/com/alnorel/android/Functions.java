/*
 * Declares an empty public class that holds no fields or methods.
 */
package com.alnorel.android;

public class Functions {
}
