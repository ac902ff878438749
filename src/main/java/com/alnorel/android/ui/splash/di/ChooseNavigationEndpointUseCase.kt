/*
 * Picks where the app goes after the splash screen and returns it as a Single of NavigationData,
 * falling back to the main navigation page whenever input is rejected. A caller sets
 * endpointExtraKey and intent, then calls buildUseCaseSingle2. That method reads both fields once
 * and clears them in its finally block, so they must be set again before each build. If the extras
 * hold an Intent under that key, it is forwarded after checks. Otherwise the intent's URI is
 * parsed and passed to resolveTargetEntity, which maps the entity name to screens and consults
 * CubeRepository and AccountManager only for cubes.
 */
package com.alnorel.android.ui.splash.di

import android.content.Context
import android.content.Intent
import androidx.annotation.IntRange
import androidx.core.os.BundleCompat
import com.alnorel.logger.Logger
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleResumeNext
import com.alnorel.android.R
import com.alnorel.android.core.account.AccountManager
import com.alnorel.android.core.network.entity.cube.Cube
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.logging.LogScopes
import com.alnorel.android.screens.NavigationData
import com.alnorel.android.screens.navigation.MainNavigationActivity
import com.alnorel.android.screens.navigation.MainNavigationActivity.NavigationPage.HOME
import com.alnorel.android.screens.pets.profile.PetProfileActivity
import com.alnorel.android.screens.profile.UserProfileActivity
import com.alnorel.android.screens.rx.SingleUseCase2

