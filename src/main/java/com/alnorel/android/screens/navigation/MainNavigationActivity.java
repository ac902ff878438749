/*
 * Hosts the tabbed main screen and routes incoming intents. The static builders put a page, a
 * device id, a navigation action, a web URL or a vet chat id into the intent.
 * handleNavigationIntent reads these and picks the tab through selectPage and showPage. Home
 * actions reach a freshly built Home fragment through pendingHomeParams; other actions open on
 * top, and those needing a device go through the presenter and come back in showCubePlay via
 * pendingCubeAction. The presenter gets this activity as its view in onCreate and follows its
 * lifecycle.
 */
package com.alnorel.android.screens.navigation;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.IntentCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.symetec.PlottLogger;
import com.alnorel.android.R;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.core.network.entity.user.UserProfile;
import com.alnorel.android.helpers.SnackbarHelper;
import com.alnorel.android.helpers.web.BrowserHelper;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.play.PlayActivity;
import com.alnorel.android.screens.BaseActivity;
import com.alnorel.android.screens.camera.settings.detection.CameraDetectionSettingsActivity;
import com.alnorel.android.screens.firmwareinfo.ui.FirmwareUpdateInfoActivity;
import com.alnorel.android.screens.geofence.GeofenceActivity;
import com.alnorel.android.screens.home.HomeFragment;
import com.alnorel.android.screens.navigation.action.DevicePreviewNavigationAction;
import com.alnorel.android.screens.navigation.action.HomeNavigationParams;
import com.alnorel.android.screens.navigation.action.NavigationAction;
import com.alnorel.android.screens.navigation.appbarcustomisation.AppBarCustomisation;
import com.alnorel.android.screens.navigation.appbarcustomisation.AppBarCustomizable;
import com.alnorel.android.screens.navigation.appbarcustomisation.AppBarCustomizableInstanceProvider;
import com.alnorel.android.screens.navigation.appbarcustomisation.OpaqueAppBarCustomisation;
import com.alnorel.android.screens.petjournal.ui.PetJournalFragment;
import com.alnorel.android.screens.petservices.core.ui.PetServicesFragment;
import com.alnorel.android.screens.settings.GameEffectsHelper;
import com.alnorel.android.superapp.SuperappManager;

import dagger.Lazy;

/**
 * The main screen: a toolbar, one content container and the bottom tabs of {@link NavigationPage}.
 * Each tab keeps its fragment (hidden while another tab shows). The intent may name the tab to
 * open and a device with a navigation action; the Home actions go to the Home tab, the others open
 * their screen on top, loading the device first where the screen needs it.
 */
