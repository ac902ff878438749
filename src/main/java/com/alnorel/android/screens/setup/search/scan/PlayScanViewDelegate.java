/*
 * Scan view delegate for the PLAY device type: supplies its device picture and the shared scan
 * text, with no layout changes.
 */
package com.alnorel.android.screens.setup.search.scan;

import com.alnorel.android.R;

class PlayScanViewDelegate extends ScanViewDelegate {
    @Override
    final int getImageResource() {
        return R.drawable.img_alnorel_play;
    }

    @Override
    final String getOperationText() {
        return context.getString(R.string.search_for_device_scan_operation);
    }
}
