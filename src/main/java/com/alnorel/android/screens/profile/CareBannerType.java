/*
 * Lists the kinds of care banner that a close click can refer to.
 */
package com.alnorel.android.screens.profile;

public enum CareBannerType {
  SMALL_TRIAL, SMALL_FREE, BIG, NON
}
