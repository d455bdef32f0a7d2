/*
 * Builds one Retrofit instance per construction, using an OkHttp client with 30-second connect and
 * read timeouts and an interceptor that stamps headers on every request. Callers such as
 * CityApiSearch and SignUpApiRequest create a new RetrofitConfig for each request and call
 * createService to get the ApiServices proxy. Header values are read from LoginCcidManager when
 * each request is sent, not when this object is built.
 */
package com.fennenex.loginccid.Backend.API

import com.google.gson.GsonBuilder
import com.fennenex.loginccid.Backend.API.Retrofit.ApiServices

import java.util.concurrent.TimeUnit

import unnamed.LoginCcidManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import unnamed.MainThreadExecutor

open class RetrofitConfig (baseUrl: String, contentType: String){
    /**
     * Seconds, applied to both connect and read timeouts.
     */
    private val timeout: Long = 30

    private val HEADER_AUTHORIZATION_DATA = "Bearer"
    private val HEADER_AUTHORIZATION = "Authorization"
    private val HEADER_CONTENT_TYPE = "Content-Type"

    val retrofit: Retrofit
    
    init {
        val okHttpClient = OkHttpClient.Builder().apply {
            connectTimeout(timeout, TimeUnit.SECONDS)
            readTimeout(timeout, TimeUnit.SECONDS)
            // Runs for every request. Authorization is added only when a user is logged in and
            // libraryVersion is non-null, as "Bearer <libraryVersion>". regIdInput and appVersion
            // must already be set before any request, because the !! operators throw otherwise.
            addInterceptor(Interceptor { chain ->

                val request: Request = if (LoginCcidManager.getInstance().isUserLoggedIn && LoginCcidManager.getInstance().libraryVersion != null) {
                    // header() replaces any existing header with the same name, and the method
                    // call reapplies the original method and body, so only headers change.
                    chain.request().newBuilder()
                            .header(HEADER_AUTHORIZATION, String.format("$HEADER_AUTHORIZATION_DATA %s", LoginCcidManager.getInstance().libraryVersion))
                            .header(HEADER_CONTENT_TYPE, contentType)
                            .header("X-Source", LoginCcidManager.getInstance().regIdInput!!.app)
                            .header("X-Version", LoginCcidManager.getInstance().appVersion!!)
                            .method(chain.request().method, chain.request().body)
                            .build()

                } else {
                    chain.request().newBuilder()
                            .header(HEADER_CONTENT_TYPE, contentType)
                            .header("X-Source", LoginCcidManager.getInstance().regIdInput!!.app)
                            .header("X-Version", LoginCcidManager.getInstance().appVersion!!)
                            .method(chain.request().method, chain.request().body)
                            .build()
                }
                // Hands the rewritten request on; its response is returned unchanged.
                chain.proceed(request)
            })
        }.build()

        retrofit = Retrofit.Builder().run {
            baseUrl(baseUrl)
            // Callbacks are handed to MainThreadExecutor.post instead of Retrofit's default
            // callback executor.
            callbackExecutor { MainThreadExecutor.post(it::run) }
            // Converter order matters: Retrofit asks factories in order, so String request and
            // response bodies, such as SignUpApiRequest's Call<String>, are handled by scalars as
            // raw text and other types fall through to Gson.
            addConverterFactory(ScalarsConverterFactory.create())
            // Lenient parsing accepts loosely formed JSON; serializeNulls writes null fields as
            // explicit nulls in request bodies.
            addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().serializeNulls().create()))
            client(okHttpClient)
            build()
        }
    }

    /**
     * Open so subclasses can supply a different service; this version always returns a proxy and
     * never null.
     */
    open fun createService(): ApiServices? {
        return retrofit.create(ApiServices::class.java)
    }
}
