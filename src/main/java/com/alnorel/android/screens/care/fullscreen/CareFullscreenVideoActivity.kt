/*
 * Shows a pager of care videos that all play through one shared ExoPlayer, with a view model in
 * charge. State updates rebuild the pager's item list, and effects either attach the player to a
 * page or go back. Page selections and page-view attachments send AttachPlayerOrLoadVideos back to
 * the view model. Dagger builds the dependencies from the Config parcelable in the launching
 * intent, and that extra must be present. Playback position and the playing flag survive
 * recreation through the saved instance state. Two one-time hints, a landscape care onboarding
 * fragment and a swipe reveal, are gated by flags in localPreferences.
 */
package com.alnorel.android.screens.care.fullscreen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewStub
import android.view.WindowManager
import androidx.core.content.IntentCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.doOnLayout
import androidx.core.view.postDelayed
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.exoplayer2.ExoPlayer
import dagger.Lazy
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.upstream.DataSource
import dev.chrisbanes.insetter.Insetter
import javax.inject.Provider
import com.alnorel.android.R
import com.alnorel.android.databinding.ActivityCareFullscreenVideoBinding
import com.alnorel.android.helpers.SnackbarHelper
import com.alnorel.android.libstyle.ext.setVisibleOrGone
import com.alnorel.android.mvvm.collectUiEffect
import com.alnorel.android.mvvm.collectUiState
import com.alnorel.android.mvvm.viewModelsFromProvider
import com.alnorel.android.screens.BaseActivity
import com.alnorel.android.screens.care.fullscreen.di.DaggerCareFullscreenVideoActivityComponent
import com.alnorel.android.screens.care.fullscreen.fragments.CareOnboardingFragment
import javax.inject.Inject
import kotlin.jvm.JvmOverloads
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Intent extra keys: createIntent writes them, and the config and exitIntent getters read them
 * back.
 */
private const val EXTRA_CONFIG = "EXTRA_CONFIG"
private const val EXTRA_EXIT_INTENT = "EXTRA_EXIT_INTENT"
/**
 * Keys of the result extras that setResultExtras puts on the RESULT_OK intent.
 */
private const val RESULT_EXTRA_VIDEO_ID = "RESULT_EXTRA_VIDEO_ID"
private const val RESULT_EXTRA_IS_DAILY_DIARY = "RESULT_EXTRA_IS_DAILY_DIARY"
/**
 * Flags in localPreferences. The care flag defaults to true (show) and is cleared once the
 * fragment is added. The swipe flag defaults to false and is set once the hint is shown or the
 * user has already swiped.
 */
private const val PREFERENCES_CARE_ONBOARDING = "PREFERENCES_CARE_ONBOARDING"
private const val PREFERENCES_SWIPE_ONBOARDING = "PREFERENCES_SWIPE_ONBOARDING"

/**
 * Answers CareAutoplay from the view model's current state, and routes the toggle through a view
 * model event instead of changing state directly.
 */
class CareFullscreenVideoActivity : BaseActivity(), CareAutoplay {

    /**
     * Feeds viewModelsFromProvider, so the view model is only created when viewModel is first
     * read.
     */
    @Inject
    lateinit var viewModelProvider: Provider<CareFullscreenVideoViewModel>

    @Inject
    lateinit var appPreferences: SharedPreferences

    @Inject
    lateinit var localPreferences: SharedPreferences

    /**
     * Resolved only when exoPlayer is first read, which happens in assignViews during onCreate.
     */
    @Inject
    lateinit var exoPlayerLazy: Lazy<ExoPlayer>

    /**
     * The factory is fetched only when a player is actually bound to a page in attachPlayerAt.
     */
    @Inject
    lateinit var exoPlayerDataSourceFactory: Lazy<DataSource.Factory>

    /**
     * Inflated from the ViewStub on the first reveal. It is null before that and again after
     * removeSwipeOnboardingListener.
     */
    private var swipeOnboardingView: View? = null
    /**
     * Loaded in injectDependencies. Once true, both the page scroll callback and
     * scheduleSwipeOnboardingIfNecessary return early.
     */
    private var swipeOnboardingShown: Boolean = false
    private lateinit var binding: ActivityCareFullscreenVideoBinding
    private lateinit var vpPlayerAdapter: PlayerPagerAdapter
    /**
     * Filled by restoreSavedState before assignViews runs, so restorePlayback sees the restored
     * values.
     */
    private var playerPosition: Long = 0L
    private var playerPlaying: Boolean = false

