/*
 * Contract for downloading a URL into a file at a path.
 */
package com.alnorel.android.repositories;

import java.io.File;

import rx.Observable;

public interface DownloadBinaryRepository {
    Observable<File> downloadBinary(String url, String filePath);
}
