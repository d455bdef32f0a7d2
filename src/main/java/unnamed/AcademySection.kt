/*
 * Gson reads a JSON text into the promo card's fields, matching each snake_case key to its
 * property through @SerializedName; a text it cannot read gives no card.
 */
package unnamed

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

/**
 * The Academy home's promo card, read from the highlight and market-card keys of remote config's
 * "english_music_week_2024_data".
 */
data class AcademySection(
    @SerializedName("is_enabled") val isVisible: Boolean,
    @SerializedName("highlight_image") val imageUrl: String,
    @SerializedName("highlight_text") val title: String,
    @SerializedName("highlight_button_text") val buttonText: String,
    @SerializedName("highlight_url") val link: String,
    @SerializedName("market_card_bg_color_start") val gradientStartColor: String,
    @SerializedName("market_card_bg_color_end") val gradientEndColor: String,
) {
    companion object {
        /**
         * Gson builds the object without the constructor, so a key missing from the JSON leaves
         * its String property null despite its non-null type, and a missing is_enabled reads as
         * false.
         */
        fun parse(json: String): AcademySection? =
            try {
                GsonBuilder().create().fromJson(json, AcademySection::class.java)
            } catch (e: Exception) {
                // Malformed JSON or a type mismatch throws inside Gson; the caller then gets null
                // instead of an exception.
                null
            }
    }
}
