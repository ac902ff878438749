/*
 * Declares the app's HTTP endpoints for Retrofit to turn into a proxy: each method's annotation
 * names the verb and a relative path, filled from @Path, @Query, @Body and @Part arguments. The
 * paths start without a slash, so they are appended to the path of the Retrofit instance's base
 * URL rather than replacing it. Every non-Completable method returns its payload inside a
 * ResponseWrapper. Return types mix RxJava 2 types (Single, Completable, Maybe) with RxJava 1
 * types (rx.Observable, rx.Single), so the Retrofit instance that builds this proxy needs a call
 * adapter for each library.
 */
package com.alnorel.android.core.network;

import io.reactivex.Maybe;
import io.reactivex.Completable;
import rx.Observable;
import io.reactivex.Single;
import com.alnorel.android.core.network.entity.BodyWrapper;
import com.alnorel.android.core.network.entity.LoginResponse;
import com.alnorel.android.core.network.entity.ResponseWrapper;
import com.alnorel.android.core.network.entity.StatisticData;
import com.alnorel.android.core.network.entity.appconfig.ApplicationConfig;
import com.alnorel.android.core.network.entity.avs.AlexaActivateCommand;
import com.alnorel.android.core.network.entity.avs.AlexaAuthorizationData;
import com.alnorel.android.core.network.entity.avs.AlexaProductMetadata;
import com.alnorel.android.core.network.entity.avs.AlexaState;
import com.alnorel.android.core.network.entity.avs.ChangeAlexaStateCommand;
import com.alnorel.android.core.network.entity.calibration.CalibrationSettings;
import com.alnorel.android.core.network.entity.care.CareData;
import com.alnorel.android.core.network.entity.care.CareSettings;
import com.alnorel.android.core.network.entity.care.CareVideo;
import com.alnorel.android.core.network.entity.care.SubscriptionHolder;
import com.alnorel.android.core.network.entity.care.VideoData;
import com.alnorel.android.core.network.entity.cube.AutoShootSettings;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.core.network.entity.cube.FirmwareInfo;
import com.alnorel.android.core.network.entity.cube.CubeSettings;
import com.alnorel.android.core.network.entity.cube.LaunchTreatProperties;
import com.alnorel.android.core.network.entity.cube.UpdateCubeSettingsModel;
import com.alnorel.android.core.network.entity.cube.setup.QRSetupIntent;
import com.alnorel.android.core.network.entity.cube.setup.QRSetupStatus;
import com.alnorel.android.core.network.entity.faq.FAQ;
import com.alnorel.android.core.network.entity.faq.FAQRequest;
import com.alnorel.android.core.network.entity.notifications.Notification;
import com.alnorel.android.core.network.entity.notifications.NotificationList;
import com.alnorel.android.core.network.entity.push.DeviceTokenBody;
import com.alnorel.android.core.network.entity.requests.CubeConfirmationRequest;
import com.alnorel.android.core.network.entity.requests.CubeRegistrationRequest;
import com.alnorel.android.core.network.entity.requests.CubeRegistrationResponse;
import com.alnorel.android.core.network.entity.requests.CubeRegistrationStatus;
import com.alnorel.android.core.network.entity.requests.FriendsCubeSharingSettings;
import com.alnorel.android.core.network.entity.requests.MarkAsSeenRequest;
import com.alnorel.android.core.network.entity.requests.PasswordChangeCredentials;
import com.alnorel.android.core.network.entity.requests.PublicCubeSharingSettings;
import com.alnorel.android.core.network.entity.requests.SetupIntentRequest;
import com.alnorel.android.core.network.entity.requests.TermsAcceptedRequest;
import com.alnorel.android.core.network.entity.requests.UpdateMotionSensitivityRequest;
import com.alnorel.android.core.network.entity.requests.UpdateNotificationFrequencyRequest;
import com.alnorel.android.core.network.entity.requests.UpdateVideoRotationRequest;
import com.alnorel.android.core.network.entity.requests.UserProfileUpdateData;
import com.alnorel.android.core.network.entity.response.DownloadVideoResponse;
import com.alnorel.android.core.network.entity.response.ListDataResponse;
import com.alnorel.android.core.network.entity.tracking.TrackingEvent;
import com.alnorel.android.core.network.entity.user.FamilyInvite;
import com.alnorel.android.core.network.entity.user.ServerImage;
import com.alnorel.android.core.network.entity.pet.Kind;
import com.alnorel.android.core.network.entity.pet.Pet;
import com.alnorel.android.core.network.entity.pet.PetsResponseWrapper;
import com.alnorel.android.core.network.entity.requests.UpdatePetRequest;
import com.alnorel.android.core.network.entity.user.SharingMember;
import com.alnorel.android.core.network.entity.user.UserProfile;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

