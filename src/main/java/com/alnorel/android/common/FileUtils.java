/*
 * Copies a named app asset into a certs folder under the app's internal files directory and
 * returns the copy's absolute path, or null after logging if reading or writing fails.
 */
package com.alnorel.android.common;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class FileUtils {
    public static String copyAsset2(Context context, String pathToAsset) {
        AssetManager assetManager = context.getAssets();
        String fileName = pathToAsset; // for example "myfile.png"
        // The asset path is reused as the file name under certs, and only certs itself is created,
        // so an asset path with subfolders fails to open for writing and yields null.
        String publicDirectory = context.getFilesDir().getAbsolutePath() + "/certs";
        File dir = new File(publicDirectory);
        File file = new File(publicDirectory, fileName);
        file.exists();
        dir.mkdirs();

        try (InputStream in = assetManager.open(fileName);
             OutputStream out = new FileOutputStream(file)) {
            // Copies in 1024-byte chunks; read returns -1 only at end of stream, and each write
            // uses the count actually read.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            out.flush();
            out.close();
        } catch (IOException e) {
            CommonLogger.error("FileUtils", String.format(Locale.US, "Failed to copyAsset(%s, true)", pathToAsset), e);
            return null;
        }

        return file.getAbsolutePath();
    }
}
