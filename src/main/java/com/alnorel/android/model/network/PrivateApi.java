package com.alnorel.android.model.network;

import com.alnorel.android.appconfig.ApplicationConfig;
import com.alnorel.android.faq.FAQ;
import com.alnorel.android.faq.FAQRequest;
import com.alnorel.android.helpers.info.StatisticData;
import com.alnorel.android.model.RelationshipStatus;
import com.alnorel.android.model.cube.data.FirmwareFixData;
import com.alnorel.android.model.cube.data.HealthStatus;
import com.alnorel.android.model.cube.requests.CubeConfirmationRequest;
import com.alnorel.android.model.cube.requests.CubeRegistrationRequest;
import com.alnorel.android.model.cube.requests.CubeRegistrationResponse;
import com.alnorel.android.model.cube.requests.CubeRegistrationStatus;
import com.alnorel.android.model.drs.TreatReorderingSubscription;
import com.alnorel.android.model.entity.CommentsData;
import com.alnorel.android.model.entity.ResponseWrapper;
import com.alnorel.android.model.entity.callibration.CalibrationSettings;
import com.alnorel.android.model.entity.cube.Cube;
import com.alnorel.android.model.entity.cube.CubeDetails;
import com.alnorel.android.model.entity.cube.CubeSettings;
import com.alnorel.android.model.entity.cube.Game;
import com.alnorel.android.model.entity.cube.InitialLaserState;
import com.alnorel.android.model.entity.cube.LaunchTreatProperties;
import com.alnorel.android.model.entity.cube.LimitedCubeList;
import com.alnorel.android.model.entity.cube.LimitedFavoritesCubeList;
import com.alnorel.android.model.entity.feed.Comment;
import com.alnorel.android.model.entity.feed.FeedListData;
import com.alnorel.android.model.entity.feed.Hashtag;
import com.alnorel.android.model.entity.feed.Item;
import com.alnorel.android.model.entity.feed.Like;
import com.alnorel.android.model.entity.notifications.Notification;
import com.alnorel.android.model.entity.notifications.NotificationList;
import com.alnorel.android.model.entity.pet.Kind;
import com.alnorel.android.model.entity.pet.Pet;
import com.alnorel.android.model.entity.pet.PetsResponseWrapper;
import com.alnorel.android.model.entity.user.BasicUserProfile;
import com.alnorel.android.model.entity.user.FamilyInvite;
import com.alnorel.android.model.entity.user.ServerImage;
import com.alnorel.android.model.entity.user.SharingMember;
import com.alnorel.android.model.entity.user.UserProfile;
import com.alnorel.android.model.entity.user.config.UserConfig;
import com.alnorel.android.model.entity.wrapped.LoginResponse;
import com.alnorel.android.model.request.AutoShootSettings;
import com.alnorel.android.model.request.ContactsSuggestionsRequest;
import com.alnorel.android.model.request.CreateCommentRequest;
import com.alnorel.android.model.request.FacebookSuggestionsRequest;
import com.alnorel.android.model.request.FavoriteCubeBody;
import com.alnorel.android.model.request.FriendsCubeSharingSettings;
import com.alnorel.android.model.request.InappropriateContentRequest;
import com.alnorel.android.model.request.InviteUsersRequest;
import com.alnorel.android.model.request.MarkAsSeenRequest;
import com.alnorel.android.model.request.PasswordChangeCredentials;
import com.alnorel.android.model.request.PublicCubeSharingSettings;
import com.alnorel.android.model.request.TermsAcceptedRequest;
import com.alnorel.android.model.request.UpdatePetRequest;
import com.alnorel.android.model.request.UserProfileUpdateData;
import com.alnorel.android.model.response.FirmwareUpdate;
import com.alnorel.android.model.response.LikesPostResponse;
import com.alnorel.android.model.response.ListDataResponse;
import com.alnorel.android.push.token.model.BodyWrapper;
import com.alnorel.android.push.token.model.DeviceTokenBody;
import com.alnorel.android.screens.camera.settings.firmware.FirmwareInfo;
import com.alnorel.android.screens.camera.settings.treat.reordering.UpdateAutoReorderingRequest;
import com.alnorel.android.screens.care.SubscriptionHolder;
import com.alnorel.android.screens.care.model.CareData;
import com.alnorel.android.screens.care.model.CareSettings;
import com.alnorel.android.screens.care.model.CareStatus;
import com.alnorel.android.screens.care.model.CareSummary;
import com.alnorel.android.screens.care.model.Thumbnails;
import com.alnorel.android.screens.care.model.VideoData;
import com.alnorel.android.tracking.TrackingEvent;

