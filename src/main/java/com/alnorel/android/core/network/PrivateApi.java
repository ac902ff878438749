package com.alnorel.android.core.network;

import com.symetec.ly5;
import com.symetec.md1;
import com.symetec.pp6;
import com.symetec.vq9;
import com.symetec.wq9;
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
import com.alnorel.android.core.network.entity.user.ServerImage;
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

/**
 * Every path below is relative, so it resolves against the base URL of the Retrofit instance that
 * creates this interface.
 */
@Deprecated
public interface PrivateApi {

  @POST("api/v1/logout")
  md1 logout();

  @GET("api/v1/notifications")
  wq9<ResponseWrapper<NotificationList>> getNotifications();

  @GET("api/v1/notifications/{id}")
  wq9<ResponseWrapper<Notification>> getNotification(@Path("id") int id);

  @DELETE("api/v1/user/profile")
  md1 deleteUserProfile();

  @GET("api/v1/config/common")
  wq9<ResponseWrapper<ApplicationConfig>> getCommonCubeConfig();

  @PATCH("api/v1/user/profile")
  wq9<ResponseWrapper<UserProfile>> updateUserProfile(@Body UserProfileUpdateData profileData);

  @GET("api/v1/user/profile")
  wq9<ResponseWrapper<UserProfile>> getUserProfile();

  /**
   * Overload of the no-argument getUserProfile. This one reads a user by id from users/{id}, while
   * the other reads user/profile.
   */
  @GET("api/v1/users/{id}")
  wq9<ResponseWrapper<UserProfile>> getUserProfile(@Path("id") long userId);

  @GET("api/v1/petcubes/{id}")
  wq9<ResponseWrapper<Cube>> getCubeById(@Path("id") long id);

  @GET("api/v1/users/{userId}/petcubes")
  wq9<ResponseWrapper<List<Cube>>> getUserCubes(@Path("userId") long userId);

  /**
   * deleteData is sent as a decimal query value, so 1 yields delete_media=1. Being a primitive, it
   * is never omitted.
   */
  @DELETE("api/v1/petcubes/{id}")
  md1 deleteCamera(@Path("id") long cameraId, @Query("delete_media") int deleteData);

  @POST("api/v1/petcubes/{id}/covers")
  @Multipart
  wq9<ResponseWrapper<ServerImage>> updateCameraCover(@Path("id") long cameraId,
                                                      @Part MultipartBody.Part coverFile);

  @GET("api/v1/petcubes/{id}/settings")
  wq9<ResponseWrapper<CubeSettings>> getCubeSettings(@Path("id") long cubeId);

  /**
   * The path id is an int here while most ids in this interface are long, so a caller holding a
   * long must narrow it.
   */
  @PUT("api/v1/users/{id}/password")
  wq9<ResponseWrapper<LoginResponse>> changePassword(@Path("id") int userId,
                                                     @Body PasswordChangeCredentials credentials);

  /**
   * All PATCHes to petcubes/{id}/settings hit one endpoint with different body types. What the
   * server changes is decided by the fields each body serializes.
   */
  @PATCH("api/v1/petcubes/{id}/settings")
  wq9<ResponseWrapper<CubeSettings>> updatePublicCubeSettings(@Path("id") long cubeId,
                                                              @Body PublicCubeSharingSettings publicCubeSharingSettings);

  @PATCH("api/v1/petcubes/{id}/settings")
  md1 updateMotionSensitivity(@Path("id") long cubeId,
                              @Body UpdateMotionSensitivityRequest updateMotionSensitivityRequest);

  @PATCH("api/v1/petcubes/{id}/settings")
  md1 updateVideoRotation(@Path("id") long cubeId,
                          @Body UpdateVideoRotationRequest updateVideoRotationRequest);

  @PATCH("api/v1/petcubes/{id}/settings")
  md1 updateNotificationFrequency(@Path("id") long cubeId,
                                  @Body UpdateNotificationFrequencyRequest updateNotificationFrequencyRequest);

  /**
   * Overloaded with the UpdateCubeSettingsModel variant further down. Java picks one at compile
   * time from the static type of the body argument.
   */
  @PATCH("api/v1/petcubes/{id}/settings")
  wq9<ResponseWrapper<CubeSettings>> updateCubeSettings(@Path("id") long cubeId,
                                                        @Body CubeSettings cubeSettings);

  @PATCH("api/v1/petcubes/{id}/settings")
  wq9<ResponseWrapper<CubeSettings>> updateFriendsCubeSettings(@Path("id") long cubeId,
                                                               @Body FriendsCubeSharingSettings cubeSharingSettings);

  @GET("api/v1/petcubes/{id}/members")
  wq9<ResponseWrapper<List<SharingMember>>> getCubeFamilyMembers(@Path("id") long cubeId);

  /**
   * Retrofit omits a query parameter whose value is null, so a null name sends the search without
   * q.
   */
  @GET("api/v1/users/search")
  wq9<ResponseWrapper<List<UserProfile>>> searchPeopleByName(@Query("q") String name);

