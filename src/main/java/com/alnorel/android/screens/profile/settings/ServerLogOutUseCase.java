/*
 * Calls the private API's logout and reports success as true.
 */
package com.alnorel.android.screens.profile.settings;

import com.alnorel.android.screens.PrivateNetworkUseCase;

import rx.Observable;
import rx.functions.Func1;

class ServerLogOutUseCase extends PrivateNetworkUseCase<Boolean> {

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        // Any response becomes true, and errors pass through map untouched, so this never emits
        // false.
        return mPrivateApi.logout()
                .map(new Func1<Object, Boolean>() {
                    @Override
                    public Boolean call(Object response) {
                        return true;
                    }
                });
    }
}
