/*
 * Common base for the step 5 use cases. A repository is required at construction, and setTarget
 * stores the target address, the Wi-Fi input and the protocol version. The address and Wi-Fi input
 * must be non-null, while the protocol version may be null. Subclasses read these fields while
 * building their Observable, and the part 1 subclasses clear the address and Wi-Fi input right
 * after, so setTarget is needed before every build.
 */
package com.alnorel.android.screens.setup.setup_process.step5;

import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.screens.setup.common.SetupUseCase;
import com.alnorel.android.screens.setup.common.WifiInfoInput;
import com.alnorel.android.screens.setup.setup_process.configuration.AlnorelConnectionType;

import rx.Observable;

abstract public class SetupStep5BaseUseCase<T> extends SetupUseCase<T> {

    protected final AlnorelRepository repository;
    protected String address;
    protected WifiInfoInput wifiInfo;
    protected String protocolVersion;

    public SetupStep5BaseUseCase(AlnorelConnectionType connectionType,
                                 String logTag,
                                 AlnorelRepository repository) {
        super(connectionType, logTag);
        if (repository == null) {
            throw new IllegalArgumentException("AlnorelRepository can't be null");
        }
        this.repository = repository;
    }

    /**
     * The method's own T hides the class's T; the transformer uses the address field as it is now,
     * which is null once a subclass build has cleared it.
     */
    protected final <T> Observable.Transformer<T, T> createTransformer() {
        return super.createTransformer(address, repository);
    }

    public final void setTarget(String address, WifiInfoInput wifiInfo, String protocolVersion) {
        if (address == null) {
            throw new IllegalArgumentException("address shouldn't be null");
        }
        if (wifiInfo == null) {
            throw new IllegalArgumentException("wifiInfo shouldn't be null");
        }
        this.address = address;
        this.wifiInfo = wifiInfo;
        this.protocolVersion = protocolVersion;
    }
}
