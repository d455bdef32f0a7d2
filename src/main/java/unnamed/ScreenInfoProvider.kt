/*
 * Supplies the current ScreenInfo through a single getter.
 */
package unnamed

interface ScreenInfoProvider {
    fun getScreenInfo(): ScreenInfo
}
