/*
 * Hands out a UrlOpener to code that only knows this interface.
 */
package unnamed

interface UrlOpenerProvider {
    fun getUrlOpener(): UrlOpener
}