  /**
   * Adding takes an int userId but removing a family member takes a long. Both fill {userId} as a
   * decimal number.
   */
  @POST("api/v1/petcubes/{cubeId}/members/{userId}")
  md1 addUserAsCubeFamilyMembers(@Path("cubeId") long cubeId,
                                 @Path("userId") int userId);

  @DELETE("api/v1/petcubes/{cubeId}/members/{userId}")
  md1 deleteUserAsCubeFamilyMember(@Path("cubeId") long cubeId,
                                   @Path("userId") long userId);

  @POST("api/v1/petcubes/{cubeId}/friends/{userId}")
  md1 addUserAsCubeFriend(@Path("cubeId") long cubeId,
                          @Path("userId") int userId);

  @DELETE("api/v1/petcubes/{cubeId}/friends/{userId}")
  md1 deleteUserAsCubeFriend(@Path("cubeId") long cubeId,
                             @Path("userId") int userId);

  @GET("api/v1/petcubes/{id}/friends")
  wq9<ResponseWrapper<List<SharingMember>>> getCubeFriendsMembers(@Path("id") long cubeId);

  /**
   * The statistic travels inside ResponseWrapper, the same type used to unwrap responses, so that
   * wrapper's serialized shape is the request format.
   */
  @POST("api/v1/statistics")
  md1 sendStatistic(@Body ResponseWrapper<StatisticData> statistic);

  /**
   * The hardware id is a String path value that Retrofit URL-encodes, so characters such as '/'
   * cannot split the path.
   */
  @GET("api/v1/petcubes/{hwId}/registration/status")
  pp6<ResponseWrapper<CubeRegistrationStatus>> checkCubeRegistrationStatus(@Path("hwId") String hardwareId);

  @POST("api/v1/petcubes")
  pp6<ResponseWrapper<CubeRegistrationResponse>> registerCube(@Body CubeRegistrationRequest cubeRegistrationRequest);

  @POST("api/v1/petcubes/{id}/registration")
  pp6<ResponseWrapper<CubeRegistrationResponse>> confirmCubeRegistration(@Path("id") long intentId,
                                                                         @Body CubeConfirmationRequest cubeConfirmationRequest);

  @POST("api/v1/device/tokens")
  md1 sendDeviceToken(@Body BodyWrapper<DeviceTokenBody> body);

  @POST("api/v1/users/avatars")
  @Multipart
  wq9<ResponseWrapper<ServerImage>> uploadUserAvatar(@Part MultipartBody.Part avatarFile);

  @POST("api/v1/users/covers")
  @Multipart
  wq9<ResponseWrapper<ServerImage>> uploadUserCover(@Part MultipartBody.Part avatarFile);

  @POST("api/v1/alnorel/setup/help")
  wq9<ResponseWrapper<FAQ>> getHelp(@Body FAQRequest faqRequest);

  @GET("api/v1/alnorel/setups/{setupIntentId}")
  vq9<ResponseWrapper<QRSetupStatus>> checkQRSetupStatus(@Path("setupIntentId") long setupIntentId);

  @POST("api/v1/alnorel/setup")
  vq9<ResponseWrapper<QRSetupIntent>> setupQRIntent(@Body SetupIntentRequest setupIntentRequest);

  @GET("api/v1/care/petcubes/{cubeId}")
  wq9<ResponseWrapper<CareData>> careData(@Path("cubeId") long cubeId);

  /**
   * The four careVideos methods share one GET path and differ only in the cursor query: before_id,
   * before_time, after_time or after_id. limit and long cursors are primitives, so they are always
   * sent; for example, beforeId 0 sends before_id=0. A null tags drops the tags parameter.
   */
  @GET("api/v1/care/petcubes/{cubeId}/videos")
  wq9<ResponseWrapper<VideoData>> careVideos(@Path("cubeId") long cubeId,
                                             @Query("limit") int limit,
                                             @Query("before_id") long beforeId,
                                             @Query("tags") String tags);

  /**
   * Path placeholders bind by annotation value, not by Java parameter name, so alnorelId fills
   * from cubeId and recordId fills from careVideoId.
   */
  @GET("api/v1/care/petcubes/{alnorelId}/videos/{recordId}")
  wq9<ResponseWrapper<CareVideo>> getCareVideo(@Path("alnorelId") long cubeId,
                                               @Path("recordId") long careVideoId);

  @GET("api/v1/care/petcubes/{cubeId}/videos")
  wq9<ResponseWrapper<VideoData>> careVideosBeforeSpecifiedMoment(@Path("cubeId") long cubeId,
                                                                  @Query("limit") int limit,
                                                                  @Query("before_time") String before,
                                                                  @Query("tags") String tags);

  @GET("api/v1/care/petcubes/{cubeId}/videos")
  wq9<ResponseWrapper<VideoData>> careVideosAfterSpecifiedMoment(@Path("cubeId") long cubeId,
                                                                 @Query("limit") int limit,
                                                                 @Query("after_time") String after,
                                                                 @Query("tags") String tags);

  @GET("api/v1/care/petcubes/{cubeId}/videos")
  wq9<ResponseWrapper<VideoData>> careVideosAfterSpecifiedVideoId(@Path("cubeId") long cubeId,
                                                                  @Query("limit") int limit,
                                                                  @Query("after_id") long id,
                                                                  @Query("tags") String tags);

