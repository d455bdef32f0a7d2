package unnamed

/**
 * The last Academy home data that the server gave, kept for the process's lifetime so that a
 * failed request can still show it.
 */
class CacheRepository {
    @JvmName("saveWords")
    fun save(words: List<String>) { Store.words = words }

    fun getWords(): List<String>? = Store.words

    @JvmName("saveIcmItems")
    fun save(items: List<IcmItem>) { Store.icmItems = items }

    fun load(): List<IcmItem>? = Store.icmItems

    fun saveClasses(classes: List<ScheduledClass>) { Store.classes = classes }

    fun getClasses(): List<ScheduledClass>? = Store.classes

    fun saveContracts(contracts: List<ContractListItem>) { Store.contracts = contracts }

    fun getCachedContracts(): List<ContractListItem>? = Store.contracts

    fun setContactToolTipShown(shown: Boolean) { Store.contactToolTipShown = shown }

    fun getContactToolTipShown(): Boolean? = Store.contactToolTipShown

    private object Store {
        @Volatile var words: List<String>? = null
        @Volatile var icmItems: List<IcmItem>? = null
        @Volatile var classes: List<ScheduledClass>? = null
        @Volatile var contracts: List<ContractListItem>? = null
        @Volatile var contactToolTipShown: Boolean? = null
    }
}