import d.ad;
import d.w;

import java.util.List;

import retrofit2.Response;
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
import retrofit2.http.Url;

import rx.f_2;
import rx.j;

/**
 * Retrofit builds the implementation from these annotations. Each method is one HTTP call, and
 * each path has no leading slash, so it resolves relative to the configured base URL.
 */
public interface PrivateApi {

    /**
     * The feed is paged with a beforeId cursor, while the favorites, recently played and following
     * lists below send a numeric offset instead.
     */
    @GET("feed")
    f_2<ResponseWrapper<FeedListData>> getFeed(
            @Query("beforeId") long beforeId,
            @Query("limit") int limit
    );

    @GET("discover")
    f_2<ResponseWrapper<FeedListData>> discover(
            @Query("beforeId") int beforeId,
            @Query("limit") int limit
    );

    @GET("favorites/petcubes")
    f_2<ResponseWrapper<LimitedFavoritesCubeList>> getFavoritesCubes(
            @Query("limit") int amount,
            @Query("offset") int offset
    );

    @GET("games/user")
    f_2<ResponseWrapper<ListDataResponse<Game>>> getRecentlyPlayedCubes(
            @Query("offset") int offset,
            @Query("limit") int limit
    );

    /**
     * The overload below sends no type parameter at all. Passing null for type here does the same,
     * because Retrofit skips query values that are null.
     */
    @GET("petcubes")
    f_2<ResponseWrapper<ListDataResponse<Cube>>> getPublicCubes(
            @Query("beforeId") long beforeId,
            @Query("limit") int limit,
            @Query("type") String type
    );

    @GET("petcubes")
    f_2<ResponseWrapper<ListDataResponse<Cube>>> getPublicCubes(
            @Query("beforeId") int beforeId,
            @Query("limit") int limit
    );

    @GET("hashtags/search")
    f_2<ResponseWrapper<List<Hashtag>>> searchHashtags(@Query("q") String query);

    @GET("hashtags/posts")
    f_2<ResponseWrapper<FeedListData>> getPostsByHashtag(
            @Query("q") String query,
            @Query("beforeId") long beforeId,
            @Query("limit") int limit
    );

    @GET("config/common")
    f_2<ResponseWrapper<ApplicationConfig>> getCommonCubeConfig();

    @GET("config/user")
    f_2<ResponseWrapper<UserConfig>> getUserConfig();

    @GET("pets/config")
    f_2<ResponseWrapper<PetsResponseWrapper<Kind>>> getLocalizedPetKindsAndBreeds();

    /**
     * These two use j as their return type, unlike the f_2 used by every other method, so changing
     * either one changes its callers.
     */
    @GET("user/profile/alnorel")
    j<ResponseWrapper<Cube>> getPersonalCube();

    @GET("user/profile")
    j<ResponseWrapper<UserProfile>> getUserProfile();

    @PATCH("user/profile")
    f_2<ResponseWrapper<UserProfile>> updateUserProfile(@Body UserProfileUpdateData userProfileData);

    /**
     * The reply is parsed as LoginResponse, which holds only a token, not as a user profile.
     */
    @PUT("users/{id}/password")
    f_2<ResponseWrapper<LoginResponse>> changePassword(@Path("id") int userId, @Body PasswordChangeCredentials credentials);

    @GET("users/{id}")
    f_2<ResponseWrapper<UserProfile>> getUserProfile(@Path("id") long userId);

    /**
     * Reuses the user/profile PATCH. Only the fields declared by TermsAcceptedRequest are
     * serialized, so no other profile field goes into this request.
     */
    @PATCH("user/profile")
    f_2<ResponseWrapper<UserProfile>> acceptTerms(@Body TermsAcceptedRequest request);

    @GET("users/search")
    f_2<ResponseWrapper<List<BasicUserProfile>>> searchPeopleByName(@Query("q") String query);

    @GET("petcubes/search")
    f_2<ResponseWrapper<List<Cube>>> searchCamerasByName(@Query("q") String query);

    @POST("logout")
    f_2<ResponseWrapper<Void>> logout();

