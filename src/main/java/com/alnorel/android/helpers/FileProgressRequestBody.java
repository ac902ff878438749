/*
 * Streams a file as a request body in 1 KiB reads and after each read reports progress to the
 * parent's listener and logs the percentage. The file is deleted once all of it has been written.
 * On any failure the error is logged and rethrown as an IOException. The input stream is closed in
 * the finally block in every case.
 */
package com.alnorel.android.helpers;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.logger.Logger;

import okio.BufferedSink;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

class FileProgressRequestBody extends ProgressRequestBody {

    private File file;

    protected FileProgressRequestBody() {
        super(null);
    }

    @Override
    public long contentLength() throws IOException {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The length is read once up front, so the percentages refer to the file's size when the
        // upload started.
        long totalLength = contentLength();
        long uploadedLength = 0;
        FileInputStream in = new FileInputStream(file);
        try {
            int read;
            byte[] buffer = new byte[1024];
            while ((read = in.read(buffer)) != -1) {
                uploadedLength += read;
                sink.write(buffer, 0, read);
                // For example, a 3000-byte file logs 34, 68 and 100 after reads of 1024, 1024 and
                // 952 bytes.
                updateProgress(uploadedLength, totalLength);
                Logger.debug(
                        LogScopes.COMMON,
                        FileProgressRequestBody.class.getSimpleName(),
                        "File upload progress: " + (100 * uploadedLength / totalLength)
                );
            }
            updateProgress(totalLength, totalLength);
            // Runs only after the loop has passed every byte to the sink and the final progress
            // report is sent.
            file.delete();
        } catch (Throwable tr) {
            // A read or write failure is logged and rethrown, and the file is kept.
            Logger.error(
                    LogScopes.COMMON,
                    FileProgressRequestBody.class.getSimpleName(),
                    "Fail to upload file: " + file.getAbsolutePath(),
                    tr
            );
            // An IOException passes through unchanged; any other throwable is wrapped so the
            // method's throws clause holds.
            if (tr instanceof IOException) {
                throw (IOException) tr;
            }
            throw new IOException(tr);
        } finally {
            try {
                in.close();
            } catch (Throwable tr) {
                Logger.error(
                        LogScopes.COMMON,
                        FileProgressRequestBody.class.getSimpleName(),
                        "Fail to close file stream",
                        tr
                );
                // An exception thrown from finally replaces any exception already in flight from
                // the try block.
                throw tr;
            }
        }
    }
}
