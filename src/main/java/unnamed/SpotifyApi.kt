/*
 * Builds one Retrofit client for the Spotify Web API player endpoints on first use and adds the
 * current access token to each request. The interceptor reads the token anew for every request, so
 * a value passed to setAccessToken applies from the next call without rebuilding the client. Every
 * endpoint returns an ApiCall of text, which ScalarsConverterFactory hands over as a plain string,
 * while Gson serialises request bodies such as PlayContextBody.
 */
package unnamed

import android.content.Context
import com.google.gson.annotations.SerializedName
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * The Spotify Web API for the signed-in user's player (api.spotify.com/v1), sent with the user's
 * access token. Answers are read as text by the requests that parse them.
 */
class SpotifyApi(context: Context) {

    /**
     * Gson leaves out null fields by default, so a null offset sends only context_uri, while
     * Offset(3) adds an offset object with position 3.
     */
    class PlayContextBody(
        @SerializedName("context_uri") val contextUri: String,
        @SerializedName("offset") val offset: Offset?
    )

    class Offset(@SerializedName("position") val position: Int)

    interface Service {
        @GET("me")
        fun getCurrentUser(): ApiCall<String>

        @GET("me/player")
        fun getPlayerState(): ApiCall<String>

        @PUT("me/player/play")
        fun play(): ApiCall<String>

        @PUT("me/player/play")
        fun playContext(@Body body: PlayContextBody): ApiCall<String>

        @PUT("me/player/pause")
        fun pause(): ApiCall<String>

        @POST("me/player/next")
        fun next(): ApiCall<String>

        @POST("me/player/previous")
        fun previous(): ApiCall<String>

        /**
         * The position goes into the query string, so seek(30000) requests
         * me/player/seek?position_ms=30000.
         */
        @PUT("me/player/seek")
        fun seek(@Query("position_ms") positionMs: Long): ApiCall<String>

        @PUT("me/player/shuffle")
        fun setShuffle(@Query("state") state: String): ApiCall<String>

        @PUT("me/player/repeat")
        fun setRepeatMode(@Query("state") state: String): ApiCall<String>

        /**
         * The fixed type list stays in the path and q and limit are appended to it; Retrofit
         * leaves a null limit out of the URL.
         */
        @GET("search?type=track,artist,album")
        fun search(@Query("q") query: String, @Query("limit") limit: Int?): ApiCall<String>

        @GET("search?type=track")
        fun searchTracks(@Query("q") query: String, @Query("limit") limit: Int?): ApiCall<String?>
    }

    @Volatile
    private var accessToken: String? = null

    private val retrofitService: Service by lazy {
        // Converter factories are tried in the order they are added, so Scalars claims String
        // types before Gson sees them; swapping the two would hand the plain string answers to
        // Gson.
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .callbackExecutor { MainThreadExecutor.post(it::run) }
            .client(
                OkHttpClient.Builder()
                    .addInterceptor { chain ->
                        chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer ${accessToken.orEmpty()}").build())
                    }
                    .build()
            )
            .addCallAdapterFactory(ApiCallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(Service::class.java)
    }

    fun setAccessToken(token: String?) {
        accessToken = token
    }

    fun getService(): Service = retrofitService

    companion object {
        /**
         * Retrofit requires the base URL to end in a slash, and relative paths such as me/player
         * resolve under /v1/.
         */
        const val BASE_URL = "https://api.spotify.com/v1/"
    }
}
