package unnamed

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Lets service methods return [ApiCall]; other return types are left to Retrofit's own adapters.
 */
class ApiCallAdapterFactory private constructor() : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != ApiCall::class.java) return null
        val bodyType = getParameterUpperBound(0, returnType as ParameterizedType)
        return object : CallAdapter<Any, ApiCall<Any>> {
            override fun responseType() = bodyType
            override fun adapt(call: Call<Any>): ApiCall<Any> = Adapted(call)
        }
    }

    private class Adapted<T>(private val delegate: Call<T>) : ApiCall<T>, Call<T> by delegate {
        override fun clone(): ApiCall<T> = Adapted(delegate.clone())
    }

    companion object {
        @JvmStatic
        fun create() = ApiCallAdapterFactory()
    }
}
