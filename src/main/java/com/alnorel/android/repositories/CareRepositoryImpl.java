/*
 * Backs the care feature over PrivateApi. It fetches care data, settings and pages of videos, and
 * passes each video page through UnwatchedStatusTransformer, which adds an UNWATCHED tag based on
 * two pieces of shared state. The first is lastViewedAt, taken from settings by getSettings. The
 * second is the per-cube set of video ids filled by markVideoAsViewed, which also announces each
 * id on a subject that observeLatestVideoId filters by cube. Until getSettings has succeeded,
 * lastViewedAt is null and every video not seen this session is tagged. A boolean in
 * SharedPreferences, written by setAnimatedPreviewsEnabled, feeds observeCareAvailable.
 */
package com.alnorel.android.repositories;

import android.content.SharedPreferences;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symetec.PlottLogger;
import io.reactivex.Completable;
import io.reactivex.SingleSource;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.SingleTransformer;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;
import com.alnorel.android.common.old.SharedPreferenceObserver;
import com.alnorel.android.common.old.TimestampHelper;
import com.alnorel.android.common.old.cache.CacheManager;
import com.alnorel.android.common.old.optional.Optional;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.network.entity.ResponseWrapper;
import com.alnorel.android.core.network.entity.care.CareData;
import com.alnorel.android.core.network.entity.care.CareNotifications;
import com.alnorel.android.core.network.entity.care.CareSettings;
import com.alnorel.android.core.network.entity.care.CareVideo;
import com.alnorel.android.core.network.entity.care.CareVideoTag;
import com.alnorel.android.core.network.entity.care.CareVideoTagInfo;
import com.alnorel.android.core.network.entity.care.CareVideoTagKt;
import com.alnorel.android.core.network.entity.care.PushItem;
import com.alnorel.android.core.network.entity.care.Trigger;
import com.alnorel.android.core.network.entity.care.VideoData;
import com.alnorel.android.core.network.entity.response.DownloadVideoResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.stream.Collectors;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public class CareRepositoryImpl implements CareRepository {

    /**
     * Shared by all instances, and SimpleDateFormat is not thread-safe, so each use below
     * synchronizes on it; it formats in the default time zone with a zone offset suffix.
     */
    private static final SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.US);

    /**
     * One key holds both the value written by setAnimatedPreviewsEnabled and the value read by
     * observeCareAvailable, so the two methods share one flag.
     */
    private static final String EXTRA_CARE_SETTINGS_ENABLED_STATE = "EXTRA_CARE_SETTINGS_ENABLED_STATE";

    private final PrivateApi api;
    private final SharedPreferences preferences;
    private final CacheManager cacheManager;
    /**
     * Session-only record of videos marked viewed, keyed by the cube id passed to
     * markVideoAsViewed; it is never cleared in this class and is read by
     * UnwatchedStatusTransformer.
     */
    private final Map<Long, Set<Long>> watchedVideosByCube = new HashMap<>();
    /**
     * Emits (cubeId, videoId) for each markVideoAsViewed call; as a PublishSubject it gives
     * subscribers only the pairs emitted after they subscribe.
     */
    private final PublishSubject<Pair<Long, Long>> videoWatchedSubject = PublishSubject.create();
    /**
     * Null until the first successful getSettings sets it, then compared with each video's start
     * date when tagging.
     */
    @Nullable
    private Date lastViewedAt;

    public CareRepositoryImpl(@NonNull PrivateApi api,
                              @NonNull SharedPreferences preferences,
                              @NonNull CacheManager cacheManager) {
        this.api = api;
        this.preferences = preferences;
        this.cacheManager = cacheManager;
    }

    /**
     * The cubeId check throws at call time rather than as a Single error. A NoSuchElementException
     * from the chain becomes an empty Optional through verifyCareFeature.
     */
    @Override
    @NonNull
    public Single<Optional<CareData>> getCareData(@IntRange(from = 1) long cubeId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("invalid cubeId: " + cubeId);
        }
        return api.careData(cubeId)
                .map(CareRepositoryImpl::toOptionalCareData)
                .onErrorResumeNext(throwable -> verifyCareFeature(throwable));
    }

    /**
     * The steps run in order: null-typed triggers and pushes are removed first, then lastViewedAt
     * is updated, then the cleaned settings are cached. All of this happens before subscribers get
     * the value, so a video load started after success tags against the new timestamp.
     */
    @Override
    @NonNull
    public Single<CareSettings> getSettings(@IntRange(from = 1) long cubeId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("Invalid cubeId: " + cubeId);
        }
        return api.careSettings(cubeId)
                .map(ResponseWrapper::getData)
                .compose(new NotNullTriggersAndPushesTransformer())
                .doOnSuccess(this::updateLastViewedAt)
                .doOnSuccess(settings -> this.cacheSettings(cubeId, settings));
    }

    /**
     * Both ids are checked up front and throw synchronously; nothing local, such as the watched
     * set, is changed by the deletion.
     */
    @Override
    @NonNull
    public Completable deleteCareVideo(@IntRange(from = 1) long cubeId,
                               @IntRange(from = 1) long videoId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("Invalid cubeId: " + cubeId);
        }
        if (videoId < 1) {
            throw new IllegalArgumentException("Invalid videoId: " + videoId);
        }

        return api.careDeleteVideo(cubeId, videoId);
    }

    /**
     * Unlike getSettings, the returned settings are neither filtered, cached nor used to update
     * lastViewedAt.
     */
    @Override
    @NonNull
    public Single<CareSettings> updateSettings(long cubeId, @NonNull CareSettings settings) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("Invalid cubeId: " + cubeId);
        }
        return api.careUpdateSettings(cubeId, settings)
                .map(ResponseWrapper::getData);
    }

    /**
     * Deferred until subscription; apply() queues the write asynchronously, so the Single emits
     * the given value without waiting for the disk write.
     */
    @Override
    @NonNull
    public Single<Boolean> setAnimatedPreviewsEnabled(final boolean isEnabled) {
        return Single.fromCallable(() -> saveCareEnabledState(isEnabled));
    }

    /**
     * Requests up to limit videos before the formatted moment. An UNWATCHED entry in tags goes to
     * the server filter and also switches the transformer to keep only tagged items.
     */
    @Override
    @NonNull
    public Single<VideoData> getVideosByDate(long cubeId,
                                          @NonNull Calendar moment,
                                          int limit,
                                          @NonNull List<? extends CareVideoTag> tags) {

        if (cubeId < 1) {
            throw new IllegalArgumentException("invalid cubeId: " + cubeId);
        }
        if (limit < 1) {
            throw new IllegalArgumentException("invalid limit: " + limit);
        }
        String dateString;
        //noinspection CheckResult,ResultOfMethodCallIgnored
        synchronized (DATE_FORMATTER) {
            dateString = DATE_FORMATTER.format(moment.getTime());
        }

        return api.careVideosBeforeSpecifiedMoment(cubeId, limit, dateString, CareVideoTagKt.formatToString(tags))
                .map(ResponseWrapper::getData)
                .compose(new UnwatchedStatusTransformer(tags.contains(CareVideoTag.UNWATCHED)));
    }

    /**
     * Fire-and-forget: a bad cubeId is logged instead of thrown, and the outcome of the request is
     * only logged.
     */
    @Override
    public void clearCareVideos(@IntRange(from = 1) long cubeId) {
        if (cubeId < 1) {
            PlottLogger.errorWithThrowable(CareRepositoryImpl.class.getSimpleName(), new IllegalArgumentException("Invalid cubeId: " + cubeId),
                    "Failed to update last_viewed_at timestamp");
            return;
        }
        final String todayAsString = TimestampHelper.formatIsoUtc(Calendar.getInstance().getTime());
        // Only the sixth constructor argument is set, to the current time as an ISO UTC string.
        // The in-memory lastViewedAt is not changed here and is only refreshed by a later
        // getSettings.
        final CareSettings settings = new CareSettings(null, null, null, null, null, todayAsString, null);
        api.careUpdateSettings(cubeId, settings)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .subscribe(CareRepositoryImpl::logLastViewedUpdated,
                        CareRepositoryImpl::logLastViewedUpdateError);
    }

    /**
     * Adds the id to the cube's set, creating the set on first use. A repeated id leaves the set
     * unchanged but is still emitted, so observers may see the same id twice.
     */
    @Override
    public void markVideoAsViewed(long cubeId, long videoId) {
        final Set<Long> watchedVideos = watchedVideosByCube.get(cubeId);
        if (watchedVideos != null) {
            watchedVideos.add(videoId);
        } else {
            final Set<Long> watchedVideosSet = new HashSet<>();
            watchedVideosSet.add(videoId);
            watchedVideosByCube.put(cubeId, watchedVideosSet);
        }
        videoWatchedSubject.onNext(new Pair<>(cubeId, videoId));
    }

    /**
     * Requests up to limit videos after the given video id, with the same argument checks as the
     * other paging calls.
     */
    @Override
    @NonNull
    public Single<VideoData> getVideosAfterId(long cubeId, long id, int limit, @NonNull List<? extends CareVideoTag> tags) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("invalid cubeId: " + cubeId);
        }
        if (id < 1) {
            throw new IllegalArgumentException("invalid videoId: " + id);
        }
        if (limit < 1) {
            throw new IllegalArgumentException("invalid limit: " + limit);
        }

        return api.careVideosAfterSpecifiedVideoId(cubeId, limit, id, CareVideoTagKt.formatToString(tags))
                .map(ResponseWrapper::getData)
                .compose(new UnwatchedStatusTransformer(tags.contains(CareVideoTag.UNWATCHED)));
    }

    /**
     * The cubeId is not validated; a cubeId of 0 just matches nothing. hide() hands out a plain
     * Observable so callers can't push values into the subject.
     */
    @Override
    @NonNull
    public Observable<Long> observeLatestVideoId(long cubeId) {
        return videoWatchedSubject.hide()
                .filter(pair -> pair.getFirst() == cubeId)
                .map(Pair::getSecond);
    }

    /**
     * Builds a window around videoId: up to 50 videos before it, the video itself, and up to 50
     * after, so at most 101 items, sorted by ascending id. zip fails as a whole if any of the
     * three requests fails, and videoId is not range-checked here.
     */
    @NonNull
    @Override
    public Single<VideoData> getVideosWithTags(long cubeId, long videoId, @NonNull List<? extends CareVideoTag> tags) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("invalid cubeId: " + cubeId);
        }

        final String tagsString = CareVideoTagKt.formatToString(tags);
        return Single.zip(
                api.careVideos(cubeId, 50, videoId, tagsString)
                        .map(ResponseWrapper::getData),
                getCareVideo(cubeId, videoId),
                api.careVideosAfterSpecifiedVideoId(cubeId, 50, videoId, tagsString)
                        .map(ResponseWrapper::getData),
                CareRepositoryImpl::mergeVideoData
        ).compose(new UnwatchedStatusTransformer(tags.contains(CareVideoTag.UNWATCHED)));
    }

    /**
     * Mirrors getVideosByDate but asks for videos after the moment instead of before it.
     */
    @Override
    @NonNull
    public Single<VideoData> getVideosFromDate(long cubeId,
                                            @NonNull Calendar moment,
                                            int limit,
                                            @NonNull List<? extends CareVideoTag> tags) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("invalid cubeId: " + cubeId);
        }
        if (limit < 1) {
            throw new IllegalArgumentException("invalid limit: " + limit);
        }
        String dateString;
        //noinspection CheckResult,ResultOfMethodCallIgnored
        synchronized(DATE_FORMATTER) {
            dateString = DATE_FORMATTER.format(moment.getTime());
        }

        return api.careVideosAfterSpecifiedMoment(cubeId, limit, dateString, CareVideoTagKt.formatToString(tags))
                .map(ResponseWrapper::getData)
                .compose(new UnwatchedStatusTransformer(tags.contains(CareVideoTag.UNWATCHED)));
    }

    /**
     * Uses the same careVideos endpoint that supplies the before-window in getVideosWithTags, here
     * with a limit chosen by the caller.
     */
    @Override
    @NonNull
    public Single<VideoData> getVideosBeforeId(@IntRange(from = 1) long cubeId,
                                            @IntRange(from = 1) long videoId,
                                            @IntRange(from = 1) int limit,
                                            @NonNull List<? extends CareVideoTag> tags) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("invalid cubeId: " + cubeId);
        }
        if (videoId < 1) {
            throw new IllegalArgumentException("invalid beforeId: " + videoId);
        }
        if (limit < 1) {
            throw new IllegalArgumentException("invalid limit: " + limit);
        }

        return api.careVideos(cubeId, limit, videoId, CareVideoTagKt.formatToString(tags))
                .map(ResponseWrapper::getData)
                .compose(new UnwatchedStatusTransformer(tags.contains(CareVideoTag.UNWATCHED)));
    }

    /**
     * No id checks and no unwatched tagging here; the video is returned as the server sends it.
     */
    @Override
    @NonNull
    public Single<CareVideo> getCareVideo(long cubeId, long videoId) {
        return api.getCareVideo(cubeId, videoId)
                .map(ResponseWrapper::getData);
    }

    /**
     * Each Optional the observer emits is mapped to a boolean, with an empty or null value giving
     * false. readCareEnabledState treats a missing key as true.
     */
    @Override
    @NonNull
    public Observable<Boolean> observeCareAvailable() {
        return SharedPreferenceObserver.observe(preferences,
                CareRepositoryImpl::readCareEnabledState,
                EXTRA_CARE_SETTINGS_ENABLED_STATE)
                .map(optional -> isOptionalTrue(optional));
    }

    @NonNull
    @Override
    public Single<DownloadVideoResponse> reportDownloadVideo(long cubeId, long videoId) {
        return api.reportDownloadVideo(cubeId, videoId).map(ResponseWrapper::getData);
    }

    // A missing care data element results in an empty Optional instead of an error
    private static SingleSource<Optional<CareData>> verifyCareFeature(Throwable throwable) throws Exception {
        // Anything other than NoSuchElementException is re-emitted unchanged, so network and
        // server errors still reach the subscriber.
        if (throwable instanceof NoSuchElementException) {
            return Single.just(Optional.of(null));
        }
        return Single.error(throwable);
    }

    private static Optional<CareData> toOptionalCareData(ResponseWrapper<CareData> response) throws Exception {
        return Optional.of(response.getData());
    }

    /**
     * Returns the value it was given so the Single in setAnimatedPreviewsEnabled can emit it.
     */
    private Boolean saveCareEnabledState(boolean isEnabled) {
        preferences.edit()
                .putBoolean(EXTRA_CARE_SETTINGS_ENABLED_STATE, isEnabled)
                .apply();
        return isEnabled;
    }

    private static Boolean readCareEnabledState(SharedPreferences prefs) {
        // A missing key reads as enabled.
        return prefs.getBoolean(EXTRA_CARE_SETTINGS_ENABLED_STATE, true);
    }

    private static void logLastViewedUpdated(ResponseWrapper responseWrapper) throws Exception {
        PlottLogger.info(CareRepositoryImpl.class.getSimpleName(), "last_viewed_at timestamp is updated");
    }

    private static void logLastViewedUpdateError(Throwable throwable) throws Exception {
        PlottLogger.errorWithThrowable(CareRepositoryImpl.class.getSimpleName(),
                throwable, "Failed to update last_viewed_at timestamp");
    }

    /**
     * Long.compare gives ascending order without the overflow that subtracting two long ids and
     * casting to int could cause.
     */
    private static int compareVideoIds(CareVideo v1, CareVideo v2) {
        return Long.compare(v1.getId(), v2.getId());
    }

    /**
     * Concatenates before, central and after, then sorts by id, so the order inside each page
     * doesn't matter. For example, before ids [5,4], central 6 and after [8,7] give [4,5,6,7,8].
     * Duplicate ids are kept.
     */
    private static VideoData mergeVideoData(
            VideoData videosBefore,
            CareVideo centralVideo,
            VideoData videosAfter) throws Exception {
        final VideoData mergedVideoData = new VideoData();
        // Sized for both pages plus the central video so the list never has to grow.
        final List<CareVideo> allVideos = new ArrayList<>(videosBefore.getItems().size() + videosAfter.getItems().size() + 1);
        allVideos.addAll(videosBefore.getItems());
        allVideos.add(centralVideo);
        allVideos.addAll(videosAfter.getItems());
        Collections.sort(allVideos, CareRepositoryImpl::compareVideoIds);
        mergedVideoData.setItems(allVideos);
        return mergedVideoData;
    }

    private void updateLastViewedAt(CareSettings settings) throws Exception {
        this.lastViewedAt = settings.getLastViewedAt();
    }

    /**
     * unwrap() may give null; both a null and a false value count as unavailable.
     */
    private static Boolean isOptionalTrue(Optional<Boolean> optional) throws Exception {
        final Boolean value = optional.unwrap();
        return value != null && value;
    }

    /**
     * The key is per cube, e.g. cubeId 42 gives KEY_CARE_SETTINGS_DATA_42; Locale.US keeps the
     * digits ASCII whatever the device locale.
     */
    private void cacheSettings(long cubeId, CareSettings settings) throws Exception {
        cacheManager.put(String.format(Locale.US, "KEY_CARE_SETTINGS_DATA_%d", cubeId), settings);
    }

    /**
     * Mutates the settings in place. Triggers whose type is null are dropped, e.g. three triggers
     * with one null type leave two. The notifications object is rebuilt with only typed pushes,
     * keeping its enabled and silent flags.
     */
    private static class NotNullTriggersAndPushesTransformer implements SingleTransformer<CareSettings, CareSettings> {

        private static boolean hasTriggerType(Trigger trigger) {
            return trigger.getType() != null;
        }

        private static boolean hasPushType(PushItem pushItem) {
            return pushItem.getType() != null;
        }

        @Override
        public SingleSource<CareSettings> apply(Single<CareSettings> upstream) {
            return upstream.map(settings -> {
                // A null trigger list or a null notifications object is left as null rather than
                // replaced.
                if (settings.getTriggers() != null) {
                    settings.setTriggers(settings.getTriggers().stream()
                            .filter(NotNullTriggersAndPushesTransformer::hasTriggerType)
                            .collect(Collectors.toList()));
                }
                if (settings.getNotifications() != null) {
                    CareNotifications notifications = settings.getNotifications();
                    settings.setNotifications(new CareNotifications(
                            notifications.isEnabled(),
                            notifications.isSilent(),
                            notifications.getPushes().stream()
                                    .filter(NotNullTriggersAndPushesTransformer::hasPushType)
                                    .collect(Collectors.toList())));
                }
                return settings;
            });
        }
    }

    // Tags videos not yet seen as UNWATCHED and optionally keeps only those
    private class UnwatchedStatusTransformer implements SingleTransformer<VideoData, VideoData> {

        /**
         * Set from whether the request's tags include UNWATCHED; when true, items without the tag
         * are removed after tagging.
         */
        private final boolean unwatchedOnly;

        public UnwatchedStatusTransformer(boolean unwatchedOnly) {
            this.unwatchedOnly = unwatchedOnly;
        }

        /**
         * Adds UNWATCHED only when the video did not start before lastViewedAt (or no timestamp is
         * known yet) and its id is absent from the set looked up by getAlnorelId. For example,
         * with lastViewedAt at 10:00, a video starting at 09:00 gets no tag, while one starting at
         * 11:00 does unless it was marked viewed. Returns Unit so it fits Kotlin's forEach.
         */
        private Unit markUnwatched(CareVideo video) {
            final boolean isNotViewed = lastViewedAt != null && video.getStartDate().before(lastViewedAt);
            final Set<Long> watchedVideos = watchedVideosByCube.get(video.getAlnorelId());
            final boolean isWatchedThisSession = watchedVideos != null && watchedVideos.contains(video.getId());
            if (!isNotViewed && !isWatchedThisSession) {
                List<CareVideoTagInfo> tags = video.getTags();
                // A null tag list is replaced with a new one so the tag can be added; an existing
                // list is appended to in place.
                if (tags == null) {
                    tags = new ArrayList<>();
                }
                tags.add(new CareVideoTagInfo(CareVideoTag.UNWATCHED));
                video.setTags(tags);
            }
            return Unit.INSTANCE;
        }

        private static Boolean isUnwatchedTag(CareVideoTagInfo tagInfo) {
            return tagInfo.getType() == CareVideoTag.UNWATCHED;
        }

        /**
         * The null-tags check comes before the index check, so the first item is kept only when it
         * has a tag list. Every later item needs an UNWATCHED entry.
         */
        private static Boolean hasUnwatchedTag(Integer index, CareVideo video) {
            final List<CareVideoTagInfo> tags = video.getTags();
            if (tags == null) {
                return false;
            }
            if (index == 0) {
                // the first video is kept whatever its tags
                return true;
            }
            return kotlin.collections.CollectionsKt.any(tags, t -> isUnwatchedTag(t));
        }

        /**
         * Tagging runs over every item before filtering, so the filter sees the tags just added;
         * the same VideoData instance is returned.
         */
        private VideoData filterUnwatched(VideoData videoData) throws Exception {
            List<CareVideo> items = videoData.getItems();
            CollectionsKt.forEach(items, video -> markUnwatched(video));

            if (unwatchedOnly) {
                // filterIndexed passes each item's position, which lets hasUnwatchedTag keep
                // position 0.
                items = CollectionsKt.filterIndexed(items, (index, video) -> hasUnwatchedTag(index, video));
                videoData.setItems(items);
            } else {
                videoData.setItems(items);
            }
            return videoData;
        }

        @Override
        public SingleSource<VideoData> apply(Single<VideoData> upstream) {
            return upstream
                    .map(videoData -> filterUnwatched(videoData));
        }
    }
}