    @POST("users/relationship/email/suggestions")
    f_2<ResponseWrapper<List<BasicUserProfile>>> searchFriendsInContacts(@Body ContactsSuggestionsRequest suggestionsRequest);

    @POST("users/relationship/facebook/suggestions")
    f_2<ResponseWrapper<List<BasicUserProfile>>> searchFriendsInFacebook(@Body FacebookSuggestionsRequest facebookRequest);


    @Multipart
    @POST("users/covers")
    f_2<ResponseWrapper<ServerImage>> uploadUserCover(@Part w.b_2 photo);

    @Multipart
    @POST("users/avatars")
    f_2<ResponseWrapper<ServerImage>> uploadUserAvatar(@Part w.b_2 picture);

    @GET("release-notes/{softVer}")
    f_2<ResponseWrapper<FirmwareInfo>> firmareInfo(@Path("softVer") String softwareVersion);

    @GET("notifications")
    f_2<ResponseWrapper<NotificationList>> getNotifications();

    @GET("notifications/{id}")
    f_2<ResponseWrapper<Notification>> getNotification(@Path("id") int notificationId);

    @GET("pets/{id}")
    f_2<ResponseWrapper<Pet>> getPet(@Path("id") long petId);

    /**
     * updatePet and createPet both answer with a list of pets, not a single Pet.
     */
    @PATCH("pets/{id}")
    f_2<ResponseWrapper<List<Pet>>> updatePet(@Path("id") long petId, @Body UpdatePetRequest petUpdateRequest);

    @Multipart
    @POST("pets/{id}/avatar")
    f_2<ResponseWrapper<ServerImage>> updatePetProfilePicture(@Path("id") long petId, @Part w.b_2 picture);

    @GET("users/{userId}/pets")
    f_2<ResponseWrapper<PetsResponseWrapper<Pet>>> getUserPets(@Path("userId") long userId);

    @POST("pets")
    f_2<ResponseWrapper<List<Pet>>> createPet(@Body Pet pet);

    /**
     * With Void as the result type, Retrofit discards any response body, and the caller only
     * learns whether the call succeeded or failed.
     */
    @DELETE("pets/{id}")
    f_2<Void> deletePet(@Path("id") long petId);

    @GET("users/{userId}/petcubes")
    f_2<ResponseWrapper<List<Cube>>> getUserCubes(@Path("userId") long userId);

    @GET("users/{userId}/alnorel")
    f_2<ResponseWrapper<CubeDetails>> getUserCube(@Path("userId") int userId);

    @GET("petcubes/{id}/settings")
    f_2<ResponseWrapper<CubeSettings>> getCubeSettings(@Path("id") long cubeId);

    /**
     * Four methods PATCH this same settings path with different body types. Each request carries
     * only the fields its own body class declares, and all four parse the full CubeSettings reply.
     */
    @PATCH("petcubes/{id}/settings")
    f_2<ResponseWrapper<CubeSettings>> updateCubeSettings(@Path("id") long cubeId,
                                                          @Body CubeSettings settings);

    @PATCH("petcubes/{id}/settings")
    f_2<ResponseWrapper<CubeSettings>> updateAutoShootSettings(@Path("id") long cubeId,
                                                               @Body AutoShootSettings settings);

    @PATCH("petcubes/{id}/settings")
    f_2<ResponseWrapper<CubeSettings>> updatePublicCubeSettings(@Path("id") long cubeId,
                                                                @Body PublicCubeSharingSettings settings);

    @PATCH("petcubes/{id}/settings")
    f_2<ResponseWrapper<CubeSettings>> updateFriendsCubeSettings(@Path("id") long cubeId,
                                                                 @Body FriendsCubeSharingSettings settings);

    /**
     * Same GET as getCubeById, parsed into CubeDetails instead of Cube. The server reply is the
     * same; the target type decides which fields are kept.
     */
    @GET("petcubes/{id}")
    f_2<ResponseWrapper<CubeDetails>> getCubeDetailsById(@Path("id") long cubeId);

    @GET("petcubes/{id}")
    f_2<ResponseWrapper<Cube>> getCubeById(@Path("id") long cubeId);

    @GET("petcubes/{id}/members")
    f_2<ResponseWrapper<List<SharingMember>>> getCubeFamilyMembers(@Path("id") long cubeId);