    /**
     * LazyThreadSafetyMode.NONE skips synchronisation. The property is read from onCreate, UI
     * callbacks and onDestroy.
     */
    private val exoPlayer: ExoPlayer by lazy(LazyThreadSafetyMode.NONE) {
        createExoPlayer()
    }

    private val viewModel: CareFullscreenVideoViewModel by viewModelsFromProvider {
        viewModelProvider
    }

    private val adapterListener = object : PlayerPagerAdapter.Listener {
        // Returns true only when autoplay is on and the next page exists; in that case the pager
        // jumps there without smooth scrolling. Example: with 3 items at position 2, moveToPage(3)
        // fails, so this returns false.
        override fun shouldPause(position: Int): Boolean {
            if (viewModel.currentState.isAutoplayEnabled) {
                val nextAttachedSuccessfully = moveToPage(position + 1, false)
                return nextAttachedSuccessfully
            }
            return false
        }

        override fun onAutoplayChanged(isEnabled: Boolean) {
            viewModel.sendEvent(CareFullscreenVideoContract.Event.ToggleAutoplay(isEnabled))
        }

        override fun onPlaybackError(contentId: Long, position: Int,  errorMessage: String?) {
            viewModel.sendEvent(CareFullscreenVideoContract.Event.PlaybackError(contentId, position, errorMessage))
        }

        // moveToPage ignores targets outside the item range, so at the edge nothing scrolls, but
        // the hint is still scheduled.
        override fun onPrevious(position: Int) {
            moveToPage(position + 1)
            //this is used repeatedly, inside method scheduleSwipeOnboardingIfNecessary()
            //we have condition to not show onboarding twice.
            scheduleSwipeOnboardingIfNecessary()
        }

        override fun onNext(position: Int) {
            moveToPage(position - 1)
            scheduleSwipeOnboardingIfNecessary()
        }

        override fun onPositionChanged(contentId: Long, newPosition: Int) {
            viewModel.sendEvent(CareFullscreenVideoContract.Event.PlayerPositionDiscontinuity(contentId, newPosition))
        }

        // Goes through onBackPressed so that the result extras and the exit intent still apply.
        override fun onClose() {
            onBackPressed()
        }

        override fun onFirstFrame() {
            viewModel.sendEvent(CareFullscreenVideoContract.Event.VideoFirstFrame)
        }
    }

    /**
     * Only decoder initialisation is forwarded to the view model, carrying the decoder name.
     */
    private val analyticsListener = object : AnalyticsListener {
        override fun onVideoDecoderInitialized(
            eventTime: AnalyticsListener.EventTime,
            decoderName: String,
            initializedTimestampMs: Long,
            initializationDurationMs: Long
        ) {
            viewModel.sendEvent(CareFullscreenVideoContract.Event.VideoDecoderInitialized(decoderName))
        }
    }

