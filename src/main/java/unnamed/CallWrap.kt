package unnamed

import retrofit2.Call

/** Runs the call here and gives its outcome as an [ApiResponse]. */
fun <T> Call<T>.wrap(): ApiResponse<T> = ApiCalls.execute(this)
