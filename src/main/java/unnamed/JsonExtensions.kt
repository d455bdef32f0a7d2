package unnamed

import com.google.gson.GsonBuilder

/**
 * The object as JSON text, with the keys its SerializedName annotations give.
 */
fun Any.toJson(): String = GsonBuilder().create().toJson(this)