@Deprecated
public interface PrivateApi {

  /**
   * With RxJava 2's Retrofit adapter a Completable ignores any response body: it completes on a
   * 2xx status and fails with an HttpException otherwise, and the same holds for every Completable
   * below.
   */
  @POST("api/v1/logout")
  Completable logout();

  @GET("api/v1/notifications")
  Single<ResponseWrapper<NotificationList>> getNotifications();

  @GET("api/v1/notifications/{id}")
  Single<ResponseWrapper<Notification>> getNotification(@Path("id") int id);

  /**
   * The ids string fills a single path segment exactly as passed, after Retrofit percent-encodes
   * characters a segment cannot hold, so combining several ids into that string is up to the
   * caller.
   */
  @PATCH("api/v1/notifications/{ids}")
  Completable markSeen(@Path("ids") String ids, @Body MarkAsSeenRequest body);

  @GET("api/v1/petcubes/memberships")
  Single<ResponseWrapper<List<FamilyInvite>>> getFamilyRequests();

  /**
   * softVer lands in the path and is sent as one segment; a null value makes Retrofit throw
   * instead of building the request.
   */
  @GET("api/v1/release-notes/{softVer}")
  Single<ResponseWrapper<FirmwareInfo>> firmwareInfo(@Path("softVer") String softVer);

  @DELETE("api/v1/user/profile")
  Completable deleteUserProfile();

  @GET("api/v1/config/common")
  Single<ResponseWrapper<ApplicationConfig>> getCommonCubeConfig();

  /**
   * Shares PATCH api/v1/user/profile with acceptTerms; the two differ only in body type, so the
   * fields each body serializes decide what the request asks to change.
   */
  @PATCH("api/v1/user/profile")
  Single<ResponseWrapper<UserProfile>> updateUserProfile(@Body UserProfileUpdateData profileData);

  /**
   * Overloaded: this form reads api/v1/user/profile with no id, while the overload below reads
   * api/v1/users/{id} for a given userId.
   */
  @GET("api/v1/user/profile")
  Single<ResponseWrapper<UserProfile>> getUserProfile();

  @GET("api/v1/users/{id}")
  Single<ResponseWrapper<UserProfile>> getUserProfile(@Path("id") long userId);

  @GET("api/v1/petcubes/{id}")
  Single<ResponseWrapper<Cube>> getCubeById(@Path("id") long id);

  @GET("api/v1/users/{userId}/petcubes")
  Single<ResponseWrapper<List<Cube>>> getUserCubes(@Path("userId") long userId);

  /**
   * deleteData is a primitive int, so delete_media is always sent as a decimal query value; no
   * call can leave it out.
   */
  @DELETE("api/v1/petcubes/{id}")
  Completable deleteCamera(@Path("id") long cameraId, @Query("delete_media") int deleteData);

  @POST("api/v1/petcubes/{id}/covers")
  @Multipart
  Single<ResponseWrapper<ServerImage>> updateCameraCover(@Path("id") long cameraId,
                                                      @Part MultipartBody.Part coverFile);

  @GET("api/v1/petcubes/{id}/settings")
  Single<ResponseWrapper<CubeSettings>> getCubeSettings(@Path("id") long cubeId);

  @PUT("api/v1/users/{id}/password")
  Single<ResponseWrapper<LoginResponse>> changePassword(@Path("id") int userId,
                                                     @Body PasswordChangeCredentials credentials);

  /**
   * api/v1/petcubes/{id}/settings is patched by this and several later methods, each with its own
   * body type, so which settings a request touches depends on the fields that body serializes; the
   * Completable variants below discard the server's reply.
   */
  @PATCH("api/v1/petcubes/{id}/settings")
  Single<ResponseWrapper<CubeSettings>> updatePublicCubeSettings(@Path("id") long cubeId,
                                                              @Body PublicCubeSharingSettings publicCubeSharingSettings);

  @PATCH("api/v1/petcubes/{id}/settings")
  Completable updateMotionSensitivity(@Path("id") long cubeId,
                              @Body UpdateMotionSensitivityRequest updateMotionSensitivityRequest);

  @PATCH("api/v1/petcubes/{id}/settings")
  Completable updateVideoRotation(@Path("id") long cubeId,
                          @Body UpdateVideoRotationRequest updateVideoRotationRequest);

