/*
 * Polls whether mobile data can be used. The first check runs immediately and then repeats every
 * 1.5 seconds for as long as the observable is subscribed. Each tick checks the SIM state first,
 * then reads the global mobile data setting.
 */
package com.alnorel.android.setup.screens.tutorial.wifi.connection;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import rx.Observable;
import rx.functions.Func1;
import com.alnorel.android.screens.rx.UseCase;

import java.util.concurrent.TimeUnit;

public class PollingMobileDataStatusUseCase extends UseCase<Boolean> {
    private final Context context;
    private final TelephonyManager telephonyManager;
    private final ContentResolver contentResolver;

    PollingMobileDataStatusUseCase(@NonNull Context appContext) {
        context = appContext;
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        contentResolver = context.getContentResolver();
    }

    private boolean isMobileDataAllowed() {
        final int simState = telephonyManager.getSimState();

        // Any of these SIM states means mobile data is reported as unavailable, whatever the
        // setting says.
        if (simState == TelephonyManager.SIM_STATE_ABSENT
                || simState == TelephonyManager.SIM_STATE_UNKNOWN
                || simState == TelephonyManager.SIM_STATE_CARD_IO_ERROR
                || simState == TelephonyManager.SIM_STATE_CARD_RESTRICTED
                || simState == TelephonyManager.SIM_STATE_NOT_READY
                || simState == TelephonyManager.SIM_STATE_PERM_DISABLED) {
            return false;
        }

        // The setting defaults to 0 when it is missing, so only a stored value of exactly 1 gives
        // true.
        return Settings.Global.getInt(contentResolver, "mobile_data", 0) == 1;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        // Ticks arrive at 0, 1500, 3000 ms and so on. The tick count itself is ignored; each tick
        // only triggers a fresh check.
        return Observable.interval(0L, 1500L, TimeUnit.MILLISECONDS)
                .map(new Func1<Long, Boolean>() {
                    @Override
                    public Boolean call(Long aLong) {
                        return isMobileDataAllowed();
                    }
                });
    }
}
