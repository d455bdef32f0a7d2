/*
 * Holds one optional count, which Gson reads from a JSON "total" field and leaves null when that
 * field is absent.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TotalCountResponse : Serializable {
    @SerializedName("total")
    private var total: Int? = null
}
