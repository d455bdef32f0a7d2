package com.fennenex.player.letras.di

import com.talmeto.cursosacademy.backend.dtos.ApiResult2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import java.io.IOException

/**
 * The dispatchers that the data sources run their calls on.
 */
object Coroutines {
    val io = Runner(Dispatchers.IO)

    class Runner(private val dispatcher: CoroutineDispatcher) {
        /** Runs a Retrofit call on this dispatcher and turns its response into an [ApiResult2]. */
        suspend fun <T> runSuspend(call: suspend () -> Response<T>): ApiResult2<T> = withContext(dispatcher) {
            try {
                val response = call()
                val body = response.body()
                if (response.isSuccessful && body != null) ApiResult2.Success(body) else ApiResult2.Error.Server(response.code())
            } catch (e: IOException) {
                ApiResult2.Error.NoConnection
            }
        }
    }
}
