/*
 * Wraps the repository's decision on whether the mute-when-speak hint should be shown in an
 * Observable that emits that one Boolean.
 */
package com.alnorel.android.screens.play.settings;

import com.alnorel.android.screens.UseCase;
import com.alnorel.android.screens.profile.settings.ptt.MuteWhenSpeakSettingsRepository;

import java.util.concurrent.Callable;

import rx.Observable;

class GetMuteWhenSpeakHintUseCase extends UseCase<Boolean> {
    private final MuteWhenSpeakSettingsRepository repository;

    GetMuteWhenSpeakHintUseCase(MuteWhenSpeakSettingsRepository repository) {
        if (repository == null) {
            throw new IllegalArgumentException("repository shouldn't be null");
        }

        this.repository = repository;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        // fromCallable defers the repository read until subscription, reads it again for each
        // subscriber, and sends any thrown exception to onError.
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return repository.shouldShowMuteWhenSpeakHint();
            }
        });
    }
}
