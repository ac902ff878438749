/*
 * Turns a network CubeSettings entity into a CubeSettingsModel by copying its sharing, audio,
 * video and autoshoot settings into the model's builder. Time strings for the public and friends
 * sharing windows and for the current time are parsed with TimestampHelper.parseServerDate only
 * when present, and are left null otherwise. Boxed autoshoot power and count default to 0 when
 * absent. Schedule items go through the injected item mapper and are collected into a TreeSet
 * ordered by AutoshootScheduleItemModel.Comparator, so the model receives them sorted by localized
 * time of day.
 */
package com.alnorel.android.model;

import androidx.annotation.NonNull;

import com.alnorel.android.common.old.TimestampHelper;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.cube.AutoshootScheduleItem;
import com.alnorel.android.core.network.entity.cube.CubeSettings;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

    class CubeSettingsModelMapper implements Mapper<CubeSettings, CubeSettingsModel> {

    /**
     * Injected under AutoshootScheduleItemModelMapperQualifier. It turns each raw schedule item
     * into a model before the item enters the sorted set.
     */
    private final Mapper<AutoshootScheduleItem, AutoshootScheduleItemModel> mScheduleItemModelMapper;

    CubeSettingsModelMapper(@AutoshootScheduleItemModelMapperQualifier
                            @NonNull Mapper<AutoshootScheduleItem, AutoshootScheduleItemModel> autoshootScheduleItemModelMapper) {
        // Checked at runtime because @NonNull alone does not prevent null. A null mapper would
        // otherwise fail later, inside transform.
        if (autoshootScheduleItemModelMapper == null) {
            throw new IllegalArgumentException("autoshootScheduleItemModelMapper shouldn't be null");
        }
        mScheduleItemModelMapper = autoshootScheduleItemModelMapper;
    }

    @Override
    @NonNull
    public CubeSettingsModel transform(@NonNull CubeSettings cubeSettings) {
        if (cubeSettings == null) {
            throw new IllegalArgumentException("CubeSettings can't be null");
        }

        // Each optional server time string stays null when missing, so the builder receives null
        // instead of a parse of an absent value. The same pattern repeats for the till bound and
        // for the friends window.
        Date publicSharedHoursSince = null;
        if (cubeSettings.getAdvancedPublicSharingHoursSince() != null) {
            publicSharedHoursSince = TimestampHelper.parseServerDate(
                    cubeSettings.getAdvancedPublicSharingHoursSince());
        }
        Date publicSharedHoursTill = null;
        if (cubeSettings.getAdvancedPublicSharingHoursTill() != null) {
            publicSharedHoursTill = TimestampHelper.parseServerDate(
                    cubeSettings.getAdvancedPublicSharingHoursTill());
        }

        Date friendsSharedHoursSince = null;
        if (cubeSettings.getFriendsSharedHoursSince() != null) {
            friendsSharedHoursSince = TimestampHelper.parseServerDate(
                    cubeSettings.getFriendsSharedHoursSince());
        }

        Date friendsSharedHoursTill = null;
        if (cubeSettings.getFriendsSharedHoursTill() != null) {
            friendsSharedHoursTill = TimestampHelper.parseServerDate(
                    cubeSettings.getFriendsSharedHoursTill());
        }

        // The set treats entries its comparator calls equal as duplicates, so two schedule items
        // with the same localized hour and minute collapse into one. For example, two items at
        // 08:00 on different week days leave only the first one added.
        final TreeSet<AutoshootScheduleItemModel> scheduleItemModels =
                new TreeSet<>(new AutoshootScheduleItemModel.Comparator());
        final Set<AutoshootScheduleItem> autoshootScheduleItems =
                cubeSettings.getAutoshootScheduleItems();
        // A null schedule collection yields an empty set rather than an error.
        if (autoshootScheduleItems != null) {
            for (AutoshootScheduleItem autoshootScheduleItem : autoshootScheduleItems) {
                scheduleItemModels.add(mScheduleItemModelMapper.transform(autoshootScheduleItem));
            }
        }

        Date currentDate = null;
        if (cubeSettings.getCurrentTime() != null) {
            currentDate = TimestampHelper.parseServerDate(cubeSettings.getCurrentTime());
        }

        // These getters return boxed values, and unboxing a null would throw NullPointerException,
        // so absent values become 0.
        int autoShootPower = 0;
        if (cubeSettings.getAutoShootPower() != null) {
            autoShootPower = cubeSettings.getAutoShootPower();
        }

        int autoShootCount = 0;
        if (cubeSettings.getAutoShootCount() != null) {
            autoShootCount = cubeSettings.getAutoShootCount();
        }

        // The remaining values pass through unchanged. Several getter and setter names differ,
        // such as getSharedThreatsLimit to setShareTreatsLimit, getPictureRotation to
        // setVideoRotation, isPublic to setPublicShared and isSharedForFriends to
        // setFriendsShared.
        return CubeSettingsModel.newBuilder()
                .setPublicShared(cubeSettings.isPublic())
                .setAdvancedPublicShared(cubeSettings.isAdvancedPublicShared())
                .setPublicSharedSound(cubeSettings.isPublicSharedSound())
                .setPublicSharedLaser(cubeSettings.isPublicSharedLaser())
                .setPublicSharedTreats(cubeSettings.isPublicSharedTreats())
                .setPublicSharedDays(cubeSettings.getAdvancedPublicSharingDays())
                .setPublicSharedHoursSince(publicSharedHoursSince)
                .setPublicSharedHoursTill(publicSharedHoursTill)
                .setFriendsShared(cubeSettings.isSharedForFriends())
                .setFriendsSharedSound(cubeSettings.isFriendsSharedSound())
                .setFriendsSharedLaser(cubeSettings.isFriendsSharedLaser())
                .setFriendsSharedPanTilt(cubeSettings.isFriendsSharedPanTilt())
                .setFriendsSharedTreats(cubeSettings.isFriendsSharedTreats())
                .setFriendsSharedDays(cubeSettings.getFriendsSharedDays())
                .setFriendsSharedHoursSince(friendsSharedHoursSince)
                .setFriendsSharedHoursTill(friendsSharedHoursTill)
                .setShareTreatsLimit(cubeSettings.getSharedThreatsLimit())
                .setInitialLaserShared(cubeSettings.isInitialLaserShared())
                .setInitialTreatsShared(cubeSettings.isInitialTreatsShared())
                .setAutoShootEnabled(cubeSettings.isAutoShootEnabled())
                .setScheduleItemModels(scheduleItemModels)
                .setAutoShootPower(autoShootPower)
                .setAutoShootCount(autoShootCount)
                .setAlnorelName(cubeSettings.getAlnorelName())
                .setCurrentDate(currentDate)
                .setVideoRotation(cubeSettings.getPictureRotation())
                .setInputAudioState(cubeSettings.getInputAudioState())
                .setOutputAudioState(cubeSettings.getOutputAudioState())
                .build();
    }

    @NonNull
    @Override
    public List<CubeSettingsModel> transform(@NonNull List<CubeSettings> cubesSettings) {
        // Rejects a null list, then maps each element through the single-item overload, so a null
        // element also throws and the order is kept.
        if (cubesSettings == null) {
            throw new IllegalArgumentException("List of CubeSettings can't be null");
        }

        List<CubeSettingsModel> result = new ArrayList<>(cubesSettings.size());

        for (CubeSettings cubeSettings : cubesSettings) {
            result.add(transform(cubeSettings));
        }

        return result;
    }
}
