package unnamed

/** What the user does on the song-lessons showcase. */
sealed class IcmShowcaseEvent {
    data class ItemClicked(val position: Int) : IcmShowcaseEvent()
}
