/*
 * Sends the current user's profile to Mixpanel once a caller has set userProfile. On subscription,
 * the built Observable identifies the user by id and copies profile fields into the super
 * properties and the people record. It then registers the push sender id.
 */
package com.alnorel.android.screens.navigation;

import android.content.Context;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.alnorel.android.R;
import com.alnorel.android.model.entity.user.UserProfile;
import com.alnorel.android.screens.UseCase;

import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

class MixpanelSendDataUseCase extends UseCase<Void> {

    private final Context context;
    private final MixpanelAPI mixpanelApi;

    /**
     * This field is mutable and must be set before buildUseCaseObservable; the callable reads it
     * at subscription time, so a later reassignment is what gets sent.
     */
    UserProfile userProfile;

    MixpanelSendDataUseCase(Context context, MixpanelAPI mixpanelApi) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        if (mixpanelApi == null) {
            throw new IllegalArgumentException("Mixpanel api == null");
        }
        // Keeping the application context avoids holding a shorter-lived context such as an
        // activity.
        this.context = context.getApplicationContext();
        this.mixpanelApi = mixpanelApi;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        // This is thrown synchronously while building, not delivered through the observable's
        // error path.
        if (userProfile == null) {
            throw new IllegalStateException("mUser == null");
        }

        return Observable.fromCallable(new Callable<Void>() {

            @Override
            public Void call() throws Exception {

                final MixpanelAPI api = mixpanelApi;
                // String.valueOf turns the id into text, so a numeric id 42 becomes "42" for both
                // identify calls.
                final String identify = String.valueOf(userProfile.getUserId());
                // Hands the profile id to the Mixpanel api under its lock
                api.identify(identify);
                final MixpanelAPI.People people = mixpanelApi.getPeople();
                people.identify(String.valueOf(userProfile.getUserId()));
                // The existing super properties object is updated in place, then used both for
                // registration and for the people record, so both receive the same keys.
                JSONObject properties = mixpanelApi.getSuperProperties();
                try {
                    properties.put("$email", userProfile.getEmail());
                    properties.put("$name", userProfile.getName());
                    properties.put("$first_name", userProfile.getName());
                    properties.put("$last_name", userProfile.getName());
                    properties.put("$username", userProfile.getUsername());
                    properties.put("avatar", userProfile.getProfilePicture());
                    properties.put("gender", userProfile.getGender());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                mixpanelApi.registerSuperProperties(properties);
                people.set(properties);
                people.initPushHandling(context.getResources().getString(R.string.gcm_sender_id));

                return null;
            }
        });
    }
}
