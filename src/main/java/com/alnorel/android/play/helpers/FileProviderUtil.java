/*
 * Turns a File into a Uri that can be shared. Both arguments are checked first, and the authority
 * is read from a string resource. On Lollipop and later the result is a FileProvider content Uri;
 * on older versions it is a plain file Uri.
 */
package com.alnorel.android.play.helpers;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import androidx.core.content.FileProvider;

import com.alnorel.android.R;

import java.io.File;

public class FileProviderUtil {

    public static Uri getUriForFile(Context context, File file) {
        if (context == null) throw new IllegalArgumentException("Context can't be null");

        if (file == null) throw new IllegalArgumentException("File can't be null");

        // The second argument is a format argument, so it only shows up if the resource text
        // contains a placeholder.
        String authority = context.getString(R.string.file_provider_authority, "com.alnorel.android");

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            return FileProvider.getUriForFile(context, authority, file);
        } else {
            return Uri.fromFile(file);
        }
    }
}
