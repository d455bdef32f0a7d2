/*
 * Finds a modifier-local value by walking up from this node through its own layout node's chain,
 * then each ancestor layout node's chain, and returns the first provider's value for the key, or
 * else the key's default.
 */
package unnamed

import androidx.compose.ui.node.LayoutNode

interface ModifierLocalReader : ModifierLocalConsumer, ColorSource {

  val localProvider: TypedKeyStore
    get() = EmptyTypedKeyStore

  @Suppress("UNCHECKED_CAST")
  override fun <T> readModifierLocal(current: ModifierLocal<T>): T {
    require(colors.isAttached)
    val mask = NodeKindMask.of(32)
    check(colors.isAttached)
    var nextLocal: Modifier.Node? = colors.parent
    var nextModifier: LayoutNode? = requireLayoutNode(this)

    // Walk up the ancestors; the first provider holding the key wins, else the default is used
    while (nextModifier != null) {
      // Skips a layout node's whole chain unless some node in it carries the mask's kind bit.
      if (nextModifier.m0().head.aggregateChildKindSet and mask != 0) {
        while (nextLocal != null) {
          if (nextLocal.kindSet and mask != 0 && nextLocal is ModifierLocalReader) {
            if (nextLocal.localProvider.containsKey(current)) {
              return nextLocal.localProvider[current] as T
            }
          }
          nextLocal = nextLocal.parent
        }
      }
      nextModifier = nextModifier.p0()
      // The inner walk restarts from the tail of the parent layout node's chain.
      nextLocal = nextModifier?.m0()?.tail
    }
    return current.defaultFactory.invoke() as T
  }
}
