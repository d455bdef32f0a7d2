/*
 * Region record that Gson reads from the listed JSON keys: an sid, a language, and the region's
 * name in English, Portuguese and Spanish.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class Region(
	@SerializedName("sid") val sid: String,
	@SerializedName("language") val language: String,
	@SerializedName("name_english") val nameEn: String,
	@SerializedName("name_portuguese") val namePt: String,
	@SerializedName("name_spanish") val nameEs: String,
)
