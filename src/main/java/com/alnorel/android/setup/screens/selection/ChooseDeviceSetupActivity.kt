/*
 * Runs the device-selection step of setup: it restores or builds a SetupInfo, shows the devices
 * the presenter supplies and starts the tutorial for the chosen device. presenter and
 * metricsFactory are lateinit and filled only in injectDependencies, so that must run before
 * onCreate uses them. onCreate binds the view to the presenter and onStart asks it to load; the
 * presenter then calls back through the View methods to toggle progress, list devices, show errors
 * or open the next screen. setupInfo is the state carried through: saved on recreation, extended
 * in openDeviceSetup and attached to each setup metrics event.
 */
package com.alnorel.android.setup.screens.selection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.IntRange
import dagger.Lazy
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import com.alnorel.android.AlnorelApplication
import com.alnorel.android.R
import com.alnorel.android.helpers.SnackbarHelper
import com.alnorel.android.metrics.MetricType
import com.alnorel.android.model.types.DeviceType
import com.alnorel.android.screens.BaseActivity
import com.alnorel.android.screens.petservices.deviceselector.Device
import com.alnorel.android.screens.petservices.deviceselector.DeviceSelectorView
import com.alnorel.android.setup.di.SetupMetricsFactoryModule_ProvideSetupMetricsFactoryFactory
import com.alnorel.android.setup.helpers.SetupMetricsFactory
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType
import com.alnorel.android.setup.screens.setup.configuration.SetupInfo
import com.alnorel.android.setup.screens.setup.configuration.SetupMode
import com.alnorel.android.setup.screens.setup.configuration.SetupStage
import com.alnorel.android.setup.screens.tutorial.SetupTutorialActivity
import com.alnorel.android.superapp.SuperappManager
import com.alnorel.android.superapp.ui.setup.petselection.SuperappPetSelectionActivity
import java.util.Random

open class ChooseDeviceSetupActivity : BaseActivity(), ChooseDeviceSetupContract.View {
    lateinit var progressView: View
    lateinit var deviceSelectorView: DeviceSelectorView
    /**
     * Null until onCreate restores or builds it; it stays null when there is neither saved state
     * nor an intent.
     */
    var setupInfo: SetupInfo? = null
    lateinit var presenter: ChooseDeviceSetupContract.Presenter
    lateinit var metricsFactory: SetupMetricsFactory
    /**
     * DoubleCheck.lazy fetches the SuperappManager on the first get() and reuses it afterwards.
     */
    lateinit var superappManager: Lazy<SuperappManager>

    companion object {

        @JvmStatic
        fun createChangeWifiIntent(context: Context, @IntRange(from = 1L) cubeId: Long): Intent {
            // Rejects zero and negative ids at runtime, since @IntRange is only checked by lint;
            // for example, cubeId 0 throws.
            if (cubeId < 1L) {
                throw IllegalArgumentException("cubeId can't be less than 1: $cubeId")
            }
            val intent = Intent(context, ChooseDeviceSetupActivity::class.java)
            // SetupMode travels as a Serializable extra, and onCreate casts it back from
            // getSerializableExtra.
            intent.putExtra("EXTRA_SETUP_MODE", SetupMode.CHANGE_WIFI)
            intent.putExtra("EXTRA_CUBE_ID", cubeId)
            return intent
        }

        @JvmStatic
        fun createSetupIntent(context: Context): Intent {
            val intent = Intent(context, ChooseDeviceSetupActivity::class.java)
            // No EXTRA_CUBE_ID is added here, so onCreate reads the -1 default and leaves the cube
            // id unset.
            intent.putExtra("EXTRA_SETUP_MODE", SetupMode.SETUP)
            return intent
        }
    }

    override fun showError(message: String) {
        SnackbarHelper.showMessage(findViewById<View>(android.R.id.content), message)
    }

    override fun hideProgress() {
        progressView.setVisibility(View.GONE)
    }

    override fun openPetSelection() {
        startActivity(Intent(this, SuperappPetSelectionActivity::class.java))
    }

    override fun showProgress() {
        progressView.setVisibility(View.VISIBLE)
    }

    /**
     * Shown while the device list loads: the list is still empty, so the progress view covers it
     * until showDevices or showError follows.
     */
    override fun showEmptyState() {
        showProgress()
    }

