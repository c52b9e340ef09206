package com.jalnedor.base.api

import com.pridedex.interfaces.entities.AppVersionEntity
import com.pridedex.interfaces.entities.ClientEntity
import com.pridedex.interfaces.entities.FemaleCostEntity
import com.pridedex.interfaces.entities.LoginEntity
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

    /** The signed-in client's balance against the costs of chatting with {receiverId} by {type}. */
    @POST("api/consumption/check")
    fun checkConsumption(@Header("token") token: String, @Body body: RequestBody): Observable<BaseResponseEntity<FemaleCostEntity>>

    /** Reports whether an accessibility service targeting the app is installed. */
    @POST("api/report/plugin")
    fun reportPlugin(@Header("token") token: String, @Body body: Map<String, Boolean>): Observable<BaseResponseEntity<Any>>

    /** Leaves an offline message for {targetId}, shown to them when they come online. */
    @POST("api/message/offline")
    fun sendOfflineMessage(@Header("token") token: String, @Body body: Map<String, String>): Observable<BaseResponseEntity<Boolean>>
}
