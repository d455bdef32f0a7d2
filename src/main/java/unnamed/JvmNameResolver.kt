/*
 * Builds its js4 base from the strings, the types.r() entries as a set, and ks4.a applied to the
 * record list.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf

internal class JvmNameResolver(
    private val types: JvmProtoBuf.StringTableTypes,
    strings: Array<String>
) : js4(
    strings,
    types.r().run { if (isEmpty()) emptySet<Int>() else toSet() },
    ks4.a(types.recordList)
)
