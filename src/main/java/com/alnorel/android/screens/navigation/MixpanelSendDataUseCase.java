package com.alnorel.android.screens.navigation;

import android.content.Context;

import com.mixpanel.android.b.o;
import com.alnorel.android.R;
import com.alnorel.android.model.entity.user.UserProfile;
import com.alnorel.android.screens.UseCase;

import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

class MixpanelSendDataUseCase extends UseCase<Void> {

    private final Context context;
    private final o mixpanelApi;

    /**
     * Must be set before the observable is built. It is read again when the callable runs, so a
     * later reassignment changes what is sent.
     */
    UserProfile userProfile;

    MixpanelSendDataUseCase(Context context, o mixpanelApi) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        if (mixpanelApi == null) {
            throw new IllegalArgumentException("Mixpanel api == null");
        }
        // Keeps only the application context, so this use case does not hold on to a shorter-lived
        // one.
        this.context = context.getApplicationContext();
        this.mixpanelApi = mixpanelApi;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        if (userProfile == null) {
            throw new IllegalStateException("mUser == null");
        }

        return Observable.fromCallable(new Callable<Void>() {

            @Override
            public Void call() throws Exception {

                final o api = mixpanelApi;
                final String identify = String.valueOf(userProfile.getId());
                // Hands the profile id to the Mixpanel api under its lock
                synchronized (api.c) {
                    api.c.a(identify);
                    String storedId = api.c.c();
                    String distinctId = storedId == null ? api.c.b() : storedId;
                    api.d.a(distinctId);
                }
                final o.c_2 people = mixpanelApi.a;
                people.a(String.valueOf(userProfile.getId()));
                JSONObject properties = new JSONObject();
                // Profile fields are put after this call, so they replace any same-named keys it
                // added. A null field is removed rather than stored.
                mixpanelApi.c.a(properties);
                try {
                    properties.put("$email", userProfile.getEmail());
                    properties.put("$name", userProfile.getName());
                    properties.put("$first_name", userProfile.getName());
                    properties.put("$last_name", userProfile.getName());
                    properties.put("$username", userProfile.getUsername());
                    properties.put("avatar", userProfile.getAvatar());
                    properties.put("gender", userProfile.getGender());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                mixpanelApi.c.c(properties);
                people.a(properties);
                people.b(context.getResources().getString(R.string.gcm_sender_id));

                return null;
            }
        });
    }
}
