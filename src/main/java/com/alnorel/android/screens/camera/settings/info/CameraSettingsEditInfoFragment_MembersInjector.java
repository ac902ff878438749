/*
 * Assigns the fragment's presenter and image helper straight to its fields, which works because
 * those fields are package-private in the same package. No checks are made on the values passed
 * in.
 */
package com.alnorel.android.screens.camera.settings.info;

import com.alnorel.android.helpers.pickimage.PickImageHelper;
import com.alnorel.android.screens.camera.settings.base.info.CameraSettingsInfoContract;

public final class CameraSettingsEditInfoFragment_MembersInjector {
    public static void injectPickImageHelper(CameraSettingsEditInfoFragment instance, PickImageHelper pickImageHelper) {
        instance.pickImageHelper = pickImageHelper;
    }

    public static void injectPresenter(CameraSettingsEditInfoFragment instance, CameraSettingsInfoContract.Presenter presenter) {
        instance.presenter = presenter;
    }
}
