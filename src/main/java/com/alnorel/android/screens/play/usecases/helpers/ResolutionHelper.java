/*
 * Declares aspect-ratio checks that test, detect and strip narrow video modes and resolutions,
 * returning booleans or a filtered list.
 */
package com.alnorel.android.screens.play.usecases.helpers;

import androidx.annotation.NonNull;

import com.alnorel.android.core.network.entity.appconfig.Resolution;
import com.alnorel.android.petc.binding.entity.media.MediaVideoMode;

import java.util.List;

public interface ResolutionHelper {
    boolean containsNarrowMode(@NonNull List<MediaVideoMode> list);

    boolean isNarrow(@NonNull Resolution resolution);

    List<MediaVideoMode> removeNarrowModes(@NonNull List<MediaVideoMode> list);
}
