/*
 * Gson-mapped token payload with snake_case JSON keys. Every field is nullable and stays null when
 * its key is absent.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TokenResponse : Serializable {
    @SerializedName("refresh_token")
    val refreshToken: String? = null

    @SerializedName("access_token")
    val accessToken: String? = null

    @SerializedName("expires_in")
    val expiresIn: Long? = null
}
