package unnamed

interface UserDao {
    /** Stores the user, replacing a stored user with the same id. */
    fun insert(user: Contributor)

    /** Links a user to a song's subtitles, as author (reviser false) or reviser (true). */
    fun insertSubtitleContribution(userId: Int, songLyricsId: Int, reviser: Boolean)

    /** Links a user to one stored lyrics text as its reviser. */
    fun insertLyricsReviser(userId: Int, lyricsId: Int)

    fun deleteSubtitleContributions(songLyricsId: Int)

    /** The authors of a song's subtitles. */
    fun getRelated(songLyricsId: Int): List<Contributor>

    /** The revisers of a song's subtitles. */
    fun getAlternate(songLyricsId: Int): List<Contributor>
}