    @GET("petcubes/{id}/friends")
    f_2<ResponseWrapper<List<SharingMember>>> getCubeFriendsMembers(@Path("id") long cubeId);

    @DELETE("petcubes/{cubeId}/members/{userId}")
    f_2<Void> deleteUserAsCubeFamilyMember(@Path("cubeId") long cubeId, @Path("userId") long userId);

    @DELETE("petcubes/{cubeId}/friends/{userId}")
    f_2<Void> deleteUserAsCubeFriend(@Path("cubeId") long cubeId, @Path("userId") int userId);

    @POST("petcubes/{cubeId}/members/{userId}")
    f_2<Void> addUserAsCubeFamilyMembers(@Path("cubeId") long cubeId, @Path("userId") int userId);

    @POST("petcubes/{cubeId}/friends/{userId}")
    f_2<Void> addUserAsCubeFriend(@Path("cubeId") long cubeId, @Path("userId") int userId);

    @POST("posts/{id}/comments")
    f_2<ResponseWrapper<Comment>> createCommentToPost(@Path("id") long postId, @Body CreateCommentRequest request);

    @GET("posts/{id}/comments")
    f_2<ResponseWrapper<CommentsData>> getPostComments(@Path("id") long postId, @Query("beforeId") long beforeTime,
                                                       @Query("afterId") long afterTime,
                                                       @Query("limit") int amount);

    @GET("posts/{id}/comments")
    f_2<ResponseWrapper<CommentsData>> getPostCommentsAfter(@Path("id") long postId, @Query("afterId") long afterTime,
                                                            @Query("limit") int amount);

    @GET("posts/{id}/comments")
    f_2<ResponseWrapper<CommentsData>> getPostCommentsBefore(@Path("id") long postId, @Query("beforeId") long beforeTime,
                                                             @Query("limit") int amount);

    @GET("posts/{id}/comments")
    f_2<ResponseWrapper<CommentsData>> getPostComments(@Path("id") long postId,
                                                       @Query("limit") int amount);

    @DELETE("posts/{postId}/comments/{commentId}")
    f_2<Void> deleteComments(@Path("postId") long postId, @Path("commentId") long commentId);

    @POST("posts/{postId}/likes")
    f_2<ResponseWrapper<Like>> likePost(@Path("postId") long postId);

    /**
     * Liking returns a Like, but unliking returns the post as an Item, so the two replies are
     * parsed into different types.
     */
    @DELETE("posts/{postId}/likes")
    f_2<ResponseWrapper<Item>> unlikePost(@Path("postId") long postId);

    @GET("posts/{id}/likes")
    f_2<ResponseWrapper<LikesPostResponse>> getPostLikes(@Path("id") long postId,
                                                         @Query("offset") int offset, @Query("limit") int limit);

    @DELETE("posts/{id}")
    f_2<Void> deletePost(@Path("id") long postId);

    @GET("posts/{id}")
    f_2<ResponseWrapper<Item>> getPostWithId(@Path("id") long postId);

    @GET("users/{id}/followers")
    f_2<ResponseWrapper<List<BasicUserProfile>>> getFollowersList(@Path("id") int userId);

    @GET("users/{id}/following")
    f_2<ResponseWrapper<List<BasicUserProfile>>> getFollowingList(@Path("id") int userId);

    @GET("following/users/petcubes/paginated")
    f_2<ResponseWrapper<LimitedCubeList>> getFollowingCubes(
            @Query("limit") int limit,
            @Query("offset") int offset);

    @GET("petcubes/{id}/calibration")
    f_2<ResponseWrapper<CalibrationSettings>> getCalibrationSettings(@Path("id") long cubeId);

    /**
     * Sends the complete CalibrationSettings with PUT, whereas the cube settings above are changed
     * with PATCH.
     */
    @PUT("petcubes/{id}/calibration")
    f_2<ResponseWrapper<CalibrationSettings>> updateCalibrationSettings(
            @Path("id") long cubeId,
            @Body CalibrationSettings settings);

    @DELETE("petcubes/{id}/calibration")
    f_2<ResponseWrapper<Void>> deleteCalibrationSettings(@Path("id") long cubeId);

    @POST("favorites/petcubes")
    f_2<Void> favoriteCube(@Body FavoriteCubeBody body);

    @DELETE("favorites/petcubes/{id}")
    f_2<Void> unfavoriteCube(@Path("id") long cubeId);

