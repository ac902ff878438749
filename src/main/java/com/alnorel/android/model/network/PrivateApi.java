/*
 * Declares the app's server endpoints as a Retrofit interface. Each method maps to one HTTP verb
 * and relative path: @Path arguments are substituted into the path, @Query arguments are appended
 * to the URL, and @Body objects are serialized by the converter installed where the Retrofit
 * instance is built. Many results come wrapped in ResponseWrapper, while methods typed
 * Observable<Void> give the caller only completion or an error. The relative paths resolve against
 * the configured base URL, except careThumbnails, which receives its whole URL as an argument. The
 * methods share no state, and no request is made until the returned Observable or Single is
 * subscribed.
 */
package com.alnorel.android.model.network;

import com.alnorel.android.appconfig.ApplicationConfig;
import com.alnorel.android.core.network.entity.faq.FAQ;
import com.alnorel.android.faq.FAQRequest;
import com.alnorel.android.core.network.entity.StatisticData;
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
import com.alnorel.android.core.network.entity.pet.Pet;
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

import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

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

import rx.Observable;
import rx.Single;

public interface PrivateApi {

    /**
     * Pages backwards through the feed. beforeId and limit are primitives, so every call sends
     * both query parameters, including a beforeId of 0.
     */
    @GET("feed")
    Observable<ResponseWrapper<FeedListData>> getFeed(
            @Query("beforeId") long beforeId,
            @Query("limit") int limit
    );

    /**
     * Same paging shape as getFeed, but beforeId is an int here, so callers holding a long id must
     * narrow it to call this.
     */
    @GET("discover")
    Observable<ResponseWrapper<FeedListData>> discover(
            @Query("beforeId") int beforeId,
            @Query("limit") int limit
    );

    /**
     * Uses offset paging rather than an id cursor. The first argument fills the limit query
     * parameter and the second fills offset.
     */
    @GET("favorites/petcubes")
    Observable<ResponseWrapper<LimitedFavoritesCubeList>> getFavoritesCubes(
            @Query("limit") int amount,
            @Query("offset") int offset
    );

    /**
     * The argument order here is offset then limit, the reverse of getFavoritesCubes. Positional
     * callers must match this order, or the two values are silently swapped.
     */
    @GET("games/user")
    Observable<ResponseWrapper<ListDataResponse<Game>>> getRecentlyPlayedCubes(
            @Query("offset") int offset,
            @Query("limit") int limit
    );

    /**
     * Overloads share the petcubes path. This one also sends type; Retrofit leaves out a query
     * parameter whose value is null, so passing null type behaves like the overload below, apart
     * from the long beforeId.
     */
    @GET("petcubes")
    Observable<ResponseWrapper<ListDataResponse<com.alnorel.android.core.network.entity.cube.Cube>>> getPublicCubes(
            @Query("beforeId") long beforeId,
            @Query("limit") int limit,
            @Query("type") String type
    );

    /**
     * Sends only beforeId (as an int) and limit, with no type filter.
     */
    @GET("petcubes")
    Observable<ResponseWrapper<ListDataResponse<com.alnorel.android.core.network.entity.cube.Cube>>> getPublicCubes(
            @Query("beforeId") int beforeId,
            @Query("limit") int limit
    );

    /**
     * The search text goes into the q query parameter and is URL-encoded by Retrofit. A null query
     * leaves the parameter out entirely.
     */
    @GET("hashtags/search")
    Observable<ResponseWrapper<List<Hashtag>>> searchHashtags(@Query("q") String query);

    /**
     * Combines a hashtag search term with the same beforeId and limit cursor paging used by
     * getFeed.
     */
    @GET("hashtags/posts")
    Observable<ResponseWrapper<FeedListData>> getPostsByHashtag(
            @Query("q") String query,
            @Query("beforeId") long beforeId,
            @Query("limit") int limit
    );

    /**
     * Takes no arguments, so the response depends only on the server side and on whatever headers
     * the client attaches.
     */
    @GET("config/common")
    Observable<ResponseWrapper<ApplicationConfig>> getCommonCubeConfig();

