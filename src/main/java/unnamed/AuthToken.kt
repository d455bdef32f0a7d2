/*
 * Gson maps the snake_case JSON keys onto an access token and its expiry; both fields stay null
 * until deserialization fills them, since their setters are private.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AuthToken : Serializable {

    @SerializedName("access_token")
    var accessToken: String? = null
        private set

    @SerializedName("expires_in")
    var expiresIn: Long? = null
        private set
}
