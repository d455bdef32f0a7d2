package com.talmeto.cursosacademy.analytics.param

/** What the user did with a lesson's video: the lesson player's controls. */
enum class VideoAction(val value: String) {
    PLAY("play"),
    PAUSE("pause"),
    FORWARD("forward"),
    REWIND("rewind"),
    SEEK("seek"),
    SPEED("speed"),
    CAPTIONS("captions"),
    FULLSCREEN("fullscreen")
}