    @GET("config/user")
    Observable<ResponseWrapper<UserConfig>> getUserConfig();

    /**
     * Fetches pet kinds wrapped in PetsResponseWrapper, the same wrapper getUserPets uses for Pet.
     */
    @GET("pets/config")
    Observable<ResponseWrapper<PetsResponseWrapper<Kind>>> getLocalizedPetKindsAndBreeds();

    /**
     * Returns a Single, so the caller receives exactly one value or one error, unlike the
     * Observable endpoints.
     */
    @GET("user/profile/alnorel")
    Single<ResponseWrapper<Cube>> getPersonalCube();

    /**
     * Reads the current user's profile with no id in the path; the overload that takes an id reads
     * another user's profile through a different path and returns an Observable.
     */
    @GET("user/profile")
    Single<ResponseWrapper<UserProfile>> getUserProfile();

    /**
     * Sends a PATCH, so the server receives only the fields that UserProfileUpdateData serializes.
     * acceptTerms targets the same path with a different body type.
     */
    @PATCH("user/profile")
    Observable<ResponseWrapper<UserProfile>> updateUserProfile(@Body UserProfileUpdateData userProfileData);

    /**
     * The user id is an int and is substituted into the path. The reply is parsed as
     * LoginResponse, so the caller gets back a token string.
     */
    @PUT("users/{id}/password")
    Observable<ResponseWrapper<LoginResponse>> changePassword(@Path("id") int userId, @Body PasswordChangeCredentials credentials);

    @GET("users/{id}")
    Observable<ResponseWrapper<UserProfile>> getUserProfile(@Path("id") long userId);

    /**
     * Shares the PATCH user/profile endpoint with updateUserProfile. Only the body class differs,
     * and that class decides which profile fields change.
     */
    @PATCH("user/profile")
    Observable<ResponseWrapper<UserProfile>> acceptTerms(@Body TermsAcceptedRequest request);

    @GET("users/search")
    Observable<ResponseWrapper<List<BasicUserProfile>>> searchPeopleByName(@Query("q") String query);

    @GET("petcubes/search")
    Observable<ResponseWrapper<List<com.alnorel.android.core.network.entity.cube.Cube>>> searchCamerasByName(@Query("q") String query);

    /**
     * Takes no arguments, so the POST carries no request fields. The wrapper's Void payload means
     * callers only observe success or failure.
     */
    @POST("logout")
    Observable<ResponseWrapper<Void>> logout();

    /**
     * Contacts and Facebook suggestions both return BasicUserProfile lists. They differ only in
     * path and in the request body that describes the lookup.
     */
    @POST("users/relationship/email/suggestions")
    Observable<ResponseWrapper<List<BasicUserProfile>>> searchFriendsInContacts(@Body ContactsSuggestionsRequest suggestionsRequest);

    @POST("users/relationship/facebook/suggestions")
    Observable<ResponseWrapper<List<BasicUserProfile>>> searchFriendsInFacebook(@Body FacebookSuggestionsRequest facebookRequest);


    @Multipart
    @POST("users/covers")
    Observable<ResponseWrapper<ServerImage>> uploadUserCover(@Part MultipartBody.Part photo);

    @Multipart
    @POST("users/avatars")
    Observable<ResponseWrapper<ServerImage>> uploadUserAvatar(@Part MultipartBody.Part picture);

    /**
     * The software version string is placed into the path as one segment, so the caller passes the
     * version exactly as the server keys release notes.
     */
    @GET("release-notes/{softVer}")
    Observable<ResponseWrapper<FirmwareInfo>> firmareInfo(@Path("softVer") String softwareVersion);

    @GET("notifications")
    Observable<ResponseWrapper<NotificationList>> getNotifications();

    /**
     * The notification id is an int path value. getNotifications lists all notifications without
     * paging parameters.
     */
    @GET("notifications/{id}")
    Observable<ResponseWrapper<Notification>> getNotification(@Path("id") int notificationId);

