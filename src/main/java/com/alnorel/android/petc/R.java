package com.alnorel.android.petc;

@SuppressWarnings("all")
public final class R {
    private R() {
    }
}
