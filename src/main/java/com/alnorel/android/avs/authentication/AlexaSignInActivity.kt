/*
 * Hosts the Alexa sign-in flow for a cube id taken from its launch intent. A missing or negative
 * id makes it finish before any layout is set. Otherwise it shows the splash fragment and observes
 * the activity-scoped AlexaAuthenticationViewModel. A successful authorization swaps in the
 * things-to-try fragment, while completion, skip or back navigation all lead to proceedToNext.
 * createIntent writes the extras that the private getters read back.
 */
package com.alnorel.android.avs.authentication

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModelProvider
import com.symetec.PlottLogger
import com.alnorel.android.R
import com.alnorel.android.common.old.IntentBuilder
import com.alnorel.android.screens.ProgressControllerBaseActivity

class AlexaSignInActivity : ProgressControllerBaseActivity() {

    /**
     * Back does not return to an earlier step; it leaves the flow the same way completing or
     * skipping does.
     */
    override fun onNavigateBack() {
        proceedToNext()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getCubeId falls back to -1 when the extra is absent, so an intent without an id also
        // ends here.
        if (!isCubeIdValid()) {
            finish()
            return
        }

        setContentView(R.layout.alexa_authentication_activity)

        // Passing the activity as owner makes the ViewModel survive configuration changes and
        // shares one instance for the whole activity.
        ViewModelProvider(this).get(AlexaAuthenticationViewModel::class.java).run {
            getLoading().observe(this@AlexaSignInActivity) { setProgressVisible(it) }

            getAuthorized().observe(this@AlexaSignInActivity) {
                showThingsToTryFragment()
            }

            getThingsToTryCompleted().observe(this@AlexaSignInActivity) {
                proceedToNext()
            }

            getSkip().observe(this@AlexaSignInActivity) {
                proceedToNext()
            }
        }

        showCloseButton()

        setTitle(R.string.alexa_sign_in_screen_title)

        supportFragmentManager
                .beginTransaction()
                .replace(
                        R.id.alexaAuthenticationSignInSplashContainer,
                        AlexaSignInSplashFragment.newInstance(getCubeId(), isSkipable())
                )
                .commit()
    }

    /**
     * Starts the chained activity only when one was supplied, and always finishes, so this screen
     * never stays in the back stack.
     */
    private fun proceedToNext() {
        if (hasNextActivityIntent()) {
            startActivity(getNextActivityIntent())
        }
        finish()
    }

    private fun isCubeIdValid(): Boolean {
        if (getCubeId() < 0) {
            // The logged exception carries the bad value, for example "cubeId = -1".
            PlottLogger.error(TAG, IllegalStateException("cubeId = ${getCubeId()}")) {
                "Invalid cube id"
            }
            return false
        }
        return true
    }

    private fun getCubeId(): Long = intent.getLongExtra(EXTRA_CUBE_ID, -1)

    /**
     * IntentCompat reads the typed parcelable on every API level and returns null when the extra
     * is absent.
     */
    private fun getNextActivityIntent(): Intent? =
            IntentCompat.getParcelableExtra(intent, EXTRA_NEXT_ACITVITY_INTENT, Intent::class.java)

    private fun hasNextActivityIntent() = intent.hasExtra(EXTRA_NEXT_ACITVITY_INTENT)

    private fun isSkipable(): Boolean = intent.getBooleanExtra(EXTRA_IS_SKIPABLE, false)

    /**
     * Replaces the splash in the same container with a fade, so only one step of the flow is shown
     * at a time.
     */
    private fun showThingsToTryFragment() {
        supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                        android.R.animator.fade_in, android.R.animator.fade_out
                )
                .replace(
                        R.id.alexaAuthenticationSignInSplashContainer,
                        AlexaThingsToTryFragment.newInstance()
                )
                .commit()
    }

    class CanNotBuildAuthorizeRequestException(e: Throwable): Throwable(e)

    companion object {
        private const val TAG = "AlexaSignInActivity"

        private const val EXTRA_CUBE_ID = "cube_id_key"

        private const val EXTRA_IS_SKIPABLE = "is_skipable_key"

        private const val EXTRA_NEXT_ACITVITY_INTENT = "next_activity_intent_key"

        /**
         * JvmOverloads gives Java callers overloads for the defaults. When nextActivityIntent is
         * null the extra is not written, so hasNextActivityIntent returns false and the flow
         * simply finishes.
         */
        @JvmStatic
        @JvmOverloads
        fun createIntent(
                context: Context,
                cubeId: Long,
                isSkipable: Boolean = false,
                nextActivityIntent: Intent? = null
        ): Intent {
            val builder = IntentBuilder(context, AlexaSignInActivity::class.java)
                    .putLong(EXTRA_CUBE_ID, cubeId)
                    .putBoolean(EXTRA_IS_SKIPABLE, isSkipable)
            if (nextActivityIntent != null) {
                builder.putParcelable(EXTRA_NEXT_ACITVITY_INTENT, nextActivityIntent)
            }
            return builder.build()
        }
    }
}
