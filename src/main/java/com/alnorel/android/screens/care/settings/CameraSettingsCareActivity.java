/*
 * Runs the camera care settings screen, which has a subscription row, a record-trigger row (sound
 * or motion) and a game-trigger switch. The activity gets its presenter from the injection
 * component and attaches itself as the view. It then passes the presenter the cube id from the
 * launching intent and asks for a fresh load on each start. A single click listener handles every
 * tap: it opens the subscription screen, shows a single-choice trigger dialog, or flips the game
 * switch. The presenter replies through the View methods, filling labels and enabling or disabling
 * controls. onDestroy releases the presenter and sets the field to null, so nothing in the
 * activity may use it after that.
 */
package com.alnorel.android.screens.care.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import dagger.internal.Preconditions;

import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.R;
import com.alnorel.android.helpers.SnackbarHelper;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.screens.BaseActivity;
import com.alnorel.android.screens.care.CareSubscriptionsActivity;
import com.alnorel.android.screens.care.model.Subscription;

public class CameraSettingsCareActivity extends BaseActivity implements CameraSettingsCareContract.View {

    /**
     * Intent extra key. createIntent writes the cube id under this key and onCreate reads it back.
     */
    private static final String EXTRA_CUBE_ID = "EXTRA_CUBE_ID";

    /**
     * Builds an explicit intent for this screen. It throws IllegalArgumentException for a null
     * context or for a cube id below 1, so createIntent(ctx, 0) fails here and never starts the
     * activity.
     */
    public static Intent createIntent(Context context, long cubeId) {
        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        Intent i = new Intent(context, CameraSettingsCareActivity.class);
        i.putExtra(EXTRA_CUBE_ID, cubeId);
        return i;
    }

    /**
     * Package-private so the members injector can assign it. onCreate calls it directly, so
     * injectDependencies must have run before then.
     */
    CameraSettingsCareContract.Presenter presenter;

    private View rootView;
    private View manageSubscriptionsContainer;
    private TextView manageSubscriptionsTextView;
    private View recordTriggerContainer;
    private TextView recordTriggerTextView;
    private TextView recordTriggerDescriptionTextView;
    private View recordTriggerGameContainer;
    private SwitchCompat recordTriggerGameSwitch;

    @Override
    protected final void injectDependencies() {
        // The builder is filled by writing its fields directly. A module is created only when none
        // was set, and both parent components must be non-null before the component is built.
        DaggerCameraSettingsCareComponent.Builder builder = DaggerCameraSettingsCareComponent.builder();
        builder.applicationComponent = Preconditions.checkNotNull(AlnorelApplication.getInstance().getApplicationComponent());
        builder.mappersComponent = Preconditions.checkNotNull(AlnorelApplication.getInstance().getMappersComponent());
        if (builder.cameraSettingsCareModule == null) {
            builder.cameraSettingsCareModule = new CameraSettingsCareModule();
        }
        if (builder.applicationComponent == null) {
            throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
        }
        if (builder.mappersComponent == null) {
            throw new IllegalStateException(MappersComponent.class.getCanonicalName() + " must be set");
        }
        // Constructs the component and assigns the presenter field through injection.
        new DaggerCameraSettingsCareComponent(builder).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.care_settings_activity);

        // The casts require these layout ids to be a TextView and a SwitchCompat; any other widget
        // type throws ClassCastException here.
        rootView = findViewById(R.id.camera_settings_care_root);
        manageSubscriptionsContainer = findViewById(R.id.camera_settings_manage_subscriptions_container);
        manageSubscriptionsTextView = (TextView) findViewById(R.id.camera_settings_manage_subscriptions_text_view);
        recordTriggerContainer = findViewById(R.id.camera_settings_record_trigger_container);
        recordTriggerTextView = (TextView) findViewById(R.id.camera_settings_record_trigger_tv);
        recordTriggerDescriptionTextView = (TextView) findViewById(R.id.camera_settings_record_trigger_description_tv);
        recordTriggerGameContainer = findViewById(R.id.camera_settings_record_trigger_game_container);
        recordTriggerGameSwitch = (SwitchCompat) findViewById(R.id.camera_settings_record_trigger_game_switch);

        // All four clickable views share one listener, which tells them apart by view id.
        View.OnClickListener onViewClickListener = new OnViewClickListenerImpl();
        manageSubscriptionsContainer.setOnClickListener(onViewClickListener);
        recordTriggerContainer.setOnClickListener(onViewClickListener);
        recordTriggerGameContainer.setOnClickListener(onViewClickListener);
        recordTriggerGameSwitch.setOnClickListener(onViewClickListener);

        // The view must be attached before onStart, because loadCareInfo calls getView straight
        // away.
        presenter.attachView(this);

        // Bundle.getLong returns 0 for a missing key, so a launch without the extra fails the same
        // below-1 check that createIntent applies.
        Bundle extras = getIntent().getExtras();
        long cubeId = extras.getLong(CameraSettingsCareActivity.EXTRA_CUBE_ID);
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        presenter.setCubeId(cubeId);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads each time the screen becomes visible, so returning from the subscriptions screen
        // shows current data.
        presenter.loadCareInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onPause() {
        // The presenter hears about the pause before the base class, mirroring onResume, which
        // notifies it after super.
        presenter.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The presenter unsubscribes its use cases here. The field is then cleared, so later
        // clicks must not reach it.
        presenter.onDestroy();
        presenter = null;
        super.onDestroy();
    }

