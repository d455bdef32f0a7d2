package unnamed

/** The speak button row's "can't speak now": the page turns speaking exercises off. */
fun interface CantSpeakListener {
    fun onCantSpeak()
}
