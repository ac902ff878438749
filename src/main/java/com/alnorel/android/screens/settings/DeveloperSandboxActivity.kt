/*
 * Hosts the developer sandbox screen. It inflates its layout, sets up the toolbar, and shows
 * DeveloperSandboxSelectorFragment in the container view.
 */
package com.alnorel.android.screens.settings

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.alnorel.android.R
import com.alnorel.android.screens.BaseActivity
import com.alnorel.android.screens.settings.selector.DeveloperSandboxSelectorFragment

@StabilityInferred(parameters = 1)
class DeveloperSandboxActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_developer_sandbox)
        setupToolbar()

        // replace drops whatever fragment the container held before adding the selector.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, DeveloperSandboxSelectorFragment())
            .commit()
    }

    /**
     * Toolbar back navigation is routed into the normal back handling.
     */
    override fun onNavigateBack() {
        super.onNavigateBack()
        onBackPressed()
    }
}
