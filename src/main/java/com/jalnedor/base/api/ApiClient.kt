package com.jalnedor.base.api

import com.pridedex.interfaces.TheConstants
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit services. The server address is a setting, read on every request: the system
 * property [BASE_URL_PROPERTY] when set (the tests and the start command point it at the server
 * stand-in on 127.0.0.1), else TheConstants.AppServer.BASE_URL_PRODUCE.
 */
object ApiClient {
    const val BASE_URL_PROPERTY = "yunian.base_url"

    @JvmStatic
    fun baseUrl(): String = System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() }
        ?: TheConstants.AppServer.BASE_URL_PRODUCE

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val request = chain.request()
                val base = HttpUrl.get(baseUrl())
                val url = request.url().newBuilder()
                    .scheme(base.scheme()).host(base.host()).port(base.port())
                    .build()
                chain.proceed(request.newBuilder().url(url).build())
            }
            .build()
    }

    @JvmStatic
    fun <T> create(service: Class<T>): T = Retrofit.Builder()
        .baseUrl(TheConstants.AppServer.BASE_URL_PRODUCE)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(service)
}
