// Stand-in for AndroidPicker (OnDateSelectedListener, com.github.gzu-liyujiang.AndroidPicker), written for this
// project; it is not the real library.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDateSelectedListener {
    /** month is 1..12. */
    void onDateSelected(int year, int month, int day);
}
