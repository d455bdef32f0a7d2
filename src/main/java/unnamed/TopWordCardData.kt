/*
 * Immutable text for a top-word card: the word, its highlighted and translated lines, and the song
 * and artist, compared and hashed by all five fields.
 */
package unnamed

class TopWordCardData(
    val word: String,
    val highlightedLine: String,
    val translationLine: String,
    val song: String,
    val artist: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TopWordCardData) {
            return false
        }
        return word == other.word && highlightedLine == other.highlightedLine && translationLine == other.translationLine && song == other.song && artist == other.artist
    }

    override fun hashCode(): Int {
        // Folds the five string hashes left to right with multiplier 31, in the same field order
        // that equals uses.
        return (((word.hashCode() * 31 + highlightedLine.hashCode()) * 31 + translationLine.hashCode()) * 31 + song.hashCode()) * 31 + artist.hashCode()
    }

    override fun toString(): String {
        return "TopWordCardData(word=" + word + ", highlightedLine=" + highlightedLine + ", translationLine=" + translationLine + ", song=" + song + ", artist=" + artist + ")"
    }
}
