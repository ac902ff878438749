/*
 * Shows a paged overlay of onboarding tips over the play screen, with the tip sequence chosen by
 * device type. newInstance stores the cube id and device-type name, and onCreate injects the
 * presenter through a Dagger component tied to the hosting PlayActivity. onViewCreated then reads
 * the arguments, attaches and loads the presenter, binds the views and pads them for display
 * cutouts. The pager adapter inflates each tip and keeps the interactive audio page's two switches
 * in fragment fields, which both user toggles and presenter callbacks drive. The page listener
 * sets the title, button text, indicator and visible overlay groups for each selected page, and
 * the next button advances until the last page, where it tells the host that play is waiting.
 */
package com.alnorel.android.play.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import dev.chrisbanes.insetter.Insetter;
import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.R;
import com.alnorel.android.common.old.cubeapi.entity.config.AlarmingData;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.petc.api.di.DaggerPetcUtilityComponent;
import com.alnorel.android.play.PlayActivity;
import com.alnorel.android.play.views.CircleIndicatorView;
import com.alnorel.android.screens.newsetup.DeviceType;
import com.alnorel.android.screens.play.DaggerVideoPlayerComponent;
import com.alnorel.android.screens.play.VideoPlayerContract;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog-like view with onboarding tips shown in {@link PlayActivity}
 */
