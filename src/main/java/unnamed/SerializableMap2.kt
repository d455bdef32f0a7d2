/*
 * Externalizable wrapper that writes a map as a zero flags byte, an entry count and then
 * alternating keys and values. Reading rebuilds the map from that layout. readResolve then returns
 * the map itself in place of the wrapper.
 */
package unnamed

import java.io.Externalizable
import java.io.InvalidObjectException
import java.io.ObjectInput
import java.io.ObjectOutput

internal class SerializableMap2(
    @JvmField var map: Map<*, *>
) : Externalizable {

  /**
   * Externalizable needs a no-argument constructor; readExternal later replaces the empty map.
   */
  constructor() : this(emptyMap<Any?, Any?>())

  private fun readResolve(): Any = map

  override fun readExternal(input: ObjectInput) {
    val flags = input.readByte()
    // A nonzero flags byte or a negative size is rejected before any entry is read.
    if (flags.toInt() != 0) {
      throw InvalidObjectException("Unsupported flags value: $flags")
    }
    val size = input.readInt()
    if (size < 0) {
      throw InvalidObjectException("Illegal size value: $size.")
    }
    // Pre-sizes the map for the given count. If the stream holds duplicate keys, the later value
    // wins.
    this.map = buildMap<Any?, Any?>(size) {
      repeat(size) { put(input.readObject(), input.readObject()) }
    }
  }

  override fun writeExternal(output: ObjectOutput) {
    output.writeByte(0) // Flags, must be zero
    output.writeInt(map.size)
    map.forEach { entry ->
      output.writeObject(entry.key)
      output.writeObject(entry.value)
    }
  }

  companion object {
    private const val serialVersionUID = 0L
  }
}
