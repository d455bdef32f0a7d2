/*
 * Covers index letters: leading spaces are skipped, accent and case are folded, digits go under #,
 * a Hangul syllable goes under its leading consonant jamo, and an inverted question mark keeps its
 * own symbol. The section check joins two symbols into one header but keeps # apart from them.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The artist's A-Z song page files each song under the right index letter. */
class ArtistSongsSectionsTest {
    private val sections = GetAlphabeticSectionUseCase()
    private val sameSection = NamesBelongToSameSectionUseCase()

    @Test
    fun songsAreFiledUnderTheirIndexLetter() {
        assertEquals("A", sections.getIndexLetter("Ábaco"))
        assertEquals("B", sections.getIndexLetter("  beat it"))
        assertEquals("#", sections.getIndexLetter("8 Mile"))
        assertEquals("\u1102", sections.getIndexLetter("나비"))
        assertEquals("¿", sections.getIndexLetter("¿Qué?"))
    }

    @Test
    fun symbolSectionsShareOneHeader() {
        assertTrue(sameSection.execute("¿", "!"))
        assertFalse(sameSection.execute("A", "B"))
        assertFalse(sameSection.execute("#", "!"))
    }
}
