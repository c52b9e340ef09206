package com.jalnedor.base.api

import com.pridedex.interfaces.entities.AppVersionEntity
import com.pridedex.interfaces.entities.ClientEntity
import com.pridedex.interfaces.entities.CoverEntity
import com.pridedex.interfaces.entities.DiamondGoodsBean
import com.pridedex.interfaces.entities.LoginEntity
import com.pridedex.interfaces.entities.SettingsResponse
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import io.reactivex.Observable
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

    /** The total the signed-in client has recharged. */
    @GET("api/client/recharge_amount")
    fun getUserRechargeAmount(@Header("token") token: String): Observable<BaseResponseEntity<Double>>

    @GET("api/goods/list")
    fun getGoodsList(@Header("token") token: String): Observable<BaseResponseEntity<List<DiamondGoodsBean>>>
}
