/*
 * Hosts the geofence flow. It reads the location and notification permissions, sends them to
 * GeofenceViewModel, and swaps the container fragment when the view model emits an Effect. Effects
 * reach showScreen through a collector that runs only while the activity is started. Child
 * fragments call back through GeofenceFlowController and PermissionsExplanationFragment.Listener
 * to re-check permissions, open an explanation on top of the current screen, or close. Each screen
 * change sets the status bar colour and toolbar visibility as a pair: black with the toolbar
 * hidden for the map, and dark grey with the toolbar shown otherwise.
 */
package com.alnorel.android.screens.geofence

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dev.chrisbanes.insetter.Insetter
import javax.inject.Provider
import com.alnorel.android.R
import com.alnorel.android.core.analytics.MixpanelEventTracker
import com.alnorel.android.extensions.hasAllPermissions
import com.alnorel.android.model.CubeModel
import com.alnorel.android.mvvm.createSavedStateFactory
import com.alnorel.android.screens.BaseActivity
import com.alnorel.android.screens.geofence.map.GeofenceMapFragment
import com.alnorel.android.screens.geofence.permissions.GeofencePermissionsFragment
import com.alnorel.android.screens.permissions.PermissionsExplanationFragment
import javax.inject.Inject
import kotlinx.coroutines.launch

