/*
 * Declares a package-private ProgressRequestBody subclass. Its constructor passes a null media
 * type to the superclass, and its length and write methods throw NullPointerException.
 */
package com.alnorel.android.common.network;

import androidx.annotation.NonNull;

import okio.BufferedSink;

import java.io.IOException;

class FileProgressRequestBody extends ProgressRequestBody {

    protected FileProgressRequestBody() {
        super(null);
    }

    @Override
    public long contentLength() throws IOException {
        throw new NullPointerException();
    }

    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        throw new NullPointerException();
    }
}
