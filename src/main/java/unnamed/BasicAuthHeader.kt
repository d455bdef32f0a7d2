/*
 * Builds an HTTP Basic credential: "username:password" encoded in the given charset,
 * Base64-encoded, then prefixed with "Basic ".
 */
package unnamed

import java.nio.charset.Charset
import okio.ByteString.Companion.encode

object BasicAuthHeader {
    @JvmStatic
    fun basicAuth(username: String, password: String, charset: Charset): String {
        val data = "$username:$password"
        val headerHeader = data.encode(charset).base64()
        return "Basic $headerHeader"
    }
}
