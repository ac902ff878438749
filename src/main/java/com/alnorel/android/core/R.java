package com.alnorel.android.core;

public final class R {
  private R() {
  }

  public static final class id {
    private id() {
    }
  }

  public static final class string {
    public static final int stringResId = 2131952678;

    private string() {
    }
  }
}
