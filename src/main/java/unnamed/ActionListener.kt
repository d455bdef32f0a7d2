package unnamed

/** What a list of an artist's songs does with the screen's overflow actions. */
interface ActionListener {
    fun play()
    fun addNext()
    fun addToEnd()
    fun addToPlaylist()
    fun sendLyrics()
    fun share()
}