  @PATCH("api/v1/petcubes/{id}/settings")
  Completable updateNotificationFrequency(@Path("id") long cubeId,
                                  @Body UpdateNotificationFrequencyRequest updateNotificationFrequencyRequest);

  /**
   * Overloaded with the UpdateCubeSettingsModel version further down; Java picks between them by
   * the static type of the second argument.
   */
  @PATCH("api/v1/petcubes/{id}/settings")
  Single<ResponseWrapper<CubeSettings>> updateCubeSettings(@Path("id") long cubeId,
                                                        @Body CubeSettings cubeSettings);

  @PATCH("api/v1/petcubes/{id}/settings")
  Single<ResponseWrapper<CubeSettings>> updateFriendsCubeSettings(@Path("id") long cubeId,
                                                               @Body FriendsCubeSharingSettings cubeSharingSettings);

  @GET("api/v1/petcubes/{id}/members")
  Single<ResponseWrapper<List<SharingMember>>> getCubeFamilyMembers(@Path("id") long cubeId);

  /**
   * Retrofit URL-encodes name into q, and drops the parameter entirely when name is null.
   */
  @GET("api/v1/users/search")
  Single<ResponseWrapper<List<UserProfile>>> searchPeopleByName(@Query("q") String name);

  /**
   * Body-less POST: the link is expressed purely by the two path ids, and the DELETE below removes
   * the same pair while taking userId as a long.
   */
  @POST("api/v1/petcubes/{cubeId}/members/{userId}")
  Completable addUserAsCubeFamilyMembers(@Path("cubeId") long cubeId,
                                 @Path("userId") int userId);

  @DELETE("api/v1/petcubes/{cubeId}/members/{userId}")
  Completable deleteUserAsCubeFamilyMember(@Path("cubeId") long cubeId,
                                   @Path("userId") long userId);

  @POST("api/v1/petcubes/{cubeId}/friends/{userId}")
  Completable addUserAsCubeFriend(@Path("cubeId") long cubeId,
                          @Path("userId") int userId);

  @DELETE("api/v1/petcubes/{cubeId}/friends/{userId}")
  Completable deleteUserAsCubeFriend(@Path("cubeId") long cubeId,
                             @Path("userId") int userId);

  @GET("api/v1/petcubes/{id}/friends")
  Single<ResponseWrapper<List<SharingMember>>> getCubeFriendsMembers(@Path("id") long cubeId);

  /**
   * The statistic is sent as a ResponseWrapper request body, so its JSON follows that wrapper's
   * serialized shape rather than StatisticData alone.
   */
  @POST("api/v1/statistics")
  Completable sendStatistic(@Body ResponseWrapper<StatisticData> statistic);

  /**
   * Observable here is rx.Observable from RxJava 1; through Retrofit's adapter it emits one item
   * per call and then completes, as do registerCube and confirmCubeRegistration.
   */
  @GET("api/v1/petcubes/{hwId}/registration/status")
  Observable<ResponseWrapper<CubeRegistrationStatus>> checkCubeRegistrationStatus(@Path("hwId") String hardwareId);

  @POST("api/v1/petcubes")
  Observable<ResponseWrapper<CubeRegistrationResponse>> registerCube(@Body CubeRegistrationRequest cubeRegistrationRequest);

  /**
   * The path id is passed as intentId, a numeric id distinct from the hardware id string used for
   * the status check.
   */
  @POST("api/v1/petcubes/{id}/registration")
  Observable<ResponseWrapper<CubeRegistrationResponse>> confirmCubeRegistration(@Path("id") long intentId,
                                                                         @Body CubeConfirmationRequest cubeConfirmationRequest);

  /**
   * The token is nested inside a BodyWrapper, unlike the bare bodies sent by most other calls.
   */
  @POST("api/v1/device/tokens")
  Completable sendDeviceToken(@Body BodyWrapper<DeviceTokenBody> body);

  @POST("api/v1/users/avatars")
  @Multipart
  Single<ResponseWrapper<ServerImage>> uploadUserAvatar(@Part MultipartBody.Part avatarFile);

  @POST("api/v1/users/covers")
  @Multipart
  Single<ResponseWrapper<ServerImage>> uploadUserCover(@Part MultipartBody.Part avatarFile);

  @POST("api/v1/alnorel/setup/help")
  Single<ResponseWrapper<FAQ>> getHelp(@Body FAQRequest faqRequest);

  /**
   * rx.Single is written fully qualified because the simple name Single already refers to the
   * imported RxJava 2 type.
   */
  @GET("api/v1/alnorel/setups/{setupIntentId}")
  rx.Single<ResponseWrapper<QRSetupStatus>> checkQRSetupStatus(@Path("setupIntentId") long setupIntentId);

