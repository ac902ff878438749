/*
 * Drives the home screen's views: a camera pager with tabs, and a bottom sheet holding a
 * horizontal date calendar above a vertical video timeline. The presenter pushes data in through
 * the ViewDelegate methods; it fills the shared lists and notifies the adapters, or patches the
 * page view tagged with a cube id. User actions flow back out through ViewDelegateListener.
 * Selecting a pager page is the central path: it picks the selected cube, rebuilds the calendar,
 * selects a date and requests videos, which return through onVideosLoaded. bindViews must run
 * before any other view method, because every view and adapter field is assigned there.
 */
package com.alnorel.android.screens.home;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.R;
import com.alnorel.android.behaviors.CustomBottomSheetBehavior;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.network.ArchivedCube;
import com.alnorel.android.model.types.CubeStatusType;
import com.alnorel.android.screens.care.CareCalendarAdapter;
import com.alnorel.android.screens.care.VideoTimelineAdapter;
import com.alnorel.android.screens.care.model.CareCubeStatus;
import com.alnorel.android.screens.care.model.CareData;
import com.alnorel.android.screens.care.model.CareDateModel;
import com.alnorel.android.screens.care.model.CareModeType;
import com.alnorel.android.screens.care.model.CareStatusName;
import com.alnorel.android.screens.care.model.CareVideo;
import com.alnorel.android.screens.care.model.Subscription;
import com.alnorel.android.screens.care.model.VideoData;
import com.alnorel.logger.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

class HomeFragmentViewDelegate implements HomeFragment.ViewDelegate {
    private final Context context;
    private final CameraPagerAdapter.Listener cameraListener;
    private final ViewDelegateListener delegateListener;

    /**
     * The adapters receive these four lists in bindViews. The lists are final and only cleared or
     * refilled in place, and each change is followed by a notify call on the matching adapter.
     */
    private final List<CareDateModel> calendarDates = new ArrayList<>();
    private final List<CareVideo> timelineVideos = new ArrayList<>();
    private final List<HomeCameraModel> cameras = new ArrayList<>();
    private final List<ArchivedCubeModel> archivedCubes = new ArrayList<>();

    private View cameraContentView;
    private View carePlaceholderView;

    private ViewPager camerasPager;
    private TabLayout cameraTabLayout;

    private NestedScrollView bottomSheetView;
    private CustomBottomSheetBehavior<NestedScrollView> bottomSheetBehavior;

    private RecyclerView calendarRecyclerView;
    private LinearLayoutManager calendarLayoutManager;
    private RecyclerView.Adapter calendarAdapter;

    private RecyclerView timelineRecyclerView;
    private LinearLayoutManager timelineLayoutManager;
    private VideoTimelineAdapter timelineAdapter;

    private CameraPagerAdapter cameraPagerAdapter;
    private OnCameraChangeListener cameraChangeListener;

    private final CareCalendarAdapter.CareCalendarListener calendarListener = new HomeFragmentCalendarListener();

    /**
     * Cube whose calendar and videos are on screen. Zero means none, which is the case on the
     * trailing connect-device page; onVideosLoaded drops results for any other cube.
     */
    private long selectedCubeId = 0L;
    private CareDateModel selectedDate;
    private boolean allVideosLoaded;
    private boolean videosLoading;

    /**
     * Package-visible flag read by both layout managers' canScroll overrides, so the calendar and
     * timeline cannot scroll while no calendar is shown.
     */
    boolean calendarEnabled = false;

    /**
     * Cube to return to on resume: -1 means nothing to restore, -12 means the connect-device page.
     * It survives recreation through saveState and restoreState.
     */
    private long lastSelectedCubeId = -1L;
    /**
     * True only between onResume and onPause; updateSelectedCube consults it so that page
     * selections made while paused don't overwrite the restored selection.
     */
    private boolean resumed = false;
    private final Handler handler;