    @Override
    protected final void onNavigateBack() {
        super.onNavigateBack();
        // A toolbar back action is handled exactly like the system back button.
        onBackPressed();
    }

    @Override
    public final void setControlsEnabled(boolean enabled) {
        manageSubscriptionsContainer.setEnabled(enabled);
        recordTriggerContainer.setEnabled(enabled);
        recordTriggerGameContainer.setEnabled(enabled);
        recordTriggerGameSwitch.setEnabled(enabled);
    }

    @Override
    public final void setTriggerLabels(boolean soundTrigger) {
        if (soundTrigger) {
            recordTriggerTextView.setText(R.string.camera_settings_label_record_sound_trigger);
            recordTriggerDescriptionTextView.setText(R.string.camera_settings_label_record_sound_trigger_desc);
        } else {
            recordTriggerTextView.setText(R.string.camera_settings_label_record_motion_trigger);
            recordTriggerDescriptionTextView.setText(R.string.camera_settings_label_record_motion_trigger_desc);
        }
    }

    @Override
    public final void setGameTriggerChecked(boolean checked) {
        recordTriggerGameSwitch.setChecked(checked);
    }

    @Override
    public final void setRecordTriggerEnabled(boolean enabled) {
        // The label is greyed along with its row, so a missing sound trigger shows as a disabled
        // row.
        recordTriggerContainer.setEnabled(enabled);
        recordTriggerTextView.setEnabled(enabled);
    }

    @Override
    public final void setGameTriggerEnabled(boolean enabled) {
        // Disables both the row and the switch, because either one can start a game-trigger
        // change.
        recordTriggerGameContainer.setEnabled(enabled);
        recordTriggerGameSwitch.setEnabled(enabled);
    }

    @Override
    public final void showSubscription(Subscription subscription) {
        // Null clears the label and the subscription id tag, then returns.
        if (subscription == null) {
            manageSubscriptionsTextView.setText(null);
            manageSubscriptionsContainer.setTag(R.id.subscription_id, null);
            return;
        }
        // The id is stored as a view tag under R.id.subscription_id, and the click listener reads
        // it back when the row is tapped.
        manageSubscriptionsTextView.setText(subscription.name);
        manageSubscriptionsContainer.setTag(R.id.subscription_id, subscription.subscriptionId);
    }

    @Override
    public final void showMessage(String text) {
        // Shows a snackbar anchored on the root view. The presenter passes the error handler's
        // message here.
        SnackbarHelper.show(rootView, text);
    }

    @Override
    public final void onProgressHidden() {
    }

    @Override
    public final void onProgressShown() {
    }

    /**
     * Sends each tap to the presenter or to another screen according to the id of the tapped view.
     */
    private final class OnViewClickListenerImpl implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            switch (v.getId()) {
                case R.id.camera_settings_manage_subscriptions_container:
                    Object tag = v.getTag(R.id.subscription_id);
                    // A missing tag, or one that is not a Long, is passed on as a null
                    // subscription id.
                    Long subscriptionId = (tag == null || !(tag instanceof Long)) ? null : (Long) tag;
                    startActivity(CareSubscriptionsActivity.createIntent(CameraSettingsCareActivity.this, subscriptionId));
                    break;
                case R.id.camera_settings_record_trigger_container:
                    AlertDialog.Builder builder = new AlertDialog.Builder(CameraSettingsCareActivity.this)
                            .setTitle(R.string.camera_settings_label_record_trigger);
                    // Reads the presenter's stored state to choose which item starts selected.
                    // Before any settings have loaded this is false.
                    boolean isSoundTrigger = presenter.isSoundTriggerEnabled();
                    DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Any index above 0 means sound. Tapping item 0 turns sound off, and
                            // the dialog closes on the first tap.
                            boolean soundTriggerEnabled = which > 0;
                            presenter.setSoundTriggerEnabled(soundTriggerEnabled);
                            dialog.dismiss();
                        }
                    };
                    // single choice list of trigger types
                    // Same index mapping as the click handler above: 1 when the sound trigger is
                    // on, 0 otherwise.
                    builder.setSingleChoiceItems(R.array.camera_settings_label_record_trigger_type,
                            isSoundTrigger ? 1 : 0, clickListener);
                    builder.show();
                    break;
                case R.id.camera_settings_record_trigger_game_container:
                    // Tapping the row flips the switch and then falls through without a break.
                    // Tapping the switch itself lets the switch toggle on its own. Both paths send
                    // the new checked state below.
                    recordTriggerGameSwitch.setChecked(!recordTriggerGameSwitch.isChecked());
                case R.id.camera_settings_record_trigger_game_switch:
                    // The presenter disables both trigger controls until the update answers. If
                    // the update fails it sets the switch back.
                    presenter.setGameTriggerEnabled(recordTriggerGameSwitch.isChecked());
                    break;
            }
        }
    }
}
