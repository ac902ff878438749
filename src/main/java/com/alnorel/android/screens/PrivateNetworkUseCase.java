package com.alnorel.android.screens;

import com.alnorel.android.domain.NetworkClient;
import com.alnorel.android.model.network.PrivateApi;

import rx.Scheduler;

/**
 * a usecase that uses a PrivateApi as the computational source<br/>
 * <br/>
 * <b>DEPRECATED!</b>
 * @param <T> return type of this usecase's execution
 */
@Deprecated
public abstract class PrivateNetworkUseCase<T> extends UseCase<T> {

    public PrivateApi mPrivateApi;

    public PrivateNetworkUseCase() {
        // Only this constructor assigns mPrivateApi. With the scheduler constructor it stays null.
        mPrivateApi = NetworkClient.getInstance().privateApi;
    }

    public PrivateNetworkUseCase(Scheduler threadExecutor, Scheduler postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

}
