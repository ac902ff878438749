package com.alnorel.android.helpers;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;

/**
 * Shows a short toast with the given text.
 */
public class ToastHelper {

    public static void show(@NonNull Context context, @NonNull String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
