/*
 * Holds a start date, end date and enabled flag read from JSON by Gson, and compares instances by
 * all three fields. parse is the entry point: it builds a new Gson each call and returns null
 * instead of throwing when the text is malformed JSON.
 */
package unnamed

import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName

class BlackFridayData(

    @SerializedName("start_date")
    val startDate: String,

    @SerializedName("end_date")
    val endDate: String,

    @SerializedName("is_enabled")
    val isEnabled: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlackFridayData) return false

        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false
        return isEnabled == other.isEnabled
    }

    override fun hashCode(): Int {
        var result = startDate.hashCode()
        result = 31 * result + endDate.hashCode()
        // The flag adds 1 or 0, so two instances differing only in isEnabled get hash codes that
        // differ by exactly 1.
        result = 31 * result + if (isEnabled) 1 else 0
        return result
    }

    override fun toString(): String {
        return "BlackFridayData(startDate=$startDate, endDate=$endDate, isEnabled=$isEnabled)"
    }


    companion object {

        fun parse(json: String): BlackFridayData? = try {
            GsonBuilder().create().fromJson(json, BlackFridayData::class.java)
        } catch (ex: JsonSyntaxException) {
            null
        }

    }

}
