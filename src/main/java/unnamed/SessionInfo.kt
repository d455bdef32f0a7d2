/*
 * Gson-mapped session fields, all private and nullable. The class exposes no accessors, so the
 * values are reached only through serialization or reflection.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SessionInfo : Serializable {
    @SerializedName("id")
    private val id: String? = null

    @SerializedName("is_active")
    private val isActive: Boolean? = null

    @SerializedName("is_private_session")
    private val isPrivateSession: Boolean? = null

    @SerializedName("is_restricted")
    private val isRestricted: Boolean? = null

    @SerializedName("name")
    private val name: String? = null

    @SerializedName("type")
    private val type: String? = null

    @SerializedName("volume_percent")
    private val volumePercent: Int? = null
}