    HomeFragmentViewDelegate(Context context,
                             CameraPagerAdapter.Listener cameraListener,
                             ViewDelegateListener delegateListener) {
        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }
        this.context = context;
        this.cameraListener = cameraListener;
        this.delegateListener = delegateListener;
        // The no-argument Handler binds to the calling thread's Looper, so the delegate must be
        // built on a Looper thread, normally the main thread.
        this.handler = new Handler();
    }

    @Override
    public final void bindViews(View view) {
        if (view == null) {
            throw new IllegalArgumentException("view shouldn't be null");
        }

        cameraContentView = view.findViewById(R.id.home_fragment_camera_content);

        // Padding with clipToPadding off lets the neighbouring camera cards peek in at both edges,
        // with half the horizontal margin between pages.
        camerasPager = (ViewPager) view.findViewById(R.id.home_fragment_cameras_pager);
        camerasPager.setClipToPadding(false);
        final int margin = context.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
        camerasPager.setPadding(margin, 0, margin, 0);
        camerasPager.setPageMargin(margin / 2);
        cameraPagerAdapter = new CameraPagerAdapter(context, cameras, archivedCubes, cameraListener);
        camerasPager.setAdapter(cameraPagerAdapter);
        cameraChangeListener = new OnCameraChangeListener(cameras);
        camerasPager.addOnPageChangeListener(cameraChangeListener);

        cameraTabLayout = (TabLayout) view.findViewById(R.id.home_fragment_camera_tab_layout);
        // The tabs follow the pager's adapter, so both change whenever the camera lists are
        // refilled.
        cameraTabLayout.setupWithViewPager(camerasPager, false);

        carePlaceholderView = view.findViewById(R.id.care_removed_placeholder);

        bottomSheetView = (NestedScrollView) view.findViewById(R.id.home_fragment_cameras_bottomsheet);
        bottomSheetBehavior = CustomBottomSheetBehavior.from(bottomSheetView);
        // The sheet starts collapsed; its peek height is set once the first layout pass is done.
        bottomSheetBehavior.collapse();

        calendarRecyclerView = (RecyclerView) view.findViewById(R.id.home_fragment_cameras_calendar);
        // Horizontal scrolling is gated on calendarEnabled, which showCalendar and clearCalendar
        // toggle.
        calendarLayoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL,
                false) {
            @Override
            public boolean canScrollHorizontally() {
                return calendarEnabled;
            }
        };
        calendarRecyclerView.setLayoutManager(calendarLayoutManager);
        calendarRecyclerView.setHasFixedSize(false);
        // Nested scrolling is turned off so horizontal calendar drags don't feed the
        // NestedScrollView bottom sheet.
        calendarRecyclerView.setNestedScrollingEnabled(false);
        calendarAdapter = new CareCalendarAdapter(context, calendarDates, calendarListener);
        calendarRecyclerView.setAdapter(calendarAdapter);

        timelineRecyclerView = (RecyclerView) view.findViewById(R.id.home_fragment_cameras_timeline);
        timelineLayoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL,
                false) {
            @Override
            public boolean canScrollVertically() {
                return calendarEnabled;
            }
        };
        timelineRecyclerView.setLayoutManager(timelineLayoutManager);
        timelineAdapter = new VideoTimelineAdapter(
                context,
                timelineVideos,
                new HomeVideoTimelineListener(),
                handler);
        timelineRecyclerView.setAdapter(timelineAdapter);
        timelineRecyclerView.addOnScrollListener(new VideoTimelineOnScrollListener());

        // Both layout listeners remove themselves on their first call, so the sizes they compute
        // come from the first layout and later size changes are not tracked.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new HomeOnGlobalLayoutListener(view));

        bottomSheetView.getViewTreeObserver().addOnGlobalLayoutListener(new BottomSheetOnGlobalLayoutListener());
    }

    @Override
    public final void onPause() {
        resumed = false;
        // A null token removes every callback and message on this handler, including those the
        // timeline adapter posted.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void clearCameras() {
        // Emptying both lists makes the next showCameras count as a first load, so it selects page
        // 0 again.
        cameras.clear();
        archivedCubes.clear();
        cameraPagerAdapter.setHasExtraItem(false);
        cameraPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // When no state was saved, lastSelectedCubeId keeps -1, so onResume does not move the
            // pager.
            lastSelectedCubeId = savedInstanceState.getLong("EXTRA_LAST_SELECTED_CUBE_ID", -1L);
        }
    }

    @Override
    public final void saveState(Bundle outState) {
        outState.putLong("EXTRA_LAST_SELECTED_CUBE_ID", lastSelectedCubeId);
    }

    @Override
    public final void showNoCubes() {
        hideCameras();
        delegateListener.setTitle(null, null);
        clearCalendar();
    }

    @Override
    public final void hideCameras() {
        cameraTabLayout.setVisibility(View.GONE);
        camerasPager.setVisibility(View.GONE);
    }

    @Override
    public final void setLoadingState(boolean loading) {
        // The extra pager item is toggled on while loading; the notify call lets the pager and
        // tabs recount their pages.
        cameraPagerAdapter.setHasExtraItem(loading);
        cameraPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public final void showFirmwareUpdating(long cubeId) {
        if (cubeId < 1L) {
            throw new IllegalArgumentException("Illegal cubeId: " + cubeId);
        }
        Logger.info(LogScopes.HOME, "HomeFragmentViewDelegate",
                "showCubeFirmwareIsUpdating, cubeId = " + cubeId);

        // Pages are found by a view tag holding the boxed cube id. A null result means no
        // instantiated page carries that tag, and the update is then skipped.
        final View cameraView = camerasPager.findViewWithTag(cubeId);
        if (cameraView == null) {
            return;
        }
        final TextView statusText = (TextView) cameraView.findViewById(R.id.home_pager_camera_item_device_status_text);
        final ImageView statusImage = (ImageView) cameraView.findViewById(R.id.home_pager_camera_item_device_status_image);
        statusText.setText(R.string.cube_status_type_updating);
        statusImage.setImageResource(R.drawable.device_status_dot_orange);
        // The status icon, settings, share and care views are hidden while updating;
        // showCubeStatus shows them again.
        setCameraControlsVisible(cameraView, false);
    }

    @Override
    public final void showCareMode(long cubeId, CareModeType newCareMode) {
        if (cubeId < 1L) {
            throw new IllegalArgumentException("illegal cubeId: " + cubeId);
        }
        if (newCareMode == null) {
            throw new IllegalArgumentException("newCareMode shouldn't be null");
        }
        final View cameraView = camerasPager.findViewWithTag(cubeId);
        if (cameraView == null) {
            return;
        }
        final ImageView careStatusImage =
                (ImageView) cameraView.findViewById(R.id.home_pager_camera_item_care_status_image);
        final TextView careStatusText =
                (TextView) cameraView.findViewById(R.id.home_pager_camera_item_care_status_text);
        // CameraPagerHelper maps the care mode to the text and image of this page's care status.
        CameraPagerHelper.setCareModeStatus(careStatusText, careStatusImage, newCareMode);
    }

    @Override
    public final void showCubeStatus(long cubeId, CubeStatusType cubeStatusType) {
        if (cubeStatusType == null) {
            throw new IllegalArgumentException("cubeStatusType can't be null");
        }
        if (cubeId < 1L) {
            throw new IllegalArgumentException("Illegal cubeId: " + cubeId);
        }
        Logger.info(LogScopes.HOME, "HomeFragmentViewDelegate",
                "onCubeStatusChanged, cubeId = " + cubeId);

        final View cameraView = camerasPager.findViewWithTag(cubeId);
        if (cameraView == null) {
            return;
        }
        final TextView statusText = (TextView) cameraView.findViewById(R.id.home_pager_camera_item_device_status_text);
        final ImageView statusImage = (ImageView) cameraView.findViewById(R.id.home_pager_camera_item_device_status_image);
        final ImageView statusIcon = (ImageView) cameraView.findViewById(R.id.home_pager_camera_item_status_image);

        // The enum supplies the label text and the icon image; the switch below only chooses the
        // coloured dot.
        statusText.setText(cubeStatusType.titleRes);

        final int imageRes;
        // UNKNOWN and OFFLINE both get red, ONLINE gets green and BUSY gets yellow. Any other enum
        // constant throws, so a new status type must be added here.
        switch (cubeStatusType) {
            case UNKNOWN:
            case OFFLINE: {
                imageRes = R.drawable.device_status_dot_red;
                break;
            }
            case ONLINE: {
                imageRes = R.drawable.device_status_dot_green;
                break;
            }
            case BUSY: {
                imageRes = R.drawable.device_status_dot_yellow;
                break;
            }
            default: {
                throw new IllegalArgumentException("Invalid CubeStatusType: " + cubeStatusType.name());
            }
        }

        statusImage.setImageResource(imageRes);
        statusIcon.setImageResource(cubeStatusType.iconRes);
        // Receiving a real status ends any updating state, so the controls hidden by
        // showFirmwareUpdating come back.
        setCameraControlsVisible(cameraView, true);
    }

    @Override
    public final void showHopperLoadState(long cubeId, HomeContract.HopperLoadState state) {
        if (state == null) {
            throw new IllegalArgumentException("hopperLoadState shouldn't be null");
        }
        if (cubeId < 1L) {
            throw new IllegalArgumentException("Illegal cubeId: " + cubeId);
        }
        Logger.info(LogScopes.HOME, "HomeFragmentViewDelegate",
                "onBitesStatusChanged, cubeId = " + cubeId);

        final View cameraView = camerasPager.findViewWithTag(cubeId);
        if (cameraView == null) {
            return;
        }

        ((ImageView) cameraView.findViewById(R.id.home_pager_camera_item_type_image))
                .setImageResource(state.getLoadImageResource());
    }

    @Override
    public final void showCameras(List<HomeCameraModel> newCameras,
                                  List<ArchivedCubeModel> archivedCameras) {
        if (newCameras == null) {
            throw new IllegalArgumentException("newCubeModels list shouldn't be null");
        }
        if (archivedCameras == null) {
            throw new IllegalArgumentException("archivedCameras list shouldn't be null");
        }
        // Re-shows the pager and tabs in case showNoCubes or hideCameras hid them.
        camerasPager.setVisibility(View.VISIBLE);
        cameraTabLayout.setVisibility(View.VISIBLE);

        // Checked before the lists are replaced. Only a change from no cameras at all to some
        // resets the pager to page 0, so refreshes keep the user's current page.
        final boolean wasEmpty = this.cameras.size() + this.archivedCubes.size() == 0;
        this.cameras.clear();
        this.cameras.addAll(newCameras);
        this.archivedCubes.clear();
        this.archivedCubes.addAll(archivedCameras);

        cameraPagerAdapter.notifyDataSetChanged();
        if (wasEmpty) {
            camerasPager.setCurrentItem(0);
            // Calls onPageSelected(0) directly so that the calendar, title and status requests are
            // set up for the first page even if the pager index doesn't change.
            cameraChangeListener.onPageSelected(0);
        }
    }

    @Override
    public final void onResume() {
        resumed = true;
        if (lastSelectedCubeId != -1L) {
            final int position = findCubePosition(lastSelectedCubeId);
            // An id that findCubePosition can't match gives position 0. The -12 marker gives the
            // connect-device page, one past the last cube.
            camerasPager.setCurrentItem(position);
        }
    }

    @Override
    public final void selectCube(long cubeId) {
        if (cubeId < 1L) {
            throw new IllegalArgumentException("cubeId shouldn't be less than 1L: " + cubeId);
        }
        // The id is stored before onResume runs, so the pager jumps to it now. This also sets the
        // resumed flag.
        lastSelectedCubeId = cubeId;
        onResume();
    }

    /**
     * The status icon, settings and shared views collapse with GONE, while the two care views use
     * INVISIBLE so they keep their layout space.
     */
    private static void setCameraControlsVisible(View baseView, boolean visible) {
        View view = baseView.findViewById(R.id.home_pager_camera_item_status_image);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        view = baseView.findViewById(R.id.home_pager_camera_item_settings);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        view = baseView.findViewById(R.id.home_pager_camera_item_shared_status);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        view = baseView.findViewById(R.id.home_pager_camera_item_care_status_image);
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        view = baseView.findViewById(R.id.home_pager_camera_item_care_status_text);
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Live cameras come first, then archived cubes at offset cameras.size(), then the connect
     * page. With 2 cameras and 1 archived cube, that archived cube is at position 2 and -12 maps
     * to 3. Zero, other negative ids and unknown ids all return 0.
     */
    private int findCubePosition(long cubeId) {
        if (cubeId > 0) {
            for (int i = 0; i < cameras.size(); i++) {
                final HomeCameraModel model = cameras.get(i);
                if (model.cubeModel.id == cubeId) {
                    return i;
                }
            }
            for (int i = 0; i < archivedCubes.size(); i++) {
                final ArchivedCubeModel cubeModel = archivedCubes.get(i);
                if (cubeModel.archivedCube.cubeId == cubeId) {
                    return i + cameras.size();
                }
            }
        } else if (cubeId == -12L) {
            // -12 marks the trailing "connect device" page
            return cameras.size() + archivedCubes.size();
        }
        return 0;
    }

    private void updateSelectedCube(long cubeId) {
        // Only records the selection while resumed, so the programmatic onPageSelected(0) from
        // showCameras can't replace a selection restored from saved state.
        if (resumed) {
            lastSelectedCubeId = cubeId;
        }
    }

    @Override
    public final void onVideosLoaded(long cubeId,
                                     Calendar calendar,
                                     long beforeId,
                                     VideoData videoData) {
        if (calendar == null) {
            throw new IllegalArgumentException("calendar shouldn't be null");
        }
        if (beforeId < 0L) {
            throw new IllegalArgumentException("Invalid beforeId: " + beforeId);
        }
        if (videoData == null) {
            throw new IllegalArgumentException("videoData shouldn't be null");
        }
        if (cubeId < 1L) {
            throw new IllegalArgumentException("Invalid cubeId: " + cubeId);
        }
        Logger.info(LogScopes.HOME, "HomeFragmentViewDelegate",
                "onVideoLoaded " + videoData.items.size()
                        + " | " + hashCode());
        // Results for a cube that is no longer selected, such as after a page switch while a
        // request was in flight, are dropped.
        if (cubeId != selectedCubeId) {
            return;
        }

        // A beforeId of 0 means the first page of a date's videos: the timeline is reset and the
        // adapter's cyclePreviews setting is refreshed. Nonzero ids append further pages.
        if (beforeId == 0L) {
            hideTimelineProgress();
            timelineVideos.clear();
            timelineAdapter.cyclePreviews = delegateListener.shouldCyclePreviews();
        }
        timelineVideos.addAll(videoData.items);
        // Paging stops once the list holds at least totalItems entries; for example, 20 loaded out
        // of 30 keeps loading on scroll. Clearing videosLoading lets the scroll listener ask for
        // the next page.
        allVideosLoaded = videoData.totalItems <= timelineVideos.size();
        timelineAdapter.setTotalVideos(videoData.totalItems);
        timelineAdapter.notifyDataSetChanged();
        videosLoading = false;
    }

    @Override
    public final void onVideoRemoved(CareVideo careVideo) {
        if (careVideo == null) {
            throw new IllegalArgumentException("careVideo shouldn't be null");
        }
        // The position is read before removal and shifted by the adapter's itemOffset, so the
        // notify call targets the adapter's own row number.
        final int position = timelineAdapter.items.indexOf(careVideo) + timelineAdapter.itemOffset;
        timelineVideos.remove(careVideo);
        timelineAdapter.notifyItemRemoved(position);
    }

    @Override
    public final void showTimelineProgress() {
        timelineAdapter.empty = true;
        timelineAdapter.notifyDataSetChanged();
    }

    @Override
    public final void hideTimelineProgress() {
        timelineAdapter.empty = false;
        timelineAdapter.notifyDataSetChanged();
    }

    private void showCalendar(long cubeId, List<CareDateModel> dates) {
        // The cube id tag is how the calendar and scroll listeners learn which cube to load videos
        // for; clearCalendar sets it back to null.
        calendarRecyclerView.setTag(R.id.cube_id, cubeId);
        calendarEnabled = true;
        calendarRecyclerView.setEnabled(true);
        calendarDates.clear();
        calendarDates.addAll(dates);
        calendarAdapter.notifyDataSetChanged();
        // Only the empty flag is set here. Callers notify the timeline later, through
        // onDateSelected's video load or the subscription state update.
        timelineAdapter.empty = false;
        timelineRecyclerView.setEnabled(true);
    }

    private void clearCalendar() {
        calendarRecyclerView.setTag(R.id.cube_id, null);
        calendarEnabled = false;
        calendarRecyclerView.setEnabled(false);
        calendarDates.clear();
        calendarAdapter.notifyDataSetChanged();
        timelineVideos.clear();
        timelineRecyclerView.setEnabled(false);
        // Resets the subscription state and the video count and marks the timeline empty, so no
        // stale videos or banner from the previous cube remain.
        timelineAdapter.setSubscriptionState(null, null, false, false, false);
        timelineAdapter.setTotalVideos(0);
        timelineAdapter.empty = true;
        timelineAdapter.notifyDataSetChanged();
    }

    private void setCarePlaceholderVisible(boolean visible) {
        // The calendar is always cleared first, so a page switch never shows the previous cube's
        // dates. The placeholder and the bottom sheet are never shown together.
        clearCalendar();
        carePlaceholderView.setVisibility(visible ? View.VISIBLE : View.GONE);
        bottomSheetView.setVisibility(visible ? View.GONE : View.VISIBLE);
        final View activateCareButton = carePlaceholderView.findViewById(R.id.care_removed_placeholder_button);
        // The button only gets a click listener while the placeholder is shown.
        activateCareButton.setOnClickListener(visible ? placeholderClickListener : null);
    }

    private void setBottomSheetTouchMode(boolean isCareAvailable) {
        // With care available, touches inside the calendar's vertical band are intercepted by the
        // sheet behaviour; otherwise nothing is intercepted and the sheet is collapsed.
        bottomSheetBehavior.parentListener = isCareAvailable ?
                interceptTouchListener : noInterceptTouchListener;
        if (!isCareAvailable) {
            bottomSheetBehavior.collapse();
        }
    }

    private static boolean isCareActive(CareData careData) {
        // Care counts as active only with non-null data, a non-null status and allowed set.
        // Placeholder visibility checks allowed separately, so null careData shows neither the
        // calendar nor the placeholder.
        return careData != null && careData.status != null && careData.allowed;
    }

    private final View.OnClickListener placeholderClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final String userNickname = AlnorelApplication.getInstance().appComponent.getCurrentUser().getNickname();
            // selectedCubeId is read at click time, so it names the page currently selected.
            delegateListener.onCarePlaceholderClicked(userNickname, selectedCubeId);
        }
    };


    private final CustomBottomSheetBehavior.ParentListener noInterceptTouchListener = new CustomBottomSheetBehavior.ParentListener() {
        @Override
        public final boolean shouldInterceptTouch(MotionEvent event) {
            return false;
        }
    };

    private final CustomBottomSheetBehavior.ParentListener interceptTouchListener = new CustomBottomSheetBehavior.ParentListener() {
        @Override
        public final boolean shouldInterceptTouch(MotionEvent event) {
            // getTop and getBottom are relative to the calendar's parent. The check uses strict
            // bounds, and touches on the trailing connect-device page are never intercepted.
            final float top = calendarRecyclerView.getTop();
            final float bottom = calendarRecyclerView.getBottom();
            return event.getY() > top && event.getY() < bottom &&
                    camerasPager.getCurrentItem() !=
                            cameras.size() + archivedCubes.size();
        }
    };

    private class VideoTimelineOnScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            final int lastVisItem = timelineLayoutManager.findLastVisibleItemPosition();
            // Only downward scrolls of a non-empty, incomplete timeline can trigger paging.
            if (allVideosLoaded || timelineVideos.isEmpty() || dy <= 0) {
                return;
            }
            // The videosLoading flag stops a second request while one is pending, and the cube tag
            // must be present, that is, the calendar must be showing.
            if (!videosLoading && calendarRecyclerView.getTag(R.id.cube_id) != null) {
                final int totalItems = timelineLayoutManager.getItemCount();
                final long tag = (Long) calendarRecyclerView.getTag(R.id.cube_id);
                final int threshold = 5;
                // Loads when the last visible row is within 5 of the end: with 20 rows, row 15 or
                // later triggers. The last video's id is the beforeId cursor for the next page.
                if (lastVisItem + threshold >= totalItems) {
                    videosLoading = true;
                    final CareVideo lastVideo = timelineVideos.get(timelineVideos.size() - 1);
                    delegateListener.loadVideos(tag, selectedDate, lastVideo.videoId);
                }
            }
        }
    }

    private class HomeVideoTimelineListener implements VideoTimelineAdapter.VideoTimelineListener {
        @Override
        public final void onVideoClick(CareVideo careVideo) {
            if (careVideo == null) {
                throw new IllegalArgumentException("careVideo shouldn't be null");
            }
            delegateListener.openVideo(careVideo);
        }

        @Override
        public final void onVideoOptionsClick(CareVideo careVideo) {
            if (careVideo == null) {
                throw new IllegalArgumentException("careVideo shouldn't be null");
            }
            CubeModel cubeModel = null;
            final int position = findCubePosition(selectedCubeId);
            // Archived cubes sit at positions at or beyond cameras.size(), so they have no
            // CubeModel and their videos are reported as owned.
            if (position >= 0 && position < cameras.size()) {
                cubeModel = cameras.get(position).cubeModel;
            }
            if (cubeModel != null) {
                final int userId = AlnorelApplication.getInstance().appComponent.getCurrentUser().getId();
                // Ownership compares the current user's id with the cube owner's id.
                final boolean cubeOwned = userId == cubeModel.owner.getId();
                delegateListener.showVideoOptions(selectedCubeId, careVideo, cubeOwned);
            } else {
                delegateListener.showVideoOptions(selectedCubeId, careVideo, true);
            }
        }

        @Override
        public final void onActionClick() {
            delegateListener.onTimelineActionRequested();
        }

        @Override
        public final void onCubeActionClick(Long cubeId) {
            delegateListener.onCubeActionRequested(cubeId);
        }
    }

    private class HomeFragmentCalendarListener implements CareCalendarAdapter.CareCalendarListener {
        @Override
        public final void onDateSelected(int position, CareDateModel careDateModel) {
            if (careDateModel == null) {
                throw new IllegalArgumentException("careDateModel shouldn't be null");
            }
            final long cubeId;
            // The tag set by showCalendar is required; a missing tag throws instead of loading
            // videos for an unknown cube.
            if (calendarRecyclerView.getTag(R.id.cube_id) != null) {
                cubeId = (Long) calendarRecyclerView.getTag(R.id.cube_id);
            } else {
                throw new IllegalArgumentException("RecyclerView for care isn't tagged with cubeId");
            }
            if (cubeId < 1L) {
                throw new IllegalArgumentException("invalid cubeId=" + cubeId);
            }
            // selectedDate is kept for the scroll listener's follow-up page requests, and beforeId
            // 0 asks for the first page.
            selectedDate = careDateModel;
            delegateListener.loadVideos(cubeId, careDateModel, 0L);
            // Scrolls so the item three before the selected date is placed at the start with a
            // 3-pixel offset. For index 6, item 3 leads and the chosen date is roughly the fourth
            // visible cell.
            calendarLayoutManager.scrollToPositionWithOffset(position - 3, 3);
        }
    }

    private class OnCameraChangeListener implements ViewPager.OnPageChangeListener {
        private final List<HomeCameraModel> cameras;

        OnCameraChangeListener(List<HomeCameraModel> cameras) {
            this.cameras = cameras;
        }

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public final void onPageSelected(int position) {
            // position may equal the total of both lists, which is the connect-device page. With 2
            // cameras and 1 archived cube, positions 0 to 3 are accepted and 4 throws.
            if (0 > position || position > cameras.size() + archivedCubes.size()) {
                throw new IllegalArgumentException("Unexpected position: " + position +
                        "; cameras quantity: " + cameras.size() +
                        "; dead cubes quantity" + archivedCubes.size());
            }
            if (position < cameras.size()) {
                final HomeCameraModel cameraModel = cameras.get(position);
                final CareData careData = cameraModel.careData;
                final CubeModel cubeModel = cameraModel.cubeModel;
                final boolean isCubeActive = cameraModel.active;
                // The flag passed to the timeline as hasHopper is true only when the camera is
                // updating and its status isn't OFFLINE.
                final boolean hasHopper = cameraModel.isUpdating &&
                        cameraModel.cubeStatus != CubeStatusType.OFFLINE;
                final boolean isCareAvailable = isCareActive(careData);
                // The placeholder shows only when care data exists but isn't allowed. This call
                // also clears the old calendar before it is rebuilt below.
                setCarePlaceholderVisible(careData != null && !careData.allowed);
                setBottomSheetTouchMode(isCareAvailable);
                // selectedCubeId is set before any video request, so onVideosLoaded accepts the
                // response for this cube.
                selectedCubeId = cubeModel.id;
                updateSelectedCube(selectedCubeId);
                if (isCareActive(careData) && !cameraModel.careDates.isEmpty()) {
                    final long cubeId = selectedCubeId;
                    final List<CareDateModel> dates = cameraModel.careDates;
                    final Subscription subscription = careData.subscription;
                    final CareCubeStatus cubeStatus = careData.status;
                    showCalendar(cubeId, dates);

                    timelineAdapter.setSubscriptionState(subscription,
                            cubeStatus,
                            true,
                            isCubeActive,
                            hasHopper);
                    // Prefers the date the model marks as selected; when none is marked, it logs
                    // an error and falls back to the fourth-from-last date, for example index 6 of
                    // 10.
                    int selectedPosition = -1;
                    for (int i = 0; i < dates.size(); i++) {
                        final CareDateModel dateModel = dates.get(i);
                        if (dateModel.selected) {
                            selectedPosition = i;
                            break;
                        }
                    }
                    if (selectedPosition < 0) {
                        Logger.error(LogScopes.HOME.forCube(cubeId), "HomeFragmentViewDelegate",
                                "No date has been marked as selected");
                        selectedPosition = dates.size() - 3 - 1;
                    }
                    calendarListener.onDateSelected(selectedPosition, dates.get(selectedPosition));
                }
                // Status, hopper and care mode are only requested for active cubes; inactive pages
                // keep whatever their views last showed.
                if (isCubeActive) {
                    delegateListener.requestCubeStatus(selectedCubeId);
                    delegateListener.requestHopperState(selectedCubeId);
                    delegateListener.requestCareMode(selectedCubeId);
                }
            } else if (position < cameras.size() + archivedCubes.size()) {
                final ArchivedCubeModel archivedCube =
                        archivedCubes.get(position - cameras.size());
                final ArchivedCube cubeModel = archivedCube.archivedCube;
                updateSelectedCube(cubeModel.cubeId);
                selectedCubeId = cubeModel.cubeId;
                setCarePlaceholderVisible(false);
                // Archived cubes always get a calendar with touch interception. The date is always
                // the fourth-from-last, since selected flags aren't checked here.
                setBottomSheetTouchMode(true);

                showCalendar(cubeModel.cubeId, archivedCube.careDates);
                final int selectedPosition = archivedCube.careDates.size() - 3 - 1;
                calendarListener.onDateSelected(
                        selectedPosition,
                        archivedCube.careDates.get(selectedPosition));
            } else {
                // On the connect-device page no cube is selected, the sheet stops intercepting
                // touches and collapses, and -12 is recorded so resuming returns to this page.
                selectedCubeId = 0L;
                bottomSheetBehavior.parentListener = noInterceptTouchListener;
                clearCalendar();
                updateSelectedCube(-12L);
                bottomSheetBehavior.collapse();
            }
            final String title;
            if (position < cameras.size()) {
                title = cameras.get(position).cubeModel.name;
            } else if (position < cameras.size() + archivedCubes.size()) {
                title = archivedCubes.get(position - cameras.size()).archivedCube.name;
            } else {
                title = context.getString(R.string.connect_device);
            }
            String subtitle = null;
            // A subtitle appears only for live cameras whose care status is available and has a
            // subscription. Trialing subscriptions use the formatted trial string; other statuses
            // show the plain subscription name.
            if (position < cameras.size()) {
                final CareData careStatus = cameras.get(position).careData;
                if (careStatus != null && careStatus.status != null &&
                        careStatus.status.careAvailable && careStatus.subscription != null) {
                    final Subscription subscription = careStatus.subscription;
                    if (subscription.status.value == CareStatusName.TRIALING) {
                        subtitle = context.getString(R.string.home_subtitle_trialing,
                                subscription.name);
                    } else {
                        subtitle = subscription.name;
                    }
                }
            }
            delegateListener.setTitle(title, subtitle);
        }

        @Override
        public final void onPageScrollStateChanged(int state) {

        }
    }

    private class BottomSheetOnGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private BottomSheetOnGlobalLayoutListener() {
        }

        @Override
        public void onGlobalLayout() {
            final ViewTreeObserver observer = bottomSheetView.getViewTreeObserver();
            if (observer.isAlive()) {
                observer.removeOnGlobalLayoutListener(this);
            }
            final Resources resources = context.getResources();
            final int tabHeight = resources.getDimensionPixelSize(R.dimen.home_fragment_cameras_pager_height);
            final int tabMargin = resources.getDimensionPixelOffset(R.dimen.home_fragment_cameras_pager_marginBottom);
            final int additionalSpace = tabHeight + tabMargin;
            // Peek height is the camera area's measured height minus the pager's height and bottom
            // margin, so the collapsed sheet starts that far below the top of the camera area.
            bottomSheetBehavior.setPeekHeight(cameraContentView.getMeasuredHeight() - additionalSpace);
        }
    }

    private class HomeOnGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private final View view;

        HomeOnGlobalLayoutListener(View view) {
            super();
            this.view = view;
        }

        @Override
        public void onGlobalLayout() {
            final ViewTreeObserver observer = view.getViewTreeObserver();
            if (observer.isAlive()) {
                observer.removeOnGlobalLayoutListener(this);
            }

            final ViewGroup.LayoutParams layoutParams = timelineRecyclerView.getLayoutParams();
            // The timeline takes the sheet's full height minus the calendar's height, filling the
            // rest of the sheet below the calendar.
            layoutParams.height = bottomSheetView.getHeight() - calendarRecyclerView.getHeight();
            timelineRecyclerView.setLayoutParams(layoutParams);
            timelineRecyclerView.requestLayout();
        }
    }
}
