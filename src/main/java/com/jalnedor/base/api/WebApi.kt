package com.jalnedor.base.api

import com.pridedex.interfaces.entities.AdsEntity
import com.pridedex.interfaces.entities.AppVersionEntity
import com.pridedex.interfaces.entities.CertifyStatusEntity
import com.pridedex.interfaces.entities.ChargeRecordEntity
import com.pridedex.interfaces.entities.CouponResponse
import com.pridedex.interfaces.entities.DiamondGoodsBean
import com.pridedex.interfaces.entities.ClientEntity
import com.pridedex.interfaces.entities.HomeShortVideoItemEntity
import com.pridedex.interfaces.entities.FemaleCostEntity
import com.pridedex.interfaces.entities.GiftResponse
import com.pridedex.interfaces.entities.CoverEntity
import com.pridedex.interfaces.entities.LoginEntity
import com.pridedex.interfaces.entities.MomentEntity
import com.pridedex.interfaces.entities.ProfileEntity
import com.pridedex.interfaces.entities.RelationEntity
import com.pridedex.interfaces.entities.CouponNumberEntity
import com.pridedex.interfaces.entities.DisplaySwitch
import com.pridedex.interfaces.entities.PayEntity
import com.pridedex.interfaces.entities.RechargeBonusEntity
import com.pridedex.interfaces.entities.SettingsResponse
import com.pridedex.interfaces.entities.StrangerHiEntity
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.lili.entity.AdvertisementsResponse
import com.pridedex.lili.entity.FeedbackRecordItemEntity
import com.pridedex.lili.entity.MyBackpackItemEntity
import com.pridedex.interfaces.entities.SignInItemEntity
import com.pridedex.lili.target.model.SignInViewModel
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/** The app server's API. Calls that act for the signed-in client carry its token in the "token" header. */
interface WebApi {
    /** Sends an SMS login code to {phone}. */
    @POST("api/sms/code")
    fun requestSmsCode(@Body body: Map<String, String>): Observable<BaseResponseEntity<Any>>

    /** Signs in with {phone, code, inviteCode, channelId}; a new number makes a new client. */
    @POST("api/login/sms")
    fun loginBySms(@Body body: Map<String, String>): Observable<BaseResponseEntity<LoginEntity>>

    /** Signs in as a new guest client (the visitor login). */
    @POST("api/login/visitor")
    fun visitorLogin(): Observable<BaseResponseEntity<LoginEntity>>

    /** Signs in with {token}, the one-key login's operator token. */
    @POST("api/login/oneKey")
    fun loginByOneKey(@Body body: Map<String, String>): Observable<BaseResponseEntity<LoginEntity>>

    /** Signs in with {code}, the code of WeChat's authorisation answer. */
    @POST("api/login/wechat")
    fun loginByWechat(@Body body: Map<String, String>): Observable<BaseResponseEntity<LoginEntity>>

    @GET("api/client/info")
    fun requestClientInfo(
        @Header("token") token: String,
        @Query("targetId") targetId: String
    ): Observable<BaseResponseEntity<ClientEntity>>

    /** Gives the signed-in client a generated nickname when it has none. */
    @POST("api/client/nickname")
    fun submitNickname(@Header("token") token: String): Observable<BaseResponseEntity<ClientEntity>>

    @GET("api/settings")
    fun getSettingsWithApkType(
        @Header("token") token: String,
        @Query("channelId") channelId: String
    ): Observable<BaseResponseEntity<SettingsResponse>>

    /** The app's latest release. */
    @GET("api/app/version")
    fun getAppVersion(@Query("channelId") channelId: String): Observable<BaseResponseEntity<AppVersionEntity>>

