package unnamed

/** A genre's chip; two chips of the same genre (dns) are the same filter. */
class GenreFilter(override val name: String?, override val dns: String?) : FilterItem<CharSequence>(name) {
    override fun equals(other: Any?): Boolean = other is GenreFilter && other.dns == dns

    override fun hashCode(): Int = dns.hashCode()
}
