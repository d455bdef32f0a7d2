/*
 * Holds one subscription button label per language (en, pt, es), parsed from JSON with Gson, and
 * picks the label for the device's primary locale.
 */
package unnamed

import android.content.Context
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import java.util.Locale

data class SubscriptionPlanButtonText(
    @SerializedName("en") val en: String,
    @SerializedName("pt") val pt: String,
    @SerializedName("es") val es: String
) {
    companion object {
        fun textFor(context: Context, buttonTextOptions: SubscriptionPlanButtonText?): String {
            val currentLocale = context.resources.configuration.locales[0]
            // Locale equality compares country and variant too, so only a bare en or es locale
            // matches, and en-US falls to the Portuguese text.
            val buttonText = when (currentLocale) {
                Locale("en") -> buttonTextOptions?.en
                Locale("es") -> buttonTextOptions?.es
                else -> buttonTextOptions?.pt
            }
            // A null options object or a missing label yields the literal Error.
            return buttonText ?: "Error"
        }

        fun parse(json: String): SubscriptionPlanButtonText? {
            val gson = GsonBuilder().create()
            // Only malformed JSON becomes null, and other exceptions propagate.
            return try {
                gson.fromJson(json, SubscriptionPlanButtonText::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
        }
    }
}
