/*
 * Checks that the app's built resource table loads in the test, and that
 * AkamaiUriSize.findBestMatch maps a requested width and height to a size entry. It returns null
 * when no entry fits. Each case is a worked example of the mapping.
 */
package com.talmeto.cosmosdesignsystem.utils.imagesize

import org.robolectric.RuntimeEnvironment

import com.fennenex.player.letras.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AkamaiUriSizeTest {

    @Test
    fun resourcesFromTheBuiltTableLoad() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("Letras", context.getString(R.string.app_name))
    }

    @Test
    fun picksTheSmallestSizeThatCoversTheRequest() {
        // With width 0 only the height counts, and 1000 maps to H1080; with height 0 a width of
        // 750 maps to W780.
        assertEquals(AkamaiUriSize.H1080, AkamaiUriSize.findBestMatch(0f, 1000f))
        assertEquals(AkamaiUriSize.W780, AkamaiUriSize.findBestMatch(750f, 0f))
        assertEquals(AkamaiUriSize.W840H840, AkamaiUriSize.findBestMatch(800f, 600f))
        // A request larger than any square entry gets W1260H1260, while an exact 720 by 720 gets
        // W720H720.
        assertEquals(AkamaiUriSize.W1260H1260, AkamaiUriSize.findBestMatch(2000f, 2000f))
        assertEquals(AkamaiUriSize.W720H720, AkamaiUriSize.findBestMatch(720f, 720f))
        // A 500 by 700 request matches no entry.
        assertNull(AkamaiUriSize.findBestMatch(500f, 700f))
    }
}
