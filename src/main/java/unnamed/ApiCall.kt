package unnamed

import retrofit2.Call

/**
 * A Retrofit call that can also report to an [ApiCallback]; made by [ApiCallAdapterFactory].
 */
interface ApiCall<T> : Call<T> {

    fun enqueue(callback: ApiCallback<T>) = ApiCalls.enqueue(this, callback)

    fun observeForever(callback: ApiCallback<T>) = enqueue(callback)

    override fun clone(): ApiCall<T>
}
