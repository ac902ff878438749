/*
 * Wraps the repository call that hides the mute-when-speak hint in an Observable that emits the
 * Boolean the repository returns.
 */
package com.alnorel.android.screens.play.settings;

import com.alnorel.android.screens.UseCase;
import com.alnorel.android.screens.profile.settings.ptt.MuteWhenSpeakSettingsRepository;

import java.util.concurrent.Callable;

import rx.Observable;

class SetMuteWhenSpeakShownUseCase extends UseCase<Boolean> {
    private final MuteWhenSpeakSettingsRepository repository;

    SetMuteWhenSpeakShownUseCase(MuteWhenSpeakSettingsRepository repository) {
        if (repository == null) {
            throw new IllegalArgumentException("repository shouldn't be null");
        }

        this.repository = repository;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        // fromCallable runs the hide call only on subscription, once per subscriber, and routes an
        // exception to onError.
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return repository.hideMuteWhenSpeakHint();
            }
        });
    }
}
