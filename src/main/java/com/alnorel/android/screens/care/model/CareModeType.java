/*
 * Lists the three care modes that CareSettings reads and sets.
 */
package com.alnorel.android.screens.care.model;

public enum  CareModeType{
    AWAKE,
    QUIET,
    SLEEP
}
