package com.alnorel.android.screens.preview.timeline.highlights.ui

// Maps a list index to the value the key function gives for that item.
private class DailyDiaryHighlightSheetLookup(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Any?) -> Any? by { index ->
    key(items[index as Int])
}
