package com.jalnedor.base.api

import com.pridedex.interfaces.entities.AppVersionEntity
import com.pridedex.interfaces.entities.ClientEntity
import com.pridedex.interfaces.entities.CouponNumberEntity
import com.pridedex.interfaces.entities.DiamondGoodsBean
import com.pridedex.interfaces.entities.DisplaySwitch
import com.pridedex.interfaces.entities.LoginEntity
import com.pridedex.interfaces.entities.PayEntity
import com.pridedex.interfaces.entities.RechargeBonusEntity
import com.pridedex.interfaces.entities.SettingsResponse
import com.pridedex.interfaces.entities.base.BaseResponseEntity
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
}