    @GET("pets/{id}")
    Observable<ResponseWrapper<Pet>> getPet(@Path("id") long petId);

    /**
     * PATCH with a partial update body. The reply is parsed as a list of Pet, not a single Pet.
     */
    @PATCH("pets/{id}")
    Observable<ResponseWrapper<List<Pet>>> updatePet(@Path("id") long petId, @Body UpdatePetRequest petUpdateRequest);

    /**
     * Sends a multipart upload to one pet. The id goes into the path and the image is a prebuilt
     * part, as in uploadUserAvatar.
     */
    @Multipart
    @POST("pets/{id}/avatar")
    Observable<ResponseWrapper<ServerImage>> updatePetProfilePicture(@Path("id") long petId, @Part MultipartBody.Part picture);

    @GET("users/{userId}/pets")
    Observable<ResponseWrapper<PetsResponseWrapper<Pet>>> getUserPets(@Path("userId") long userId);

    /**
     * The whole Pet object is serialized as the body, so every field Gson writes for it is sent.
     * The reply is parsed as a list, like updatePet.
     */
    @POST("pets")
    Observable<ResponseWrapper<List<Pet>>> createPet(@Body Pet pet);

    /**
     * Returns a bare Observable<Void> rather than a ResponseWrapper, so any response payload is
     * ignored and the caller sees only completion or an error.
     */
    @DELETE("pets/{id}")
    Observable<Void> deletePet(@Path("id") long petId);

    /**
     * Lists cameras as Cube, whereas getUserCube, through a different path, returns one
     * CubeDetails and takes an int user id.
     */
    @GET("users/{userId}/petcubes")
    Observable<ResponseWrapper<List<Cube>>> getUserCubes(@Path("userId") long userId);

    @GET("users/{userId}/alnorel")
    Observable<ResponseWrapper<CubeDetails>> getUserCube(@Path("userId") int userId);

    @GET("petcubes/{id}/settings")
    Observable<ResponseWrapper<CubeSettings>> getCubeSettings(@Path("id") long cubeId);

    /**
     * This and the next three methods, plus setInitialLaserState, all PATCH the same settings
     * path. The body type alone selects which settings fields are sent, and each reply is parsed
     * as the full CubeSettings.
     */
    @PATCH("petcubes/{id}/settings")
    Observable<ResponseWrapper<CubeSettings>> updateCubeSettings(@Path("id") long cubeId,
                                                          @Body CubeSettings settings);

    @PATCH("petcubes/{id}/settings")
    Observable<ResponseWrapper<CubeSettings>> updateAutoShootSettings(@Path("id") long cubeId,
                                                               @Body AutoShootSettings settings);

    @PATCH("petcubes/{id}/settings")
    Observable<ResponseWrapper<CubeSettings>> updatePublicCubeSettings(@Path("id") long cubeId,
                                                                @Body PublicCubeSharingSettings settings);

    @PATCH("petcubes/{id}/settings")
    Observable<ResponseWrapper<CubeSettings>> updateFriendsCubeSettings(@Path("id") long cubeId,
                                                                 @Body FriendsCubeSharingSettings settings);

    /**
     * This and getCubeById issue the identical GET. They differ only in the class the response is
     * deserialized into, so callers pick the shape they need.
     */
    @GET("petcubes/{id}")
    Observable<ResponseWrapper<CubeDetails>> getCubeDetailsById(@Path("id") long cubeId);

    @GET("petcubes/{id}")
    Observable<ResponseWrapper<Cube>> getCubeById(@Path("id") long cubeId);

    @GET("petcubes/{id}/members")
    Observable<ResponseWrapper<List<SharingMember>>> getCubeFamilyMembers(@Path("id") long cubeId);

    @GET("petcubes/{id}/friends")
    Observable<ResponseWrapper<List<SharingMember>>> getCubeFriendsMembers(@Path("id") long cubeId);

