package unnamed

import android.graphics.Typeface

/**
 * Adds typeface creation to BaseLoader; fontStyle and synthesis are raw Ints.
 */
interface TypefaceLoader : BaseLoader {
    /**
     * Loads a typeface for the given font weight and style.
     */
    fun createTypeface(fontWeight: FontWeight, fontStyle: Int, synthesis: Int): Typeface
}
