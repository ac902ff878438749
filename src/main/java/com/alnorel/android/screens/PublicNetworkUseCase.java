package com.alnorel.android.screens;

import com.alnorel.android.domain.NetworkClient;
import com.alnorel.android.model.network.PublicApi;

/**
 * a usecase that uses a PublicApi as the computational source<br/>
 * <br/>
 * <b>DEPRECATED!</b>
 * @param <T> return type of this usecase's execution
 */
@Deprecated
public abstract class PublicNetworkUseCase<T> extends UseCase<T> {

    /**
     * Read from the NetworkClient instance each time a use case is constructed.
     */
    protected PublicApi publicApi = NetworkClient.getInstance().publicApi;

    public PublicNetworkUseCase() {}
}
