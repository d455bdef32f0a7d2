/*
 * Builds a Preferences.Key from a name, with one function per value type. Each one fixes only the
 * key's type argument and passes the name through unchanged.
 */
package unnamed

public fun booleanKey(name: String): Preferences.Key<Boolean> = Preferences.Key(name)

public fun doubleKey(name: String): Preferences.Key<Double> = Preferences.Key(name)

public fun floatKey(name: String): Preferences.Key<Float> = Preferences.Key(name)

public fun intKey(name: String): Preferences.Key<Int> = Preferences.Key(name)

public fun longKey(name: String): Preferences.Key<Long> = Preferences.Key(name)

public fun stringKey(name: String): Preferences.Key<String> = Preferences.Key(name)

public fun stringSetKey(name: String): Preferences.Key<Set<String>> = Preferences.Key(name)
