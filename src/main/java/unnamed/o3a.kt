/*
 * Builds an l3a from generationalId's b() and a() values plus systemId.
 */
@file:JvmName("o3a")

package unnamed

fun a(generationalId: rjb, systemId: Int): l3a = l3a(generationalId.b(), generationalId.a(), systemId)
