/*
 * Receives upload progress as a whole-number percent of the bytes written.
 */
package com.alnorel.android.helpers;

public interface OnProgressListener {

    void onProgress(int percent);

}
