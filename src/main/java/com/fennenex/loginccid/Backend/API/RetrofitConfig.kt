package com.fennenex.loginccid.Backend.API

import com.google.gson.GsonBuilder
import com.fennenex.loginccid.Backend.API.Retrofit.ApiServices

import java.util.concurrent.TimeUnit

import unnamed.LoginCcidManager
import unnamed.gh8
import unnamed.gp6
import unnamed.nj4
import unnamed.pp8
import unnamed.xs3
import unnamed.yb8

/**
 * Each instance builds its own HTTP client and Retrofit object. contentType is sent as
 * Content-Type on every request.
 */
open class RetrofitConfig (baseUrl: String, contentType: String){
    /**
     * In seconds; used for both timeouts set below.
     */
    private val timeout: Long = 30

    private val HEADER_AUTHORIZATION_DATA = "Bearer"
    private val HEADER_AUTHORIZATION = "Authorization"
    private val HEADER_CONTENT_TYPE = "Content-Type"

    val retrofit: gh8
    
    init {
        val okHttpClient = gp6.a().apply {
            e(timeout, TimeUnit.SECONDS)
            J(timeout, TimeUnit.SECONDS)
            // The interceptor reads login state on every request, not once at construction.
            // Authorization is "Bearer " followed by getLibraryVersion(). It is added only when
            // the user is logged in and that value is non-null. The !! on getRegIdInput() and
            // getAppVersion() throws if either is null, so both must be set before any request.
            a(nj4 { chain ->

                val request: yb8 = if (LoginCcidManager.getInstance().isUserLoggedIn() && LoginCcidManager.getInstance().getLibraryVersion() != null) {
                    chain.j().i()
                            .g(HEADER_AUTHORIZATION, String.format("$HEADER_AUTHORIZATION_DATA %s", LoginCcidManager.getInstance().getLibraryVersion()))
                            .g(HEADER_CONTENT_TYPE, contentType)
                            .g("X-Source", LoginCcidManager.getInstance().getRegIdInput()!!.getApp())
                            .g("X-Version", LoginCcidManager.getInstance().getAppVersion()!!)
                            .i(chain.j().h(), chain.j().a())
                            .b()

                } else {
                    chain.j().i()
                            .g(HEADER_CONTENT_TYPE, contentType)
                            .g("X-Source", LoginCcidManager.getInstance().getRegIdInput()!!.getApp())
                            .g("X-Version", LoginCcidManager.getInstance().getAppVersion()!!)
                            .i(chain.j().h(), chain.j().a())
                            .b()
                }
                chain.a(request)
            })
        }.c()

        retrofit = gh8.b_2().run {
            c(baseUrl)
            a(pp8.f())
            // Lenient parsing accepts loosely formed JSON. serializeNulls writes null fields out
            // instead of dropping them.
            a(xs3.g(GsonBuilder().setLenient().serializeNulls().create()))
            g(okHttpClient)
            e()
        }
    }

    open fun createService(): ApiServices? {
        return retrofit.b(ApiServices::class.java)
    }
}
