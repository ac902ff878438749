package com.alnorel.android.screens.preview.timeline.highlights.ui

// Index lookup whose key function and items are assigned from outside.
private class DailyDiaryHighlightItemLookupUnbound constructor() : (Any?) -> Any? {

    lateinit var key: (Any?) -> Any?

    lateinit var items: List<Any?>

    /**
     * Throws unless key and items are set and p1 is an in-range Int.
     */
    override fun invoke(p1: Any?): Any? {
        return key(items[p1 as Int])
    }
}
