/*
 * Plugs into Retrofit as a call adapter factory. get recognises an ApiCall return type, reports
 * its type argument as the body type, and wraps each Retrofit Call in Adapted. Adapted delegates
 * everything to that call except clone and enqueue, which hands callbacks to the client's callback
 * executor.
 */
package unnamed

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.Executor
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets service methods return [ApiCall]; other return types are left to Retrofit's own adapters. As
 * Retrofit's own calls, an [ApiCall] answers [enqueue] on the client's callback executor.
 */
class ApiCallAdapterFactory private constructor() : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Null tells Retrofit to try its other adapters for this return type.
        if (getRawType(returnType) != ApiCall::class.java) return null
        // For ApiCall<User> this is User, the type the body is converted to.
        val bodyType = getParameterUpperBound(0, returnType as ParameterizedType)
        return object : CallAdapter<Any, ApiCall<Any>> {
            override fun responseType() = bodyType
            override fun adapt(call: Call<Any>): ApiCall<Any> = Adapted(call, retrofit.callbackExecutor())
        }
    }

    private class Adapted<T>(private val delegate: Call<T>, private val executor: Executor?) : ApiCall<T>, Call<T> by delegate {
        override fun clone(): ApiCall<T> = Adapted(delegate.clone(), executor)

        override fun enqueue(callback: Callback<T>) {
            if (executor == null) return delegate.enqueue(callback)
            delegate.enqueue(object : Callback<T> {
                // The callback receives the wrapper, not the inner call.
                override fun onResponse(call: Call<T>, response: Response<T>) = executor.execute { callback.onResponse(this@Adapted, response) }
                override fun onFailure(call: Call<T>, t: Throwable) = executor.execute { callback.onFailure(this@Adapted, t) }
            })
        }
    }

    companion object {
        @JvmStatic
        fun create() = ApiCallAdapterFactory()
    }
}