class GeofenceActivity :
    BaseActivity(), PermissionsExplanationFragment.Listener, GeofenceFlowController {

    @Inject
    internal lateinit var viewModelProvider: Provider<GeofenceViewModel>

    @Inject
    internal lateinit var mixpanelEventTracker: MixpanelEventTracker

    /**
     * Kept in viewModelStore, so the same instance survives recreation. The factory pulls from the
     * injected provider, so injection must have run before the view model is first read in
     * onCreate.
     */
    private val viewModel: GeofenceViewModel by ViewModelLazy(
        GeofenceViewModel::class,
        { viewModelStore },
        { createSavedStateFactory(this, null) { viewModelProvider } },
        { defaultViewModelCreationExtras }
    )
    /**
     * Needs the cube model extra that newIntent puts; starting the activity without it throws on
     * first access. NONE skips locking, and the reads happen in onCreate and in effect handling on
     * the main-thread lifecycleScope.
     */
    private val cubeModel by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(IntentCompat.getParcelableExtra(intent, EXTRA_CUBE_MODEL, CubeModel::class.java))
    }

    private lateinit var vToolbar: View

    companion object {
        private const val EXTRA_CUBE_MODEL = "extra_cube_model"

        @JvmStatic
        fun newIntent(context: Context, cubeModel: CubeModel) =
            Intent(context, GeofenceActivity::class.java).putExtra(EXTRA_CUBE_MODEL, cubeModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Draws behind the system bars; the Insetter call at the end of onCreate pads the toolbar
        // by the status bar height to make up for it.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(R.layout.activity_geofence)
        setupToolbar()

        title = cubeModel.name
        vToolbar = findViewById(R.id.toolbar)
        // Stays hidden until an effect or the restored state decides which screen is shown.
        vToolbar.visibility = View.GONE
        collectEffects()

        // Runs only on first creation. After recreation the fragment manager restores the shown
        // fragment, so permissions are not sent or tracked again.
        if (savedInstanceState == null) {
            val (locationGranted, notificationsGranted) = getPermissionsGranted()
            viewModel.sendEvent(Event.PermissionsChecked(locationGranted, notificationsGranted))
            mixpanelEventTracker.trackPermissionsGranted(locationGranted, notificationsGranted)
        }

        Insetter.builder()
            .paddingTop(WindowInsetsCompat.Type.statusBars())
            .applyToView(vToolbar)
    }

    private fun collectEffects() {
        // repeatOnLifecycle cancels collection on stop and restarts it on each start, so screen
        // transactions from effects run only while the activity is started.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.observeEffects().collect { showScreen(it) }
            }
        }
    }

    /**
     * The isGranted argument is not read; the granted states are read again from the system. The
     * explanation was added on top of the base fragment, so popping returns to it, and if that
     * base is the map its black status bar and hidden toolbar are put back.
     */
    override fun onPermissionResult(isGranted: Boolean) {
        val (locationGranted, notificationsGranted) = getPermissionsGranted()
        mixpanelEventTracker.trackPermissionsDenied(locationGranted, notificationsGranted)
        supportFragmentManager.popBackStack()
        val fragments = supportFragmentManager.fragments
        if (fragments.first() is GeofenceMapFragment) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.black_main)
            vToolbar.visibility = View.GONE
        }
    }

    override fun showPermissionExplanation(permissionType: GeofenceFlowController.PermissionType) {
        window.statusBarColor = ContextCompat.getColor(this, R.color.grey_dark_blue_cube_5)
        vToolbar.visibility = View.VISIBLE
        // The flow's LOCATION maps to the background-location explanation, which matches
        // getPermissionsGranted requiring background location on Q and later.
        val gcPermissionType = when (permissionType) {
            GeofenceFlowController.PermissionType.LOCATION ->
                PermissionsExplanationFragment.PermissionType.BACKGROUND_LOCATION
            GeofenceFlowController.PermissionType.NOTIFICATIONS ->
                PermissionsExplanationFragment.PermissionType.NOTIFICATIONS
        }
        val mpPermissionType = when (permissionType) {
            GeofenceFlowController.PermissionType.LOCATION ->
                MixpanelEventTracker.PermissionExplanationType.LOCATION
            GeofenceFlowController.PermissionType.NOTIFICATIONS ->
                MixpanelEventTracker.PermissionExplanationType.NOTIFICATIONS
        }
        mixpanelEventTracker.trackPermissionExplanation(mpPermissionType)
        // Uses add with a back stack entry rather than replace, so the current fragment stays
        // underneath for onPermissionResult or back to pop back to.
        supportFragmentManager.beginTransaction()
            .add(R.id.container, PermissionsExplanationFragment.newInstance(gcPermissionType))
            .addToBackStack("PermissionsExplanationFragment")
            .commit()
    }

    override fun checkPermissions() {
        val (locationGranted, notificationsGranted) = getPermissionsGranted()
        // Unlike onCreate, this re-check sends the event without tracking analytics.
        viewModel.sendEvent(Event.PermissionsChecked(locationGranted, notificationsGranted))
    }

    /**
     * Returns the pair (location, notifications). Location needs fine plus background location on
     * Q and later, and fine alone before that; for example, on Android 9 with fine granted,
     * location is true. Notifications use the POST_NOTIFICATIONS runtime permission from Tiramisu
     * on, and the app-level notifications-enabled setting on older versions.
     */
    private fun getPermissionsGranted(): Pair<Boolean, Boolean> {
        val locationGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            hasAllPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            )
        } else {
            hasAllPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
        val notificationsGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            hasAllPermissions(
                Manifest.permission.POST_NOTIFICATIONS
            )
        } else {
            NotificationManagerCompat.from(this).areNotificationsEnabled()
        }
        return locationGranted to notificationsGranted
    }

    private fun showScreen(effect: Effect) {
        val transaction = supportFragmentManager.beginTransaction()
        when (effect) {
            Effect.ShowGeofenceScreen -> {
                window.statusBarColor = ContextCompat.getColor(this, R.color.black_main)
                vToolbar.visibility = View.GONE
                transaction.replace(R.id.container, GeofenceMapFragment.newInstance(cubeModel))
            }

            Effect.ShowPermissionsScreen -> {
                window.statusBarColor = ContextCompat.getColor(this, R.color.grey_dark_blue_cube_5)
                vToolbar.visibility = View.VISIBLE
                transaction.replace(R.id.container, GeofencePermissionsFragment.newInstance(cubeModel))
            }
        }
        // Runs the replace synchronously and does not throw if state was already saved, so such a
        // late change is dropped on restore instead of crashing.
        transaction.commitNowAllowingStateLoss()
    }

    override fun injectDependencies() {
        DaggerGeofenceComponent
            .factory()
            .create(getAlnorelApplicationComponent())
            .inject(this)
    }

    override fun closeScreen() {
        finish()
    }

    /**
     * onCreate shows no screen on recreation, so this applies the colour and toolbar pair that
     * matches the first restored fragment.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val isMapShown = supportFragmentManager.fragments.first() is GeofenceMapFragment
        if (isMapShown) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.black_main)
            vToolbar.visibility = View.GONE
        } else {
            window.statusBarColor = ContextCompat.getColor(this, R.color.grey_dark_blue_cube_5)
            vToolbar.visibility = View.VISIBLE
        }
    }

    /**
     * Hands off to the default back handling, which pops the explanation's back stack entry if
     * there is one and otherwise finishes.
     */
    override fun onNavigateBack() {
        super.onBackPressed()
    }
}
