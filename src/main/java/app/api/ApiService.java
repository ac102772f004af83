/*
 * Describes the server's HTTP endpoints as a Retrofit interface, which ApiClient turns into a
 * working implementation with Retrofit.create. Each relative path resolves against a base URL that
 * ApiClient forces to end in "/", and Gson maps JSON replies onto the app.model types. Callers
 * take a Call from a method and run it; ApiClient's callback executor delivers enqueue callbacks
 * on the main looper. Most methods post a string map as form fields, some add one path value,
 * several send multipart data, and one fetches JSON from any URL. ApiClient replaces the instance
 * when the server setting changes, so a stored reference keeps its old base URL.
 */
package app.api;

// Retrofit service of the app's server. Every call posts to "<methodName>" under the base URL
// (ApiClient): form fields from a map, a leading String as a path segment, multipart bodies as is.
// The calls after the first block are the ones AppUtils makes itself.

import app.model.AdListResponse;
import app.model.AdPlaceCheckResult;
import app.model.ApiResponse;
import app.model.ApiResponse2;
import app.model.AttendanceInfo;
import app.model.BannerListResponse;
import app.model.BaseResponse;
import app.model.BoardListResponse;
import app.model.BoardResponse;
import app.model.BoardWriteResponse;
import app.model.CategoryListResponse;
import app.model.ChannelListResponse;
import app.model.CommentListResponse;
import app.model.EmailConfirmResponse;
import app.model.EmojiListResponse;
import app.model.FeedResponse;
import app.model.FollowListResponse;
import app.model.GalleryListResponse;
import app.model.GalleryResponse;
import app.model.GenreListResponse;
import app.model.GenreResponse;
import app.model.GroupAddResponse;
import app.model.GroupListResponse;
import app.model.HoneyListResponse;
import app.model.HoneyListResponse2;
import app.model.ListResponse;
import app.model.LiveConfigResponse;
import app.model.LiveListResponse;
import app.model.LiveRoomResponse;
import app.model.ChatTokenResponse;
import app.model.MessageListResponse;
import app.model.PayTypeResponse;
import app.model.PlaylistListResponse;
import app.model.ProductListResponse;
import app.model.ResultResponse;
import app.model.RouletteConfigResponse;
import app.model.RouletteEndResponse;
import app.model.RouletteListResponse;
import app.model.RouletteResponse;
import app.model.RouletteRunResponse;
import app.model.ScrapListResponse;
import app.model.StoryDataResponse;
import app.model.StoryListResponse;
import app.model.StoryPlayResponse;
import app.model.StoryBuyResponse;
import app.model.SurveyResponse;
import app.model.SurveyUpdateResponse;
import app.model.TagListResponse;
import app.model.UploadResponse;
import app.model.UserInfoResponse;
import app.model.UserListResponse;
import app.model.UserRecommendResponse;
import app.model.UserStateResponse;
import app.model.VersionCheckResponse;
import app.model.VoiceMessageListResponse;
import app.model.VoiceMessageResponse;
import app.model.VoteListsResponse;

import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * Each method only builds a Call, and nothing is sent until execute() or enqueue(). A Call runs
 * once, so a retry needs clone(). execute() blocks the calling thread, which on Android must not
 * be the main one. enqueue() hands results to the main looper through ApiClient's executor. A
 * reply with a non-2xx status still reaches onResponse, with a null body(); only I/O and
 * conversion errors reach onFailure.
 */
