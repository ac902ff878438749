/*
 * Firebase instance-ID service that gets its presenter injected when created and passes each
 * refreshed FCM token to that presenter for registration. onCreate builds a token component from
 * the application's component and a new scheduler component. onTokenRefresh relies on onCreate
 * having run first, because presenter stays null until injection.
 */
package com.alnorel.android.push.token;

import dagger.internal.Preconditions;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.di.DaggerSchedulerComponent;
import com.alnorel.android.di.SchedulerComponent;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.logger.Logger;

public class PushNotificationTokenService extends FirebaseInstanceIdService implements PushNotificationTokenContract.View {
    /**
     * Package-private so the members injector in this package can assign it; set only through
     * inject in onCreate.
     */
    PushNotificationTokenContract.Presenter presenter;

    @Override  // android.app.Service
    public void onCreate() {
        super.onCreate();
        Logger.debug(LogScopes.PUSH_NOTIFICATIONS, "PushNotificationTokenService", "FCM ID service started");
        AlnorelApplication application = AlnorelApplication.getInstance();
        // create component
        DaggerPushNotificationTokenComponent.Builder builder = DaggerPushNotificationTokenComponent.newBuilder();
        // checkNotNull throws here if the application has no component. Because of this, the null
        // checks below can only fire if this order changes.
        builder.applicationComponent = Preconditions.checkNotNull(application.getApplicationComponent());
        builder.schedulerComponent = Preconditions.checkNotNull(DaggerSchedulerComponent.create());
        // The module falls back to its shared INSTANCE when the builder has none.
        if(builder.module == null) {
            builder.module = PushNotificationTokenModule.INSTANCE;
        }
        if(builder.schedulerComponent == null) {
            throw new IllegalStateException(SchedulerComponent.class.getCanonicalName() + " must be set");
        }
        if(builder.applicationComponent == null) {
            throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
        }
        // The byte argument only selects the package-private constructor. inject then asks the
        // presenter provider once and stores the result in presenter.
        new DaggerPushNotificationTokenComponent(builder, (byte) 0).inject(this);
    }

    @Override  // com.google.firebase.iid.FirebaseInstanceIdService
    public final void onTokenRefresh() {
        String s = FirebaseInstanceId.getInstance().getToken();
        // Only whether a token exists is logged, never the token text.
        Logger.debug(LogScopes.PUSH_NOTIFICATIONS, "PushNotificationTokenService", "Refreshed FCM token, present: " + (s != null));
        // When getToken returns null nothing reaches the presenter on this refresh.
        if(s != null) {
            this.presenter.registerToken(s);
        }
    }
}
