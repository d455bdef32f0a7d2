/*
 * Builds one Retrofit client for the Vimeo API when constructed and exposes a suspend call that
 * fetches a video by id through ApiCallHandler. Requests pass through a 10 MiB disk cache in the
 * app cache directory, then the signing interceptor, then basic logging.
 */
package unnamed

import android.content.Context
import java.io.File
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

class VimeoApi(context: Context, private val signedInterceptor: SignedInterceptor) {

    /**
     * Built once per instance, so every call shares this client and its cache.
     */
    private val api: IVimeoApi = createApi(context)

    companion object {
        private const val SIZE = (10 * 1024 * 1024).toLong() // 10MiB
    }

    private fun createCache(context: Context): Cache {
        val directory = File(context.cacheDir.absolutePath, "okhttp_cache")
        return Cache(directory, SIZE)
    }

    private fun createApi(context: Context): IVimeoApi {
        val baseUrl = "https://vimeo.com/api/"

        val httpLoggingInterceptor = HttpLoggingInterceptor()
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC

        val cache = createCache(context)
        // Application interceptors run in the order they are added, so the logger sees each
        // request after signing has changed it.
        val okHttpClient = OkHttpClient.Builder()
            .cache(cache)
            .addInterceptor(signedInterceptor)
            .addInterceptor(httpLoggingInterceptor)
            .build()

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(ConverterFactoryProvider.create())
            .build()
            .create(IVimeoApi::class.java)
    }

    // Runs the request through the shared handler that turns the HTTP response into a result.
    suspend fun getVimeoVideo(videoId: String) =
        ApiCallHandler.execute { api.getVimeoVideo(videoId) }
}