public interface ApiService {
    @FormUrlEncoded
    @POST("adPlaceCheck")
    Call<AdPlaceCheckResult> adPlaceCheck(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("adPlaceLists")
    Call<AdListResponse> adPlaceLists(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("bannerList/{seg}")
    Call<BannerListResponse> bannerList(@Path("seg") String seg, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("boardCategoryLists")
    Call<CategoryListResponse> boardCategoryLists(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("boardGet")
    Call<BoardResponse> boardGet(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("boardLists")
    Call<BoardListResponse> boardLists(@FieldMap Map<String, String> params);

    /**
     * The written post's fields go only through the form map, so text is URL-encoded into the body
     * rather than sent as multipart parts.
     */
    @FormUrlEncoded
    @POST("boardWrite")
    Call<BoardWriteResponse> boardWrite(@FieldMap Map<String, String> params);

    /**
     * There is no form annotation and no body parameter, so Retrofit sends the POST with an empty
     * body; the path segment carries the only data.
     */
    @POST("checkLatestVersion/{seg}")
    Call<VersionCheckResponse> checkLatestVersion(@Path("seg") String seg);

    @FormUrlEncoded
    @POST("commentDelete")
    Call<ApiResponse2> commentDelete(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("commentLists")
    Call<CommentListResponse> commentLists(@FieldMap Map<String, String> params);

    /**
     * Unlike commentDelete and commentWrite, this reply is decoded as ApiResponse, so its fields
     * come from that model rather than ApiResponse2.
     */
    @FormUrlEncoded
    @POST("commentRecommend")
    Call<ApiResponse> commentRecommend(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("commentWrite")
    Call<ApiResponse2> commentWrite(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("customAdd")
    Call<ApiResponse2> customAdd(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("customCheck")
    Call<ApiResponse2> customCheck(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("galleryDelete")
    Call<ApiResponse2> galleryDelete(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("galleryGet")
    Call<GalleryResponse> galleryGet(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("galleryLists/{seg}")
    Call<GalleryListResponse> galleryLists(@Path("seg") String seg, @FieldMap Map<String, String> params);

    @POST("galleryUpload")
    Call<ApiResponse> galleryUpload(@Body MultipartBody body);

    @FormUrlEncoded
    @POST("genreGet")
    Call<GenreResponse> genreGet(@FieldMap Map<String, String> params);

    /**
     * Combines both inputs: seg fills the URL segment and the map fills the form body, as in the
     * bannerList example.
     */
    @FormUrlEncoded
    @POST("getPayType/{seg}")
    Call<PayTypeResponse> getPayType(@Path("seg") String seg, @FieldMap Map<String, String> params);

    @GET
    Call<JsonObject> getSubtitles(@Url String url);

    @FormUrlEncoded
    @POST("honeyLists/{seg}")
    Call<HoneyListResponse> honeyLists(@Path("seg") String seg, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("honeyPointLists")
    Call<HoneyListResponse2> honeyPointLists(@FieldMap Map<String, String> params);

    /**
     * liveConfigQuickGet and liveConfigRoomGet both decode into LiveConfigResponse, so that one
     * model has to hold the fields of both replies.
     */
    @FormUrlEncoded
    @POST("liveConfigQuickGet")
    Call<LiveConfigResponse> liveConfigQuickGet(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("liveConfigQuickSet")
    Call<ApiResponse2> liveConfigQuickSet(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("liveConfigRoomGet")
    Call<LiveConfigResponse> liveConfigRoomGet(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("liveConfigRouletteGet")
    Call<RouletteConfigResponse> liveConfigRouletteGet(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("liveEmoticonLists")
    Call<EmojiListResponse> liveEmoticonLists(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("liveLists")
    Call<LiveListResponse> liveLists(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("liveManagerAdd")
    Call<ApiResponse2> liveManagerAdd(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("liveManagerDel")
    Call<ApiResponse2> liveManagerDel(@FieldMap Map<String, String> params);

    /**
     * liveManagerLists and liveManagerSearch share the ListResponse model, so a field added for
     * one reply is parsed for the other too.
     */
    @FormUrlEncoded
    @POST("liveManagerLists")
    Call<ListResponse> liveManagerLists(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("liveManagerSearch")
    Call<ListResponse> liveManagerSearch(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("liveMessageDel")
    Call<ApiResponse2> liveMessageDel(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("liveMessageDelAll")
    Call<ApiResponse2> liveMessageDelAll(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("liveMessageLists")
    Call<MessageListResponse> liveMessageLists(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("liveMessageSendcash")
    Call<ApiResponse> liveMessageSendcash(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("liveMessageStory")
    Call<ApiResponse> liveMessageStory(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("liveMessageUpdate")
    Call<ApiResponse2> liveMessageUpdate(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("liveMessageWhisper")
    Call<ApiResponse2> liveMessageWhisper(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("livePickLists")
    Call<ChannelListResponse> livePickLists(@FieldMap Map<String, String> params);

    /**
     * Like galleryUpload, the background update is a caller-built multipart body sent unchanged.
     */
    @POST("liveRoomBgupdate")
    Call<ApiResponse2> liveRoomBgupdate(@Body MultipartBody body);

    /**
     * Chat settings go out as form fields, while liveRoomUpdate sends the room itself as
     * multipart.
     */
    @FormUrlEncoded
    @POST("liveRoomChattingUpdate")
    Call<ResultResponse> liveRoomChattingUpdate(@FieldMap Map<String, String> params);

    @POST("liveRoomUpdate")
    Call<ApiResponse2> liveRoomUpdate(@Body MultipartBody body);

    @FormUrlEncoded
    @POST("liveRouletteGet")
    Call<RouletteResponse> liveRouletteGet(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("liveRouletteOngoing")
    Call<RouletteResponse> liveRouletteOngoing(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("liveRouletteRun")
    Call<RouletteRunResponse> liveRouletteRun(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("liveRouletteRunLists")
    Call<RouletteListResponse> liveRouletteRunLists(@FieldMap Map<String, String> params);

    /**
     * Updating a roulette is multipart, while ending it below is a plain form post. Both decode
     * into RouletteEndResponse, so one model serves both replies.
     */
    @POST("liveRouletteUpdate")
    Call<RouletteEndResponse> liveRouletteUpdate(@Body MultipartBody body);

    @FormUrlEncoded
    @POST("liveRouletteUpdateStateEnd")
    Call<RouletteEndResponse> liveRouletteUpdateStateEnd(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("liveSurveyGet")
    Call<SurveyResponse> liveSurveyGet(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("liveSurveyOngoing")
    Call<SurveyResponse> liveSurveyOngoing(@FieldMap Map<String, String> params);

    /**
     * The survey pair follows the roulette pattern: multipart to update, form to end, with
     * SurveyUpdateResponse for both.
     */
    @POST("liveSurveyUpdate")
    Call<SurveyUpdateResponse> liveSurveyUpdate(@Body MultipartBody body);

    @FormUrlEncoded
    @POST("liveSurveyUpdateStateEnd")
    Call<SurveyUpdateResponse> liveSurveyUpdateStateEnd(@FieldMap Map<String, String> params);

    /**
     * The vote is sent as a prebuilt multipart body even though it returns the same ApiResponse2
     * as the form posts.
     */
    @POST("liveSurveyVote")
    Call<ApiResponse2> liveSurveyVote(@Body MultipartBody body);

    @FormUrlEncoded
    @POST("liveSurveyVoteLists")
    Call<VoteListsResponse> liveSurveyVoteLists(@FieldMap Map<String, String> params);

    /**
     * This call, liveMessageLists, liveUserFeedLists and liveUserRecommendLists all decode into
     * MessageListResponse, so a change to that model reaches all four.
     */
    @FormUrlEncoded
    @POST("liveUserCashLists")
    Call<MessageListResponse> liveUserCashLists(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("liveUserFeedLists")
    Call<MessageListResponse> liveUserFeedLists(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("liveUserLists")
    Call<UserListResponse> liveUserLists(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("liveUserRecommendLists")
    Call<MessageListResponse> liveUserRecommendLists(@FieldMap Map<String, String> params);

    /**
     * Every playlist write here (add, delete, move and the group updates) returns BaseResponse.
     * Only playlistGroupAdd returns its own GroupAddResponse.
     */
    @FormUrlEncoded
    @POST("playlistAdd")
    Call<BaseResponse> playlistAdd(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("playlistDelete")
    Call<BaseResponse> playlistDelete(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("playlistGroupAdd")
    Call<GroupAddResponse> playlistGroupAdd(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("playlistGroupDelete")
    Call<BaseResponse> playlistGroupDelete(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("playlistGroupLists")
    Call<GroupListResponse> playlistGroupLists(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("playlistGroupMove")
    Call<BaseResponse> playlistGroupMove(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("playlistGroupUpdate")
    Call<BaseResponse> playlistGroupUpdate(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("playlistLists")
    Call<PlaylistListResponse> playlistLists(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("playlistMove")
    Call<BaseResponse> playlistMove(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("shopProductBuy")
    Call<ApiResponse2> shopProductBuy(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("shopProductLists")
    Call<ProductListResponse> shopProductLists(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("storyBuyLists")
    Call<StoryListResponse> storyBuyLists(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("storyChannelGenreLists")
    Call<GenreListResponse> storyChannelGenreLists(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("storyChannelLists")
    Call<ChannelListResponse> storyChannelLists(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("storyDel")
    Call<ApiResponse2> storyDel(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("storyGet")
    Call<StoryDataResponse> storyGet(@FieldMap Map<String, String> params);

    /**
     * seg selects the segment after storyLists, and the map carries the form fields, as in
     * bannerList.
     */
    @FormUrlEncoded
    @POST("storyLists/{seg}")
    Call<StoryListResponse> storyLists(@Path("seg") String seg, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("storyPlayDel")
    Call<ApiResponse2> storyPlayDel(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("storyPlayLists")
    Call<StoryPlayResponse> storyPlayLists(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("storyScrapLists")
    Call<ScrapListResponse> storyScrapLists(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("storyTagLists")
    Call<TagListResponse> storyTagLists(@FieldMap Map<String, String> params);

    /**
     * The story's files and fields arrive as one caller-built MultipartBody, and the reply is
     * decoded as UploadResponse.
     */
    @POST("storyUpload")
    Call<UploadResponse> storyUpload(@Body MultipartBody body);

    @FormUrlEncoded
    @POST("userAttendanceCheck")
    Call<ResultResponse> userAttendanceCheck(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("userAttendanceInfo")
    Call<AttendanceInfo> userAttendanceInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("userBlockDel")
    Call<ApiResponse2> userBlockDel(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("userCashRefund")
    Call<ApiResponse2> userCashRefund(@FieldMap Map<String, String> params);

    /**
     * The checked name travels only in the path. Characters such as spaces or "?" are
     * percent-encoded so the name stays within one segment, and the POST body is empty.
     */
    @POST("userChannelNameCheck/{seg}")
    Call<ApiResponse2> userChannelNameCheck(@Path("seg") String seg);

    @FormUrlEncoded
    @POST("userEmailConfirm")
    Call<EmailConfirmResponse> userEmailConfirm(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("userEmailConfirmCheck")
    Call<ResultResponse> userEmailConfirmCheck(@FieldMap Map<String, String> params);

    /**
     * The request path is the annotation string, not the method name. Renaming the method leaves
     * the endpoint unchanged, while editing the string changes which endpoint is called.
     */
    @FormUrlEncoded
    @POST("userFeedLIst")
    Call<FeedResponse> userFeedLIst(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("userFollowList/{seg}")
    Call<FollowListResponse> userFollowList(@Path("seg") String seg, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("userFollowingAdd")
    Call<ApiResponse2> userFollowingAdd(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("userFollowingDel")
    Call<ApiResponse2> userFollowingDel(@FieldMap Map<String, String> params);

    /**
     * The id goes in the path with an empty POST body, like userNickNameCheck and
     * userChannelNameCheck, but its reply is UserStateResponse.
     */
    @POST("userIdCheck/{seg}")
    Call<UserStateResponse> userIdCheck(@Path("seg") String seg);

    @FormUrlEncoded
    @POST("userInfo")
    Call<UserInfoResponse> userInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("userJoin")
    Call<UserStateResponse> userJoin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("userLogin")
    Call<UserStateResponse> userLogin(@FieldMap Map<String, String> params);

    @POST("userNickNameCheck/{seg}")
    Call<ApiResponse2> userNickNameCheck(@Path("seg") String seg);

    @Multipart
    @POST("userProfileImageUpdate")
    Call<UserStateResponse> userProfileImageUpdate(@PartMap Map<String, RequestBody> params,
            @Part("profile_image\"; filename=\"profile_image") RequestBody image);

    /**
     * Only the map's text parts are sent. With an empty map, OkHttp's multipart builder throws
     * because a multipart body needs at least one part.
     */
    @Multipart
    @POST("userProfileUpdate")
    Call<UserStateResponse> userProfileUpdate(@PartMap Map<String, RequestBody> params);

    @FormUrlEncoded
    @POST("userPwChange")
    Call<UserStateResponse> userPwChange(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("userRecommendLIst")
    Call<UserRecommendResponse> userRecommendLIst(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("userSignout")
    Call<ApiResponse2> userSignout(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("userState")
    Call<UserStateResponse> userState(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("userUpdate")
    Call<UserStateResponse> userUpdate(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("voiceMessageLists")
    Call<VoiceMessageListResponse> voiceMessageLists(@FieldMap Map<String, String> params);

    /**
     * A voice message is a caller-built multipart body, decoded as VoiceMessageResponse rather
     * than the ApiResponse2 its recommend and delete calls return.
     */
    @POST("voiceMessageSend")
    Call<VoiceMessageResponse> voiceMessageSend(@Body MultipartBody body);

    // Requests made inside AppUtils

    @FormUrlEncoded
    @POST("storyBuy")
    Call<StoryBuyResponse> storyBuy(@FieldMap Map<String, String> params);

    /**
     * Buying a gallery item returns ApiResponse2, while storyBuy decodes into its own
     * StoryBuyResponse.
     */
    @FormUrlEncoded
    @POST("galleryBuy")
    Call<ApiResponse2> galleryBuy(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("storyRecommend")
    Call<ApiResponse2> storyRecommend(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("storyScrap")
    Call<ApiResponse2> storyScrap(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("storyScrapDel")
    Call<ApiResponse2> storyScrapDel(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("galleryRecommend")
    Call<ApiResponse2> galleryRecommend(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("galleryScrap")
    Call<ApiResponse2> galleryScrap(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("galleryScrapDel")
    Call<ApiResponse2> galleryScrapDel(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("voiceMessageRecommend")
    Call<ApiResponse2> voiceMessageRecommend(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("voiceMessageDel")
    Call<ApiResponse2> voiceMessageDel(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("userReport")
    Call<ApiResponse2> userReport(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("storyReport")
    Call<ApiResponse2> storyReport(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("galleryReport")
    Call<ApiResponse2> galleryReport(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("userBlockAdd")
    Call<ApiResponse2> userBlockAdd(@FieldMap Map<String, String> params);

    /**
     * storyPlay posts a single play as a form, separate from storyPlayLists and storyPlayDel.
     */
    @FormUrlEncoded
    @POST("storyPlay")
    Call<ApiResponse2> storyPlay(@FieldMap Map<String, String> params);

    /**
     * The push id goes up as an ordinary form field in the map, like every other call in this
     * group.
     */
    @FormUrlEncoded
    @POST("userPushIdUpdate")
    Call<ApiResponse2> userPushIdUpdate(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("userPwSearch")
    Call<ApiResponse2> userPwSearch(@FieldMap Map<String, String> params);

    /**
     * Unlike its neighbours, this call decodes into UserStateResponse, the same model as userLogin
     * and userJoin.
     */
    @FormUrlEncoded
    @POST("userAdultAuth")
    Call<UserStateResponse> userAdultAuth(@FieldMap Map<String, String> params);
    // The live room itself: a guest enters and leaves, the host opens and closes, a heartbeat keeps the viewer
    // on the room's list, and the chat token lets the room's chat connect.
    @FormUrlEncoded
    @POST("liveRoomIn")
    Call<LiveRoomResponse> liveRoomIn(@FieldMap Map<String, String> params);

    /**
     * Entering, leaving, opening, closing and the heartbeat all decode into LiveRoomResponse, so
     * that model holds the fields of all five replies.
     */
    @FormUrlEncoded
    @POST("liveRoomOut")
    Call<LiveRoomResponse> liveRoomOut(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("liveRoomOn")
    Call<LiveRoomResponse> liveRoomOn(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("liveRoomOff")
    Call<LiveRoomResponse> liveRoomOff(@FieldMap Map<String, String> params);

    /**
     * Each heartbeat is one request. Any repeat timing belongs to the caller, which needs a new
     * Call or clone() each time because a Call runs only once.
     */
    @FormUrlEncoded
    @POST("liveRoomHeartbeat")
    Call<LiveRoomResponse> liveRoomHeartbeat(@FieldMap Map<String, String> params);

    /**
     * The chat token is the only live-room reply with its own model, ChatTokenResponse.
     */
    @FormUrlEncoded
    @POST("liveChatToken")
    Call<ChatTokenResponse> liveChatToken(@FieldMap Map<String, String> params);
}
