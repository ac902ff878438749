package com.symetec

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/**
 * Makes a screen's toolbar its action bar.
 */
object ToolbarHelper {

    /**
     * A null title hides the title; showHome shows the up arrow.
     */
    fun setupToolbar(
        activity: AppCompatActivity,
        toolbar: Toolbar,
        @StringRes title: Int?,
        showHome: Boolean,
    ) {
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.let { actionBar ->
            actionBar.setDisplayShowTitleEnabled(title != null)
            if (title != null) actionBar.setTitle(title)
            actionBar.setDisplayHomeAsUpEnabled(showHome)
        }
    }
}
