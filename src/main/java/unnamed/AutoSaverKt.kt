/*
 * Builds wo8 objects from a save lambda, run with a yo8 receiver, and a restore lambda; autoSaver
 * hands out one shared identity instance, unchecked-cast to any requested type.
 */
package unnamed

public fun <Original, Saveable : Any> createSaver(
    save: yo8.(value: Original) -> Saveable?,
    restore: (value: Saveable) -> Original?
): wo8<Original, Saveable> = object : wo8<Original, Saveable> {
    override fun yo8.a(value: Original): Saveable? = save.invoke(this, value)

    override fun b(value: Saveable): Original? = restore.invoke(value)
}

@Suppress("UNCHECKED_CAST")
public fun <T : Any> autoSaver(): wo8<T, Any> = AutoSaver as wo8<T, Any>

private val AutoSaver = createSaver<Any?, Any>(save = { it }, restore = { it })
