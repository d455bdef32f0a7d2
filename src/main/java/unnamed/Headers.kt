/*
 * Wraps a name-to-value header map, with a key lookup, a presence check and one shared empty
 * instance.
 */
package unnamed

/**
 * 按名称保存的头部映射。
 */
class Headers(
    val headerMap: Map<String, String>
) {

    fun hasHeader(headerName: String) = headerMap.containsKey(headerName)

    fun getHeader(header: String) = headerMap[header]

    companion object {
        val EMPTY = Headers(emptyMap())
    }
}
