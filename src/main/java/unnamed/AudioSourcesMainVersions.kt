/*
 * Mutable record of the chosen audio source together with a DNS, a URL, a song source and that
 * source's id.
 */
package unnamed

import com.fennenex.player.letras.backend.models.media.Media
import com.fennenex.player.letras.enums.AudioSource

data class AudioSourcesConfig(
    var audioSource: AudioSource,
    var letrasDns: String,
    var letrasUrl: String,
    var songSource: Media.Source,
    var songSourceId: String
)
