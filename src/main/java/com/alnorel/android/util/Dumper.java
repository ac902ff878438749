package com.alnorel.android.util;

import com.google.gson.f;

/**
 * Calling init only triggers class initialization, which creates the static f instance.
 */
public class Dumper {
    private static f gson = new f();

    public static void init() {}
}
