/*
 * Room access to the main version chosen for an audio source, Letras dns and Letras url.
 */
package unnamed

import com.fennenex.player.letras.enums.AudioSource

interface AudioSourceDao {
    fun findMainVersion(audioSource: AudioSource, letrasDns: String, letrasUrl: String): AudioSourcesConfig?

    fun insert(config: AudioSourcesConfig)

    fun update(config: AudioSourcesConfig)
}
