package unnamed

// Returns the value for the key, or throws NoSuchElementException when the key is absent.
fun <K, V> Map<K, V>.getOrFail(key: K): V {
  if (this is vt5) {
    // Maps of this kind resolve the key themselves.
    return this.p(key)
  } else {
    val value = this.get(key)
    // A null result alone is ambiguous. containsKey separates a stored null from a missing key.
    if (value == null && !containsKey(key)) {
      throw NoSuchElementException("Key $key is missing in the map.")
    } else {
      return value as V
    }
  }
}