    /**
     * Also patches petcubes/{id}/settings, sending only the initial laser state in the body.
     */
    @PATCH("petcubes/{id}/settings")
    f_2<ResponseWrapper<CubeSettings>> setInitialLaserState(
            @Path("id") int cubeId,
            @Body InitialLaserState body);

    @GET("users/{id}/relationship")
    f_2<ResponseWrapper<RelationshipStatus>> getRelationshipStatus(@Path("id") long userId);

    @POST("users/{id}/relationship")
    f_2<Void> followUser(@Path("id") int userId);

    @DELETE("users/{id}/relationship")
    f_2<Void> unfollowUser(@Path("id") int userId);

    @GET("petcubes/memberships")
    f_2<ResponseWrapper<List<FamilyInvite>>> getFamilyRequests();

    @POST("petcubes/{id}/memberships")
    f_2<Void> acceptFamilyRequest(@Path("id") int cubeId);

    @DELETE("petcubes/{id}/membership")
    f_2<Void> declineFamilyRequest(@Path("id") long cubeId);

    @POST("petcubes/{alnorelId}/health")
    f_2<ResponseWrapper<FirmwareFixData>> getCubeHealthStatus(@Path("alnorelId") long cubeId);

    /**
     * Returns the Retrofit Response wrapper, so a non-2xx status arrives as a value with its code
     * and headers rather than as an error.
     */
    @POST("petcubes/{alnorelId}/health/status")
    f_2<Response<ad>> postCubeHealthStatus(
            @Path("alnorelId") long cubeId,
            @Body HealthStatus body);

    @GET("replenishment/petcubes")
    f_2<ResponseWrapper<List<TreatReorderingSubscription>>> getTreatReorderingSubscriptions();

    @GET("replenishment/alnorel/{id}")
    f_2<ResponseWrapper<TreatReorderingSubscription>> getTreatReorderingSubscription(@Path("id") long id);

    @PATCH("replenishment/alnorel/{id}")
    f_2<Void> updateAutoReorderingEnabled(
            @Path("id") long id,
            @Body UpdateAutoReorderingRequest body);

    @POST("replenishment/replenish/{alnorelId}")
    f_2<Void> replenishOrder(@Path("alnorelId") long cubeId);

    @POST("deviceActivity/treats/launch/{id}")
    f_2<Void> makeThrowLaunch(
            @Path("id") long cubeId,
            @Body LaunchTreatProperties body);

    @POST("tracking/events")
    f_2<Void> sendEvent(@Body TrackingEvent event);

    @Multipart
    @POST("petcubes/{id}/covers")
    f_2<ResponseWrapper<ServerImage>> updateCameraCover(
            @Path("id") long cubeId,
            @Part w.b_2 cover);

    /**
     * delete_media goes on the query string because this DELETE sends no body.
     */
    @DELETE("petcubes/{id}")
    f_2<ResponseWrapper<Void>> deleteCamera(
            @Path("id") long cubeId,
            @Query("delete_media") int deleteMedia
    );

    /**
     * hwId is a string placed in the path and URL-encoded by Retrofit, unlike the numeric cube ids
     * used elsewhere.
     */
    @GET("petcubes/{hwId}/registration/status")
    f_2<ResponseWrapper<CubeRegistrationStatus>> checkCubeRegistrationStatus(@Path("hwId") String hwId);

    /**
     * Shares the petcubes path with getPublicCubes; only the HTTP method tells the two apart.
     */
    @POST("petcubes")
    f_2<ResponseWrapper<CubeRegistrationResponse>> registerCube(@Body CubeRegistrationRequest request);

    @POST("petcubes/{id}/registration")
    f_2<ResponseWrapper<CubeRegistrationResponse>> confirmCubeRegistration(
            @Path("id") long cubeId,
            @Body CubeConfirmationRequest confirmationRequest);

    @GET("petcubes/{id}/firmwareupdate")
    f_2<ResponseWrapper<FirmwareUpdate>> checkFirmwareUpdate(@Path("id") long cubeId);

    /**
     * The overload below omits beforeId entirely, which a long parameter cannot do because it is
     * always sent.
     */
    @GET("users/{id}/timeline")
    f_2<ResponseWrapper<FeedListData>> getUserTimeLine(
            @Path("id") int userId,
            @Query("limit") int pageSize,
            @Query("beforeId") long postBeforeId
    );