  @POST("api/v1/alnorel/setup")
  rx.Single<ResponseWrapper<QRSetupIntent>> setupQRIntent(@Body SetupIntentRequest setupIntentRequest);

  @GET("api/v1/care/petcubes/{cubeId}")
  Single<ResponseWrapper<CareData>> careData(@Path("cubeId") long cubeId);

  /**
   * Each cursor parameter is a primitive and so is always sent; only tags can be omitted, by
   * passing null. For example, careVideos(5, 10, 0, null) requests
   * api/v1/care/petcubes/5/videos?limit=10&before_id=0.
   */
  @GET("api/v1/care/petcubes/{cubeId}/videos")
  Single<ResponseWrapper<VideoData>> careVideos(@Path("cubeId") long cubeId,
                                             @Query("limit") int limit,
                                             @Query("before_id") long beforeId,
                                             @Query("tags") String tags);

  /**
   * Path placeholders bind by annotation value, not by Java parameter name, so alnorelId fills
   * from cubeId and recordId fills from careVideoId.
   */
  @GET("api/v1/care/petcubes/{alnorelId}/videos/{recordId}")
  Single<ResponseWrapper<CareVideo>> getCareVideo(@Path("alnorelId") long cubeId,
                                               @Path("recordId") long careVideoId);

  /**
   * before and after are sent as given, URL-encoded, with no format check here; this and the next
   * two variants differ only in which cursor parameter they send, and all hit the same path as
   * careVideos.
   */
  @GET("api/v1/care/petcubes/{cubeId}/videos")
  Single<ResponseWrapper<VideoData>> careVideosBeforeSpecifiedMoment(@Path("cubeId") long cubeId,
                                                                  @Query("limit") int limit,
                                                                  @Query("before_time") String before,
                                                                  @Query("tags") String tags);

  @GET("api/v1/care/petcubes/{cubeId}/videos")
  Single<ResponseWrapper<VideoData>> careVideosAfterSpecifiedMoment(@Path("cubeId") long cubeId,
                                                                 @Query("limit") int limit,
                                                                 @Query("after_time") String after,
                                                                 @Query("tags") String tags);

  @GET("api/v1/care/petcubes/{cubeId}/videos")
  Single<ResponseWrapper<VideoData>> careVideosAfterSpecifiedVideoId(@Path("cubeId") long cubeId,
                                                                  @Query("limit") int limit,
                                                                  @Query("after_id") long id,
                                                                  @Query("tags") String tags);

  /**
   * Another RxJava 1 Observable; it takes no cube id, unlike the other care calls.
   */
  @GET("api/v1/care/registration/subscriptions")
  Observable<ResponseWrapper<List<SubscriptionHolder>>> getSubscriptions();

  /**
   * Care settings use the api/v2 prefix while care data and videos use api/v1, so both versions
   * must resolve under the same base URL.
   */
  @PATCH("api/v2/care/petcubes/{cubeId}/settings")
  Single<ResponseWrapper<CareSettings>> careUpdateSettings(@Path("cubeId") long cubeId,
                                                        @Body CareSettings careSettings);

  @GET("api/v2/care/petcubes/{cubeId}/settings")
  Single<ResponseWrapper<CareSettings>> careSettings(@Path("cubeId") long cubeId);

  /**
   * Deletes one recording, addressed by cube and video id together.
   */
  @DELETE("api/v1/care/petcubes/{cubeId}/videos/{videoId}")
  Completable careDeleteVideo(@Path("cubeId") long cubeId, @Path("videoId") long videoId);

  @PATCH("api/v1/petcubes/{id}/settings")
  Single<ResponseWrapper<CubeSettings>> updateAutoShootSettings(@Path("id") long alnorelId,
                                                             @Body AutoShootSettings autoShootSettings);

  @PATCH("api/v1/user/profile")
  Single<ResponseWrapper<UserProfile>> acceptTerms(@Body TermsAcceptedRequest termsAcceptedRequest);
  /**
   * Calibration uses GET to read, PUT to send a full CalibrationSettings body, and DELETE, all on
   * the same path.
   */
  @GET("api/v1/petcubes/{id}/calibration")
  Single<ResponseWrapper<CalibrationSettings>> getCalibrationSettings(@Path("id") long alnorelId);

  @PUT("api/v1/petcubes/{id}/calibration")
  Single<ResponseWrapper<CalibrationSettings>> updateCalibrationSettings(@Path("id") long alnorelId,
                                                                      @Body CalibrationSettings calibrationSettings);