public class MainNavigationActivity extends BaseActivity implements NavigationContract.View,
        AppBarCustomizable, AppBarCustomizableInstanceProvider {

    /**
     * The bottom tabs. EXPLORE belongs to the old feed and opens the Home tab.
     */
    public enum NavigationPage {
        HOME,
        PET_JOURNAL,
        SERVICES,
        STORE,
        /**
         * selectPage, tabIdOf and titleOf treat EXPLORE as HOME, and pageOf never returns it, so
         * no tab fragment is ever tagged EXPLORE.
         */
        EXPLORE
    }

    /**
     * Log tag for PlottLogger.
     */
    private static final String TAG = "MainNavigationActivity";

    /**
     * Intent extra keys read in handleNavigationIntent. The page travels as a Serializable enum,
     * the device id as a long, and the action as a Parcelable.
     */
    private static final String EXTRA_NAVIGATION_PAGE = "EXTRA_NAVIGATION_PAGE";
    private static final String EXTRA_CUBE_ID = "EXTRA_CUBE_ID";
    private static final String EXTRA_NAVIGATION_ACTION = "EXTRA_NAVIGATION_ACTION";
    private static final String EXTRA_ALNOREL_URL = "EXTRA_ALNOREL_URL";
    private static final String EXTRA_VET_CHAT_ID = "EXTRA_VET_CHAT_ID";
    /**
     * Bundle key under which onSaveInstanceState keeps currentPage for onCreate to restore.
     */
    private static final String STATE_CURRENT_PAGE = "STATE_CURRENT_PAGE";

    /**
     * Request codes passed to the Play update flow and to the Play services error dialog.
     */
    private static final int REQUEST_CODE_APP_UPDATE = 4101;
    private static final int REQUEST_CODE_PLAY_SERVICES = 4102;

    /**
     * Filled by injectDependencies through the Dagger component. onCreate calls the presenter
     * right after super.onCreate, so injection must have run by then.
     */
    NavigationContract.Presenter presenter;
    AppUpdateManager appUpdateManager;
    GameEffectsHelper gameEffectsHelper;
    Lazy<SuperappManager> superappManager;

    /**
     * Found in onCreate after setContentView; null before that.
     */
    private MaterialToolbar toolbar;
    private BottomNavigationView bottomNavigationView;
    private View rootContainer;

    /**
     * Null before the first tab is shown, and again after removeTabFragment removes the tab on
     * screen. selectPage relies on that null to avoid skipping a rebuild.
     */
    @Nullable
    private NavigationPage currentPage;
    /**
     * The action waiting for its device to load (see showCubePlay).
     */
    @Nullable
    private NavigationAction pendingCubeAction;

    // region intents

    @NonNull
    public static Intent createIntent(@NonNull Context context) {
        // No extras, so handleNavigationIntent falls back to the Home tab with nothing on top.
        return new Intent(context, MainNavigationActivity.class);
    }

    /**
     * Same as {@link #createIntent(Context)}: the Home tab.
     */
    @NonNull
    public static Intent createDefaultIntent(@NonNull Context context) {
        return createIntentForPage(context, NavigationPage.HOME);
    }

    /**
     * Alias of createIntent(Context).
     */
    @NonNull
    public static Intent newIntent(@NonNull Context context) {
        return createIntent(context);
    }

    @NonNull
    public static Intent createIntent(@NonNull Context context, @NonNull NavigationPage page) {
        return createIntentForPage(context, page);
    }

    @NonNull
    public static Intent createIntentForPage(@NonNull Context context, @NonNull NavigationPage page) {
        // The page is stored as a Serializable enum and read back with getSerializableExtra.
        return createIntent(context).putExtra(EXTRA_NAVIGATION_PAGE, page);
    }

    /**
     * The Home tab with the given device.
     */
    @NonNull
    public static Intent createIntentForCube(@NonNull Context context, long cubeId) {
        // With no action, handleNavigationIntent turns a positive id on the Home page into
        // HomeNavigationParams(cubeId, null) for a rebuilt Home fragment.
        return createIntentForPage(context, NavigationPage.HOME).putExtra(EXTRA_CUBE_ID, cubeId);
    }

    /**
     * Alias of createIntentForCube.
     */
    @NonNull
    public static Intent createCubeIntent(@NonNull Context context, long cubeId) {
        return createIntentForCube(context, cubeId);
    }

    /**
     * Alias of createIntentForCube; overloads createIntent by parameter type.
     */
    @NonNull
    public static Intent createIntent(@NonNull Context context, long cubeId) {
        return createIntentForCube(context, cubeId);
    }

    @NonNull
    public static Intent createIntent(@NonNull Context context, long cubeId, @NonNull NavigationPage page) {
        // For a page other than HOME or EXPLORE the device id is not turned into Home params,
        // because handleNavigationIntent uses it only on the Home tab.
        return createIntentForPage(context, page).putExtra(EXTRA_CUBE_ID, cubeId);
    }

    /**
     * Opens the screen of the action for the given device: Home actions on the Home tab, the
     * others on top of it.
     */
    @NonNull
    public static Intent createNavigationActionIntentForCube(@NonNull Context context,
                                                             long cubeId,
                                                             @NonNull NavigationAction navigationAction) {
        // The device id goes along so a Home action lands in HomeNavigationParams, and screen
        // actions such as the detection settings or loadCubeFor receive it.
        return createIntentForCube(context, cubeId).putExtra(EXTRA_NAVIGATION_ACTION, navigationAction);
    }

    /**
     * An action that carries its own device (e.g. the firmware update screen).
     */
    @NonNull
    public static Intent createNavigationActionIntent(@NonNull Context context,
                                                      @NonNull NavigationAction navigationAction) {
        // No device id is put, so getLongExtra yields 0. Actions that go through loadCubeFor then
        // only log a warning.
        return createIntentForPage(context, NavigationPage.HOME).putExtra(EXTRA_NAVIGATION_ACTION, navigationAction);
    }

    /**
     * The device preview of the camera with its care dialog open.
     */
    @NonNull
    public static Intent createCareDialogIntent(@NonNull Context context, long cubeId) {
        // Built from a Home action, so it is handled by the rebuilt Home fragment rather than
        // opened on top.
        return createNavigationActionIntentForCube(context, cubeId,
                new NavigationAction.Home.DevicePreview(DevicePreviewNavigationAction.OpenCareDialog.INSTANCE));
    }

    /**
     * The device preview of the camera with its treat reordering dialog open.
     */
    @NonNull
    public static Intent createDrsDialogIntent(@NonNull Context context, long cubeId) {
        return createNavigationActionIntentForCube(context, cubeId,
                new NavigationAction.Home.DevicePreview(DevicePreviewNavigationAction.OpenTreatReorderingDialog.INSTANCE));
    }

    /**
     * The device preview of the camera (its stream with the care video timeline).
     */
    @NonNull
    public static Intent createStreamIntent(@NonNull Context context, long cubeId) {
        return createNavigationActionIntentForCube(context, cubeId,
                new NavigationAction.Home.DevicePreview(new DevicePreviewNavigationAction.DevicePreview(
                        com.alnorel.android.screens.preview.timeline.TimelineItemType.CARE_VIDEO)));
    }

    /**
     * The Home tab, with the app's own web page opened on top.
     */
    @NonNull
    public static Intent createAlnorelUrlIntent(@NonNull Context context, @NonNull String url) {
        // The URL is opened in the interactive web view after the tab is selected.
        return createIntentForPage(context, NavigationPage.HOME).putExtra(EXTRA_ALNOREL_URL, url);
    }

    /**
     * The Home tab, with the vet chat opened on top (chatId: the chat channel's page, as the vet chat push links it).
     */
    @NonNull
    public static Intent createVetChatIntent(@NonNull Context context, @Nullable String chatId) {
        // A null chatId still puts the extra, so handleNavigationIntent sees it and logs a warning
        // instead of opening anything.
        return createIntentForPage(context, NavigationPage.HOME).putExtra(EXTRA_VET_CHAT_ID, chatId);
    }

    // endregion

    @Override
    protected void injectDependencies() {
        // The component is built from the application and mappers components and fills this
        // activity's fields.
        DaggerMainNavigationComponent.factory()
                .create(getApplicationComponent(), getMappersComponent())
                .inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_navigation);
        rootContainer = findViewById(R.id.root_container);
        toolbar = findViewById(R.id.toolbar);
        bottomNavigationView = findViewById(R.id.main_navigation_bottom_bar);
        setSupportActionBar(toolbar);

        // The view is set before start() so the presenter can call back into the activity from its
        // first step.
        presenter.setView(this);
        presenter.start();

        NavigationPage restoredPage = savedInstanceState == null ? null
                : (NavigationPage) savedInstanceState.getSerializable(STATE_CURRENT_PAGE);
        // The listener is set before any selection below, so setSelectedItemId goes through
        // onTabSelected and builds the tab.
        bottomNavigationView.setOnItemSelectedListener(this::onTabSelected);
        // On recreation the saved tab is reselected and the intent is not handled again. Its
        // one-shot extras were removed the first time anyway.
        if (restoredPage != null) {
            bottomNavigationView.setSelectedItemId(tabIdOf(restoredPage));
        } else {
            handleNavigationIntent(getIntent());
        }
        // Marks the store tab with a badge carrying no count; showPage removes it once the store
        // tab is visited.
        if (presenter.shouldShowStoreIndicator()) {
            BottomNavigationViewExtKt.setBadgeCount(bottomNavigationView, R.id.navigation_store, null);
        }

        // These presenter calls run on every creation, including recreation after a configuration
        // change.
        presenter.refreshUserProfile();
        presenter.subscribeToNewEvents();
        presenter.fetchFcmToken();
        presenter.initFountain();
        presenter.checkAppUpdate();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleNavigationIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    protected void onPause() {
        // Pause and destroy reach the presenter before super, while the activity is still fully in
        // its current state.
        presenter.pause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Mixpanel is flushed on each stop, before the activity may be killed in the background.
        presenter.flushMixpanel();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Nothing is saved while no tab is shown, so onCreate then handles the intent instead.
        super.onSaveInstanceState(outState);
        if (currentPage != null) {
            outState.putSerializable(STATE_CURRENT_PAGE, currentPage);
        }
    }

    /**
     * Opens the tab of the intent (Home by default) and then what the intent asks for on top.
     */
    private void handleNavigationIntent(@NonNull Intent intent) {
        // The page is null when the intent has none, and the device id is 0 when absent.
        NavigationPage page = (NavigationPage) intent.getSerializableExtra(EXTRA_NAVIGATION_PAGE);
        long cubeId = intent.getLongExtra(EXTRA_CUBE_ID, 0L);
        NavigationAction action = IntentCompat.getParcelableExtra(intent, EXTRA_NAVIGATION_ACTION, NavigationAction.class);
        // Handled once: a recreated activity or a later intent does not open it again.
        intent.removeExtra(EXTRA_NAVIGATION_ACTION);

        // An existing Home fragment is removed so createTabFragment builds a new one that takes
        // pendingHomeParams. The page is forced to HOME whatever the intent asked for.
        if (action instanceof NavigationAction.Home) {
            // The Home fragment opens the device itself once it has loaded the device list.
            removeTabFragment(NavigationPage.HOME);
            pendingHomeParams = new HomeNavigationParams(cubeId, (NavigationAction.Home) action);
            page = NavigationPage.HOME;
        } else if (cubeId > 0 && action == null && (page == null || tabIdOf(page) == R.id.navigation_home)) {
            removeTabFragment(NavigationPage.HOME);
            pendingHomeParams = new HomeNavigationParams(cubeId, null);
            page = NavigationPage.HOME;
        }
        // Home is the fallback when the intent names no page.
        selectPage(page == null ? NavigationPage.HOME : page);

        // Non-Home actions open only after the tab is selected, so they sit on top of it.
        if (action != null && !(action instanceof NavigationAction.Home)) {
            openNavigationAction(cubeId, action);
        }

        // The URL extra is removed before the browser opens, as the action extra is.
        String url = intent.getStringExtra(EXTRA_ALNOREL_URL);
        if (url != null) {
            intent.removeExtra(EXTRA_ALNOREL_URL);
            BrowserHelper.startInteractiveWebView(this, Uri.parse(url));
        }
        // hasExtra separates an absent chat id, where nothing happens, from one put as null, which
        // only logs a warning.
        if (intent.hasExtra(EXTRA_VET_CHAT_ID)) {
            String chatId = intent.getStringExtra(EXTRA_VET_CHAT_ID);
            intent.removeExtra(EXTRA_VET_CHAT_ID);
            if (chatId != null) {
                BrowserHelper.startVetChatWebView(this, Uri.parse(chatId));
            } else {
                PlottLogger.warn(TAG, "Vet chat requested without a chat id");
            }
        }
    }

    /**
     * Written by handleNavigationIntent and taken exactly once by createTabFragment when the next
     * Home fragment is built. That is why handleNavigationIntent removes any existing Home
     * fragment first.
     */
    @Nullable
    private HomeNavigationParams pendingHomeParams;

    /**
     * Screens opened on top of the tabs. Those that need the device (its owner's profile or its
     * model) load it first through the presenter and open in {@link #showCubePlay}.
     */
    private void openNavigationAction(long cubeId, @NonNull NavigationAction action) {
        // The firmware screen uses the device id inside the action, not the intent's
        // EXTRA_CUBE_ID.
        if (action instanceof NavigationAction.FirmwareUpdateInfoScreen) {
            NavigationAction.FirmwareUpdateInfoScreen firmwareAction = (NavigationAction.FirmwareUpdateInfoScreen) action;
            startActivity(FirmwareUpdateInfoActivity.createIntent(this,
                    new FirmwareUpdateInfoActivity.Arguments(firmwareAction.getCubeId(),
                            firmwareAction.getSoftVersion(), null, null, firmwareAction.getExitIntent())));
        } else if (action instanceof NavigationAction.MotionAndSoundDetectionSettingsAction) {
            NavigationAction.MotionAndSoundDetectionSettingsAction settingsAction =
                    (NavigationAction.MotionAndSoundDetectionSettingsAction) action;
            // The detection settings use the intent's device id together with the flags carried by
            // the action.
            startActivity(CameraDetectionSettingsActivity.createIntent(this,
                    new CameraDetectionSettingsActivity.Arguments(cubeId,
                            settingsAction.isCubeOwner(),
                            settingsAction.getShouldOpenCareEventsScreen(),
                            settingsAction.getAreSmartAlertsEnabled(),
                            settingsAction.getNavigationOrigin())));
        } else if (action instanceof NavigationAction.StartLiveStreamNavigationAction) {
            // Live stream and geofence screens need the loaded device and its owner, so they go
            // through loadCubeFor and open later in showCubePlay.
            loadCubeFor(cubeId, ((NavigationAction.StartLiveStreamNavigationAction) action).getUserId(), action);
        } else if (action instanceof NavigationAction.GeofenceSettingsAction) {
            loadCubeFor(cubeId, ((NavigationAction.GeofenceSettingsAction) action).getUserId(), action);
        } else if (action instanceof NavigationAction.FountainSetupAction) {
            // The fountain action only starts presenter.initFountain again; the result reaches
            // showFountain.
            presenter.initFountain();
        } else {
            // Any other action kind is logged and dropped.
            PlottLogger.warn(TAG, "Unhandled navigation action: " + action);
        }
    }

    private void loadCubeFor(long cubeId, long userId, @NonNull NavigationAction action) {
        // Both ids must be positive. An action sent through createNavigationActionIntent has
        // cubeId 0, so it ends here with a warning.
        if (cubeId < 1 || userId < 1) {
            PlottLogger.warn(TAG, "Cannot open " + action + " for cubeId=" + cubeId + ", userId=" + userId);
            return;
        }
        // Set before the presenter call so showCubePlay can read it. A second request before the
        // first device loads replaces it, so only the latest action is remembered.
        pendingCubeAction = action;
        presenter.playWithCube(cubeId, (int) userId);
    }

    // region tabs

    private boolean onTabSelected(@NonNull MenuItem item) {
        // An unknown item id gives null, and returning false tells BottomNavigationView not to
        // select that item.
        NavigationPage page = pageOf(item.getItemId());
        if (page == null) {
            return false;
        }
        showPage(page);
        return true;
    }

    private void selectPage(@NonNull NavigationPage page) {
        // EXPLORE is shown as the Home tab.
        NavigationPage target = page == NavigationPage.EXPLORE ? NavigationPage.HOME : page;
        // Skips only when the right item is selected, currentPage matches and the fragment exists.
        // After removeTabFragment the null fragment or null currentPage forces the rebuild.
        if (bottomNavigationView.getSelectedItemId() == tabIdOf(target) && currentPage == target
                && findTab(target) != null) {
            return;
        }
        // Selecting the item calls onTabSelected, which shows the page.
        bottomNavigationView.setSelectedItemId(tabIdOf(target));
        // onTabSelected has normally set currentPage by now. This catches the case where selecting
        // did not reach it, so the page is still shown.
        if (currentPage != target) {
            showPage(target);
        }
    }

    /**
     * Shows the tab's fragment (made on first use) and hides the others.
     */
    private void showPage(@NonNull NavigationPage page) {
        // One transaction hides every other tab and adds or shows this one. commitNow applies it
        // at once, so findTab and currentPage agree right after.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (NavigationPage other : NavigationPage.values()) {
            Fragment fragment = findTab(other);
            if (fragment != null && other != page) {
                transaction.hide(fragment);
            }
        }
        Fragment fragment = findTab(page);
        if (fragment == null) {
            // The tag is the enum name, which findTab and removeTabFragment use to find the
            // fragment again.
            transaction.add(R.id.main_navigation_container, createTabFragment(page), page.name());
        } else {
            transaction.show(fragment);
        }
        transaction.commitNow();
        currentPage = page;
        toolbar.setTitle(titleOf(page));
        // Visiting the journal or store tab clears that tab's badge.
        if (page == NavigationPage.PET_JOURNAL) {
            BottomNavigationViewExtKt.removeBadge(bottomNavigationView, R.id.navigation_pet_journal);
        }
        if (page == NavigationPage.STORE) {
            BottomNavigationViewExtKt.removeBadge(bottomNavigationView, R.id.navigation_store);
        }
        if (page == NavigationPage.PET_JOURNAL || page == NavigationPage.STORE) {
            // These tabs set no bar look of their own.
            applyCustomisation(new OpaqueAppBarCustomisation(this));
        }
    }

    @NonNull
    private Fragment createTabFragment(@NonNull NavigationPage page) {
        // Called only when no fragment with the page's tag exists. The store URL is read from the
        // presenter at this moment.
        switch (page) {
            case PET_JOURNAL:
                return new PetJournalFragment();
            case SERVICES:
                return PetServicesFragment.Companion.newInstance();
            case STORE:
                return MainSpecificInteractiveWebViewFragment.Companion.newInstance(Uri.parse(presenter.getStoreUrl()));
            case HOME:
            case EXPLORE:
            default:
                // The params are cleared as they are taken, so a later Home rebuild without a new
                // intent gets null.
                HomeNavigationParams params = pendingHomeParams;
                pendingHomeParams = null;
                return HomeFragment.newInstance(params);
        }
    }

    @Nullable
    private Fragment findTab(@NonNull NavigationPage page) {
        // Lookup by the page-name tag set in showPage; null when the tab was never built or was
        // removed.
        return getSupportFragmentManager().findFragmentByTag(page.name());
    }

    private void removeTabFragment(@NonNull NavigationPage page) {
        Fragment fragment = findTab(page);
        if (fragment != null) {
            // commitNow removes the fragment before the next findTab call. Clearing currentPage
            // then lets selectPage show the new fragment.
            getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
            if (currentPage == page) {
                currentPage = null;
            }
        }
    }

    /**
     * Maps HOME and EXPLORE to the same Home item.
     */
    private static int tabIdOf(@NonNull NavigationPage page) {
        switch (page) {
            case PET_JOURNAL:
                return R.id.navigation_pet_journal;
            case SERVICES:
                return R.id.navigation_services;
            case STORE:
                return R.id.navigation_store;
            case HOME:
            case EXPLORE:
            default:
                return R.id.navigation_home;
        }
    }

    @Nullable
    private static NavigationPage pageOf(int tabId) {
        // Inverse of tabIdOf; EXPLORE is never returned, and unknown ids give null.
        if (tabId == R.id.navigation_home) return NavigationPage.HOME;
        if (tabId == R.id.navigation_pet_journal) return NavigationPage.PET_JOURNAL;
        if (tabId == R.id.navigation_services) return NavigationPage.SERVICES;
        if (tabId == R.id.navigation_store) return NavigationPage.STORE;
        return null;
    }

    /**
     * Toolbar title per tab, applied in showPage; EXPLORE shares Home's title.
     */
    private static int titleOf(@NonNull NavigationPage page) {
        switch (page) {
            case PET_JOURNAL:
                return R.string.main_navigation_tab_pet_journal;
            case SERVICES:
                return R.string.main_navigation_tab_services;
            case STORE:
                return R.string.main_navigation_tab_store;
            case HOME:
            case EXPLORE:
            default:
                return R.string.main_navigation_tab_home;
        }
    }

    // endregion

    // region AppBarCustomizable

    @Override
    public void applyCustomisation(@NonNull AppBarCustomisation customisation) {
        // The customisation applies itself; this activity only triggers it.
        customisation.show();
    }

    @NonNull
    @Override
    public MaterialToolbar getToolbar() {
        // The toolbar found in onCreate, exposed so others can customise the app bar.
        return toolbar;
    }

    // endregion

    // region NavigationContract.View

    /**
     * Keeps the signed-in user's name, username and email for the other screens and sends the
     * profile to Mixpanel.
     */
    @Override
    public void showProfile(@NonNull UserProfile userProfile) {
        // Called when the presenter has the profile; the activity only passes its fields back to
        // the presenter.
        presenter.saveUserInfo(userProfile.getName(), userProfile.getUsername(), userProfile.getEmail());
        presenter.sendUserProfileToMixpanel(userProfile);
    }

    /**
     * The device asked for by the pending action has loaded: opens its screen.
     */
    @Override
    public void showCubePlay(@NonNull Cube cube, @NonNull CubeModel cubeModel, @NonNull UserProfile userProfile) {
        // Taken and cleared first, so a later device load with no new request opens the player
        // with defaults.
        NavigationAction action = pendingCubeAction;
        pendingCubeAction = null;
        // The geofence screen needs only the device model.
        if (action instanceof NavigationAction.GeofenceSettingsAction) {
            startActivity(GeofenceActivity.newIntent(this, cubeModel));
            return;
        }
        // The player type defaults to gameEffectsHelper's choice. A live-stream action overrides
        // it only when it carries a non-null type, and it also supplies the play action.
        PlayActivity.PlayerType playerType = gameEffectsHelper.getPlayerType();
        com.alnorel.android.play.model.PlayAction playAction = null;
        if (action instanceof NavigationAction.StartLiveStreamNavigationAction) {
            NavigationAction.StartLiveStreamNavigationAction streamAction =
                    (NavigationAction.StartLiveStreamNavigationAction) action;
            if (streamAction.getPlayerType() != null) {
                playerType = streamAction.getPlayerType();
            }
            playAction = streamAction.getPlayAction();
        }
        startActivity(PlayActivity.createIntent2(this, cube, userProfile, playerType, playAction, null));
    }

    @Override
    public void showFountain() {
        // The fountain result is only logged here.
        PlottLogger.info(TAG, "Fountain is ready");
    }

    @Override
    public void showPlayServicesError(int resultCode) {
        // GoogleApiAvailability returns null when it has no dialog for the code, so nothing is
        // shown then.
        android.app.Dialog dialog = GoogleApiAvailability.getInstance()
                .getErrorDialog(this, resultCode, REQUEST_CODE_PLAY_SERVICES);
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void showNewEventsIndicator(boolean shouldShowNewEvents) {
        // No badge is shown while the journal tab is on screen; showPage clears it once the user
        // visits that tab.
        if (shouldShowNewEvents && currentPage != NavigationPage.PET_JOURNAL) {
            BottomNavigationViewExtKt.setBadgeCount(bottomNavigationView, R.id.navigation_pet_journal, null);
        } else {
            BottomNavigationViewExtKt.removeBadge(bottomNavigationView, R.id.navigation_pet_journal);
        }
    }

    @NonNull
    @Override
    public Context getContext() {
        // The activity serves as the presenter's context.
        return this;
    }

    /**
     * Asks Google Play for the immediate update.
     */
    @Override
    public void showUpdateDialog(AppUpdateInfo appUpdateInfo) {
        // Requests the immediate update type. A failure to start is only logged, and the activity
        // keeps running.
        try {
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this,
                    REQUEST_CODE_APP_UPDATE);
        } catch (IntentSender.SendIntentException e) {
            PlottLogger.errorWithThrowable(TAG, e, "Failed to start the app update");
        }
    }

    @Override
    public void showErrorMessage(String message) {
        // A null message falls back to the generic error string.
        SnackbarHelper.show(rootContainer, message == null ? getString(R.string.main_navigation_error) : message);
    }

    @Override
    public void showProgress() {
        // The progress view is looked up on each call rather than kept in a field.
        findViewById(R.id.main_navigation_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        findViewById(R.id.main_navigation_progress).setVisibility(View.GONE);
    }

    @Override
    public void retry() {
        // Retry only hides the progress view here.
        findViewById(R.id.main_navigation_progress).setVisibility(View.GONE);
    }

    @Override
    public void showRetriableMessage(@NonNull String message, @Nullable Runnable retry) {
        // Without a retry the snackbar uses the helper's default. With one, it stays until
        // dismissed and its action button runs the retry.
        if (retry == null) {
            SnackbarHelper.show(rootContainer, message);
        } else {
            SnackbarHelper.show(rootContainer, message, com.google.android.material.snackbar.Snackbar.LENGTH_INDEFINITE,
                    getString(R.string.main_navigation_retry), v -> retry.run());
        }
    }

    // endregion
}
