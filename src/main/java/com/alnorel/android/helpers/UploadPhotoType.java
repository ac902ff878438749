package com.alnorel.android.helpers;

/**
 * What an uploaded picture is for; OkHttpPartBuildHelper picks the form field name from it.
 */
public enum UploadPhotoType {
    POST,
    AVATAR,
    COVER
}
