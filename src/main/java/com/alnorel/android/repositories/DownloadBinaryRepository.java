package com.alnorel.android.repositories;

import java.io.File;

import rx.f_2;

/**
 * Downloads url into the file at filePath and yields that file.
 */
public interface DownloadBinaryRepository {
    f_2<File> downloadBinary(String url, String filePath);
}
