/*
 * Sends the onboarding's proficiency answers over REST. The base URL comes from remote config when
 * the instance is created, and the call's HTTP response becomes a NetworkResult.
 */
package unnamed

import com.fennenex.player.letras.remoteconfig.RemoteConfigValue
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The Academy REST call of the onboarding: the proficiency form's upload.
 */
class OnboardApiAcademy(
    baseUrl: String = RemoteConfig.getValueOrDefault(RemoteConfigValue.ACADEMY_REST_URL)
) {
    /**
     * Retrofit generates this interface's implementation at runtime.
     */
    private interface Service {
        /**
         * The path is relative, so it is joined to baseUrl, which Retrofit needs to end in '/'.
         */
        @POST("onboard/proficiency/")
        suspend fun sendProficiency(@Body body: ProficiencyBody): Response<Unit>
    }

    /**
     * The service is built once per instance, on the shared ApiClient.httpClient, with Gson
     * serialising the body.
     */
    private val service = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(ApiClient.httpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(Service::class.java)

    /**
     * A suspend call that passes the raw response to RequestHandler.makeRequest.
     */
    suspend fun sendProficiency(body: ProficiencyBody): NetworkResult<Unit> =
        RequestHandler.makeRequest { service.sendProficiency(body) }
}
