/*
 * Lists a pet's walks with paging and per-walk deletion, driven by a WalkListViewModel. The launch
 * Intent carries a Config, which is read lazily. WalksListComponent injects viewModelProvider, and
 * onActivityReady then wires the list and starts collecting UI state and effects. Scrolling sends
 * LoadWalks, a tap opens WalkInfoActivity through an activity-result launcher, and a delete tap
 * goes through a confirmation dialog before DeleteWalk is sent. A deletion made here or reported
 * back by the detail screen sets result code 3 on this activity.
 */
package com.alnorel.tracker.walk.list

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.symetec.ActivityWalksListBinding
import com.alnorel.android.R.drawable as BatteryIconRes
import com.alnorel.android.R.color as ColorRes
import com.alnorel.android.R.dimen as DimensRes
import com.symetec.EndlessScrollListener
import com.symetec.ErrorReporter
import com.alnorel.android.R.color as ListColorRes
import com.symetec.ListDividerDecoration
import com.symetec.ListItems
import com.symetec.MeasurementUnit
import com.symetec.NotificationDurations
import com.symetec.PlottLogger
import com.alnorel.android.R.string as StringRes
import com.symetec.TrackerDeviceComponent
import com.symetec.TrackerItemAdapter
import javax.inject.Provider
import com.symetec.WalkSourceType
import com.symetec.WalksListState as WalkListState
import com.symetec.defaultLocale
import com.alnorel.android.libstyle.ext.setVisibleOrGone
import com.alnorel.android.libstyle.view.inlinednotification.InlinedNotification
import com.alnorel.android.mvvm.collectUiEffect
import com.alnorel.android.mvvm.collectUiState
import com.alnorel.android.mvvm.createSavedStateFactory
import com.alnorel.tracker.common.activity.BaseActivity
import com.alnorel.tracker.walk.info.WalkInfoActivity
import com.alnorel.tracker.walk.info.WalkInfoConfig
import kotlinx.parcelize.Parcelize

/** Shows all walks for a pet in a RecyclerView. Walks can be tapped to see details or deleted. */
class WalksListActivity : BaseActivity<ActivityWalksListBinding>() {

    /**
     * Parcelable so it can travel as the EXTRA_CONFIG extra; imei and measurementUnit also feed
     * the DI component, and every field is forwarded to the walk detail screen.
     */
    @Parcelize
    data class Config(
        val imei: String,
        val measurementUnit: MeasurementUnit,
        val petName: String,
        val petAvatarUrl: String?,
    ) : Parcelable

