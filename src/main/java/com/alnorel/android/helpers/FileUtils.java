/*
 * Helpers for placing temporary and image files, copying a bundled asset into app storage, copying
 * streams, making directories and checking free external space. File names come from the current
 * time to the millisecond, so two calls in the same millisecond produce the same name.
 */
package com.alnorel.android.helpers;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.os.StatFs;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.play.helpers.bitmap.MediaFileHelper;
import com.alnorel.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {

    @Nullable
    public static File createTempFile(@NonNull final Context context) {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.getDefault()).format(new Date());
        // We always want to place this file in external storage
        File storageDir = new File(context.getExternalCacheDir(), "temp");
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        storageDir.setWritable(true);
        // canWrite is the check that decides the result; when it fails, null is returned in place
        // of a file.
        if (!storageDir.canWrite()) {
            Logger.error(LogScopes.COMMON, "FileUtils", "Storage dir isn't writable: " + storageDir.getAbsolutePath());
            return null;
        }
        // Only a path is returned; the file itself is not created here.
        return new File(storageDir, timeStamp + ".tmp");
    }

    @NonNull
    public static File createImageFile() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.getDefault()).format(new Date());
        String imageFileName = timeStamp + ".jpg";
        File storageDir = new File(MediaFileHelper.createImgPath());
        File image = new File(storageDir, imageFileName);
        // Only the directory is created; the image file itself is left for the caller to create.
        ensureDirectory(storageDir);
        return image;
    }

    /**
     * Copies the asset into a certs folder under the app's internal files directory and overwrites
     * any file with the same name. Returns the absolute path, or null on an I/O failure.
     */
    @Nullable
    public static String copyAssetToCache(@NonNull Context context, @NonNull final String assetFileName) {
        final AssetManager assetManager = context.getAssets();
        final String assetFileNameWithPath = context.getFilesDir().getAbsolutePath() + "/certs";
        final File destinationPath = new File(assetFileNameWithPath);
        final File destinationFile = new File(assetFileNameWithPath, assetFileName);
        destinationFile.exists();
        // The folder must exist before the output stream opens, because FileOutputStream can't
        // create missing parent folders.
        destinationPath.mkdirs();

        try (InputStream in = assetManager.open(assetFileName);
             OutputStream out = new FileOutputStream(destinationFile)) {
            copyStream(in, out);
            out.flush();
        } catch (IOException e) {
            Logger.error(LogScopes.COMMON, "FileUtils", "Failed to copy asset file: " + assetFileName, e);
            return null;
        }
        return destinationFile.getAbsolutePath();
    }

    /**
     * Copies in 1 KiB chunks until end of stream; neither stream is flushed or closed, which is
     * left to the caller.
     */
    public static void copyStream(final InputStream in, final OutputStream out) throws IOException {
        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
    }

    /**
     * Returns true when the path already exists, even if it is a plain file and not a directory;
     * otherwise returns the result of mkdirs.
     */
    public static boolean ensureDirectory(@NonNull final File destinationPath) {
        if (destinationPath.exists()) {
            return true;
        }
        return destinationPath.mkdirs();
    }

    /**
     * Multiplies block size by available block count and converts the result to whole MiB, true only above
     * 20. For example, 10,000 blocks of 4096 bytes give 40,960,000 bytes, which is 39 MiB, so the
     * result is true.
     */
    public static boolean hasEnoughFreeSpace() {
        final long space;
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Both values are cast to long before multiplying so that the product can exceed the int
        // range on large volumes.
        long bytesAvailable = (long) stat.getBlockSize() * (long) stat.getAvailableBlocks();
        space = bytesAvailable / (1024 * 1024);
        return space > 20;
    }

}
