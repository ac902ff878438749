/*
 * Produces the fixed list of devices offered for setup. When subscribed, the observable from
 * buildUseCaseObservable builds three DeviceToSetup entries. Each entry is filled from three
 * static lookups that map a DeviceType to its logo, image and pattern drawables. All three lookups
 * accept only CAMERA, PLAY and BITES; any other type throws IllegalArgumentException.
 */
package com.alnorel.android.screens.setup.choose_device;

import androidx.annotation.DrawableRes;

import com.alnorel.android.R;
import com.alnorel.android.model.types.DeviceType;
import com.alnorel.android.screens.UseCase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Builds one DeviceToSetup per kind this setup handles (Bites, Play, Camera), in the enum's declaration order.
 */
class LoadDevicesUseCase extends UseCase<List<DeviceToSetup>> {

    @Override
    protected Observable<List<DeviceToSetup>> buildUseCaseObservable() {
        // fromCallable defers the work until subscription, then emits the list once and completes.
        // An exception thrown inside call, such as from a lookup, goes to the subscriber's onError
        // instead of being thrown here.
        return Observable.fromCallable(new Callable<List<DeviceToSetup>>() {
            @Override
            public List<DeviceToSetup> call() throws Exception {
                // The list order is this array's order: BITES, PLAY, CAMERA. The presenter passes
                // the list to the view unchanged.
                final DeviceType[] deviceTypes = {DeviceType.BITES, DeviceType.PLAY, DeviceType.CAMERA};
                final List<DeviceToSetup> devicesToSetup =
                        new ArrayList<>(deviceTypes.length);
                for (DeviceType deviceType : deviceTypes) {
                    devicesToSetup.add(new DeviceToSetup(
                            deviceType,
                            getLogoRes(deviceType),
                            getImageRes(deviceType),
                            getPatternRes(deviceType)
                    ));
                }
                return devicesToSetup;
            }
        });
    }

    @DrawableRes
    static int getLogoRes(DeviceType deviceType) {
        @DrawableRes
        int logoRes;

        // A null deviceType throws NullPointerException at the switch before any case is tested. A
        // non-null type outside the three cases reaches default.
        switch (deviceType) {
            case CAMERA:
                logoRes = R.drawable.ic_camera_logo;
                break;
            case PLAY:
                logoRes = R.drawable.ic_play_logo;
                break;
            case BITES:
                logoRes = R.drawable.ic_bites_logo;
                break;
            default:
                throw new IllegalArgumentException("Unsupported DeviceType: " + deviceType);
        }

        return logoRes;
    }

    @DrawableRes
    static int getImageRes(DeviceType deviceType) {
        @DrawableRes
        int imageRes;

        // Uses the same cases as getLogoRes; a DeviceType added to one lookup must be added to all
        // three, or building the list fails here.
        switch (deviceType) {
            case CAMERA:
                imageRes = R.drawable.img_alnorel_camera_small;
                break;
            case PLAY:
                imageRes = R.drawable.img_alnorel_play_small;
                break;
            case BITES:
                imageRes = R.drawable.img_alnorel_bites_small;
                break;
            default:
                throw new IllegalArgumentException("Unsupported DeviceType: " + deviceType);
        }

        return imageRes;
    }

    @DrawableRes
    static int getPatternRes(DeviceType deviceType) {
        @DrawableRes
        int patternRes;

        // Third lookup with the same three cases and the same default failure.
        switch (deviceType) {
            case CAMERA:
                patternRes = R.drawable.ic_img_pattern_camera;
                break;
            case PLAY:
                patternRes = R.drawable.ic_img_pattern_play;
                break;
            case BITES:
                patternRes = R.drawable.ic_img_pattern_bites;
                break;
            default:
                throw new IllegalArgumentException("Unsupported DeviceType: " + deviceType);
        }

        return patternRes;
    }
}
