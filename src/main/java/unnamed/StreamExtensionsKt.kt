/*
 * Both extensions read attributes as StreamAttributes; other attribute types or unavailable
 * streams give null or false.
 */
package unnamed

fun AbstractSimpleType.getAvailableStream(): StreamAttributes? {
    return attributes.let { attributes ->
        attributes as? StreamAttributes
    }.takeIf {
        it?.isAvailable() == true
    }
}

fun AbstractSimpleType.hasAvailableStream(): Boolean {
    return attributes.let { attributes ->
        attributes as? StreamAttributes
    }?.isAvailable() == true
}