    override fun injectDependencies() {
        DaggerChooseDeviceSetupComponent.Factory()
        val applicationComponent = getApplicationComponent()
        // Required by the component factory, not used by this component
        AlnorelApplication.getInstance().getMappersComponent()
        // The component needs only the application component; the presenter comes from its
        // provider, while the metrics factory is assembled by hand below.
        val component = DaggerChooseDeviceSetupComponent.ChooseDeviceSetupComponentImpl(applicationComponent)
        presenter = component.presenterProvider.get()
        val metricsConsumer = applicationComponent.metricsConsumer()
        // Throws if the application component returns null, so a missing dependency fails here and
        // not later during logging.
        Preconditions.checkNotNullFromComponent(metricsConsumer)
        val connectivityInfoProvider = applicationComponent.connectivityInfoProvider()
        Preconditions.checkNotNullFromComponent(connectivityInfoProvider)
        metricsFactory = SetupMetricsFactoryModule_ProvideSetupMetricsFactoryFactory.provideSetupMetricsFactory(metricsConsumer, connectivityInfoProvider)
        superappManager = DoubleCheck.lazy(component.superappManagerProvider)
    }

    override fun onNavigateBack() {
        // Calls super directly because this class's onBackPressed routes to onNavigateBack, so
        // calling the override would loop forever.
        super.onBackPressed()
        metricsFactory.logSetupEvent(MetricType.going_back, SetupMetricsFactory.SetupEventValuesHolder(setupInfo))
    }

    override fun showDevices(list: ArrayList<Device>) {
        // An empty list leaves the selector untouched, so any devices shown earlier stay visible.
        if (list.size > 0) {
            val deviceSelectorView = this.deviceSelectorView
            deviceSelectorView.submitDevices(list)
        }
    }

    override fun onBackPressed() {
        onNavigateBack()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent: Intent? = getIntent()
        // Saved state takes precedence, so after recreation the original session id and start time
        // are kept instead of new ones being drawn.
        if (savedInstanceState != null) {
            setupInfo = savedInstanceState.getParcelable<SetupInfo>("EXTRA_SETUP_INFO")
        } else if (intent != null) {
            val builder = SetupInfo.Builder()
            // A missing EXTRA_SETUP_MODE makes this cast to a non-null type throw.
            builder.setMode(intent.getSerializableExtra("EXTRA_SETUP_MODE") as SetupMode)
            builder.setSetupStartTs(System.currentTimeMillis())
            // Any int can be drawn, including negatives; nothing checks it against earlier
            // sessions.
            builder.setSetupSessionId(Random().nextInt())
            val cubeId = intent.getLongExtra("EXTRA_CUBE_ID", -1L)
            // Only positive ids are set; the -1 default from createSetupIntent skips this block.
            if (cubeId > 0L) {
                if (cubeId < 1L) {
                    throw IllegalArgumentException("cubeId can't be less than 1: $cubeId")
                }
                builder.setCubeId(cubeId)
            }
            setupInfo = builder.build()
        }

        presenter.setView(this)

        setContentView(R.layout.activity_choose_device_setup)

        // The progress bar is found inside frame_container, so the layout must nest it there.
        progressView = findViewById<View>(R.id.frame_container).findViewById(R.id.progress_bar)
        deviceSelectorView = findViewById(R.id.deviceSelectorView)
        // Each click goes straight to presenter.selectDevice; the activity does not inspect the
        // device itself.
        deviceSelectorView.onDeviceClickListener = object : DeviceSelectorView.OnDeviceClickListener { override fun onDeviceClick(device: Device) = presenter.selectDevice(device) }

        setupToolbar()

        // Logged only on a fresh start, so recreation after rotation does not log a second started
        // event.
        if (savedInstanceState == null) {
            val metricsFactory = this.metricsFactory
            val holder = SetupMetricsFactory.SetupEventValuesHolder(setupInfo)
            holder.withStep(SetupMetricsFactory.MetricsSetupStep.MODEL_SELECTION)
            metricsFactory.logSetupEvent(MetricType.started, holder)
        }
    }

    public override fun onDestroy() {
        presenter.destroy()
        super.onDestroy()
    }

    public override fun onResume() {
        super.onResume()
        setTitle(R.string.choose_deviсe_setup_title)
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("EXTRA_SETUP_INFO", setupInfo)
        super.onSaveInstanceState(outState)
    }

    public override fun onStart() {
        super.onStart()
        // Runs on every onStart, including when the user comes back from the tutorial screen.
        presenter.load()
    }

    override fun openDeviceSetup(deviceType: DeviceType, connectionType: AlnorelConnectionType) {
        val builder = SetupInfo.Builder()
        // Starts from the current setupInfo and then sets stage, connection type and device type
        // on top of it.
        builder.copyFrom(setupInfo)
        builder.setStage(SetupStage.FROM_BEGIN)
        builder.setConnectionType(connectionType)
        builder.setDeviceType(deviceType)
        val newSetupInfo = builder.build()
        // setupInfo is replaced before the tutorial starts, so a later back-press metric or saved
        // state carries the chosen device.
        setupInfo = newSetupInfo
        startActivity(SetupTutorialActivity.createIntent(this, newSetupInfo))
    }
}
