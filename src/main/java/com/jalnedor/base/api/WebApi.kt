package com.jalnedor.base.api

import com.pridedex.interfaces.entities.AdsEntity
import com.pridedex.interfaces.entities.AppVersionEntity
import com.pridedex.interfaces.entities.ClientEntity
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

    /** Greets {targetId}; afterwards the lists show the target as chatted with. */
    @POST("api/greet")
    fun greet(@Header("token") token: String, @Body body: Map<String, String>): Observable<BaseResponseEntity<Any>>

    /** The diamond goods tiers on sale. */
    @GET("api/goods/diamond")
    fun getDiamondGoods(@Header("token") token: String): Observable<BaseResponseEntity<List<DiamondGoodsBean>>>
}
