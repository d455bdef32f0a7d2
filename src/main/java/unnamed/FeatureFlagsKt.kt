package unnamed

public fun getDefaultInt(): Int =
	FlagReaderCommon.getDefaultInt()

/**
 * The preferred bounds pass through unchanged; FlagReader decides what happens to values outside
 * them.
 */
public fun getIntFlag(key: String, default: Int, preferredMin: Int, preferredMax: Int): Int =
	FlagReader.getInt(key, default, preferredMin, preferredMax)

public fun getLongFlag(key: String, default: Long, preferredMin: Long, preferredMax: Long): Long =
	FlagReader.getLong(key, default, preferredMin, preferredMax)

/**
 * This may return null, unlike the overload that takes a default.
 */
public fun getStringFlag(key: String): String? =
	FlagReaderCommon.getString(key)

public fun getStringFlag(key: String, default: String): String =
	FlagReader.getString(key, default)

public fun getBooleanFlag(key: String, default: Boolean): Boolean =
	FlagReader.getBoolean(key, default)

// Forwards to the reader's variant that fills in the bounds whose bits are set in the mask.
public fun getIntFlagWithDefaults(key: String, default: Int, preferredMin: Int, preferredMax: Int, mask: Int, marker: Any?): Int =
	FlagReader.getIntWithDefaults(key, default, preferredMin, preferredMax, mask, marker)

// Forwards to the reader's variant that fills in the bounds whose bits are set in the mask.
public fun getLongFlagWithDefaults(key: String, default: Long, preferredMin: Long, preferredMax: Long, mask: Int, marker: Any?): Long =
	FlagReader.getLongWithDefaults(key, default, preferredMin, preferredMax, mask, marker)