    /**
     * Removes a family member. The cube id and user id are both long here, while the friend and
     * add variants below take an int user id.
     */
    @DELETE("petcubes/{cubeId}/members/{userId}")
    Observable<Void> deleteUserAsCubeFamilyMember(@Path("cubeId") long cubeId, @Path("userId") long userId);

    @DELETE("petcubes/{cubeId}/friends/{userId}")
    Observable<Void> deleteUserAsCubeFriend(@Path("cubeId") long cubeId, @Path("userId") int userId);

    @POST("petcubes/{cubeId}/members/{userId}")
    Observable<Void> addUserAsCubeFamilyMembers(@Path("cubeId") long cubeId, @Path("userId") int userId);

    /**
     * Adding friends and family members are POSTs to the same paths that the matching DELETE
     * methods use to remove them.
     */
    @POST("petcubes/{cubeId}/friends/{userId}")
    Observable<Void> addUserAsCubeFriend(@Path("cubeId") long cubeId, @Path("userId") int userId);

    @POST("posts/{id}/comments")
    Observable<ResponseWrapper<Comment>> createCommentToPost(@Path("id") long postId, @Body CreateCommentRequest request);

    /**
     * Sends both beforeId and afterId together with limit. Because they are primitives, both are
     * always present, and a 0 is sent rather than omitted.
     */
    @GET("posts/{id}/comments")
    Observable<ResponseWrapper<CommentsData>> getPostComments(@Path("id") long postId, @Query("beforeId") long beforeTime,
                                                       @Query("afterId") long afterTime,
                                                       @Query("limit") int amount);

    /**
     * Sends only the afterId cursor, for loading comments newer than a known one. The parameter
     * name says time but the value fills afterId.
     */
    @GET("posts/{id}/comments")
    Observable<ResponseWrapper<CommentsData>> getPostCommentsAfter(@Path("id") long postId, @Query("afterId") long afterTime,
                                                            @Query("limit") int amount);

    /**
     * Sends only the beforeId cursor, for loading older comments.
     */
    @GET("posts/{id}/comments")
    Observable<ResponseWrapper<CommentsData>> getPostCommentsBefore(@Path("id") long postId, @Query("beforeId") long beforeTime,
                                                             @Query("limit") int amount);

    /**
     * Sends only limit, with no cursor, as for a first page.
     */
    @GET("posts/{id}/comments")
    Observable<ResponseWrapper<CommentsData>> getPostComments(@Path("id") long postId,
                                                       @Query("limit") int amount);

    /**
     * Both the post id and the comment id go into the path, so deleting needs the parent post as
     * well as the comment.
     */
    @DELETE("posts/{postId}/comments/{commentId}")
    Observable<Void> deleteComments(@Path("postId") long postId, @Path("commentId") long commentId);

    /**
     * Liking and unliking share one path and differ by verb. Like returns a Like, while unlike
     * returns the updated Item.
     */
    @POST("posts/{postId}/likes")
    Observable<ResponseWrapper<Like>> likePost(@Path("postId") long postId);

    @DELETE("posts/{postId}/likes")
    Observable<ResponseWrapper<Item>> unlikePost(@Path("postId") long postId);

    /**
     * Offset paging over likers. The argument order is offset then limit.
     */
    @GET("posts/{id}/likes")
    Observable<ResponseWrapper<LikesPostResponse>> getPostLikes(@Path("id") long postId,
                                                         @Query("offset") int offset, @Query("limit") int limit);

    @DELETE("posts/{id}")
    Observable<Void> deletePost(@Path("id") long postId);

    @GET("posts/{id}")
    Observable<ResponseWrapper<Item>> getPostWithId(@Path("id") long postId);

    /**
     * The followers and following lists take an int user id and return full lists with no paging
     * parameters.
     */
    @GET("users/{id}/followers")
    Observable<ResponseWrapper<List<BasicUserProfile>>> getFollowersList(@Path("id") int userId);

    @GET("users/{id}/following")
    Observable<ResponseWrapper<List<BasicUserProfile>>> getFollowingList(@Path("id") int userId);

