package com.alnorel.android.common.old;

import java.util.Objects;

public class Utils {

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
    
}
