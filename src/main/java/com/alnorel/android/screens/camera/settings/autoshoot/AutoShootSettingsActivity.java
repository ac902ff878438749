/*
 * Runs the auto-shoot settings screen for one cube, acting as the passive view of an
 * AutoShootSettingsContract presenter. onCreate takes the cube id from saved state or the
 * launching intent, binds the widgets, attaches itself to the presenter and asks it to load
 * settings. The presenter then pushes data back through showSchedule, showServingCount,
 * showTreatFlingingLevel, setTreatSchedulingChecked and the progress and error methods. User
 * actions are forwarded to the presenter: seek bar releases, switch toggles, picked times, item
 * clicks and week-day toggles. The local schedule set and the adapter are kept in step through
 * explicit notify calls.
 */
package com.alnorel.android.screens.camera.settings.autoshoot;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TimePicker;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.symetec.PlottLogger;
import com.alnorel.android.R;
import com.alnorel.android.helpers.ErrorIndicator;
import com.alnorel.android.helpers.LoaderIndicator;
import com.alnorel.android.helpers.SnackbarHelper;
import com.alnorel.android.model.AutoshootScheduleItemModel;
import com.alnorel.android.model.WeekDays;
import com.alnorel.android.screens.BaseActivity;
import com.alnorel.android.screens.camera.settings.autoshoot.views.SeekbarWithIntervalsView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class AutoShootSettingsActivity extends BaseActivity implements AutoShootSettingsContract.View {

    /**
     * Upper bound checked in showServingCount; it matches the 0 to 4 range declared on the
     * contract.
     */
    private static final int MAX_TREATS_COUNT = 4;
    /**
     * The flinging slider always gets this max, so its positions are 0, 1 and 2.
     */
    private static final int MAX_FLINGING_SLIDER_COUNT = 2;

    private static final String TAG = "AutoShootSettingsActivity";

    /**
     * The same key serves as the intent extra and as the saved-state entry, so restoreState can
     * read either source with it.
     */
    private static final String EXTRA_CUBE_ID = "EXTRA_CUBE_ID";
    /**
     * Saved-state key for weekDays, written in onSaveInstanceState and read back in restoreState.
     */
    private static final String EXTRA_WEEK_DAY_WRAPPER = "EXTRA_WEEK_DAY_WRAPPER";

    /**
     * Assigned through AutoShootSettingsActivity_MembersInjector.injectPresenter, which is why it
     * is not private; it must be set before restoreState calls it in onCreate.
     */
    AutoShootSettingsContract.Presenter presenter;

    /**
     * Both indicators are bound to the snackbar anchor in initViews and cannot show anything
     * before that.
     */
    private final LoaderIndicator loaderIndicator = LoaderIndicator.Factory.create();
    private final ErrorIndicator errorIndicator = ErrorIndicator.Factory.create();

    private View contentView;
    private SwitchCompat treatSchedulingSwitch;
    private ScheduleAdapter scheduleAdapter;
    private SeekbarWithIntervalsView servingCountSeekBar;
    private SeekBar treatFlingingSeekBar;
    private long cubeId;
    private WeekDays weekDays;
    private View snackbarAnchor;
    /**
     * Kept in a field so setTreatSchedulingChecked can reattach the very same listener after
     * detaching it.
     */
    private CompoundButton.OnCheckedChangeListener checkChangeListener;

    /**
     * Rejects a null context with NullPointerException and an id below 1 with
     * IllegalArgumentException. For example, cubeId 0 throws, while 42 gives an intent whose
     * EXTRA_CUBE_ID extra is 42.
     */
    @NonNull
    public static Intent createIntent(@NonNull Context context, @IntRange(from = 1) long cubeId) {
        Objects.requireNonNull(context, "Context can't be null");
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }

        Intent intent = new Intent(context, AutoShootSettingsActivity.class);
        intent.putExtra(EXTRA_CUBE_ID, cubeId);
        return intent;
    }

    @Override
    protected void injectDependencies() {
        // Builds this screen's component from the core and mappers components, then injects its
        // members, including presenter, into this activity.
        DaggerAutoShootSettingsComponent.factory().create(getCoreComponent(), getMappersComponent()).inject(this);
    }

    @Override
    protected void onNavigateBack() {
        super.onNavigateBack();
        // Closes the screen once the base back handling has run.
        finish();
    }

    /**
     * Needs the inflated layout, so onCreate calls it after setContentView. It looks up the
     * widgets, backs a ScheduleAdapter with scheduleItems and installs every listener.
     */
    private void initViews() {
        snackbarAnchor = findViewById(R.id.auto_shoot_settings_snackbar_anchor);
        loaderIndicator.bindView(snackbarAnchor);
        errorIndicator.bindView(snackbarAnchor);

        contentView = findViewById(R.id.auto_shoot_settings_content);

        View treatSchedulingRow = findViewById(R.id.auto_shoot_treat_in_schedule_row);

        treatSchedulingSwitch = findViewById(R.id.auto_shoot_treat_in_schedule_switch);
        servingCountSeekBar = findViewById(R.id.auto_shoot_settings_treat_serving_count_view);
        treatFlingingSeekBar = findViewById(R.id.auto_shoot_settings_treat_flinging_view);

        RecyclerView recyclerView = findViewById(R.id.auto_shoot_schedule_recycler);
        // With no item animator, the notify calls made elsewhere take effect without animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter shares scheduleItems with this activity, so every change to that set is
        // followed here by a matching notify call.
        scheduleAdapter = new ScheduleAdapter(this, scheduleItems, new OnScheduleAdapterItemListener());
        recyclerView.setAdapter(scheduleAdapter);

        servingCountSeekBar.setOnSeekBarChangeListener(new OnServingCountSeekBarChangeListener());
        treatFlingingSeekBar.setOnSeekBarChangeListener(new OnTreatFlingingSeekBarChangeListener());

        // Retrying from the error indicator reloads all settings, the same as retry().
        errorIndicator.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadSettings();
            }
        });

        // Tapping anywhere on the row flips the switch; the switch's own check listener then
        // reports the new state.
        treatSchedulingRow.setOnClickListener(new OnToggleTreatSchedulingClickListener());
        checkChangeListener = new OnToggleTreatSchedulingCheckChangeListener();
        treatSchedulingSwitch.setOnCheckedChangeListener(checkChangeListener);
    }

    /**
     * Produces 1-based labels, one per interval. For example, maxServingCount 4 gives "1", "2",
     * "3", "4", and 0 or less gives an empty list.
     */
    private List<String> buildIntervalLabels(int maxServingCount) {
        List<String> labels = new ArrayList<>();
        for (int index = 0; index < maxServingCount; index++) {
            int labelValue = index + 1;
            labels.add(String.valueOf(labelValue));
        }
        return labels;
    }

    /**
     * Both bounds are inclusive. With min 0 and max 2, the value 2 passes and 3 throws
     * IllegalArgumentException.
     */
    private void validateRange(int min, int max, int value) {
        if (value < min) {
            throw new IllegalArgumentException("value can't be less than " + min + ": " + value);
        }
        if (value > max) {
            throw new IllegalArgumentException("value can't be greater than " + max + ": " + value);
        }
    }

    /**
     * A saved bundle takes precedence, and then the intent is not read at all. If the intent lacks
     * the extra, the id becomes -1, and with neither source it stays 0; both cases fail the check
     * below. The presenter receives the id before onCreate calls setView and loadSettings.
     */
    private void restoreState(@Nullable Bundle savedInstanceState) {
        final Intent intent = getIntent();
        if (savedInstanceState != null) {
            cubeId = savedInstanceState.getLong(EXTRA_CUBE_ID);
            weekDays = savedInstanceState.getParcelable(EXTRA_WEEK_DAY_WRAPPER);
        } else if (intent != null) {
            cubeId = intent.getLongExtra(EXTRA_CUBE_ID, -1L);
        }

        if (cubeId < 1) {
            throw new IllegalArgumentException("mCubeId can't be less than 1: " + cubeId);
        }

        PlottLogger.debug(TAG, "Camera: " + cubeId);

        presenter.loadCubeSettings(cubeId);
    }

    /**
     * The data behind the adapter; adapter positions are turned into items through getItemAt.
     */
    private final ScheduleItemTreeSet scheduleItems = new ScheduleItemTreeSet();

    @Override
    public void showSchedule(@NonNull Set<AutoshootScheduleItemModel> scheduleItemModels) {
        Objects.requireNonNull(scheduleItemModels, "scheduleItemModels can't be null");

        final int previousItemsCount = scheduleItems.size();
        if (previousItemsCount > 0) {
            scheduleItems.clear();
            scheduleAdapter.notifyItemRangeRemoved(0, previousItemsCount);
        }

        scheduleItems.addAll(scheduleItemModels);
        scheduleAdapter.notifyItemRangeInserted(0, scheduleItemModels.size());
    }

    @Override
    public void showTreatFlingingLevel(@IntRange(from = 0, to = MAX_FLINGING_SLIDER_COUNT) int flingingLevel, int max) {
        validateRange(0, MAX_FLINGING_SLIDER_COUNT, flingingLevel);
        treatFlingingSeekBar.setMax(MAX_FLINGING_SLIDER_COUNT);
        treatFlingingSeekBar.setProgress(flingingLevel);
    }

    @Override
    public void setTreatSchedulingChecked(boolean treatSchedulingChecked) {
        // The listener is detached so that a programmatic change doesn't reach the presenter.
        treatSchedulingSwitch.setOnCheckedChangeListener(null);
        treatSchedulingSwitch.setChecked(treatSchedulingChecked);
        treatSchedulingSwitch.setOnCheckedChangeListener(checkChangeListener);
    }

    @Override
    public void retry() {
        presenter.loadSettings();
    }

    @Override
    public void showRetriableMessage(@NonNull String message, @Nullable Runnable retryAction) {
        Objects.requireNonNull(message, "showErrorWithRetry() message shouldn't be null");
        showErrorMessage(message);
    }

    @Override
    public void showErrorMessage(@NonNull String message) {
        Objects.requireNonNull(message, "showError() message shouldn't be null");
        if (snackbarAnchor != null) {
            SnackbarHelper.showMessage(snackbarAnchor, message);
        }
    }

    @Override
    public void hideProgress() {
        setLoadingState(false);
    }

    @Override
    public void showProgress() {
        setLoadingState(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_shoot_settings);
        setupToolbar();
        restoreState(savedInstanceState);
        initViews();
        presenter.setView(this);
        presenter.loadSettings();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation.
        setTitle(R.string.schedule_setup);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the values that restoreState reads back when the activity is recreated.
        outState.putLong(EXTRA_CUBE_ID, cubeId);
        outState.putParcelable(EXTRA_WEEK_DAY_WRAPPER, weekDays);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void showErrorLoadingSettingsWithRetry(@NonNull String message) {
        Objects.requireNonNull(message, "showErrorLoadingSettingsWithRetry() message shouldn't be null");
        contentView.setVisibility(View.INVISIBLE);
        errorIndicator.showError(message);
        errorIndicator.show();
    }

    @Override
    public void showServingCount(@IntRange(from = 0, to = MAX_TREATS_COUNT) int treatServingCount, int max) {
        validateRange(0, MAX_TREATS_COUNT, treatServingCount);
        if (servingCountSeekBar.getMax() != max) {
            servingCountSeekBar.setIntervals(buildIntervalLabels(max));
        }
        servingCountSeekBar.setProgress(treatServingCount);
    }

    /**
     * The picker opens at the device's current local time in 12-hour display. setCancelable(false)
     * blocks dismissal by back press or an outside touch. A picked time reaches the presenter as a
     * 24-hour hour and a minute.
     */
    private void showTimePicker() {
        final Calendar calendar = Calendar.getInstance();
        final int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        final int currentMinute = calendar.get(Calendar.MINUTE);

        final TimePickerDialog timeDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                presenter.onTimeSet(hourOfDay, minute);
            }
        }, currentHour, currentMinute, false);
        timeDialog.setCancelable(false);
        timeDialog.show();
    }

    /**
     * Checks an adapter position against the current set size. With 3 items, positions 0 to 2 are
     * valid and 3 or -1 are not.
     */
    private boolean isPositionValid(int position) {
        return position >= 0 && position < scheduleItems.size();
    }

    /**
     * true hides the content and shows the loader, and false does the reverse. Either way, the
     * error indicator is hidden first.
     */
    private void setLoadingState(boolean hideContent) {
        errorIndicator.hide();
        if (hideContent) {
            contentView.setVisibility(View.INVISIBLE);
            loaderIndicator.show();
        } else {
            contentView.setVisibility(View.VISIBLE);
            loaderIndicator.hide();
        }
    }

    /**
     * Reports the level only when a touch ends and the last recorded change came from the user.
     * This gives one presenter call per drag, not one per step.
     */
    private class OnTreatFlingingSeekBarChangeListener extends BaseOnSeekBarChangeListener {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (isFromUser()) {
                int currentProgress = getProgress();
                presenter.onTreatFlingingChanged(currentProgress);
            }
        }
    }

    /**
     * Like the flinging listener, it sends one serving-count update per completed user drag.
     */
    private class OnServingCountSeekBarChangeListener extends BaseOnSeekBarChangeListener {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (isFromUser()) {
                int currentProgress = getProgress();
                presenter.onServingCountChanged(currentProgress);
            }
        }
    }

    /**
     * Records the last progress and its source from onProgressChanged, so subclasses can read them
     * in onStopTrackingTouch. Before any change these are false and 0. A touch that moves nothing
     * reuses the values of the previous change.
     */
    private abstract class BaseOnSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

        private boolean fromUser = false;
        private int progress = 0;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            this.progress = progress;
            this.fromUser = fromUser;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // No-op
        }

        int getProgress() {
            return progress;
        }

        boolean isFromUser() {
            return fromUser;
        }
    }

    /**
     * Maps adapter callbacks to positions in scheduleItems. An invalid position is logged with an
     * IllegalStateException rather than thrown.
     */
    private class OnScheduleAdapterItemListener implements ScheduleAdapter.Listener {
        @Override
        public void onAddNewClicked() {
            showTimePicker();
        }

        @Override
        public void onItemClicked(int position) {
            if (isPositionValid(position)) {
                AutoshootScheduleItemModel scheduleItem = scheduleItems.getItemAt(position);
                scheduleItems.remove(scheduleItem);
                scheduleAdapter.notifyItemRemoved(position);
                presenter.onScheduleItemDeleted(scheduleItem);
                return;
            }
            String message = "onDeleteItemClicked(): invalid position " + position;
            PlottLogger.errorWithThrowable(TAG, new IllegalStateException(message), message);
        }

        @Override
        public void onWeekDayChanged(int adapterPosition, int weekDay, boolean checked) {
            if (isPositionValid(adapterPosition)) {
                presenter.onWeekDayChanged(scheduleItems.getItemAt(adapterPosition), weekDay, checked);
                return;
            }
            String message = "onWeekDayItemChanged(): invalid position " + adapterPosition;
            PlottLogger.errorWithThrowable(TAG, new IllegalStateException(message), message);
        }
    }

    private class OnToggleTreatSchedulingCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            presenter.onTreatSchedulingToggled(isChecked);
        }
    }

    private class OnToggleTreatSchedulingClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // setChecked() notifies the check change listener only when the state actually changes.
            treatSchedulingSwitch.setChecked(!treatSchedulingSwitch.isChecked());
        }
    }
}