    /**
     * The first argument is limit and the second is offset, the opposite order from getPostLikes.
     */
    @GET("following/users/petcubes/paginated")
    Observable<ResponseWrapper<LimitedCubeList>> getFollowingCubes(
            @Query("limit") int limit,
            @Query("offset") int offset);

    /**
     * Calibration is read with GET, replaced with PUT and removed with DELETE on one path. PUT
     * sends the whole CalibrationSettings body.
     */
    @GET("petcubes/{id}/calibration")
    Observable<ResponseWrapper<CalibrationSettings>> getCalibrationSettings(@Path("id") long cubeId);

    @PUT("petcubes/{id}/calibration")
    Observable<ResponseWrapper<CalibrationSettings>> updateCalibrationSettings(
            @Path("id") long cubeId,
            @Body CalibrationSettings settings);

    @DELETE("petcubes/{id}/calibration")
    Observable<ResponseWrapper<Void>> deleteCalibrationSettings(@Path("id") long cubeId);

    /**
     * Favoriting identifies the cube inside the body, while unfavoriting identifies it in the
     * path.
     */
    @POST("favorites/petcubes")
    Observable<Void> favoriteCube(@Body FavoriteCubeBody body);

    @DELETE("favorites/petcubes/{id}")
    Observable<Void> unfavoriteCube(@Path("id") long cubeId);

    /**
     * Another PATCH on the shared settings path, with an int cube id. It sends only the
     * InitialLaserState body.
     */
    @PATCH("petcubes/{id}/settings")
    Observable<ResponseWrapper<CubeSettings>> setInitialLaserState(
            @Path("id") int cubeId,
            @Body InitialLaserState body);

    /**
     * Follow state is read with GET, set with POST and cleared with DELETE on the same
     * relationship path. The follow and unfollow calls take an int id.
     */
    @GET("users/{id}/relationship")
    Observable<ResponseWrapper<RelationshipStatus>> getRelationshipStatus(@Path("id") long userId);

    @POST("users/{id}/relationship")
    Observable<Void> followUser(@Path("id") int userId);

    @DELETE("users/{id}/relationship")
    Observable<Void> unfollowUser(@Path("id") int userId);

    @GET("petcubes/memberships")
    Observable<ResponseWrapper<List<FamilyInvite>>> getFamilyRequests();

    /**
     * Accepting posts to the plural memberships path while declining deletes the singular
     * membership path. Keep the two spellings as written when editing either one.
     */
    @POST("petcubes/{id}/memberships")
    Observable<Void> acceptFamilyRequest(@Path("id") int cubeId);

    @DELETE("petcubes/{id}/membership")
    Observable<Void> declineFamilyRequest(@Path("id") long cubeId);

    /**
     * A POST that takes no body, with the reply parsed as FirmwareFixData.
     */
    @POST("petcubes/{alnorelId}/health")
    Observable<ResponseWrapper<FirmwareFixData>> getCubeHealthStatus(@Path("alnorelId") long cubeId);

    /**
     * Returns Response<ResponseBody>, so the caller can inspect the HTTP status and the raw body
     * directly instead of getting a deserialized value.
     */
    @POST("petcubes/{alnorelId}/health/status")
    Observable<Response<ResponseBody>> postCubeHealthStatus(
            @Path("alnorelId") long cubeId,
            @Body HealthStatus body);

    /**
     * Lists treat subscriptions across cameras. The single-item read and the PATCH below use a
     * different path prefix keyed by id.
     */
    @GET("replenishment/petcubes")
    Observable<ResponseWrapper<List<TreatReorderingSubscription>>> getTreatReorderingSubscriptions();

    @GET("replenishment/alnorel/{id}")
    Observable<ResponseWrapper<TreatReorderingSubscription>> getTreatReorderingSubscription(@Path("id") long id);

