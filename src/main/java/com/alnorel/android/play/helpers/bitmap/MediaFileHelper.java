/*
 * Builds folder paths under the public Pictures and Movies directories, makes timestamped media
 * file names, and tells the media scanner about new files. All name builders share one
 * SimpleDateFormat. They lock it while formatting and log how long they waited for the lock and
 * how long they took in total. getCareVideoPath combines the Movies path, folder creation and a
 * care video name into a file Uri.
 */
package com.alnorel.android.play.helpers.bitmap;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.alnorel.android.helpers.FileUtils;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.logger.Logger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Builds Alnorel folders on public external storage and timestamped media file names.
 */
public class MediaFileHelper {

    private static final String LOG_TAG = "MediaFileHelper";
    private static final String PREFIX_IMG = "img_%s.png";
    private static final String PREFIX_VIDEO = "video_%s.mp4";
    private static final String CARE_PREFIX_VIDEO = "care_video_%s.mp4";
    private static final String ALNOREL_FOLDER_NAME = "Alnorel";
    /**
     * SimpleDateFormat is not thread-safe, so every use below synchronizes on this instance. The
     * fixed-width pattern runs from year down to seconds, so names sort by time. Two names made
     * within the same second are identical.
     */
    private static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("yyyy.MM.dd_HH.mm.ss");

    /**
     * The result is the Pictures directory plus the Alnorel folder with a trailing separator, so a
     * file name can be appended directly. No directory is created here.
     */
    public static String createImgPath() {
        return new StringBuilder()
                .append(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES)).append(File.separator)
                .append(ALNOREL_FOLDER_NAME).append(File.separator).toString();
    }

    /**
     * Same layout as createImgPath, but under the public Movies directory.
     */
    public static String createVideoPath() {
        return new StringBuilder()
                .append(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_MOVIES))
                .append(File.separator)
                .append(ALNOREL_FOLDER_NAME).append(File.separator).toString();
    }

    public static String createImgName() {
        // Taken before the lock, so the first log shows the wait for SIMPLE_DATE_FORMAT and the
        // second log shows the total including that wait.
        long createImageNameStart = System.currentTimeMillis();
        synchronized (SIMPLE_DATE_FORMAT){
            long createImageNameSyncBlockStart = System.currentTimeMillis();
            Logger.log(LogScopes.PLAY, LOG_TAG, "".concat("createImgName started execution after ")
                    .concat(Long.toString(createImageNameSyncBlockStart - createImageNameStart))
                    .concat(" ms"));
            // Produces img_<timestamp>.png from the current time; createVideoName below does the
            // same with the video pattern.
            String createImgNameResult = String.format(PREFIX_IMG,
                    SIMPLE_DATE_FORMAT.format(new Date()));
            long createImageNameFinishTime = System.currentTimeMillis();
            Logger.log(LogScopes.PLAY, LOG_TAG, "".concat("createImgName finished execution after ")
                    .concat(Long.toString(createImageNameFinishTime - createImageNameStart))
                    .concat(" ms"));
            return createImgNameResult;
        }
    }

    public static String createVideoName() {
        long createVideoNameStart = System.currentTimeMillis();
        synchronized (SIMPLE_DATE_FORMAT){
            long createVideoNameSyncBlockStart = System.currentTimeMillis();
            Logger.log(LogScopes.PLAY, LOG_TAG, "".concat("createVideoName started execution after ")
                    .concat(Long.toString(createVideoNameSyncBlockStart - createVideoNameStart))
                    .concat(" ms"));
            String createVideoNameResult = String.format(PREFIX_VIDEO,
                    SIMPLE_DATE_FORMAT.format(new Date()));
            long createVideoNameFinishTime = System.currentTimeMillis();
            Logger.log(LogScopes.PLAY, LOG_TAG, "".concat("createVideoName finished execution after ")
                    .concat(Long.toString(createVideoNameFinishTime - createVideoNameStart))
                    .concat(" ms"));
            return createVideoNameResult;
        }
    }

    /**
     * Unlike the other name builders, formats the given date rather than the current time, so a
     * caller can tie the name to a recorded moment.
     */
    public static String createCareVideoName(Date date) {
        long createCareVideoNameStart = System.currentTimeMillis();
        synchronized (SIMPLE_DATE_FORMAT){
            long createCareVideoNameSyncBlockStart = System.currentTimeMillis();
            Logger.log(LogScopes.PLAY, LOG_TAG, "".concat("createCareVideoName started execution after ")
                    .concat(Long.toString(createCareVideoNameSyncBlockStart - createCareVideoNameStart))
                    .concat(" ms"));
            String createCareVideoNameResult = String.format(CARE_PREFIX_VIDEO,
                    SIMPLE_DATE_FORMAT.format(date));
            long createCareVideoNameFinishTime = System.currentTimeMillis();
            Logger.log(LogScopes.PLAY, LOG_TAG, "".concat("createCareVideoName finished execution after ")
                    .concat(Long.toString(createCareVideoNameFinishTime - createCareVideoNameStart))
                    .concat(" ms"));
            return createCareVideoNameResult;
        }
    }

    /**
     * Creates the Movies/Alnorel folder if needed; the file itself is not created here.
     */
    public static Uri getCareVideoPath(Date time) {
        File path = new File(createVideoPath());
        FileUtils.ensureDirectory(path);
        File file = new File(path, createCareVideoName(time));
        // Returns a file scheme Uri built directly from the path, not a FileProvider content Uri.
        return Uri.fromFile(file);
    }

    /**
     * Asks the system media scanner to index the file so it shows up in galleries. KitKat and
     * later get a per-file scan broadcast; older versions get a media-mounted broadcast that
     * carries the file Uri.
     */
    public static void scanMedia(Context context, File file) {
        Uri uri = Uri.fromFile(file);

        //Only used on Android 4.4+
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            Intent scanFileIntent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scanFileIntent.setData(uri);
            context.sendBroadcast(scanFileIntent);
        } else {
            context.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_MOUNTED, uri));
        }
    }
}
