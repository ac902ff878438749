/*
 * Captures seven values from the announcement bottom sheet. When invoked with one argument, it
 * forwards them with that argument to
 * NewFeatureAnnouncementsBottomSheetKt$NewFeatureAnnouncementsBottomSheet$3.onAnnouncementClick
 * and returns its result. The captured references are set once in the constructor and never
 * reassigned. Every invocation therefore sees the same sheet state, view model, advertisement,
 * dismiss callback, visibility state, deeplink handler and context.
 */
package com.alnorel.android.screens.home;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.symetec.SheetStateHolder;
import com.alnorel.android.deeplink.AlnorelDeeplinkHandler;
import com.alnorel.android.screens.announcement.ads.ui.AdvertisementDataUiModel;
import com.alnorel.android.screens.announcement.ads.ui.AdvertisementUiModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NewFeatureAnnouncementsBottomSheetLambda implements Function1 {
    public final SheetStateHolder sheetState;
    public final HomeViewModel viewModel;
    public final AdvertisementDataUiModel advertisement;
    public final Function0 onDismiss;
    public final MutableState visibilityState;
    public final AlnorelDeeplinkHandler deeplinkHandler;
    public final Context context;

    public NewFeatureAnnouncementsBottomSheetLambda(SheetStateHolder sheetStateHolder, HomeViewModel homeViewModel, AdvertisementDataUiModel advertisementDataUiModel, Function0 function0, MutableState mutableState, AlnorelDeeplinkHandler alnorelDeeplinkHandler, Context context) {
        this.sheetState = sheetStateHolder;
        this.viewModel = homeViewModel;
        this.advertisement = advertisementDataUiModel;
        this.onDismiss = function0;
        this.visibilityState = mutableState;
        this.deeplinkHandler = alnorelDeeplinkHandler;
        this.context = context;
    }

    @Override
    public final Object invoke(Object listener) {
        return NewFeatureAnnouncementsBottomSheetKt$NewFeatureAnnouncementsBottomSheet$3.onAnnouncementClick(this.sheetState, this.viewModel, this.advertisement, this.onDismiss, this.visibilityState, this.deeplinkHandler, this.context, (AdvertisementUiModel) listener);
    }
}
