/*
 * Items are fetched once into a companion field shared by every instance, then mapped, with null
 * mapping results dropped.
 */
package unnamed

class LazyItemSource {

    fun loadItems(): List<LazyItem> {
        ensureLoaded()
        val raw = items ?: return emptyList()
        return raw.mapNotNull { LazyItemMapper.map(it) }
    }

    fun ensureLoaded() {
        if (items == null) {
            items = AppRemoteConfigRepository.getOrCreate().getItems()
        }
    }

    companion object {
        @JvmField
        var items: List<ItemData>? = null
    }
}