    companion object Navigator {
        /**
         * The extra key must match the one readConfig looks up, otherwise readConfig throws on
         * first access to config.
         */
        fun createIntent(
            ctx: Context,
            config: Config,
        ): Intent {
            return Intent(ctx, WalksListActivity::class.java).also {
                it.putExtra("EXTRA_CONFIG", config)
            }
        }
    }

    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so this must only be touched from one
     * thread; the Intent is read on first use.
     */
    private val config: Config by lazy(LazyThreadSafetyMode.NONE) { readConfig() }
    /**
     * Set by WalksListComponent.attachTo. The viewModels factory below dereferences this lateinit
     * field, so reading viewModel before injection throws.
     */
    lateinit var viewModelProvider: Provider<WalkListViewModel>
    private val viewModel: WalkListViewModel by viewModels(
        factoryProducer = { createSavedStateFactory(null) { viewModelProvider } },
    )
    private val adapter: TrackerItemAdapter by lazy(LazyThreadSafetyMode.NONE) { createAdapter() }

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started; results from WalkInfoActivity go to handleDeleteResult.
     */
    private val walkInfoLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleDeleteResult(it)
        }

    override fun createBinding(): ActivityWalksListBinding {
        return ActivityWalksListBinding.inflate(layoutInflater)
    }

    override fun onTrackerComponentReady(trackerComponent: TrackerDeviceComponent) {
        // Builds the DI graph scoped to this tracker's imei and unit and injects this activity,
        // which supplies viewModelProvider.
        WalksListComponentProvider.factory()
            .build(
                trackerComponent,
                config.imei,
                config.measurementUnit,
            )
            .attachTo(this)
    }

    override fun onActivityReady(savedInstanceState: Bundle?) {
        binding.toolbarView.toolbar.setNavigationOnClickListener {
            finish()
        }
        setupRecyclerView()
        collectUiState(viewModel, ::renderState)
        collectUiEffect(viewModel, ::handleEffect)
    }

    private fun setupRecyclerView() {
        with(binding.recyclerView) {
            val manager = LinearLayoutManager(this@WalksListActivity)
            layoutManager = manager
            adapter = this@WalksListActivity.adapter
            // Paging is driven by scroll position alone; every trigger from the listener sends one
            // LoadWalks event through loadNextPage.
            addOnScrollListener(
                EndlessScrollListener(
                    layoutManager = manager,
                    threshold = 5,
                    onLoadMore = ::loadNextPage,
                ),
            )
            // Three decorations are stacked, one each for section, item and edge spacing, and only
            // the edge one adds a bottom offset.
            addItemDecoration(
                ListDividerDecoration(
                    topOffset = resources.getDimensionPixelSize(DimensRes.sectionSpacing),
                    colorRes = ListColorRes.section,
                ),
            )
            addItemDecoration(
                ListDividerDecoration(
                    topOffset = resources.getDimensionPixelSize(DimensRes.itemSpacing),
                    colorRes = ListColorRes.item,
                ),
            )
            addItemDecoration(
                ListDividerDecoration(
                    topOffset = resources.getDimensionPixelSize(DimensRes.edgeSpacing),
                    bottomOffset = resources.getDimensionPixelSize(DimensRes.edgeSpacing),
                    colorRes = ListColorRes.edge,
                ),
            )
        }
    }

    private fun loadNextPage() {
        viewModel.sendEvent(WalksListEvent.LoadWalks)
    }

    private fun renderState(state: WalkListState) {
        binding.vBlockingLoading.setVisibleOrGone(state.isLoading)
        // A null walks list leaves the adapter untouched, so the previously submitted rows stay
        // visible.
        state.walks?.let {
            // While hasMore is true a Loading footer is appended, so 20 walks become 21 rows.
            val items = if (state.hasMore) it + ListItems.Loading else it
            adapter.submitList(items)
        }
    }

    private fun handleEffect(effect: WalksListEffect) {
        when (effect) {
            is WalksListEffect.ShowErrorOnLoadWalks -> {
                // Cancelling a failed load closes the screen, while retry resends the request
                // stored in the effect.
                ErrorReporter.showError(
                    error = effect.exception,
                    context = this,
                    onRetry = { retryLoadWalks(effect) },
                    onCancel = ::finish,
                )
            }

            is WalksListEffect.ShowErrorOnWalkDelete -> ErrorReporter.showError(
                effect.exception,
                binding.root,
            )

            is WalksListEffect.OnWalkDeletedConfirmation -> {
                // The result is set before branching, so the caller receives code 3 whichever
                // branch runs.
                setResult(3)
                if (effect.areWalksAvailable) {
                    showNoWalksWarning()
                } else {
                    finish()
                }
            }
        }
    }

    private fun retryLoadWalks(effect: WalksListEffect.ShowErrorOnLoadWalks) {
        // Resends the event carried by the effect, so a retry repeats exactly the request that
        // failed.
        viewModel.sendEvent((effect as WalksListEffect.ShowErrorOnLoadWalks).retryEvent)
    }

    private fun showNoWalksWarning() {
        binding.inWalkNotifications.setVisibleOrGone(true)
        binding.inWalkNotifications.show(
            InlinedNotification(
                titleTexts = listOf(getString(StringRes.walk_delete_no_walks_warning)),
                iconRes = BatteryIconRes.warning,
                type = InlinedNotification.Type.WARNING,
                dismissDuration = NotificationDurations.dismissDuration(),
            ),
        )
    }

    private fun handleDeleteResult(activityResult: ActivityResult) {
        // Only result code 3 is handled; any other code from the detail screen is ignored.
        if (activityResult.resultCode == 3) {
            val deletedWalkId =
                activityResult.data
                    ?.getIntExtra("RESULT_KEY_WALK_ID", -1)
                    ?.takeIf { it > 0 }
            if (deletedWalkId != null) {
                viewModel.sendEvent(WalksListEvent.WalkDeleted(deletedWalkId))
            } else {
                PlottLogger.errorWithThrowable(
                    "WalksListActivity",
                    IllegalStateException("Deleted walk id is not passed!"),
                    "Deleted walk id is not passed!",
                )
            }
            // Passed up even when the id was missing, so the caller still learns that a walk was
            // deleted.
            setResult(3)
        }
    }

    private fun createAdapter(): TrackerItemAdapter {
        // The adapter's item id is narrowed with toInt before it is used for navigation or
        // deletion.
        return TrackerItemAdapter(
            onItemClickListener = { walkId ->
                openWalkInfo(walkId.toInt())
            },
            onItemDeleteClickListener = { walkId ->
                showDeleteDialog(walkId.toInt())
            },
            defaultLocale(),
        )
    }

    private fun openWalkInfo(walkId: Int) {
        // Copies the list config into the detail config and tags the source as LIST.
        val intent =
            WalkInfoActivity.createIntent(
                ctx = this,
                config =
                    WalkInfoConfig(
                        imei = config.imei,
                        walkId = walkId,
                        measurementUnit = config.measurementUnit,
                        petName = config.petName,
                        petAvatarUrl = config.petAvatarUrl,
                        sourceId = WalkSourceType.LIST,
                    ),
            )
        walkInfoLauncher.launch(intent)
    }

    private fun showDeleteDialog(walkId: Int) {
        val dialog =
            AlertDialog.Builder(this)
                .setTitle(StringRes.walk_delete_dialog_title)
                .setPositiveButton(StringRes.OK) { dialog, which ->
                    onDeleteConfirmed(walkId, dialog, which)
                }
                .setNegativeButton(StringRes.CANCEL, ::onDeleteCancelled)
                .show()

        // getButton only returns the button once the dialog is shown, so the colour is applied
        // after show().
        val ctaColor = getColor(ColorRes.cta)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ctaColor)
    }

    /**
     * The dialog and which parameters exist only to match the positive-button listener signature.
     */
    private fun onDeleteConfirmed(
        walkId: Int,
        @Suppress("UNUSED_PARAMETER") dialog: DialogInterface,
        @Suppress("UNUSED_PARAMETER") which: Int,
    ) {
        viewModel.sendEvent(WalksListEvent.DeleteWalk(walkId))
    }

    /**
     * Referenced as the negative-button listener; the dialog dismisses itself, so no work is
     * needed.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onDeleteCancelled(
        dialog: DialogInterface,
        which: Int,
    ) {
        // nothing to do
    }

    private fun readConfig(): Config {
        // requireNotNull throws IllegalArgumentException when the activity was started without an
        // EXTRA_CONFIG, for example not through createIntent.
        return requireNotNull(IntentCompat.getParcelableExtra(intent, "EXTRA_CONFIG", Config::class.java))
    }
}
