/*
 * Fetches the help entry for an error code and an optional device type from the private API, and
 * unwraps the response envelope to its data.
 */
package com.alnorel.android.faq;

import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.core.network.entity.faq.FAQ;
import com.alnorel.android.model.entity.ResponseWrapper;
import com.alnorel.android.screens.UseCase;

import rx.Observable;
import rx.functions.Func1;

class ErrorCodeUseCase extends UseCase<FAQ> {

    /**
     * The caller sets these before execute, and they are read when the observable is built;
     * deviceType may be null, which leaves the request's device field unset.
     */
    FAQConstants.ErrorCode errorCode;
    FAQConstants.DeviceType deviceType;

    @Override
    protected Observable<FAQ> buildUseCaseObservable() {
        return AlnorelApplication.getInstance().getApplicationComponent().getPrivateApi()
                .getHelp(new FAQRequest(errorCode, deviceType))
                .map(new Func1<ResponseWrapper<FAQ>, FAQ>() {
                    @Override
                    public FAQ call(ResponseWrapper<FAQ> response) {
                        return response.data;
                    }
                });
    }
}
