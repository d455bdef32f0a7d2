/*
 * Reads the campaign's JSON from remote config into four fields, using the key names given in
 * SerializedName. parse turns any input that fails to parse into null rather than throwing.
 */
package unnamed

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

/**
 * The campaign window of remote config's "english_music_week_2024_data".
 */
data class EnglishMusicWeekData(
    @SerializedName("id") val id: String,
    @SerializedName("start_date") val startDate: String,
    @SerializedName("end_date") val endDate: String,
    @SerializedName("is_enabled") val isEnabled: Boolean,
) {
    companion object {
        fun parse(json: String): EnglishMusicWeekData? =
            try {
                // Gson builds the object without the Kotlin constructor, so a key missing from the
                // JSON leaves its String null and is_enabled false.
                GsonBuilder().create().fromJson(json, EnglishMusicWeekData::class.java)
            } catch (e: Exception) {
                // A caller gets null for malformed JSON and must treat null as no campaign.
                null
            }
    }
}
