package unnamed

import com.fennenex.player.letras.backend.models.media.Media

/**
 * Picks the starred items of a library list for the list's "☆" section. The device library's
 * media carry no star mark, so a device list has no starred items and no "☆" section.
 */
class Sorter {
    fun <T : Media> sort(items: List<T>): List<T> = emptyList()
}