    /** A page of moments, newest first: type 1 everyone's, 2 those of the users the client follows. */
    @GET("api/moment/list")
    fun getMomentList(
        @Header("token") token: String,
        @Query("type") type: Int,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Observable<BaseResponseEntity<List<MomentEntity>>>

    /** A page of short videos: type "1" recommended, "4" close friends', "2" followed users'. */
    @GET("api/shortvideo/list")
    fun getShortVideoList(
        @Header("token") token: String,
        @Query("type") type: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Observable<BaseResponseEntity<List<HomeShortVideoItemEntity>>>

    /** Likes ({videoId, like: true}) or unlikes ({like: false}) a short video; answers its like count. */
    @POST("api/shortvideo/like")
    fun likeShortVideo(@Header("token") token: String, @Body body: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponseEntity<Int>>

    /** The banner of a page (type 1 = the mine tab). */
    @GET("api/banner")
    fun getBanner(@Header("token") token: String, @Query("type") type: Int): Observable<BaseResponseEntity<List<AdsEntity>>>

    /** The penalty notices of the platform, newest first. */
    @GET("api/penalize/list")
    fun getPenalizeList(@Header("token") token: String): Observable<BaseResponseEntity<MutableList<String>>>

    @GET("api/client/profile")
    fun getProfile(@Header("token") token: String): Observable<BaseResponseEntity<ProfileEntity>>

    @GET("api/certify/status")
    fun getCertifyStatus(@Header("token") token: String): Observable<BaseResponseEntity<CertifyStatusEntity>>

    /** How many moments the signed-in client has posted. */
    @GET("api/moment/number")
    fun getMomentNumber(@Header("token") token: String): Observable<BaseResponseEntity<Int>>

    /** The help entries of one QuestionType value: the tip banner, hot questions or a category. */
    @GET("api/feedback/advertisements")
    fun requestAdvertisements(@Header("token") token: String, @Query("type") type: Int): Observable<BaseResponseEntity<AdvertisementsResponse>>

    /** Sends the signed-in client's complaint or suggestion {content}. */
    @POST("api/feedback/commit")
    fun commitFeedback(@Header("token") token: String, @Body body: Map<String, String>): Observable<BaseResponseEntity<Any>>

    /** The signed-in client's feedback records, newest first. */
    @GET("api/feedback/records")
    fun getFeedbackRecords(@Header("token") token: String): Observable<BaseResponseEntity<List<FeedbackRecordItemEntity>>>

    /** The relation of the signed-in client with {targetId}: their intimacy. */
    @GET("api/relation")
    fun getRelation(@Header("token") token: String, @Query("targetId") targetId: String): Observable<BaseResponseEntity<RelationEntity?>>

    /** Sends an SMS code for binding {phone} to the signed-in (guest) client. */
    @POST("api/visitor/sms")
    fun requestBindSmsCode(@Header("token") token: String, @Body body: Map<String, String>): Observable<BaseResponseEntity<Any>>

    /** Binds {phone, code} to the signed-in guest client. */
    @POST("api/visitor/bind")
    fun bindPhone(@Header("token") token: String, @Body body: Map<String, String>): Observable<BaseResponseEntity<Any>>

    /** The limited-time goods a friend can pay for (the special offer). */
    @GET("api/goods/friends")
    fun getFriendsGoodsList(@Header("token") token: String): Observable<BaseResponseEntity<List<DiamondGoodsBean>>>

    /** The VIP goods of the VIP centre. */
    @GET("api/goods/vip")
    fun getVipGoodsList(@Header("token") token: String): Observable<BaseResponseEntity<List<DiamondGoodsBean>>>

    @GET("api/coupon/list")
    fun getCoupon(@Header("token") token: String): Observable<BaseResponseEntity<CouponResponse>>

    @GET("api/backpack/list")
    fun getMyBackpack(@Header("token") token: String): Observable<BaseResponseEntity<List<MyBackpackItemEntity>>>

    /** The days of the signed-in client's sign-in week, each with its reward. */
    @GET("api/sign_in/list")
    fun getSignInList(@Header("token") token: String): Observable<BaseResponseEntity<SignInViewModel.SignInListResponse>>

    /** Signs the client in for today: the day signed, whose reward (cards) is added to the client's coupons. */
    @POST("api/sign_in")
    fun signIn(@Header("token") token: String): Observable<BaseResponseEntity<SignInItemEntity>>
    /** The signed-in client's balance against the costs of chatting with {receiverId} by {type}. */
    @POST("api/consumption/check")
    fun checkConsumption(@Header("token") token: String, @Body body: RequestBody): Observable<BaseResponseEntity<FemaleCostEntity>>

    /** Reports whether an accessibility service targeting the app is installed. */
    @POST("api/report/plugin")
    fun reportPlugin(@Header("token") token: String, @Body body: Map<String, Boolean>): Observable<BaseResponseEntity<Any>>

    /** Leaves an offline message for {targetId}, shown to them when they come online. */
    @POST("api/message/offline")
    fun sendOfflineMessage(@Header("token") token: String, @Body body: Map<String, String>): Observable<BaseResponseEntity<Boolean>>
    /** Which pay channels the recharge screens show ("Y" = shown). */
    @GET("api/pay/display_switch")
    fun getPaymentDisplaySwitch(@Header("token") token: String): Observable<BaseResponseEntity<DisplaySwitch>>

    /** Makes an unpaid order for {diamondId, serverType (the channel), clientRequestId}. */
    @POST("api/pay/order")
    fun requestOrder(@Header("token") token: String, @Body body: RequestBody): Observable<BaseResponseEntity<PayEntity>>

    /** Asks customer service to send a pay QR for {diamondId} into the service chat. */
    @POST("api/pay/kefu_qr")
    fun sendKefuPayQr(@Header("token") token: String, @Body body: RequestBody): Observable<BaseResponseEntity<Any>>

    /** The coin tiers. */
    @GET("api/goods/diamond")
    fun getDiamondGoods(@Header("token") token: String): Observable<BaseResponseEntity<List<DiamondGoodsBean>>>

    /** The first-recharge sign-in bonus of the signed-in client. */
    @GET("api/recharge/bonus")
    fun getRechargeBonusList(@Header("token") token: String): Observable<BaseResponseEntity<RechargeBonusEntity>>

    /** Claims today's award of the first-recharge sign-in bonus. */
    @POST("api/recharge/bonus")
    fun rechargeBonus(@Header("token") token: String): Observable<BaseResponseEntity<Any>>

    /** The number of cards the signed-in client holds. */
    @GET("api/coupon/number")
    fun getCouponNumber(@Header("token") token: String): Observable<BaseResponseEntity<CouponNumberEntity>>
    /** The users a home list shows: type 1 recommended, 2 nearby; page from 1. */
    @GET("api/home/recommend")
    fun getRecommendList(
        @Header("token") token: String,
        @Query("type") type: Int,
        @Query("page") page: Int
    ): Observable<BaseResponseEntity<List<ClientEntity>>>

    /** The ads of a place in the app (type "home" = the home tab's banner). */
    @GET("api/ads")
    fun getAds(@Header("token") token: String, @Query("type") type: String): Observable<BaseResponseEntity<List<AdsEntity>>>


    /** The chat partner's card: the client, with the signed-in client's like and remark for it. */
    @GET("api/im/client")
    fun getChatClient(@Header("token") token: String, @Query("targetId") targetId: String): Observable<BaseResponseEntity<ClientEntity>>

    @GET("api/client/album")
    fun getAlbum(@Header("token") token: String, @Query("targetId") targetId: String): Observable<BaseResponseEntity<List<CoverEntity>>>

    /** The signed-in client's message cards: {cardCount, totalMessages}. */
    @GET("api/im/message_cards")
    fun getMessageCards(@Header("token") token: String): Observable<BaseResponseEntity<Map<String, Int>>>

    /** Whether the next video call with the target is free. */
    @GET("api/im/free_video")
    fun getFreeVideo(@Header("token") token: String, @Query("targetId") targetId: String): Observable<BaseResponseEntity<Boolean>>

    /** Likes or unlikes {targetId}; answers the new like state. */
    @POST("api/client/like")
    fun like(@Header("token") token: String, @Body body: Map<String, String>): Observable<BaseResponseEntity<Boolean>>

    /** Gives {targetId} the remark name {name}. */
    @POST("api/client/remark")
    fun setRemarksName(@Header("token") token: String, @Body body: Map<String, String>): Observable<BaseResponseEntity<Any>>

    /** Sends {receiverId} {count} of gift {giftId}, paid from the balance. */
    @POST("api/im/gift")
    fun sendChatGift(@Header("token") token: String, @Body body: Map<String, String>): Observable<BaseResponseEntity<Any>>

    /** The gifts one can send {targetId}, with the count choices and whether gifts are off. */
    @GET("api/gift/list")
    fun requestGifts(@Header("token") token: String, @Query("targetId") targetId: String, @Query("page") page: Int, @Query("size") size: Int): Observable<BaseResponseEntity<GiftResponse>>

    /** The gifts in the signed-in client's backpack, each with the count left (total). */
    @GET("api/gift/backpack")
    fun requestBackpackGifts(@Header("token") token: String): Observable<BaseResponseEntity<GiftResponse>>

    /** Sends {recipientId} {total} of gift {giftId} from the balance ("normal") or the backpack ("backpack"). */
    @POST("api/gift/send")
    fun sendGift(@Header("token") token: String, @Body body: RequestBody): Observable<BaseResponseEntity<Boolean>>

    /** The total the signed-in client has recharged. */
    @GET("api/client/recharge_amount")
    fun getUserRechargeAmount(@Header("token") token: String): Observable<BaseResponseEntity<Double>>

    /** The signed-in client's records of {type} ("recharge": its orders), newest first. */
    @GET("api/charge/records")
    fun getChargeRecords(@Header("token") token: String, @Query("type") type: String): Observable<BaseResponseEntity<List<ChargeRecordEntity>>>

    @GET("api/goods/list")
    fun getGoodsList(@Header("token") token: String): Observable<BaseResponseEntity<List<DiamondGoodsBean>>>

    /** The like list of {type}: "fans" (who like the signed-in client) or "follow" (whom it likes). */
    @GET("api/client/like_list")
    fun getLikeList(@Header("token") token: String, @Query("type") type: String): Observable<BaseResponseEntity<List<ClientEntity>>>
    /** The profile details of {targetId}. */
    @GET("api/personal/profile")
    fun getPersonalProfile(@Header("token") token: String, @Query("targetId") targetId: String): Observable<BaseResponseEntity<ProfileEntity>>

    /** The moments {targetId} posted, newest first. */
    @GET("api/personal/moments")
    fun getUserMoments(@Header("token") token: String, @Query("targetId") targetId: String): Observable<BaseResponseEntity<List<MomentEntity>>>

    /** The short videos {targetId} posted. */
    @GET("api/personal/short_videos")
    fun getUserShortVideo(@Header("token") token: String, @Query("targetId") targetId: String): Observable<BaseResponseEntity<List<CoverEntity>>>

    /** Leaves the signed-in client's footprint on {targetId}'s profile. */
    @POST("api/personal/look")
    fun lookClient(@Header("token") token: String, @Body body: Map<String, String>): Observable<BaseResponseEntity<Any>>

    /** Puts {targetId} on the signed-in client's blacklist. */
    @POST("api/personal/blacklist")
    fun joinBlacklist(@Header("token") token: String, @Body body: Map<String, String>): Observable<BaseResponseEntity<Any>>

    /** Greets {targetId}; the answer's result says what the app does next. */
    @POST("api/personal/hi")
    fun strangerHi(@Header("token") token: String, @Body body: Map<String, String>): Observable<BaseResponseEntity<StrangerHiEntity>>

    /** Comments {content} on the moment {momentId} of {targetId}; the answer's result says what the app does next. */
    @POST("api/moment/comment")
    fun dynamicComment(@Header("token") token: String, @Body body: Map<String, String>): Observable<BaseResponseEntity<StrangerHiEntity>>

    /** Likes the moment {momentId}. */
    @POST("api/moment/like")
    fun dynamicLike(@Header("token") token: String, @Body body: Map<String, String>): Observable<BaseResponseEntity<Any>>

    /** Deletes the signed-in client's moment {momentId}. */
    @POST("api/moment/delete")
    fun deleteMoment(@Header("token") token: String, @Body body: Map<String, String>): Observable<BaseResponseEntity<Any>>

    /** Uploads an image's bytes; answers the address (key) the server keeps it at. */
    @POST("api/upload")
    fun uploadImage(@Header("token") token: String, @Body image: RequestBody): Observable<BaseResponseEntity<String>>

    /** Publishes the signed-in client's moment {content, images} (the uploaded images' addresses); answers its id. */
    @POST("api/moment/post")
    fun postMoment(@Header("token") token: String, @Body body: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponseEntity<String>>

    /** Sets the signed-in client's {nickname, description} (the dating declaration). */
    @POST("api/client/edit")
    fun editClientInfo(@Header("token") token: String, @Body body: Map<String, String>): Observable<BaseResponseEntity<ClientEntity>>

    /** Sets the signed-in client's {greeting}, the phrase its greetings carry. */
    @POST("api/client/greeting")
    fun setGreeting(@Header("token") token: String, @Body body: Map<String, String>): Observable<BaseResponseEntity<ClientEntity>>
}
