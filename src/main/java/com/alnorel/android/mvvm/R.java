package com.alnorel.android.mvvm;

public final class R {
    private R() {
    }
}
