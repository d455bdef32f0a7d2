/*
 * Sends an audio signature to a remote recognition endpoint through Retrofit and returns either
 * the response body or a RecognitionError. At construction, the class builds a Gson instance with
 * custom adapters, an OkHttp client with fixed timeouts, and a Retrofit instance bound to the
 * provided base URL. Each recognize call creates the service, encodes the signature, and fetches a
 * bearer token and store front. Transport failures are classified by HTTP status. A successful
 * response that still lists exceptions becomes a failure through the injected mapping function.
 */
package unnamed

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.sytavio.shazamkit.internal.catalog.shazam.server.model.Exceptions
import com.sytavio.shazamkit.internal.catalog.shazam.server.model.RequestBody
import com.sytavio.shazamkit.internal.catalog.shazam.server.model.ResourcesMusicVideos
import com.sytavio.shazamkit.internal.catalog.shazam.server.model.ResourcesSongs
import com.sytavio.shazamkit.internal.catalog.shazam.server.model.ResponseBody
import com.sytavio.shazamkit.internal.catalog.shazam.server.model.ShazamSongs
import com.sytavio.shazamkit.internal.catalog.shazam.server.model.Signature
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import recognition.client.error.ErrorType
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class RetrofitBasedRemoteRecognitionClient(
    baseUrlProvider: BaseUrlProvider,
    private val developerTokenProvider: DeveloperTokenProvider,
    private val storeFrontProvider: StoreFrontProvider,
    private val mapNoMatchErrorsToRecognitionClientError: (List<Exceptions>) -> RecognitionError
) :
    RemoteRecognitionClient {

    /**
     * Adapters are registered by type hierarchy, so subclasses of these model types are also
     * handled by them.
     */
    private val gson: Gson = GsonBuilder()
        .registerTypeHierarchyAdapter(ShazamSongs::class.java, ShazamSongsAdapter())
        .registerTypeHierarchyAdapter(ResourcesSongs::class.java, ResourcesSongsAdapter())
        .registerTypeHierarchyAdapter(
            ResourcesMusicVideos::class.java,
            ResourcesMusicVideosAdapter()
        )
        .create()

    private val retrofit = Retrofit.Builder()
        .baseUrl(baseUrlProvider.baseUrl)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(createClient())
        .build()

    override suspend fun recognize(
        signature: Signature2,
        options: RecognitionOptions
    ): Result<RecognitionError, ResponseBody> {
        return withContext(Dispatchers.IO) {

            val shazamService = retrofit.create(ShazamService::class.java)

            // The signature is sent as a base64 data URI without line breaks
            val dataUri = "data:audio/vnd.shazam.sig;base64," + Base64.encodeToString(
                signature.dataRepresentation,
                Base64.DEFAULT
            ).replace("\n", "")
            // The token and store-front providers run inside this lambda, so anything they throw
            // is captured along with network errors and HttpException for non-2xx replies.
            val responseResult = runCatching {
                shazamService.recognize(
                    authorization = "Bearer ${developerTokenProvider.getDeveloperToken().token}",
                    contentType = "application/json; charset=utf-8",
                    userAgent = "ShazamKit/2.0.2 Android",
                    storeFront = storeFrontProvider.getStoreFront().id,
                    requestBody = RequestBody(Signature(dataUri))
                )
            }

            // Every failure is logged before it is classified below.
            responseResult.onFailure { Logger.log(it) }

            if (responseResult.isSuccess) {
                // getOrThrow cannot throw here because success was checked just above.
                responseResult.getOrThrow().toResult()
            } else {
                Result.Failure(
                    when (val exception = responseResult.exceptionOrNull()) {
                        is HttpException -> {
                            // For example, 503 maps to SERVER_ERROR, 401 to UNAUTHORIZED, and 403
                            // or 404 to UNKNOWN.
                            val errorType = when (exception.code()) {
                                in 500..599 -> ErrorType.SERVER_ERROR
                                401 -> ErrorType.UNAUTHORIZED
                                else -> ErrorType.UNKNOWN
                            }
                            RecognitionError(errorType, exception)
                        }
                        else -> {
                            // Non-HTTP failures, such as connection timeouts or provider
                            // exceptions, all become UNKNOWN.
                            RecognitionError(ErrorType.UNKNOWN, exception)
                        }
                    }
                )
            }
        }
    }

    /**
     * Connecting may take up to 30 seconds, and each read or write up to 40 seconds.
     */
    private fun createClient() = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(40, TimeUnit.SECONDS)
        .writeTimeout(40, TimeUnit.SECONDS)
        .build()

    private fun ResponseBody.toResult(): Result<RecognitionError, ResponseBody> {
        // A null results object or a null exceptions list both count as empty, which gives
        // Success.
        val exceptions = results?.exceptions.orEmpty()
        return if (exceptions.isEmpty()) {
            Result.Success(this)
        } else {
            // A body carrying even one exception entry becomes a Failure, even though the HTTP
            // call itself succeeded.
            Result.Failure(mapNoMatchErrorsToRecognitionClientError(exceptions))
        }
    }
}
