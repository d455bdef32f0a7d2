/*
 * Declares fallback font access plus suspending and direct LayoutSpec font resolution.
 */
package unnamed

interface FontLoader {
    fun getFallbackFont(): Any

    suspend fun loadFont(font: LayoutSpec): Any
    fun resolveFont(font: LayoutSpec): Any
}
