/*
 * Hosts the Alexa settings screen for one cube. The cube id arrives as a Long intent extra, is
 * checked to be positive, and is passed to a new AlexaSettingsFragment placed in the container
 * view. createIntent writes the extra under the same key that cubeId reads.
 */
package com.alnorel.android.avs.preferences

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alnorel.android.common.old.IntentBuilder
import com.alnorel.android.screens.BaseActivity

class AlexaSettingsActivity : BaseActivity() {

    /**
     * Read from the intent on every access; -1 when the extra is absent, which validateCubeId
     * rejects.
     */
    val cubeId: Long get() = intent.getLongExtra("CUBE_ID_KEY", -1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_alexa_settings)
        onContentViewSet()

        // Throws IllegalArgumentException for any id <= 0, for example a missing extra, before the
        // fragment is created.
        validateCubeId()
        title = getString(R.string.alexa_settings_screen_title)
        supportFragmentManager.beginTransaction().replace(
            R.id.container,
            AlexaSettingsFragment.newInstance(cubeId)).commit()
    }

    override fun onNavigateBack() {
        onBackPressed()
    }

    private fun validateCubeId() {
        require(cubeId > 0, { "Cube id should be > 0, cubeId = $cubeId" })
    }

    companion object {

        fun createIntent(context: Context, cubeId: Long): Intent {
            return IntentBuilder(context, AlexaSettingsActivity::class.java)
                .putLong("CUBE_ID_KEY", cubeId)
                .build()
        }

    }
}
