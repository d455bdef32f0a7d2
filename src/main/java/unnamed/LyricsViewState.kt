package unnamed

/** The automatic lyrics scroll: idle or scrolling, each at a speed; scrolling can be stopped. */
sealed class LyricsViewState(val speed: Float) {
    class Idle(speed: Float) : LyricsViewState(speed)

    class Scrolling(speed: Float, val stopCallback: StopCallback) : LyricsViewState(speed)
}