    /**
     * The PATCH body alone decides the new auto-reordering state, and the reply payload is
     * ignored.
     */
    @PATCH("replenishment/alnorel/{id}")
    Observable<Void> updateAutoReorderingEnabled(
            @Path("id") long id,
            @Body UpdateAutoReorderingRequest body);

    /**
     * Sends a POST with no body, keyed only by the cube id in the path.
     */
    @POST("replenishment/replenish/{alnorelId}")
    Observable<Void> replenishOrder(@Path("alnorelId") long cubeId);

    /**
     * The launch properties travel in the body and the target cube in the path. Completion signals
     * only that the request succeeded.
     */
    @POST("deviceActivity/treats/launch/{id}")
    Observable<Void> makeThrowLaunch(
            @Path("id") long cubeId,
            @Body LaunchTreatProperties body);

    /**
     * Each TrackingEvent is serialized as one request body, so sending several events means one
     * call each.
     */
    @POST("tracking/events")
    Observable<Void> sendEvent(@Body TrackingEvent event);

    @Multipart
    @POST("petcubes/{id}/covers")
    Observable<ResponseWrapper<ServerImage>> updateCameraCover(
            @Path("id") long cubeId,
            @Part MultipartBody.Part cover);

    /**
     * delete_media is an int query value and is always sent. The caller encodes the media choice
     * as a number.
     */
    @DELETE("petcubes/{id}")
    Observable<ResponseWrapper<Void>> deleteCamera(
            @Path("id") long cubeId,
            @Query("delete_media") int deleteMedia
    );

    /**
     * Registration status is keyed by the hwId string, while confirmCubeRegistration is keyed by
     * the numeric cube id.
     */
    @GET("petcubes/{hwId}/registration/status")
    Observable<ResponseWrapper<CubeRegistrationStatus>> checkCubeRegistrationStatus(@Path("hwId") String hwId);

    /**
     * Shares the petcubes path with the GET listing. The POST verb and the CubeRegistrationRequest
     * body select registration.
     */
    @POST("petcubes")
    Observable<ResponseWrapper<CubeRegistrationResponse>> registerCube(@Body CubeRegistrationRequest request);

    @POST("petcubes/{id}/registration")
    Observable<ResponseWrapper<CubeRegistrationResponse>> confirmCubeRegistration(
            @Path("id") long cubeId,
            @Body CubeConfirmationRequest confirmationRequest);

    @GET("petcubes/{id}/firmwareupdate")
    Observable<ResponseWrapper<FirmwareUpdate>> checkFirmwareUpdate(@Path("id") long cubeId);

    /**
     * Timeline paging. This overload adds the beforeId cursor after the page size.
     */
    @GET("users/{id}/timeline")
    Observable<ResponseWrapper<FeedListData>> getUserTimeLine(
            @Path("id") int userId,
            @Query("limit") int pageSize,
            @Query("beforeId") long postBeforeId
    );

    /**
     * Sends only limit, with no cursor, as for the newest page.
     */
    @GET("users/{id}/timeline")
    Observable<ResponseWrapper<FeedListData>> getUserTimeLine(
            @Path("id") int userId,
            @Query("limit") int pageSize
    );

    /**
     * Uploads a post with a single part; uploadUserPost sends a photo part and a video part under
     * the same path.
     */
    @Multipart
    @POST("users/{id}/posts")
    Observable<ResponseWrapper<Item>> uploadUserPostWithOneParameter(
            @Path("id") int userId,
            @Part MultipartBody.Part photo
    );

    @Multipart
    @POST("users/{id}/posts")
    Observable<ResponseWrapper<Item>> uploadUserPost(
            @Path("id") int userId,
            @Part MultipartBody.Part photo,
            @Part MultipartBody.Part video
    );

    /**
     * Takes no id, so the care status covers the current account rather than one camera.
     */
    @GET("care/status")
    Observable<ResponseWrapper<CareStatus>> careStatus();

    @GET("care/petcubes/{cubeId}/videos/summary")
    Observable<ResponseWrapper<CareSummary>> careSummary(@Path("cubeId") long alnorelId);

