/*
 * Requests the help URL for an error code through ErrorCodeUseCase and pushes the result to the
 * view. The subscriber shows the fetched URL when it is a valid network URL. It falls back to the
 * support URL string resource both when the request fails and when the answer is unusable, and it
 * hides progress while the view is attached. destroy unsubscribes and drops the use case and the
 * context, after which getHelpUrlForError must not be called.
 */
package com.alnorel.android.faq;

import android.content.Context;
import androidx.annotation.NonNull;
import android.webkit.URLUtil;

import com.alnorel.android.R;
import com.alnorel.android.core.network.entity.faq.FAQ;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.logger.Logger;

import java.net.MalformedURLException;
import java.net.URL;

import rx.Subscriber;

public class FAQPresenter extends BasePresenter<FAQContract.View>
        implements FAQContract.Presenter {
    /**
     * Used only to read the fallback support URL string.
     */
    private Context context;
    ErrorCodeUseCase useCase;

    public FAQPresenter(@NonNull Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        // Keeps the application context rather than the caller's, so an activity passed in is not
        // held here.
        this.context = context.getApplicationContext();
        useCase = new ErrorCodeUseCase();
    }

    /**
     * Needs an attached view, since getView is called before anything else.
     */
    public void getHelpUrlForError(FAQConstants.ErrorCode error) {
        if (error == null) throw new IllegalArgumentException("code == null");
        getView().showProgress();

        // Cancels any request still running, so an earlier answer cannot reach the view after this
        // one starts.
        useCase.unsubscribe();
        if (error == null) throw new IllegalArgumentException("errorCode == null");
        useCase.errorCode = error;
        // The device type is cleared here, so the request carries only the error code.
        useCase.deviceType = null;
        useCase.execute(new FAQSubscriber());
    }


    @Override
    public final void resume() {

    }

    @Override
    public final void pause() {

    }

    @Override
    public final void destroy() {
        if (useCase != null) {
            useCase.unsubscribe();
            useCase = null;
        }
        context = null;
    }

    class FAQSubscriber extends Subscriber<FAQ> {
        @Override
        public void onCompleted() {}

        @Override
        public void onError(Throwable e) {
            final String logTag = "FAQPresenter";
            Logger.error(LogScopes.FAQ, logTag, "Fail to get faq url", e);
            if (isViewAttached()) {
                if (isViewAttached()) {
                    try {
                        // A failed request falls back to the support URL from resources; if that
                        // resource is malformed, the failure is only logged.
                        getView().showUrl(new URL(context.getString(R.string.support_url)));
                    } catch (MalformedURLException ex) {
                        Logger.error(LogScopes.FAQ, logTag, "Fail to show default support page", ex);
                    }
                }
                getView().hideProgress();
            }
        }

        @Override
        public void onNext(FAQ faq) {
            if (isViewAttached()) {
                getView().hideProgress();

                // isNetworkUrl accepts only http and https strings; for example, a null or
                // relative mUrl skips straight to the fallback below.
                if (faq != null && URLUtil.isNetworkUrl(faq.mUrl)) {
                    try {
                        getView().showUrl(new URL(faq.mUrl));
                        // Returning here skips the fallback once the fetched URL is shown.
                        return;
                    } catch (MalformedURLException e) {
                        final String logTag = "FAQPresenter";
                        Logger.error(LogScopes.FAQ, logTag, "Fail to get faq url", e);
                    }
                }

                if (isViewAttached()) {
                    try {
                        getView().showUrl(new URL(context.getString(R.string.support_url)));
                    } catch (MalformedURLException e) {
                        final String logTag = "FAQPresenter";
                        Logger.error(LogScopes.FAQ, logTag, "Fail to show default support page", e);
                    }
                }
            }
        }

    }
}