class ChooseNavigationEndpointUseCase(
    private val context: Context,
    private val accountManager: AccountManager,
    private val cubeRepository: CubeRepository,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : SingleUseCase2<NavigationData>(
    threadExecutor,
    postExecutionThread
) {
    /**
     * Name of the extra that may hold a nested Intent. It must be non-blank when
     * buildUseCaseSingle2 runs, or require throws IllegalArgumentException; the fields are still
     * cleared in that case.
     */
    var endpointExtraKey: String? = null
    /**
     * Incoming intent to inspect; null leads straight to the main page.
     */
    var intent: Intent? = null

    override fun buildUseCaseSingle2(): Single<NavigationData> {
        return try {
            val extraKeyEndpoint = endpointExtraKey
            require(
                !(extraKeyEndpoint == null || extraKeyEndpoint.isBlank())
            ) { "providedEndpointIntentExtraKey can't be null or empty" }
            // Fallback result returned by every early exit below.
            val mainPageIntent = NavigationData(*arrayOf(MainNavigationActivity.createDefaultIntent(context)))

            val intent = intent ?: return Single.just(mainPageIntent)

            // The nested intent, read as a typed parcelable, takes precedence over the intent's
            // URI data. A missing extras bundle or key gives null, and the code falls through to
            // URI parsing.
            val intentExtra = intent.extras?.run {
                BundleCompat.getParcelable(this, extraKeyEndpoint, Intent::class.java)
            }
            // Process intentExtra if found
            intentExtra?.let { navigationIntent ->
                if (!isOwnActivityIntent(navigationIntent)) {
                    // Reached when no activity resolves for the nested intent or the resolved
                    // activity belongs to another package.
                    Logger.warn(
                        LogScopes.splashScope,
                        "ChooseNavigationEndpointUseCase",
                        "navigation intent does not target this application",
                        null
                    )
                    return Single.just(mainPageIntent)
                }
                // Clears the URI read, write, persistable and prefix grant flags, so the forwarded
                // intent is launched without passing URI permissions on.
                navigationIntent.removeFlags(
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
                )
                return Single.just(NavigationData(*arrayOf(navigationIntent)))
            }

            val uri = intent.data
            if (uri == null) {
                Logger.warn(LogScopes.splashScope, "ChooseNavigationEndpointUseCase", "uri is null", null)
                return Single.just(mainPageIntent)
            }

            val scheme = uri.scheme
            val host = uri.host
            val segments = uri.pathSegments

            // Scheme and host must equal the app's string resources exactly; a null scheme or host
            // never matches.
            if (context.getString(R.string.app_scheme) != scheme) {
                Logger.warn(LogScopes.splashScope, "ChooseNavigationEndpointUseCase", "scheme is missed: $scheme", null)
                return Single.just(mainPageIntent)
            }
            if (context.getString(R.string.app_host) != host) {
                Logger.warn(LogScopes.splashScope, "ChooseNavigationEndpointUseCase", "host is missed: $host", null)
                return Single.just(mainPageIntent)
            }

            // Safely access path segments
            val apiPrefix = segments.getOrNull(0)
            // The first two segments are only checked for being present and non-blank; their
            // values are not compared.
            if (apiPrefix.isNullOrBlank()) {
                Logger.warn(LogScopes.splashScope, "ChooseNavigationEndpointUseCase", "apiPrefix is missed: $apiPrefix", null)
                return Single.just(mainPageIntent)
            }
            val apiVersionPrefix = segments.getOrNull(1)
            if (apiVersionPrefix.isNullOrBlank()) {
                Logger.warn(
                    LogScopes.splashScope,
                    "ChooseNavigationEndpointUseCase",
                    "apiVersionPrefix is missed: $apiVersionPrefix",
                    null
                )
                return Single.just(mainPageIntent)
            }
            val targetEntity = segments.getOrNull(2)
            if (targetEntity.isNullOrBlank()) {
                Logger.warn(
                    LogScopes.splashScope,
                    "ChooseNavigationEndpointUseCase",
                    "targetEntity is missed: $targetEntity",
                    null
                )
                return Single.just(mainPageIntent)
            }
            val targetEntityId = segments.getOrNull(3)
            if (targetEntityId.isNullOrBlank()) {
                Logger.warn(
                    LogScopes.splashScope,
                    "ChooseNavigationEndpointUseCase",
                    "targetEntityId is missed: $targetEntityId",
                    null
                )
                return Single.just(mainPageIntent)
            }

            // A non-numeric id such as "abc" makes toLong throw, which is caught and sends the
            // user to the main page.
            val targetId = try {
                targetEntityId.toLong()
            } catch (e: Throwable) {
                Logger.warn(
                    LogScopes.splashScope,
                    "ChooseNavigationEndpointUseCase",
                    "Failed to convert targetEntityId to long: $targetEntityId",
                    null
                )
                return Single.just(mainPageIntent)
            }

            return resolveTargetEntity(targetId, targetEntity, mainPageIntent)
        } finally {
            // Runs on every exit, including the early returns and a failed require, before the
            // returned Single is subscribed. The Single built here does not read these fields.
            intent = null
            endpointExtraKey = null
        }
    }

    /**
     * Asks the package manager which activity the intent would open and accepts it only when that
     * component's package equals this app's package.
     */
    private fun isOwnActivityIntent(navigationIntent: Intent): Boolean {
        val component = navigationIntent.resolveActivity(context.packageManager) ?: return false
        return component.packageName == context.packageName
    }

    /**
     * Maps the entity segment to a Single of screens. "petcubes" loads the cube asynchronously,
     * "pets" and "users" answer at once, and any other name logs a warning and returns
     * mainPageIntent.
     */
    fun resolveTargetEntity(
        @IntRange(from = 1) targetId: Long,
        targetEntity: String,
        mainPageIntent: NavigationData
    ): Single<NavigationData> {
        return when (targetEntity) {
            "petcubes" -> {
                // Any error from getCubeById or from the mapping below is logged and replaced by
                // mainPageIntent, so this Single does not fail.
                SingleResumeNext(
                    SingleMap(cubeRepository.getCubeById(targetId)) { cube: Cube ->
                        val userProfile = accountManager.userProfile
                        // Owner ids are compared as Long, and with no user profile loaded the else
                        // branch opens the user profile screen. Example: cube owner id 7 and
                        // signed-in user id 7 open the cube on the HOME page.
                        if (userProfile != null && cube.getOwner().id.toLong() == userProfile.id.toLong()) {
                            NavigationData.of(
                                MainNavigationActivity.createCubeIntent(
                                    context,
                                    cube.id
                                ).putExtra(
                                    "EXTRA_NAVIGATION_PAGE",
                                    HOME
                                )
                            )
                        } else {
                            // it's not current user cube, let's open exactly user profile
                            NavigationData.of(
                                UserProfileActivity.createIntent(
                                    context,
                                    MainNavigationActivity.createIntent(
                                        context,
                                        HOME
                                    )
                                )
                            )
                        }
                    }
                ) { throwable: Throwable ->
                    Logger.error(
                        LogScopes.splashScope,
                        "ChooseNavigationEndpointUseCase",
                        "Error happens on checkCubeOwnerAndOpenScreen()",
                        throwable
                    )
                    Single.just(mainPageIntent)
                }
            }
            "pets" -> {
                // Two intents: the main HOME page first, then the pet profile for targetId.
                Single.just(
                    NavigationData(
                        *arrayOf(
                            MainNavigationActivity.createIntent(
                                context,
                                HOME
                            ),
                            PetProfileActivity.createIntent(context, targetId)
                        )
                    )
                )
            }
            "users" -> {
                // The same main intent is both the first entry and the argument to the user
                // profile intent.
                val mainIntent =
                    MainNavigationActivity.createIntent(
                        context,
                        HOME
                    )
                Single.just(
                    NavigationData(
                        *arrayOf(
                            mainIntent,
                            UserProfileActivity.createIntent(context, mainIntent)
                        )
                    )
                )
            }
            else -> {
                // wrong target entity, back to main screen
                Logger.warn(
                    LogScopes.splashScope,
                    "ChooseNavigationEndpointUseCase",
                    "Do not match with any targetEntity: $targetEntity",
                    null
                )
                Single.just(mainPageIntent)
            }
        }
    }
}
