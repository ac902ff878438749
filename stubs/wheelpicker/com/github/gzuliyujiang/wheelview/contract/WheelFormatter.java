// Stand-in for AndroidPicker (WheelFormatter, com.github.gzu-liyujiang.AndroidPicker), written for this
// project; it is not the real library.
package com.github.gzuliyujiang.wheelview.contract;

/** Turns a wheel item into the text shown. */
public interface WheelFormatter {
    String formatItem(Object item);
}