  @DELETE("api/v1/petcubes/{id}/calibration")
  Completable deleteCalibrationSettings(@Path("id") long alnorelId);

  @PATCH("api/v1/petcubes/{id}/settings")
  Single<ResponseWrapper<CubeSettings>> updateCubeSettings(@Path("id") long alnorelId,
                                                        @Body UpdateCubeSettingsModel updateCubeSettingsModel);

  /**
   * This path lives under api/v1/deviceActivity rather than api/v1/petcubes, yet takes the same
   * cube id in its {id} placeholder.
   */
  @POST("api/v1/deviceActivity/treats/launch/{id}")
  Completable makeThrowLaunch(@Path("id") long alnorelId,
                      @Body LaunchTreatProperties launchTreatProperties);

  /**
   * Accepting POSTs to .../memberships while declining DELETEs .../membership in the singular; the
   * two calls do not share a path.
   */
  @POST("api/v1/petcubes/{id}/memberships")
  Completable acceptFamilyRequest(@Path("id") long alnorelId);

  @DELETE("api/v1/petcubes/{id}/membership")
  Completable declineFamilyRequest(@Path("id") long alnorelId);

  @GET("api/v1/petcubes?beforeId=0&type=friend")
  Maybe<ResponseWrapper<ListDataResponse<Cube>>> getFriendsSharedCubes();

  @POST("api/v1/tracking/events")
  Completable sendEvent(@Body TrackingEvent trackingEvent);

  /**
   * One Alexa path serves GET for state, DELETE to sign out and PATCH for two commands; the PATCH
   * callers differ only by body type, AlexaActivateCommand or ChangeAlexaStateCommand.
   */
  @GET("api/v1/petcubes/{alnorelId}/alexa")
  Single<ResponseWrapper<AlexaState>> getAlexaState(@Path("alnorelId") long cubeId);

  @DELETE("api/v1/petcubes/{alnorelId}/alexa")
  Completable signOutAlexa(@Path("alnorelId") long cubeId);

  @POST("api/v1/petcubes/{alnorelId}/alexa/auth")
  Completable sendAlexaAuthData(@Path("alnorelId") long alnorelId,
                        @Body AlexaAuthorizationData alexaAuthorizationData);

  @PATCH("api/v1/petcubes/{alnorelId}/alexa")
  Completable sendAlexaActivateCommand(@Path("alnorelId") long alnorelId,
                               @Body AlexaActivateCommand command);

  @PATCH("api/v1/petcubes/{alnorelId}/alexa")
  Completable changeAlexaState(@Path("alnorelId") long cubeId,
                       @Body ChangeAlexaStateCommand enable);

  @GET("api/v1/petcubes/{alnorelId}/alexa/metadata")
  Single<ResponseWrapper<AlexaProductMetadata>> getAlexaProductMetadata(@Path("alnorelId") long alnorelId);

  /**
   * A POST with no body: both ids are in the path, and the result comes back as a
   * DownloadVideoResponse.
   */
  @POST("api/v1/care/petcubes/{alnorelId}/videos/{recordId}/download")
  Single<ResponseWrapper<DownloadVideoResponse>> reportDownloadVideo(@Path("alnorelId") long cubeId,
                                                                  @Path("recordId") long videoId);

  @GET("api/v1/pets/config")
  Single<ResponseWrapper<PetsResponseWrapper<Kind>>> getLocalizedPetKindsAndBreeds();

  @GET("api/v1/pets/{id}")
  Single<ResponseWrapper<Pet>> getPet(@Path("id") long petId);

  @GET("api/v1/users/{userId}/pets")
  Single<ResponseWrapper<PetsResponseWrapper<Pet>>> getUserPets(@Path("userId") long userId);

  /**
   * Creating or updating one pet returns a List<Pet> in the wrapper, not a single Pet, so callers
   * must pick the entry they need.
   */
  @POST("api/v1/pets")
  Single<ResponseWrapper<List<Pet>>> createPet(@Body Pet pet);

  @PATCH("api/v1/pets/{id}")
  Single<ResponseWrapper<List<Pet>>> updatePet(@Path("id") long petId, @Body UpdatePetRequest request);

  /**
   * Annotation order does not matter to Retrofit; like the other uploads, the picture Part carries
   * its own form-data name.
   */
  @Multipart
  @POST("api/v1/pets/{id}/avatar")
  Single<ResponseWrapper<ServerImage>> updatePetProfilePicture(@Path("id") long petId,
                                                              @Part MultipartBody.Part picture);

  @DELETE("api/v1/pets/{id}")
  Completable deletePet(@Path("id") long petId);
}
