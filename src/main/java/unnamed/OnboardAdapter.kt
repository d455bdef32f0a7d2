package unnamed

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Turns the saved proficiencies into the stored JSON text and back, and into the upload's answers.
 */
class OnboardAdapter(private val gson: Gson = Gson()) {

    fun serialize(proficiencies: List<ProficiencyEntry>): String = gson.toJson(proficiencies)

    fun deserialize(data: String): List<ProficiencyEntry> =
        gson.fromJson(data, object : TypeToken<List<ProficiencyEntry>>() {}.type)

    fun toAnswers(proficiencies: List<ProficiencyEntry>): List<ProficiencyAnswer> =
        proficiencies.map { ProficiencyAnswer(it.language.name, it.level.name) }
}
