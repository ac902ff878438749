/*
 * Declares worker-thread checks of whether a video parameter set or media video mode may be used,
 * based on its resolution.
 */
package com.alnorel.android.videoquality;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.alnorel.android.core.network.entity.appconfig.VideoParameters;
import com.alnorel.android.petc.binding.entity.media.MediaVideoMode;

public interface IsAllowableVideoModeUseCase {

    @WorkerThread
    boolean isAllowedForParameters(@NonNull VideoParameters videoParameters);

    @WorkerThread
    boolean isAllowedForMode(@NonNull MediaVideoMode mediaVideoMode);
}
