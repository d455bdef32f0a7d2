/*
 * Contract for querying stored or downloading items by id and registering a listener.
 */
package unnamed

interface OfflineStore {
    fun isStored(id: String): Boolean
    fun isDownloading(id: String): Boolean
    fun listIds(id: String):List<String>
    fun registerListener(liste:WorkSpecDependency)
}