public class PlayOnboardingFragment
        extends PlayScreenFragment
        implements View.OnClickListener, VideoPlayerContract.View {

    /**
     * Its label comes from the selected page's buttonTextRes, set in onPageSelected; clicks are
     * handled in onClick.
     */
    private Button nextButton;
    private TextView titleView;

    /**
     * Package-private so the members injector in this package can assign it; it is set by
     * injectDependencies during onCreate and used from onViewCreated onward.
     */
    VideoPlayerContract.Presenter presenter;
    /**
     * Exists only after the pager has instantiated the interactive audio page, so every use checks
     * for null; user toggles go to presenter.setMicrophoneEnabled, and setControlsState sets it
     * from isSoundEnabled.
     */
    @Nullable private SwitchCompat secondSwitch;

    /**
     * Read from the arguments in readArguments and passed to presenter.setBufferDuration before
     * load.
     */
    private long cubeId;
    /**
     * Like secondSwitch, it stays null until the interactive audio page is built; user toggles go
     * to presenter.setRecordingEnabled, and setControlsState sets it from pressed.
     */
    @Nullable private SwitchCompat firstSwitch;

    /**
     * Overlay groups from the fragment layout, outside the pager; onPageSelected decides their
     * visibility and applyWindowInsets pads each one for display cutouts.
     */
    private View audioHeaderView;
    private View audioBodyView;
    private View audioFooterView;
    private View laserGroup;
    private View treatGroup;
    private View cameraGroup;
    private View captureGroup;
    private View settingsGroup;
    private ViewPager pager;
    /**
     * Built from deviceType in bindViews and shared by the adapter and the page listener, so a
     * pager position means the same page in both.
     */
    private List<Page> pages;
    private CircleIndicatorView pageIndicator;
    /**
     * Parsed in readArguments; it picks the page list and, on audio pages, which feature groups
     * are collapsed.
     */
    private DeviceType deviceType;

    /**
     * A tip page holds string resources for its title, description and button text, a drawable,
     * and the Section that picks both the adapter layout and the visible overlay groups. On the
     * AUDIO_INTERACTIVE page the adapter shows only the description, so that page's image is not
     * displayed.
     */
    private enum Page {
        PageAudio1V2( R.string.play_audio_description_1, R.string.play_audio_description_2_v2,
                R.drawable.ic_audio_v2, R.string.now_, Section.AUDIO),
        PageAudio2V2( R.string.play_audio_description_1, R.string.play_audio_description_2_v3,
                R.drawable.ic_audio_v2, R.string.now_, Section.AUDIO_INTERACTIVE),
        PagePlay1(R.string.play_dialog_title_1, R.string.play_dialog_2, R.drawable.ic_laser, R.string.now_, Section.LASER),
        PagePlay2(R.string.play_dialog_title_2, R.string.play_dialog_3, R.drawable.ic_laser_settings, R.string.now_, Section.LASER),
        PageBites1(R.string.play_bites_dialog_1, R.string.play_bites_dialog_2, R.drawable.treat_device, R.string.now_, Section.TREAT),
        PageBites2(R.string.play_bites_dialog_1, R.string.play_bites_dialog_3, R.drawable.treat_device_settings, R.string.now_, Section.TREAT),
        PageZoomNRecording(R.string.play_capture_title, R.string.play_capture_description, R.drawable.ic_screenshot, R.string.now_, Section.CAPTURE),
        PageCameraSettings(R.string.camera_settings_title, R.string.camera_settings_description, R.drawable.ic_settings, R.string.got_it_, Section.SETTINGS);

        private final int titleRes;
        private final int descriptionRes;
        private final int imageRes;
        private final int buttonTextRes;
        private final Section section;

        Page(@StringRes int titleRes, @StringRes int descriptionRes,
             @DrawableRes int imageRes, @StringRes int buttonTextRes,
             Section section) {
            this.titleRes = titleRes;
            this.descriptionRes = descriptionRes;
            this.imageRes = imageRes;
            this.buttonTextRes = buttonTextRes;
            this.section = section;
        }

        static int getButtonTextRes(Page page) {
            return page.buttonTextRes;
        }

        static int getTitleRes(Page page) {
            return page.titleRes;
        }

        static int getImageRes(Page page) {
            return page.imageRes;
        }

        static Section getSection(Page page) {
            return page.section;
        }

        static int getDescriptionRes(Page page) {
            return page.descriptionRes;
        }

        /**
         * Builds a new list on each call. Every list ends with PageZoomNRecording and then
         * PageCameraSettings, so the camera settings page, the only one whose button uses got_it_,
         * is where next hands over to onPlayWaiting. AlnorelCam360 and AlnorelCam share one
         * sequence, as do AlnorelBites2 and AlnorelBites3. A null deviceType makes the switch
         * throw NullPointerException.
         */
        public static List<Page> pagesFor(DeviceType deviceType) {
            switch (deviceType) {
                case AlnorelCam360:
                    return new ArrayList<Page>() {{
                        add(PageAudio1V2);
                        add(PageAudio2V2);
                        add(PageZoomNRecording);
                        add(PageCameraSettings);
                    }};
                case AlnorelCam:
                    return new ArrayList<Page>() {{
                        add(PageAudio1V2);
                        add(PageAudio2V2);
                        add(PageZoomNRecording);
                        add(PageCameraSettings);
                    }};
                case AlnorelPlay2:
                    return new ArrayList<Page>() {{
                        add(PageAudio1V2);
                        add(PageAudio2V2);
                        add(PagePlay1);
                        add(PagePlay2);
                        add(PageZoomNRecording);
                        add(PageCameraSettings);
                    }};
                case AlnorelBites:
                    return new ArrayList<Page>() {{
                        add(PageBites1);
                        add(PageBites2);
                        add(PageZoomNRecording);
                        add(PageCameraSettings);
                    }};
                case AlnorelBites2:
                    return new ArrayList<Page>() {{
                        add(PageAudio1V2);
                        add(PageAudio2V2);
                        add(PageBites1);
                        add(PageBites2);
                        add(PageZoomNRecording);
                        add(PageCameraSettings);
                    }};
                case AlnorelBites3:
                    return new ArrayList<Page>() {{
                        add(PageAudio1V2);
                        add(PageAudio2V2);
                        add(PageBites1);
                        add(PageBites2);
                        add(PageZoomNRecording);
                        add(PageCameraSettings);
                    }};
                // Every other device type, including AlnorelPlay and AlnorelPlay2Lite, gets the
                // laser pages without the audio pages.
                default:
                    return new ArrayList<Page>() {{
                        add(PagePlay1);
                        add(PagePlay2);
                        add(PageZoomNRecording);
                        add(PageCameraSettings);
                    }};
            }
        }
    }

    /**
     * Groups pages by the overlay groups they reveal; AUDIO and AUDIO_INTERACTIVE show the same
     * groups and differ only in the layout the adapter inflates.
     */
    private enum Section {
        AUDIO, AUDIO_INTERACTIVE, TREAT, LASER, CAPTURE, SETTINGS,
    }

    /**
     * Both values are required, because readArguments throws IllegalArgumentException if either
     * key is missing. The device type travels as its support name and is converted back with
     * DeviceType.fromSupportName.
     */
    public static PlayOnboardingFragment newInstance(@IntRange(from = 1) long cubeId,
                                                     @NonNull String deviceType) {
        Bundle args = new Bundle(1);
        args.putLong("extra-cube-id", cubeId);
        args.putString("extra-device-type", deviceType);

        PlayOnboardingFragment fragment = new PlayOnboardingFragment();

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate so presenter is set before any later lifecycle step
        // uses it; the host must be a PlayActivity, since injectDependencies casts it.
        injectDependencies();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_play_onboarding, container, false);
        // Returning true for every touch keeps taps on the overlay from reaching the views behind
        // it.
        root.setOnTouchListener((v, event) -> {
            return consumeTouch(v, event);
        });
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters here: cubeId and deviceType must be read before the presenter is
        // configured and the pages are chosen, and the insets need the group fields that bindViews
        // assigns.
        readArguments();
        initPresenter();

        bindViews(view);
        applyWindowInsets();
    }

    private void applyWindowInsets() {
        // A single insetter adds display-cutout padding to each overlay group so that their
        // content stays clear of the cutout.
        Insetter attacher = Insetter.builder()
                .padding(WindowInsetsCompat.Type.displayCutout())
                .build();
        attacher.applyToView(audioHeaderView);
        attacher.applyToView(audioBodyView);
        attacher.applyToView(audioFooterView);
        attacher.applyToView(laserGroup);
        attacher.applyToView(treatGroup);
        attacher.applyToView(cameraGroup);
        attacher.applyToView(captureGroup);
        attacher.applyToView(settingsGroup);
    }

    private void initPresenter() {
        // setView comes first so that callbacks triggered by load, such as setControlsState, reach
        // this fragment.
        presenter.setView(this);
        presenter.setBufferDuration(cubeId);
        presenter.load();
    }

    private void bindViews(@NonNull View view) {
        audioHeaderView = view.findViewById(R.id.audio_header);
        audioBodyView = view.findViewById(R.id.audio_body);
        audioFooterView = view.findViewById(R.id.audio_footer);
        laserGroup = view.findViewById(R.id.play_group);
        treatGroup = view.findViewById(R.id.treat_group);
        cameraGroup = view.findViewById(R.id.camera_group);
        captureGroup = view.findViewById(R.id.capture_group);
        settingsGroup = view.findViewById(R.id.settings_group);

        nextButton = (Button) view.findViewById(R.id.next_button);
        titleView = (TextView) view.findViewById(R.id.title);
        pager = (ViewPager) view.findViewById(R.id.pager);
        pageIndicator = (CircleIndicatorView) view.findViewById(R.id.indicator);

        // The indicator count matches the page list, for example 6 dots for AlnorelPlay2.
        pages = Page.pagesFor(deviceType);
        PetSafetyAdapter adapter = new PetSafetyAdapter(pages);
        pager.setAdapter(adapter);
        pageIndicator.setAmountOfIndicators(adapter.getCount());

        // Runs after the adapter and indicator are set, because the listener's first call reads
        // both of them.
        setupPager();

        nextButton.setOnClickListener(this);
    }

    private static boolean consumeTouch(View view, MotionEvent event) {
        return true;
    }

    private void setupPager() {
        DialogOnPageChangeListener onPageChangeListener = new DialogOnPageChangeListener(pages, deviceType);
        pager.addOnPageChangeListener(onPageChangeListener);
        // onPageSelected(0) is called directly so the first page's title, button text and overlay
        // groups are set without waiting for the pager to report a selection.
        pager.setCurrentItem(0);
        onPageChangeListener.onPageSelected(0);
    }

    /**
     * Throws IllegalArgumentException when a key is missing; with no arguments bundle at all it
     * sets nothing, which leaves cubeId at 0 and deviceType null.
     */
    private void readArguments() {
        Bundle arguments = getArguments();

        if (arguments != null) {
            if (arguments.containsKey("extra-cube-id")) {
                cubeId = arguments.getLong("extra-cube-id");
            } else {
                throw new IllegalArgumentException("extra-cube-id must be not null");
            }

            if (arguments.containsKey("extra-device-type")) {
                deviceType = DeviceType.fromSupportName(arguments.getString("extra-device-type"));
            } else {
                throw new IllegalArgumentException("extra-device-type must be not null");
            }
        }
    }

    /**
     * Most video callbacks from the presenter change nothing here; only setPlayButtonVisible and
     * setControlsState touch this fragment's views.
     */
    @Override
    public void onVideoStatsUpdated(@Nullable String stats) {
        // stub
    }

    @Override
    public void showCube(@NonNull CubeModel cubeModel, @Nullable AlarmingData alarming) {
        // stub
    }

    @Override
    public void showLoading(boolean show) {
        // stub
    }

    @Override
    public void setControlsVisible(boolean visible) {
        // stub
    }

    @Override
    public void hideVideo() {
        // stub
    }

    @Override
    public void showTitle(@Nullable String title) {
        // stub
    }

    @Override
    public void showSubtitle(@Nullable String subtitle) {
        // stub
    }

    @Override
    public void setPlayButtonVisible(boolean visible) {
        // Enables or disables both switches together; the null checks cover the time before the
        // interactive audio page exists.
        if (firstSwitch != null) firstSwitch.setEnabled(visible);
        if (secondSwitch != null) secondSwitch.setEnabled(visible);
    }

    @Override
    public void setSoundButtonEnabled(boolean enabled) {
        // stub
    }

    @Override
    public void setRecordButtonEnabled(boolean enabled) {
        // stub
    }

    @Override
    public void setFullscreenVisible(boolean visible) {
        // stub
    }

    @Override
    public void setControlsState(boolean pressed, boolean isSoundEnabled, boolean fromUser) {
        // setChecked here fires the switches' listeners, but those ignore changes made while the
        // switch is not pressed, so the presenter is not called back.
        if (firstSwitch != null) firstSwitch.setChecked(pressed);
        if (secondSwitch != null) secondSwitch.setChecked(isSoundEnabled);
        // Only changes marked fromUser are forwarded to the host; other updates just set the
        // switches.
        if (fromUser) {
            playInterface.setControlsState(pressed, isSoundEnabled, true);
        }
    }

    @Override
    public void setTreatVisible(boolean enabled) {
        // no-op
    }

    @Override
    public void setBufferingVisible(boolean show) {
        // stub
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.next_button) {
            // For example, with the 4 pages for AlnorelCam, pressing next on position 3 (count 4
            // minus 1) calls onPlayWaiting, while on positions 0 to 2 the pager scrolls smoothly
            // to the next page.
            int position = pager.getCurrentItem();
            if (position == pager.getAdapter().getCount() - 1) {
                playInterface.onPlayWaiting();
            } else {
                pager.setCurrentItem(position + 1, true);
            }
        } else {
            // Only nextButton is given this listener, so any other view is rejected.
            throw new IllegalArgumentException("Unknown view: " + view);
        }
    }

    @Override
    public void setErrorVisible(boolean visible) {
        // no-op
    }

    @Override
    public void setStatusText(@Nullable String text) {
        // no-op
    }

    protected void injectDependencies() {
        // Builds the video player component from the application component, the game component of
        // the hosting PlayActivity, the mappers component and a new DaggerPetcUtilityComponent,
        // then injects this fragment, which assigns presenter.
        AlnorelApplication alnorelApplication = AlnorelApplication.getInstance();
        DaggerVideoPlayerComponent.factory()
                .create(alnorelApplication.getApplicationComponent(),
                        ((PlayActivity) requireActivity()).getGameComponent(),
                        alnorelApplication.getMappersComponent(),
                        DaggerPetcUtilityComponent.create()
                )
                .injectPlayOnboardingFragment(this);
    }

    /**
     * Creates one view per entry of pages; each item's key object is the view itself, which
     * isViewFromObject and destroyItem rely on.
     */
    private class PetSafetyAdapter extends PagerAdapter {

        private final List<Page> pages;

        private PetSafetyAdapter(List<Page> pages) {
            this.pages = pages;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        @NonNull
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflating with a null parent means layout attributes on each layout's root are not
            // applied; the view is then added to the container at index 0 and returned as the key.
            Page page = pages.get(position);
            View view;
            LayoutInflater inflater = (LayoutInflater) container.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (Page.getSection(page) == Section.AUDIO_INTERACTIVE) {
                view = inflater.inflate(R.layout.page_audio_interactive, null);
                ((TextView) view.findViewById(R.id.description))
                        .setText(Page.getDescriptionRes(page));
                // The switches are stored on the fragment so that presenter callbacks can reach
                // them; if the pager re-creates this page, the fields are replaced by the new
                // page's switches.
                firstSwitch = (SwitchCompat) view.findViewById(R.id.first_switch);
                secondSwitch = (SwitchCompat) view.findViewById(R.id.second_switch);
                if (firstSwitch != null) {
                    firstSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                            onFirstSwitchChanged(buttonView, isChecked));
                }
                if (secondSwitch != null) {
                    secondSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                            onSecondSwitchChanged(buttonView, isChecked));
                }
            } else {
                view = inflater.inflate(R.layout.page_onboard_play, null);
                TextView description = ((TextView) view.findViewById(R.id.description));
                ImageView image = (ImageView) view.findViewById(R.id.image);

                description.setText(Page.getDescriptionRes(page));
                image.setImageResource(Page.getImageRes(page));
            }

            container.addView(view, 0);
            return view;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        /**
         * Acts only while the switch is pressed, which excludes programmatic setChecked calls such
         * as those from setControlsState.
         */
        private void onFirstSwitchChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView.isPressed()) {
                presenter.setRecordingEnabled(isChecked);
            }
        }

        /**
         * Applies the same pressed check as onFirstSwitchChanged, but for the microphone setting.
         */
        private void onSecondSwitchChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView.isPressed()) {
                presenter.setMicrophoneEnabled(isChecked);
            }
        }
    }

    /**
     * Keeps the button text, title, indicator and overlay groups in step with the selected page;
     * setupPager also calls onPageSelected(0) directly.
     */
    private class DialogOnPageChangeListener implements ViewPager.OnPageChangeListener {

        private final List<Page> pages;
        private final DeviceType deviceType;

        private DialogOnPageChangeListener(List<Page> pages, DeviceType deviceType) {
            this.pages = pages;
            this.deviceType = deviceType;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // no-op
        }

        @Override
        public void onPageSelected(int position) {
            Page page = pages.get(position);

            nextButton.setText(Page.getButtonTextRes(page));
            titleView.setText(Page.getTitleRes(page));
            pageIndicator.setActiveIndicatorPosition(position);

            // Every group is reset to INVISIBLE first, which also undoes any GONE left by an
            // earlier audio page; the switch then reveals only this section's groups. For
            // PagePlay2, only laserGroup ends up VISIBLE.
            audioHeaderView.setVisibility(View.INVISIBLE);
            audioBodyView.setVisibility(View.INVISIBLE);
            audioFooterView.setVisibility(View.INVISIBLE);
            laserGroup.setVisibility(View.INVISIBLE);
            treatGroup.setVisibility(View.INVISIBLE);
            cameraGroup.setVisibility(View.INVISIBLE);
            captureGroup.setVisibility(View.INVISIBLE);
            settingsGroup.setVisibility(View.INVISIBLE);

            switch (Page.getSection(page)) {
                case AUDIO:
                case AUDIO_INTERACTIVE:
                    audioHeaderView.setVisibility(View.VISIBLE);
                    audioBodyView.setVisibility(View.VISIBLE);
                    audioFooterView.setVisibility(View.VISIBLE);
                    // Audio pages keep space only for the device's own feature group: treat for
                    // Bites models, camera for AlnorelCam360, laser for Play models. The rest are
                    // collapsed with GONE. For example, AlnorelPlay2 keeps the laser group hidden
                    // but still laid out.
                    if (deviceType != DeviceType.AlnorelBites &&
                            deviceType != DeviceType.AlnorelBites2 &&
                            deviceType != DeviceType.AlnorelBites3) {
                        treatGroup.setVisibility(View.GONE);
                    }
                    if (deviceType != DeviceType.AlnorelCam360) {
                        cameraGroup.setVisibility(View.GONE);
                    }
                    if (deviceType != DeviceType.AlnorelPlay &&
                            deviceType != DeviceType.AlnorelPlay2 &&
                            deviceType != DeviceType.AlnorelPlay2Lite) {
                        laserGroup.setVisibility(View.GONE);
                    }
                    break;
                case LASER:
                    laserGroup.setVisibility(View.VISIBLE);
                    break;
                case TREAT:
                    treatGroup.setVisibility(View.VISIBLE);
                    break;
                case CAPTURE:
                    captureGroup.setVisibility(View.VISIBLE);
                    break;
                case SETTINGS:
                    settingsGroup.setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // no-op
        }
    }
}
