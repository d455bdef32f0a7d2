package unnamed

/**
 * Creates [Saver] with the given [save] and [restore] functions where every non-null saved item must
 * be saveable by the [SaverScope].
 */
fun <Original, Saveable> saverOf(
    save: SaverScope.(value: Original) -> List<Saveable>,
    restore: (value: List<Saveable>) -> Original?
): Saver<Original, Any> = createSaver(
    {
        val list = save(it)
        for (index in list.indices) {
            val value = list[index]
            if (value != null) {
                // Every non-null item must pass canBeSaved or require throws; nulls skip the
                // check.
                require(canBeSaved(value))
            }
        }
        // An empty list is saved as null; otherwise an ArrayList copy is stored.
        if (list.isNotEmpty()) ArrayList(list) else null
    },
    @Suppress("UNCHECKED_CAST")
    (restore as (Any) -> Original?)
)