    // Hides the swipe onboarding as soon as the user touches the pager.
    private val swipeOnboardingHideListener = object : RecyclerView.SimpleOnItemTouchListener() {
        // Removal is posted so that it runs after the current touch dispatch. Returning false
        // leaves the gesture to the pager, so the touch that hides the hint can still swipe.
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            rv.post { removeSwipeOnboardingListener() }
            return false
        }
    }

    /**
     * The result carries the initial content id from config, not the page the user ended on.
     */
    private fun setResultExtras() {
        val resultIntentData = Intent().apply {
            putExtra(RESULT_EXTRA_VIDEO_ID, config.initialCareContentId)
            putExtra(RESULT_EXTRA_IS_DAILY_DIARY, config.isDailyDiary)
        }
        setResult(Activity.RESULT_OK, resultIntentData)
    }

    /**
     * The flag is cleared only when the fragment is added, so a portrait launch leaves it set for
     * a later landscape launch. commitAllowingStateLoss lets the add go through even after state
     * has been saved.
     */
    private fun showCareOnboardingIfNeeded() {
        var showOnboarding = localPreferences.getBoolean(PREFERENCES_CARE_ONBOARDING, true)
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        showOnboarding = showOnboarding and isLandscape
        if (showOnboarding) {
            localPreferences.edit()
                .putBoolean(PREFERENCES_CARE_ONBOARDING, false)
                .apply()
            supportFragmentManager
                .beginTransaction()
                .add(R.id.care_onboarding_fragment_container, CareOnboardingFragment(), CareOnboardingFragment::class.java.simpleName)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Pads the pager by the display-cutout insets so page content stays clear of the cutout.
     */
    private fun applyDisplayCutoutPadding() {
        Insetter
            .builder()
            .padding(WindowInsetsCompat.Type.displayCutout())
            .build()
            .applyToView(binding.videoPager)
    }

    /**
     * The config getter throws if the extra is missing, so a bad intent fails here. The swipe flag
     * is read here, before assignViews registers the scroll callback that checks it.
     */
    override fun injectDependencies() {
        DaggerCareFullscreenVideoActivityComponent
            .factory()
            .create(getAlnorelApplicationComponent(), config)
            .inject(this)

        swipeOnboardingShown = localPreferences.getBoolean(PREFERENCES_SWIPE_ONBOARDING, false)
    }

    override fun isAutoplayEnabled(): Boolean {
        return viewModel.currentState.isAutoplayEnabled
    }

    override fun setAutoplayEnabled(isEnabled: Boolean) {
        viewModel.sendEvent(CareFullscreenVideoContract.Event.ToggleAutoplay(isEnabled))
    }

    /**
     * The result is set before either branch, so the caller receives it whether the exit intent is
     * started or default back handling runs.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        setResultExtras()
        val intent = exitIntent
        if (intent != null) {
            startActivity(intent)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Order matters. setFullscreen needs binding.root attached. restoreSavedState must run before
     * assignViews for the adapter to get the saved playback. assignViews creates vpPlayerAdapter,
     * which renderState uses.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCareFullscreenVideoBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // false hides the system bars and keeps the screen on for playback.
        setFullscreen(false)
        restoreSavedState(savedInstanceState)
        assignViews()
        showCareOnboardingIfNeeded()

        collectUiState(viewModel) { state ->
            renderState(state)
        }

        collectUiEffect(viewModel) { effect ->
            handleEffect(effect)
        }

        applyDisplayCutoutPadding()
    }

    private fun assignViews() {
        exoPlayer.addAnalyticsListener(analyticsListener)

        vpPlayerAdapter = PlayerPagerAdapter(exoPlayer, adapterListener)
        vpPlayerAdapter.restorePlayback()
        binding.videoPager.adapter = vpPlayerAdapter
        binding.videoPager.setPageTransformer(PlayerPageTransformer())
        // Records the swipe hint as seen when the user scrolls within scaleRange before any hint
        // view exists. If the hint view exists, the callback instead unregisters itself, posted so
        // that this happens outside the scroll dispatch.
        binding.videoPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if (swipeOnboardingShown) {
                    return
                }
                if (scaleRange.contains(positionOffset)) {
                    swipeOnboardingView?.let {
                        binding.videoPager.post {
                            binding.videoPager.unregisterOnPageChangeCallback(this)
                        }
                    } ?: run {
                        if (!swipeOnboardingShown) {
                            localPreferences.edit()
                                .putBoolean(PREFERENCES_SWIPE_ONBOARDING, true)
                                .apply()
                            swipeOnboardingShown = true
                        }
                    }
                }
            }

            // Sends the event only when the selected page is still the pager's current item.
            override fun onPageSelected(position: Int) {
                if (position == binding.videoPager.currentItem) {
                    viewModel.sendEvent(CareFullscreenVideoContract.Event.AttachPlayerOrLoadVideos(position))
                }
            }
        })

        handleViewPagerRecyclerView()
    }

    // Restores the saved playback unless it was playing from the very start.
    private fun PlayerPagerAdapter.restorePlayback() {
        // On a first launch the defaults 0 and false pass this check, so the adapter is told (0,
        // false). A saved state of position 0 while playing is skipped.
        if (playerPosition > 0L || !playerPlaying) {
            rememberPlayback(playerPosition, playerPlaying)
        }
    }

    /**
     * Binds only if the position is still current and its VideoViewHolder is laid out; otherwise
     * it does nothing. The attach listener in handleViewPagerRecyclerView sends
     * AttachPlayerOrLoadVideos again when that page's view attaches.
     */
    private fun attachPlayerAt(pager: RecyclerView, position: Int) {
        val playerViewHolder = pager.findViewHolderForAdapterPosition(position) as? PlayerPagerAdapter.VideoViewHolder
        if (position == binding.videoPager.currentItem) {
            playerViewHolder?.let {
                vpPlayerAdapter.bindPlayerForPosition(position, it, exoPlayerDataSourceFactory.get())
            }
        }
    }

    /**
     * These keys must match the ones read in restoreSavedState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("player_position", exoPlayer.currentPosition)
        outState.putBoolean("player_playing", exoPlayer.isPlaying())
    }

    /**
     * The shared player is released before the activity is torn down.
     */
    override fun onDestroy() {
        exoPlayer.release()
        super.onDestroy()
    }

    /**
     * Returns whether the page was valid, and the item count counts as 0 without an adapter.
     * Example: with 5 items, newPosition 5 returns false and leaves the pager unchanged.
     */
    private fun moveToPage(newPosition: Int, scrollSmoothly: Boolean = true): Boolean {
        val itemsCount = binding.videoPager.adapter?.itemCount ?: 0
        return if (newPosition in 0 until itemsCount) {
            binding.videoPager.setCurrentItem(newPosition, scrollSmoothly)
            true
        } else {
            false
        }
    }

    /**
     * true shows the system bars and lets the screen sleep. false keeps the screen on and hides
     * the bars; a swipe reveals them only transiently.
     */
    private fun setFullscreen(isVisible: Boolean) {
        val window = window
        val insetsController = WindowCompat.getInsetsController(window, binding.root)
        if (isVisible) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            insetsController.show(WindowInsetsCompat.Type.systemBars())
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            insetsController.hide(WindowInsetsCompat.Type.systemBars())
        }
    }

    private fun handleEffect(effect: CareFullscreenVideoContract.Effect) {
        when (effect) {
            CareFullscreenVideoContract.Effect.GoBack -> onBackPressed()
            is CareFullscreenVideoContract.Effect.AttachPlayer -> {
                // ViewPager2 hosts its pages in a RecyclerView as its first child, which is needed
                // to look up view holders.
                val pager = binding.videoPager.getChildAt(0) as RecyclerView
                attachPlayerAt(pager, effect.position)
            }
        }
    }

    private fun renderState(state: CareFullscreenVideoContract.State) {
        when (state.playbackState) {
            CareFullscreenVideoContract.State.PlaybackState.LOADING -> {
                // Replaces all pages with a single loading placeholder.
                vpPlayerAdapter.submitList(listOf(PlayerPagerAdapter.Item.Loading))
            }
            CareFullscreenVideoContract.State.PlaybackState.PLAYING,
            CareFullscreenVideoContract.State.PlaybackState.BUFFERING -> {
                val items = state.data.map { data ->
                    PlayerPagerAdapter.Item.Video(
                        playerData = data,
                        isAutoplayEnabled = state.isAutoplayEnabled
                    )
                }
                // The default position is applied in the commit callback, once the new items are
                // in the adapter, so moveToPage sees the updated item count.
                vpPlayerAdapter.submitList(items) {
                    applyDefaultPosition(state)
                }
            }
            CareFullscreenVideoContract.State.PlaybackState.ERROR -> {
                when (state.error) {
                    CareFullscreenVideoContract.State.Error.LOADING_ERROR -> {
                        // Clears the pages and offers a retry that sends ReloadData.
                        SnackbarHelper.showRetrySnackbar(binding.root) { onReloadClick() }
                        vpPlayerAdapter.submitList(emptyList())
                    }
                    CareFullscreenVideoContract.State.Error.PLAYBACK_ERROR -> {
                        SnackbarHelper.showActionSnackbar(
                            binding.root,
                            R.string.cancel_subscription_error,
                            0,
                            R.string.go_back,
                            false
                        ) { onErrorBackClick() }
                        // Shows the system bars again so the snackbar's go-back action is usable.
                        setFullscreen(true)
                    }
                    null -> Unit
                }
            }
        }
    }

    private fun applyDefaultPosition(state: CareFullscreenVideoContract.State) {
        // The Long index is narrowed to Int. ScrolledToDefaultPosition is sent every time a
        // non-null index is applied.
        state.defaultItemIndex?.let {
            moveToPage(it.toInt(), false)
            viewModel.sendEvent(CareFullscreenVideoContract.Event.ScrolledToDefaultPosition)
        }

        // Attaches only when the state asks for it and names a position; attachPlayerAt still
        // checks that the position is the current one.
        val shouldAttachPlayer = state.shouldAttachPlayer
        val position = state.playerIndexToAttach
        if (shouldAttachPlayer && position != null) {
            val pager = binding.videoPager.getChildAt(0) as RecyclerView
            attachPlayerAt(pager, position)
        }
    }

    private fun onReloadClick() {
        viewModel.sendEvent(CareFullscreenVideoContract.Event.ReloadData)
    }

    private fun onErrorBackClick() {
        onBackPressed()
    }

    /**
     * Read from the intent on every access. requireNotNull throws if the extra is absent.
     */
    private val config: CareFullscreenVideoContract.Config
        get() = requireNotNull(
            IntentCompat.getParcelableExtra(intent, EXTRA_CONFIG, CareFullscreenVideoContract.Config::class.java)
        )

    /**
     * When null, onBackPressed falls back to the default back handling.
     */
    private val exitIntent: Intent?
        get() = IntentCompat.getParcelableExtra(intent, EXTRA_EXIT_INTENT, Intent::class.java)

    private fun createExoPlayer(): ExoPlayer {
        return exoPlayerLazy.get()
    }

    /**
     * A page view can attach after onPageSelected has fired. This listener requests the player
     * again when the current page's view attaches, and views without an adapter position never
     * match currentItem.
     */
    private fun handleViewPagerRecyclerView() {
        binding.videoPager.getChildAt(0).let { pager ->
            pager as RecyclerView
            pager.addOnChildAttachStateChangeListener(
                object : RecyclerView.OnChildAttachStateChangeListener {
                    override fun onChildViewAttachedToWindow(view: View) {
                        val position = pager.getChildAdapterPosition(view)
                        if (position == binding.videoPager.currentItem) {
                            viewModel.sendEvent(CareFullscreenVideoContract.Event.AttachPlayerOrLoadVideos(position))
                        }
                    }

                    override fun onChildViewDetachedFromWindow(view: View) = Unit
                }
            )
        }
    }

    /**
     * Hides the hint, drops the reference and detaches the touch listener. Repeated calls are
     * harmless because each step tolerates null or absence.
     */
    private fun removeSwipeOnboardingListener() {
        swipeOnboardingView?.setVisibleOrGone(false)
        swipeOnboardingView = null
        val pager = binding.videoPager.getChildAt(0) as? RecyclerView
        pager?.removeOnItemTouchListener(swipeOnboardingHideListener)
    }

    /**
     * A null bundle on first launch leaves the defaults 0 and false.
     */
    private fun restoreSavedState(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            playerPosition = it.getLong("player_position", 0L)
            playerPlaying = it.getBoolean("player_playing", false)
        }
    }

    /**
     * The flag is checked when scheduling, not when the delayed reveal runs, so several page moves
     * within the delay each post a reveal.
     */
    private fun scheduleSwipeOnboardingIfNecessary() {
        if (swipeOnboardingShown) {
            return
        }
        binding.videoPager.postDelayed(0xFA0L /* 4 sec */) {
            revealSwipeOnboarding()
        }
    }

    private fun revealSwipeOnboarding() {
        // The stub is inflated only once, and later reveals reuse the stored view. It is set
        // INVISIBLE so that it gets laid out and sized before the reveal animation starts.
        swipeOnboardingView = swipeOnboardingView ?: findViewById<ViewStub?>(R.id.care_full_sc_swipe_onboarding_view_stub)?.inflate()
        swipeOnboardingView?.visibility = View.INVISIBLE

        swipeOnboardingView?.doOnLayout { stubView ->
            // The diagonal of the view, so the reveal completely covers it.
            val finalRadius = sqrt(stubView.width.toFloat().pow(2) + stubView.height.toFloat().pow(2))

            // The reveal starts from the bottom-right corner of the view.
            val anim = ViewAnimationUtils
                .createCircularReveal(
                    stubView,
                    stubView.width,
                    stubView.height,
                    0f,
                    finalRadius
                )
            // The duration is the platform's long animation time.
            anim.duration = resources.getInteger(android.R.integer.config_longAnimTime).toLong()

            stubView.visibility = View.VISIBLE
            anim.start()

            // Persisted only once the hint is actually shown, so a hint that was scheduled but
            // never laid out does not count.
            localPreferences.edit()
                .putBoolean(PREFERENCES_SWIPE_ONBOARDING, true)
                .apply()
            swipeOnboardingShown = true
            // Removing before adding keeps a single registration when the reveal runs more than
            // once.
            val pager = binding.videoPager.getChildAt(0) as? RecyclerView
            pager?.apply {
                removeOnItemTouchListener(swipeOnboardingHideListener)
                addOnItemTouchListener(swipeOnboardingHideListener)
            }
        }
    }

    companion object {
        @JvmOverloads
        fun createIntent(
            context: Context,
            config: CareFullscreenVideoContract.Config,
            exitIntent: Intent? = null
        ): Intent {
            return Intent(context, CareFullscreenVideoActivity::class.java).apply {
                putExtra(EXTRA_CONFIG, config)
                // A null exitIntent is stored as a null extra, so the exitIntent getter returns
                // null and back handling uses the default.
                putExtra(EXTRA_EXIT_INTENT, exitIntent)
            }
        }
    }
}
