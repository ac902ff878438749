/*
 * Declares a public class whose body is empty.
 */
package com.alnorel.android.screens.setup.common;

@SuppressWarnings("unused")
public class CubeResponseMeta {
}
