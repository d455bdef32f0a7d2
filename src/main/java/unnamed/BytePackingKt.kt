package unnamed

fun pack(byte0: Int, byte1: Int, byte2: Int): Int = packBytes(byte0, byte1, byte2)

fun byte0(bytes: Int): Int = byte0Of(bytes)

fun byte1(bytes: Int): Int = byte1Of(bytes)

fun byte2(bytes: Int): Int = byte2Of(bytes)

// Packs three 8-bit values into one int, lowest byte first.
fun packBytes(byte0: Int, byte1: Int, byte2: Int): Int = byte0 or (byte1 shl 8) or (byte2 shl 16)

fun byte0Of(mask: Int): Int = mask and 0xff

fun byte1Of(mask: Int): Int = (mask shr 8) and 0xff

fun byte2Of(mask: Int): Int = (mask shr 16) and 0xff
