/*
 * Copies an app asset into a "certs" folder under the app's private files directory and returns
 * the copy's path, moving the bytes through a reusable stream-copy helper. It can also check
 * whether external storage has more than a given number of megabytes free.
 */
package com.alnorel.android.common.old;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.os.StatFs;

import com.symetec.PlottLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Class for file system tasks
 */
public class FileUtils {

    public static String copyAsset2(Context ctx, String srcFname, boolean force) {
        AssetManager as = ctx.getAssets();
        String destFolder = ctx.getFilesDir()
                .getAbsolutePath() + "/" + "certs";

        File fpath = new File(destFolder);
        File fout = new File(destFolder, srcFname);
        // An existing copy is reused unless force is true, so a second call with force false
        // returns the path without reading the asset.
        if(fout.exists() && !force) return fout.getAbsolutePath();

        // The mkdirs result is ignored, because it is false when the folder already exists and the
        // copy should still go ahead.
        fpath.mkdirs();
        try {
            InputStream is = as.open(srcFname);
            try {
                OutputStream os = new FileOutputStream(fout);
                try {
                    copyStream(is, os);
                    os.flush();
                } finally {
                    os.close();
                }
            } finally {
                is.close();
            }
            return fout.getAbsolutePath();
        } catch(java.io.IOException e) {
            PlottLogger.errorWithThrowable(
                    "FileUtils",e,
                    String.format(Locale.US,
                            "Failed to copyAsset(%s, %b)",
                            srcFname, force));
        }
        // Reached only after an IOException has been logged, so callers must handle a null path.
        return null;
    }

    public static void copyStream(InputStream is, OutputStream os)
            throws IOException {
        int cnt;
        final int BSIZE = 1024;
        byte[] buff = new byte[BSIZE];
        // Writes only cnt bytes, so a short final read writes no stale buffer data; neither stream
        // is closed here.
        while((cnt = is.read(buff)) != -1)
            os.write(buff, 0, cnt);
    }

    public static boolean hasFreeSpaceMb(int mb){
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory()
                .getPath());
        // The cast to long before multiplying keeps a large volume's byte count from overflowing
        // int.
        long freeSpace = (long) stat.getBlockSize() * stat.getAvailableBlocks();
        long freeSpaceMb = freeSpace/(1024*1024);
        // Integer division rounds down and the comparison is strict: 1.9 MB free becomes 1, so
        // hasFreeSpaceMb(1) returns false.
        return freeSpaceMb>mb;
    }
}
