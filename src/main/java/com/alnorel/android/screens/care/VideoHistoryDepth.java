/*
 * Serializable type with no fields or methods.
 */
package com.alnorel.android.screens.care;

import java.io.Serializable;

public class VideoHistoryDepth implements Serializable{
}
