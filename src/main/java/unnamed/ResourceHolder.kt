/*
 * Holds one Resource, created with the holder and never reassigned.
 */
package unnamed

class ResourceHolder {
    val resource = Resource()
}
