/*
 * Reports whether mobile data is on by polling every 1.5 s from subscription onward. Each tick
 * from Observable.interval becomes a Boolean derived from the SIM state and the global mobile_data
 * setting. TelephonyManager and ContentResolver are fetched once in the constructor and reused on
 * every tick.
 */
package com.alnorel.android.screens.setup.tutorial.wifi.connection;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.alnorel.android.screens.UseCase;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

class PollingMobileDataStatusUseCase extends UseCase<Boolean> {

    private final TelephonyManager telephonyManager;
    private final ContentResolver contentResolver;
    private final Context context;

    PollingMobileDataStatusUseCase(Context context) {
        this.context = context;
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        contentResolver = this.context.getContentResolver();
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        // The first value comes at 0 ms and then one every 1500 ms. The stream never completes on
        // its own, so it runs until unsubscribe. In RxJava, interval emits on the computation
        // scheduler unless given another scheduler.
        return Observable.interval(0L, 1500L, TimeUnit.MILLISECONDS)
                .map(new Func1<Long, Boolean>() {
                    @Override
                    public Boolean call(Long aLong) {
                        // The tick count is ignored. Only the current device state decides the
                        // value.
                        final int simState = telephonyManager.getSimState();
                        // Mobile data is only read when the SIM is not missing, unknown or unusable
                        if (simState != TelephonyManager.SIM_STATE_ABSENT
                                && simState != TelephonyManager.SIM_STATE_UNKNOWN
                                && simState != TelephonyManager.SIM_STATE_NOT_READY
                                && simState != TelephonyManager.SIM_STATE_PERM_DISABLED
                                && simState != TelephonyManager.SIM_STATE_CARD_IO_ERROR
                                && simState != TelephonyManager.SIM_STATE_CARD_RESTRICTED) {
                            // A missing setting counts as 0, and only exactly 1 counts as on, so a
                            // missing value or 0 both give false.
                            final int mobileState = Settings.Global
                                    .getInt(contentResolver, "mobile_data", 0);
                            return mobileState == 1;
                        } else {
                            return false;
                        }
                    }
                });
    }
}
