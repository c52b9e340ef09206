package com.pridedex.lili.target.http

import com.jalnedor.base.api.ApiClient
import com.jalnedor.base.mvp.ComponentUtils
import com.pridedex.interfaces.entities.ExclusiveMemberStatusEntity
import com.pridedex.interfaces.entities.PayEntity
import com.pridedex.interfaces.entities.Setting
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/** The coroutine side of the app server's API (the user's settings); built by ApiClient, so it meets the same server. */
object TargetRetrofitClient {
    interface Service {
        @GET("api/user/setting")
        suspend fun getUserSetting(@Query("userId") userId: String): BaseResponseEntity<Setting>

        /** Stores the given fields of the user's settings (e.g. {"teen_mode": true}). */
        @POST("api/user/setting")
        suspend fun updateUserSetting(@Query("userId") userId: String, @Body body: RequestBody): BaseResponseEntity<Setting>

        /** The signed-in client's exclusive membership with {targetId}: price, cards, her WeChat status. */
        @GET("api/exclusive_member/status")
        suspend fun getExclusiveMemberStatus(@Query("targetId") targetId: String, @Header("token") token: String = signedInToken()): BaseResponseEntity<ExclusiveMemberStatusEntity>

        /** Makes an unpaid order for the membership with {targetId, serverType, clientRequestId}. */
        @POST("api/exclusive_member/order")
        suspend fun requestExclusiveMemberOrder(@Body body: RequestBody, @Header("token") token: String = signedInToken()): BaseResponseEntity<PayEntity>
    }

    /** The signed-in client's token, for the calls made for it. */
    @JvmStatic
    fun signedInToken(): String = ComponentUtils.graph().get(ILoginSupport::class.java).getToken()

    private val api: Service by lazy { ApiClient.create(Service::class.java) }

    @JvmStatic
    fun getService(): Service = api
}
