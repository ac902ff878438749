/*
 * Shows the treat-reordering settings for one cube: a progress indicator, an auto-reorder switch
 * and a row that opens the subscription screen. injectDependencies builds the component and
 * receives the presenter. onCreate binds the views, reads the cube id from the intent and attaches
 * itself to the presenter, and onStart asks the presenter to load the subscription. The presenter
 * drives the screen back through the View methods, and taps on the switch row go to it as
 * auto-reordering updates.
 */
package com.alnorel.android.screens.camera.settings.treat.reordering;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;

import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.R;
import com.alnorel.android.di.DaggerSchedulerComponent;
import com.alnorel.android.di.SchedulerComponent;
import com.alnorel.android.helpers.SnackbarHelper;
import com.alnorel.android.screens.BaseActivity;
import com.alnorel.android.screens.drs.TreatReorderingActivity;

import dagger.internal.Preconditions;

public class TreatReorderingSettingsActivity extends BaseActivity implements TreatReorderingSettingsContract.View {

    /**
     * Set by the members injector. onCreate uses it right after super.onCreate, so injection must
     * have happened before that point.
     */
    TreatReorderingSettingsPresenter presenter;

    /**
     * Read from the intent in onCreate. It is 0 when the extra is missing, and then the presenter
     * throws IllegalArgumentException on the first load.
     */
    long cubeId;

    @SuppressWarnings("WeakerAccess")
    SwitchCompat autoReorderSwitch;
    private View rootView;
    private View progressView;
    private View autoReorderContainer;

    @Override
    protected final void injectDependencies() {
        // Fills the builder, supplies a default module when none was set, then builds the
        // component and injects this activity.
        DaggerTreatReorderingSettingsComponent.Builder builder = DaggerTreatReorderingSettingsComponent.builder();
        builder.applicationComponent = Preconditions.checkNotNull(
                AlnorelApplication.getInstance().getApplicationComponent());
        builder.schedulerComponent = Preconditions.checkNotNull(DaggerSchedulerComponent.create());
        if (builder.treatReorderingSettingsModule == null) {
            builder.treatReorderingSettingsModule = new TreatReorderingSettingsModule();
        }
        if (builder.applicationComponent == null) {
            throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
        }
        if (builder.schedulerComponent == null) {
            throw new IllegalStateException(SchedulerComponent.class.getCanonicalName() + " must be set");
        }
        new DaggerTreatReorderingSettingsComponent(builder).inject(this);
    }

    /**
     * Only ids of 1 or more reach the extra, so an activity started through this method always
     * loads a real cube.
     */
    public static Intent createIntent(Context context, final long cubeId) {
        if (context == null) throw new IllegalArgumentException("context shouldn't be null");
        if (cubeId < 1) throw new IllegalArgumentException("Illegal cubeId: " + cubeId);
        return new Intent(context, TreatReorderingSettingsActivity.class)
                .putExtra("extra_cube_id", cubeId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_settings_treat_reordering_settings_activity);
        setTitle(R.string.treats_reordering);
        rootView = findViewById(R.id.treat_reordering_settings_root);
        progressView = findViewById(R.id.treat_reordering_settings_manage_subscription_progress);
        autoReorderSwitch = (SwitchCompat) findViewById(R.id.treat_reordering_settings_reorder_automatically_switch);
        autoReorderContainer = findViewById(R.id.treat_reordering_settings_reorder_automatically_container);
        // The whole row handles the tap. It flips the switch locally first and then sends the new
        // state; for example, a switch showing off becomes on and updateAutoReordering(cubeId,
        // true) is sent. A failed update only shows an error, and the switch keeps its flipped
        // state.
        autoReorderContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean autoReorderingEnabled = !autoReorderSwitch.isChecked();
                autoReorderSwitch.setChecked(autoReorderingEnabled);
                presenter.updateAutoReordering(cubeId, autoReorderingEnabled);
            }
        });
        findViewById(R.id.treat_reordering_settings_manage_subscription_container)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openTreatReordering();
                    }
                });

        // setView comes last, so the presenter has a view before onStart starts loading and
        // dereferences it.
        cubeId = getIntent().getLongExtra("extra_cube_id", 0L);
        presenter.setView(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back from the subscription screen reloads the data and
        // refreshes the switch.
        presenter.loadSubscription(cubeId);
    }

    @Override
    protected final void onNavigateBack() {
        onBackPressed();
    }

    @Override
    public final void showProgress() {
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideProgress() {
        progressView.setVisibility(View.GONE);
    }

    @Override
    public final void showErrorMessage(String errorMessage) {
        // A null or empty message is rejected with IllegalArgumentException; the presenter only
        // calls this with non-empty text.
        if (TextUtils.isEmpty(errorMessage)) {
            throw new IllegalArgumentException("errorMessage shouldn't be empty");
        }
        SnackbarHelper.show(rootView, errorMessage);
    }

    @Override
    public final void setAutoReorderChecked(boolean isEnabled) {
        autoReorderSwitch.setChecked(isEnabled);
    }

    @Override
    public final void setControlsEnabled(boolean isEnabled) {
        // Both the switch and its row are toggled, because taps arrive through the row's listener.
        // While disabled, tapping the row neither flips the switch nor sends an update.
        autoReorderSwitch.setEnabled(isEnabled);
        autoReorderContainer.setEnabled(isEnabled);
    }

    @Override
    public final void openTreatReordering() {
        // Uses the same cube id the screen was opened with.
        startActivity(TreatReorderingActivity.createIntent(this, cubeId));
    }
}
