/*
 * A serializable value holding a titled snippet of a video between two times.
 */
package unnamed

import java.io.Serializable

data class VideoSnippet(
    val id: Int,
    val videoID: String,
    val title: String,
    val startTime: Int,
    val endTime: Int
) : Serializable
