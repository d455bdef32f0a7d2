package com.fennenex.loginccid.Backend.API.Retrofit

import com.fennenex.loginccid.Backend.CityData
import unnamed.ApiCall
import unnamed.Body
import unnamed.GET
import unnamed.Multipart
import unnamed.MultipartBody
import unnamed.POST
import unnamed.Part
import unnamed.Path
import unnamed.Query
import unnamed.RequestBody

/**
 * Endpoints are relative to the base URL given to RetrofitConfig.
 */
interface ApiServices {

    /**
     * Both the path and "q" are encoded = true, so callers must pass them already URL-encoded.
     */
    @GET("{url}")
    fun getCityResult(@Path(encoded = true, value = "url") url: String, @Query(encoded = true, value = "q") query: String): ApiCall<ArrayList<CityData>>

    @POST("/api/graphql")
    fun postSignUp(@Body body: RequestBody): ApiCall<String>

    @POST("/api/graphql")
    @Multipart
    fun postSignUpWithImage(@Part file: ArrayList<MultipartBody.Part?>, @Part("payload") body: RequestBody): ApiCall<String>

    /**
     * Sends each image as its own part, next to the JSON operation in a part named "payload".
     */
    @POST("/api/graphql")
    @Multipart
    fun updatePictureAndCover(@Part file: ArrayList<MultipartBody.Part?>, @Part("payload") body: RequestBody): ApiCall<String>
}
