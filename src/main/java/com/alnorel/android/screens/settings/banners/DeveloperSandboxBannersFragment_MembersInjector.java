/*
 * Static setter the banners component uses during inject to write the repository into the
 * fragment's adsRepo field.
 */
package com.alnorel.android.screens.settings.banners;

import com.alnorel.android.screens.announcement.ads.data.AdvertisementsRepositoryImpl;

public final class DeveloperSandboxBannersFragment_MembersInjector {
    public static void injectRepository(final DeveloperSandboxBannersFragment instance,
                                        final AdvertisementsRepositoryImpl repository) {
        instance.adsRepo = repository;
    }
}
