package unnamed

import java.net.URI
import java.net.URLDecoder

/**
 * The query parameters of the URI by name, decoded; a name given more than once keeps its first
 * value.
 */
fun URI.queryParameters(): Map<String, String> {
    val query = rawQuery ?: return emptyMap()
    val parameters = LinkedHashMap<String, String>()
    query.split('&').filter { it.isNotEmpty() }.forEach { pair ->
        val name = URLDecoder.decode(pair.substringBefore('='), "UTF-8")
        val value = URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8")
        parameters.putIfAbsent(name, value)
    }
    return parameters
}
