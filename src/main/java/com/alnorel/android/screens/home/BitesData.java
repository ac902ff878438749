/*
 * Holds, per camera, a treat product and two flags that the pager reads to show the treat image
 * and its tooltip.
 */
package com.alnorel.android.screens.home;

import com.alnorel.android.model.drs.TreatReorderingProduct;

class BitesData {
    TreatReorderingProduct treat;
    boolean visible;
    boolean tooltipVisible;

    BitesData(TreatReorderingProduct treat, boolean visible, boolean tooltipVisible) {
        this.treat = treat;
        this.visible = visible;
        this.tooltipVisible = tooltipVisible;
    }
}
