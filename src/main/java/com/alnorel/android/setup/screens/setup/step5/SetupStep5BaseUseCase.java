/*
 * Base for step 5 use cases. It holds the repository plus the address, wifi settings, token and
 * poll interval that subclasses read when building their streams. configure must be called before
 * createRetryTransformer, because that transformer is built from whatever address is set at that
 * moment.
 */
package com.alnorel.android.setup.screens.setup.step5;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import rx.Observable;
import com.alnorel.android.common.old.cubeapi.entity.WifiInfoInput;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.setup.common.SetupUseCase;
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType;

public abstract class SetupStep5BaseUseCase<T> extends SetupUseCase<T> {

    protected final AlnorelRepository repository;

    protected String address;
    protected WifiInfoInput wifiInfo;
    protected String token;

    /**
     * Stays -1 until setPollIntervalMillis is called; no range check is made on the value here.
     */
    protected long pollIntervalMillis = -1L;

    public SetupStep5BaseUseCase(
            @NonNull AlnorelConnectionType connectionType,
            @NonNull String anotherTag,
            @NonNull AlnorelRepository repository
    ) {
        super(connectionType, anotherTag);
        if (repository == null) {
            throw new IllegalArgumentException("AlnorelRepository can't be null");
        }
        this.repository = repository;
    }

    /**
     * Passes the current address, which is null if configure has not run yet.
     */
    protected <U> Observable.Transformer<U, U> createRetryTransformer() {
        return super.createTransformer(address, repository);
    }

    /**
     * address and wifiInfoInput must be non-null, while token may be null; an empty address is not
     * rejected here.
     */
    public final void configure(@NonNull String address, @NonNull WifiInfoInput wifiInfoInput, @Nullable String token) {
        if (address == null) {
            throw new IllegalArgumentException("address shouldn't be null");
        }

        if (wifiInfoInput == null) {
            throw new IllegalArgumentException("wifiInfo shouldn't be null");
        }

        this.address = address;
        this.wifiInfo = wifiInfoInput;
        this.token = token;
    }

    public void setPollIntervalMillis(long pollIntervalMillis) {
        this.pollIntervalMillis = pollIntervalMillis;
    }
}
