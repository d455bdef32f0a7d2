/*
 * An OkHttp interceptor that adds app headers only to requests whose host matches the configured
 * host. The optional headers depend on the constructor flags and on which nullable values are set.
 */
package unnamed

import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale

internal class UserAgentInterceptor(
    private val host: String,
    private val cacheable: Boolean,
    private val localized: Boolean,
    private val deviceLocale: String?,
    private val userRegionSid: String?,
    private val deviceLanguage: String?
) : Interceptor {
    
    /**
     * The string is built again on every call from the current default locale language and the
     * http.agent system property; an unset property or a null appRegion shows up as the text
     * "null".
     */
    fun buildUserAgent(appRegion: String?): String {
        val locale = Locale.getDefault().language
        val device = System.getProperty("http.agent")
        
        return "Android / Letras (com.example.player.letras) / version: 2.8.41 (260000008) / language: $locale / region: $appRegion / device : $device"
    }
    
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Only requests to host get the extra headers; all others pass through unchanged.
        return if (request.url.host == host) {
            val newRequestBuilder = request.newBuilder().apply {
                // The value is the current epoch time in milliseconds plus 60; for example, 1000
                // becomes "1060".
                header("X-Expires", "${System.currentTimeMillis() + 60}")
                header("User-Agent", buildUserAgent(userRegionSid))
                // header() replaces any Accept value the request already had; it does not append
                // to it.
                if (cacheable) {
                    header("Accept", "application/protobuf")
                }
                // With localized set, each of these headers is still added only when its value is
                // non-null; accept-language below does not depend on the flag.
                if (localized) {
                    deviceLocale?.let { header("X-Locale", it) }
                    userRegionSid?.let { header("X-Region-SID", it) }
                }
                deviceLanguage?.let {
                    header("accept-language", it)
                }
                method(request.method, request.body)
            }
            chain.proceed(newRequestBuilder.build())
        } else {
            chain.proceed(request)
        }
    }
    
    companion object
}
