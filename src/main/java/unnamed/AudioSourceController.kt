/*
 * Exposes one audio source that implementers let callers both read and replace.
 */
package unnamed

import com.fennenex.player.letras.enums.AudioSource

interface AudioSourceController {
    var audioSource: AudioSource
}
