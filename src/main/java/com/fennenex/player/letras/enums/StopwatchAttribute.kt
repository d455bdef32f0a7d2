/*
 * Attribute keys that can be attached to stopwatch measurements, each with its string name.
 */
package com.fennenex.player.letras.enums

enum class StopwatchAttribute(val value: String) {
    IS_FIRST_RUN("is_first_run"),
    IS_FLOATING_VIDEO_ENABLED("is_floating_video_enabled"),
    IS_INSTRUMENTAL("is_instrumental"),
    IS_UNAUTHORIZED("is_unauthorized")
}
