/*
 * Holds one static Gson created at class load; init() has an empty body, so calling it only forces
 * class initialization.
 */
package com.alnorel.android.util;

import com.google.gson.Gson;

public class Dumper {
    private static Gson gson = new Gson();

    public static void init() {}
}
