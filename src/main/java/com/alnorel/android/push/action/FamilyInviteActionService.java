/*
 * IntentService that carries out a family-invite choice from a notification and then clears that
 * notification. onCreate builds the Dagger component from the application's core component,
 * injects the presenter and registers itself as the view. onHandleIntent passes each intent to the
 * presenter on the worker thread. When the presenter reports completion, the notification with the
 * given tag and a cube-derived id is cancelled. onDestroy destroys the presenter.
 */
package com.alnorel.android.push.action;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.core.CoreComponent;

public class FamilyInviteActionService extends IntentService implements FamilyInviteActionContract.View {
    FamilyInviteActionContract.Presenter presenter;

    public FamilyInviteActionService() {
        super("NotificationActionService");
    }

    /**
     * Puts only the cube id and tag; the choice extra the presenter reads is left for the caller
     * to add.
     */
    public static Intent createIntent(@NonNull Context context,
                                      @IntRange(from = 1) long cubeId,
                                      @Nullable String notificationTag) {
        final Intent intent = new Intent(context, FamilyInviteActionService.class);
        intent.putExtra("NOTIFICATION_EXTRA_CUBE_ID", cubeId);
        intent.putExtra("EXTRA_NOTIFICATION_TAG", notificationTag);

        return intent;
    }

    private void injectDependencies() {
        final CoreComponent coreComponent = AlnorelApplication.getInstance().getCoreComponent();
        DaggerFamilyInviteActionComponent.createFactory().create(coreComponent).inject(this);
    }

    @Override
    public void onRequestHandled(long cubeId, @Nullable String notificationTag) {
        final NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        // The id is Long.hashCode(cubeId), i.e. (int)(cubeId ^ (cubeId >>> 32)); cube id 42 gives
        // 42. The notification must have been posted with the same tag and id for this to match.
        notificationManager.cancel(notificationTag, Long.hashCode(cubeId));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        injectDependencies();
        // Must follow injectDependencies, since the presenter field is null until injection.
        presenter.setView(this);
    }

    @Override
    public void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent is skipped instead of being handed to the presenter.
        if (intent == null) {
            return;
        }
        presenter.handleIntent(intent);
    }
}
