package unnamed

/**
 * Which languages a song's meaning is written in (English, Spanish, Portuguese).
 */
data class MeaningsInfo(val english: Boolean, val spanish: Boolean, val portuguese: Boolean) {
    /** The API's map from language code to availability. */
    constructor(meanings: Map<String, Boolean>) : this(meanings["en"] == true, meanings["es"] == true, meanings["pt"] == true)

    fun hasEnglish(): Boolean = english

    fun hasSpanish(): Boolean = spanish

    fun hasPortuguese(): Boolean = portuguese
}
