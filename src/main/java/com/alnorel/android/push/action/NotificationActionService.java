/*
 * Runs as an IntentService that receives notification action intents on its worker thread and
 * hands each one to the presenter. onCreate builds the injection component from the application
 * and a new scheduler component, injects the presenter and attaches this service as its view.
 * onDestroy tears the presenter down. The view methods cancel a notification or start the splash
 * or main activity.
 */
package com.alnorel.android.push.action;

import android.app.IntentService;
import android.content.Intent;
import androidx.core.app.NotificationManagerCompat;

import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.di.DaggerSchedulerComponent;
import com.alnorel.android.di.SchedulerComponent;
import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.ui.splash.SplashActivity;

import dagger.internal.Preconditions;

public class NotificationActionService extends IntentService implements NotificationActionContract.View {

    /**
     * Package-visible so NotificationActionService_MembersInjector can assign it. It stays null
     * until onCreate runs inject.
     */
    NotificationActionContract.Presenter presenter;

    public NotificationActionService() {
        super(NotificationActionService.class.getSimpleName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // checkNotNull below turns a null application component into a NullPointerException before
        // the builder is used.
        final ApplicationComponent applicationComponent = AlnorelApplication.getInstance().getApplicationComponent();
        final SchedulerComponent schedulerComponent = DaggerSchedulerComponent.create();
        DaggerPushNotificationActionComponent.Builder builder = DaggerPushNotificationActionComponent.newBuilder();
        builder.applicationComponent = Preconditions.checkNotNull(applicationComponent);
        builder.schedulerComponent = Preconditions.checkNotNull(schedulerComponent);
        // A fresh builder always has a null module, so this always assigns the shared
        // PushNotificationActionModule.INSTANCE.
        if (builder.module == null) {
            builder.module = PushNotificationActionModule.INSTANCE;
        }
        if (builder.schedulerComponent == null) {
            throw new IllegalStateException(SchedulerComponent.class.getCanonicalName() + " must be set");
        }
        if (builder.applicationComponent == null) {
            throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
        }
        // A new component is built for each service instance, so each onCreate gets its own
        // presenter and use cases.
        new DaggerPushNotificationActionComponent(builder, (byte) 0).inject(this);
        // The view must be set before onHandleIntent runs. Otherwise isViewAttached in the
        // subscribers would drop every result.
        presenter.setView(this);
    }

    @Override
    public void onDestroy() {
        // Releases the use cases' subscriptions before the service itself is torn down.
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent is skipped here because the presenter's handleIntent would throw
        // IllegalArgumentException on it.
        if (intent == null) {
            return;
        }
        presenter.handleIntent(intent);
    }

    @Override
    public final void cancelNotification(int notificationId) {
        NotificationManagerCompat.from(NotificationActionService.this).cancel(notificationId);
    }

    @Override
    public final void openSplash(Intent splashIntent) {
        if (splashIntent == null) {
            throw new IllegalArgumentException("intent shouldn't be null");
        }
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a service
        // context, not from an activity.
        startActivity(SplashActivity.createIntent(this, splashIntent)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public final void openMainScreen() {
        startActivity(new Intent(this, MainNavigationActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
