/*
 * Fetches the FAQ URL for an error code and shows it, or shows a default URL when the fetch fails
 * or yields no usable network URL. loadFaq starts the request, and FAQSubscriber handles the
 * result only while the presenter is alive. showPage adds a locale header before telling the view
 * to load the page, but only for app-domain URLs.
 */
package com.alnorel.android.setup.faq;

import android.webkit.URLUtil;

import androidx.annotation.NonNull;

import com.symetec.PlottLogger;
import com.alnorel.android.core.network.entity.faq.FAQ;
import com.alnorel.android.core.network.headers.AlnorelHeadersProvider;
import com.alnorel.android.helpers.web.BrowserHelper;
import com.alnorel.android.model.types.DeviceType;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.rx.SingleUseCase2;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

public class FAQPresenter extends BasePresenter<FAQContract.View> implements FAQContract.Presenter {

    private final static String TAG = "FAQPresenter";

    @NonNull
    private final ErrorCodeUseCase errorCodeUseCase;

    @NonNull
    private final String defaultUrl;

    @NonNull
    private final AlnorelHeadersProvider headersProvider;

    public FAQPresenter(@NonNull ErrorCodeUseCase errorCodeUseCase,
                        @NonNull String defaultUrl,
                        @NonNull AlnorelHeadersProvider headersProvider) {
        this.errorCodeUseCase = errorCodeUseCase;
        this.defaultUrl = defaultUrl;
        this.headersProvider = headersProvider;
    }

    @Override
    public void destroy() {
        errorCodeUseCase.dispose();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    public void loadFaq(@NonNull FAQConstants.ErrorCode errorCode, DeviceType deviceType) {
        getView().showProgress();
        // Disposes any earlier request before setting new parameters and executing again.
        errorCodeUseCase.dispose();
        errorCodeUseCase.setRequestParams(errorCode,
                deviceType == null ? null : FaqConstantsUtils.toFaqDeviceType(deviceType));
        errorCodeUseCase.execute2(new FAQSubscriber());
    }

    private class FAQSubscriber implements SingleUseCase2.Subscriber<FAQ> {

        @Override
        public void onSuccess(FAQ faq) {
            if (isAlive()) {
                getView().hideProgress();
                // Accepts only a non-null FAQ whose URL is an http or https URL; anything else
                // falls back to the default page.
                boolean isFaqUrlValid = faq != null && URLUtil.isNetworkUrl(faq.mUrl);
                if (isFaqUrlValid) {
                    try {
                        showPage(faq.mUrl);
                    } catch (MalformedURLException e) {
                        PlottLogger.errorWithThrowable(TAG, e, "Fail to get faq url");
                        showDefaultPage();
                    }
                } else {
                    showDefaultPage();
                }
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            // The error is logged even after the view is gone; the fallback page and the progress
            // change happen only while alive.
            PlottLogger.errorWithThrowable(TAG, e, "Fail to get faq url");
            if (isAlive()) {
                showDefaultPage();
                getView().hideProgress();
            }
        }
    }

    private void showPage(String url) throws MalformedURLException {
        Map<String, String> headers = new HashMap<>();
        // The locale header is added only for app-domain URLs; other URLs load with an empty
        // header map.
        if (BrowserHelper.isAppDomainUrl(url)) {
            Pair<String, String> localeHeader = headersProvider.getHeader(AlnorelHeadersProvider.HeaderType.LOCALE);
            headers.put(localeHeader.getFirst(), localeHeader.getSecond());
        }
        getView().loadUrl(url, headers);
    }

    /**
     * The default URL goes through the same header logic; if that also fails, the error is only
     * logged and nothing is loaded.
     */
    private void showDefaultPage() {
        if (isAlive()) {
            try {
                showPage(defaultUrl);
            } catch (MalformedURLException e){
                PlottLogger.errorWithThrowable(TAG, e, "Fail to show default support page");
            }
        }
    }
}