    /**
     * These overloads differ only in the cursor: before_time takes a string and the next one takes
     * a numeric before_id. A null timeLimit or beforeDateTime leaves that parameter out.
     */
    @GET("care/petcubes/{cubeId}/videos")
    Observable<ResponseWrapper<VideoData>> careVideos(@Path("cubeId") long cubeId,
                                               @Query("time_limit") String timeLimit,
                                               @Query("limit") int limit,
                                               @Query("before_time") String beforeDateTime);

    /**
     * before_id is a primitive, so it is always sent; time_limit is still dropped when it is null.
     */
    @GET("care/petcubes/{cubeId}/videos")
    Observable<ResponseWrapper<VideoData>> careVideos(@Path("cubeId") long cubeId,
                                               @Query("time_limit") String timeLimit,
                                               @Query("limit") int limit,
                                               @Query("before_id") long beforeId);

    @DELETE("care/petcubes/{cubeId}/videos/{videoId}")
    Observable<Void> careDeleteVideo(@Path("cubeId") long alnorelId, @Path("videoId") long videoId);

    @GET("care/petcubes/{cubeId}")
    Observable<ResponseWrapper<CareData>> careData(@Path("cubeId") long alnorelId);

    @GET("care/registration/subscriptions")
    Observable<ResponseWrapper<List<SubscriptionHolder>>> getSubscriptions();

    /**
     * Care settings use PATCH to update and GET to read on the same settings path, and both parse
     * CareSettings.
     */
    @PATCH("care/petcubes/{cubeId}/settings")
    Observable<ResponseWrapper<CareSettings>> careUpdateSettings(@Path("cubeId") long cubeId,
                                                          @Body CareSettings careSettings);

    @GET("care/petcubes/{cubeId}/settings")
    Observable<ResponseWrapper<CareSettings>> careSettings(@Path("cubeId") long cubeId);

    @GET
    Observable<Thumbnails> careThumbnails(@Url String thumbnailsUrl);

    /**
     * Returns ArchivedCube items, the Parcelable class defined alongside this interface.
     */
    @GET("care/archived")
    Observable<ResponseWrapper<List<ArchivedCube>>> getArchivedCameras();

    /**
     * The post, comment and pet-profile complaint endpoints all send an
     * InappropriateContentRequest body, and the offending item is identified in the path.
     */
    @POST("complaints/posts/{id}")
    Observable<Void> reportInappropriatePost(
            @Path("id") long postId,
            @Body InappropriateContentRequest body);

    @POST("complaints/posts/{postId}/comments/{commentId}")
    Observable<Void> reportInappropriateComment(
            @Path("postId") long postId,
            @Path("commentId") long commentId,
            @Body InappropriateContentRequest body);

    @POST("complaints/pet/{id}")
    Observable<Void> reportInappropriatePetProfile(
            @Path("id") long petId,
            @Body InappropriateContentRequest body);

    @POST("invites/emails")
    Observable<Void> inviteUsers(@Body InviteUsersRequest body);

    /**
     * The device token is sent inside BodyWrapper, so the JSON is nested one level below the body
     * root.
     */
    @POST("device/tokens")
    Observable<Void> sendDeviceToken(@Body BodyWrapper<DeviceTokenBody> body);

    /**
     * A POST that sends FAQRequest as the body and parses FAQ from the wrapped reply.
     */
    @POST("alnorel/setup/help")
    Observable<ResponseWrapper<FAQ>> getHelp(@Body FAQRequest faqRequest);

    /**
     * The statistic is sent wrapped in ResponseWrapper as the request body, with the same envelope
     * type the other endpoints read back.
     */
    @POST("statistics")
    Observable<Void> sendStatistic(@Body ResponseWrapper<StatisticData> statisticBody);

    /**
     * All ids go into one path segment as a single string, so the caller must join them before
     * calling. The body carries the seen flag data.
     */
    @PATCH("notifications/{ids}")
    Observable<Void> markSeen(@Path("ids") String ids, @Body MarkAsSeenRequest body);
}
