/*
 * Declares the Retrofit endpoints: a GET whose path and q parameter are passed already encoded and
 * whose reply is read as a list of CityData, and three POSTs to /api/graphql that return the raw
 * body as a String, two of them multipart with file parts and a payload part.
 */
package com.fennenex.loginccid.Backend.API.Retrofit

import com.fennenex.loginccid.Backend.CityData
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiServices {

    @GET("{url}")
    fun getCityResult(@Path(encoded = true, value = "url") url: String, @Query(encoded = true, value = "q") query: String): Call<ArrayList<CityData>>

    @POST("/api/graphql")
    fun postSignUp(@Body body: RequestBody): Call<String>

    @POST("/api/graphql")
    @Multipart
    fun postSignUpWithImage(@Part file: ArrayList<MultipartBody.Part?>, @Part("payload") body: RequestBody): Call<String>

    @POST("/api/graphql")
    @Multipart
    fun updatePictureAndCover(@Part file: ArrayList<MultipartBody.Part?>, @Part("payload") body: RequestBody): Call<String>
}