  @GET("api/v1/care/registration/subscriptions")
  pp6<ResponseWrapper<List<SubscriptionHolder>>> getSubscriptions();

  /**
   * Care settings are read and written under api/v2, while the other care calls here use api/v1.
   */
  @PATCH("api/v2/care/petcubes/{cubeId}/settings")
  wq9<ResponseWrapper<CareSettings>> careUpdateSettings(@Path("cubeId") long cubeId,
                                                        @Body CareSettings careSettings);

  @GET("api/v2/care/petcubes/{cubeId}/settings")
  wq9<ResponseWrapper<CareSettings>> careSettings(@Path("cubeId") long cubeId);

  @DELETE("api/v1/care/petcubes/{cubeId}/videos/{videoId}")
  md1 careDeleteVideo(@Path("cubeId") long cubeId, @Path("videoId") long videoId);

  @PATCH("api/v1/petcubes/{id}/settings")
  wq9<ResponseWrapper<CubeSettings>> updateAutoShootSettings(@Path("id") long alnorelId,
                                                             @Body AutoShootSettings autoShootSettings);

  /**
   * Same PATCH user/profile endpoint as updateUserProfile, sent with a terms body instead of
   * profile data.
   */
  @PATCH("api/v1/user/profile")
  wq9<ResponseWrapper<UserProfile>> acceptTerms(@Body TermsAcceptedRequest termsAcceptedRequest);
  @GET("api/v1/petcubes/{id}/calibration")
  wq9<ResponseWrapper<CalibrationSettings>> getCalibrationSettings(@Path("id") long alnorelId);

  @PUT("api/v1/petcubes/{id}/calibration")
  wq9<ResponseWrapper<CalibrationSettings>> updateCalibrationSettings(@Path("id") long alnorelId,
                                                                      @Body CalibrationSettings calibrationSettings);

  @DELETE("api/v1/petcubes/{id}/calibration")
  md1 deleteCalibrationSettings(@Path("id") long alnorelId);

  @PATCH("api/v1/petcubes/{id}/settings")
  wq9<ResponseWrapper<CubeSettings>> updateCubeSettings(@Path("id") long alnorelId,
                                                        @Body UpdateCubeSettingsModel updateCubeSettingsModel);

  /**
   * The launch path lives under deviceActivity/treats/launch rather than under petcubes like the
   * other per-cube calls.
   */
  @POST("api/v1/deviceActivity/treats/launch/{id}")
  md1 makeThrowLaunch(@Path("id") long alnorelId,
                      @Body LaunchTreatProperties launchTreatProperties);

  /**
   * Accept posts to .../memberships while decline deletes .../membership. The two paths differ
   * only by the plural.
   */
  @POST("api/v1/petcubes/{id}/memberships")
  md1 acceptFamilyRequest(@Path("id") long alnorelId);

  @DELETE("api/v1/petcubes/{id}/membership")
  md1 declineFamilyRequest(@Path("id") long alnorelId);

  /**
   * The query string is fixed in the annotation, so every call requests beforeId=0 and
   * type=friend. No parameter can change either value.
   */
  @GET("api/v1/petcubes?beforeId=0&type=friend")
  ly5<ResponseWrapper<ListDataResponse<Cube>>> getFriendsSharedCubes();

  @POST("api/v1/tracking/events")
  md1 sendEvent(@Body TrackingEvent trackingEvent);

  @GET("api/v1/petcubes/{alnorelId}/alexa")
  wq9<ResponseWrapper<AlexaState>> getAlexaState(@Path("alnorelId") long cubeId);

  @DELETE("api/v1/petcubes/{alnorelId}/alexa")
  md1 signOutAlexa(@Path("alnorelId") long cubeId);

  @POST("api/v1/petcubes/{alnorelId}/alexa/auth")
  md1 sendAlexaAuthData(@Path("alnorelId") long alnorelId,
                        @Body AlexaAuthorizationData alexaAuthorizationData);

  /**
   * Activation and state changes both PATCH the same alexa path, so the body type alone tells them
   * apart.
   */
  @PATCH("api/v1/petcubes/{alnorelId}/alexa")
  md1 sendAlexaActivateCommand(@Path("alnorelId") long alnorelId,
                               @Body AlexaActivateCommand command);

  @PATCH("api/v1/petcubes/{alnorelId}/alexa")
  md1 changeAlexaState(@Path("alnorelId") long cubeId,
                       @Body ChangeAlexaStateCommand enable);

  @GET("api/v1/petcubes/{alnorelId}/alexa/metadata")
  wq9<ResponseWrapper<AlexaProductMetadata>> getAlexaProductMetadata(@Path("alnorelId") long alnorelId);

  @POST("api/v1/care/petcubes/{alnorelId}/videos/{recordId}/download")
  wq9<ResponseWrapper<DownloadVideoResponse>> reportDownloadVideo(@Path("alnorelId") long cubeId,
                                                                  @Path("recordId") long videoId);
}
