package unnamed

import org.json.JSONObject

/** A recent genre of the genre filters, as stored in the preferences: its label and slug. */
data class SavedGenre(val label: String, val slug: String) {
    companion object {
        @JvmStatic
        fun encode(genre: SavedGenre): String =
            JSONObject().put("label", genre.label).put("slug", genre.slug).toString()

        /** Null for a text that is not an encoded genre. */
        @JvmStatic
        fun decode(encoded: String): SavedGenre? = try {
            JSONObject(encoded).let { SavedGenre(it.getString("label"), it.getString("slug")) }
        } catch (e: org.json.JSONException) {
            null
        }
    }
}