    @GET("users/{id}/timeline")
    f_2<ResponseWrapper<FeedListData>> getUserTimeLine(
            @Path("id") int userId,
            @Query("limit") int pageSize
    );

    /**
     * Same endpoint as uploadUserPost, but the request has only the photo part instead of photo
     * and video.
     */
    @Multipart
    @POST("users/{id}/posts")
    f_2<ResponseWrapper<Item>> uploadUserPostWithOneParameter(
            @Path("id") int userId,
            @Part w.b_2 photo
    );

    @Multipart
    @POST("users/{id}/posts")
    f_2<ResponseWrapper<Item>> uploadUserPost(
            @Path("id") int userId,
            @Part w.b_2 photo,
            @Part w.b_2 video
    );

    @GET("care/status")
    f_2<ResponseWrapper<CareStatus>> careStatus();

    @GET("care/petcubes/{cubeId}/videos/summary")
    f_2<ResponseWrapper<CareSummary>> careSummary(@Path("cubeId") long alnorelId);

    /**
     * There are two ways to page one video list: by a before_time string here and by a numeric
     * before_id below. Each method sends only its own cursor key.
     */
    @GET("care/petcubes/{cubeId}/videos")
    f_2<ResponseWrapper<VideoData>> careVideos(@Path("cubeId") long cubeId,
                                               @Query("time_limit") String timeLimit,
                                               @Query("limit") int limit,
                                               @Query("before_time") String beforeDateTime);

    @GET("care/petcubes/{cubeId}/videos")
    f_2<ResponseWrapper<VideoData>> careVideos(@Path("cubeId") long cubeId,
                                               @Query("time_limit") String timeLimit,
                                               @Query("limit") int limit,
                                               @Query("before_id") long beforeId);

    @DELETE("care/petcubes/{cubeId}/videos/{videoId}")
    f_2<Void> careDeleteVideo(@Path("cubeId") long alnorelId, @Path("videoId") long videoId);

    @GET("care/petcubes/{cubeId}")
    f_2<ResponseWrapper<CareData>> careData(@Path("cubeId") long alnorelId);

    @GET("care/registration/subscriptions")
    f_2<ResponseWrapper<List<SubscriptionHolder>>> getSubscriptions();

    @PATCH("care/petcubes/{cubeId}/settings")
    f_2<ResponseWrapper<CareSettings>> careUpdateSettings(@Path("cubeId") long cubeId,
                                                          @Body CareSettings careSettings);

    @GET("care/petcubes/{cubeId}/settings")
    f_2<ResponseWrapper<CareSettings>> careSettings(@Path("cubeId") long cubeId);

    @GET
    f_2<Thumbnails> careThumbnails(@Url String thumbnailsUrl);

    @GET("care/archived")
    f_2<ResponseWrapper<List<ArchivedCube>>> getArchivedCameras();

    @POST("complaints/posts/{id}")
    f_2<Void> reportInappropriatePost(
            @Path("id") long postId,
            @Body InappropriateContentRequest body);

    @POST("complaints/posts/{postId}/comments/{commentId}")
    f_2<Void> reportInappropriateComment(
            @Path("postId") long postId,
            @Path("commentId") long commentId,
            @Body InappropriateContentRequest body);

    @POST("complaints/pet/{id}")
    f_2<Void> reportInappropriatePetProfile(
            @Path("id") long petId,
            @Body InappropriateContentRequest body);

    @POST("invites/emails")
    f_2<Void> inviteUsers(@Body InviteUsersRequest body);

    @POST("device/tokens")
    f_2<Void> sendDeviceToken(@Body BodyWrapper<DeviceTokenBody> body);

    @POST("alnorel/setup/help")
    f_2<ResponseWrapper<FAQ>> getHelp(@Body FAQRequest faqRequest);

    /**
     * ResponseWrapper is used here as a request body, so the statistic goes out in the same
     * envelope that other methods parse replies from.
     */
    @POST("statistics")
    f_2<Void> sendStatistic(@Body ResponseWrapper<StatisticData> statisticBody);

    /**
     * The whole string fills one path segment. Retrofit URL-encodes it because encoded is not set.
     */
    @PATCH("notifications/{ids}")
    f_2<Void> markSeen(@Path("ids") String ids, @Body MarkAsSeenRequest body);
}
