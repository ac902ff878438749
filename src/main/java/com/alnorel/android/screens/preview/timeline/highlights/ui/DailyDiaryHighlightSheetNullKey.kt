package com.alnorel.android.screens.preview.timeline.highlights.ui

// Per-item lambda that always yields null.
private object DailyDiaryHighlightSheetNullKey : (Any?) -> Any? by {
    /**
     * Yields null for every argument; the argument itself is never read.
     */
    null
}
