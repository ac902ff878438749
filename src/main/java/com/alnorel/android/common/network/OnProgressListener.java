/*
 * Declares an empty public interface with no methods.
 */
package com.alnorel.android.common.network;

public interface OnProgressListener {
}
