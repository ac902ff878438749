// Stand-in for AndroidPicker (OnTimeMeridiemSelectedListener, com.github.gzu-liyujiang.AndroidPicker),
// written for this project; it is not the real library.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnTimeMeridiemSelectedListener {
    /** hour is 1..12 in the 12-hour modes, 0..23 otherwise. */
    void onTimeSelected(int hour, int minute, int second, boolean isAnteMeridiem);
}
