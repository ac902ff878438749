package com.alnorel.android.screens.drs;

import com.alnorel.android.repositories.TreatReorderingRepository;
import com.alnorel.android.screens.UseCase;

import rx.Observable;

public class SaveFirstTimeOrderFlagUseCase extends UseCase<Void> {

    private final TreatReorderingRepository repository;
    /**
     * Boxed so that null can mean "not set". It is cleared after every build, so setFlag must come
     * before each execution.
     */
    private Boolean flag;

    public SaveFirstTimeOrderFlagUseCase(TreatReorderingRepository repository) {
        if (repository == null) {
            throw new IllegalArgumentException("repository can't be null");
        }
        this.repository = repository;
    }

    /**
     * @throws IllegalStateException when flag was not set with {@link #setFlag(boolean)} before executing use case
     */
    @Override
    protected Observable<Void> buildUseCaseObservable() {
        // The finally runs even when the null check throws, so flag is null after any build,
        // whether it succeeded or failed.
        try {
            if (flag == null) {
                throw new IllegalStateException("mFlag should be set with #setFlag() method");
            }
            return repository.markTreatsAreOrderedFirstTime(flag);
        } finally {
            flag = null;
        }
    }

    /**
     * @param flag boolean flag to save in storage
     */
    public final void setFlag(boolean flag) {
        this.flag = flag;
    }
}
