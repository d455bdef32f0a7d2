/*
 * Builds an HTTP/1.1 request line of the form "METHOD target HTTP/1.1". The target is the full URL
 * for plain HTTP through an HTTP proxy, and otherwise the path plus an optional query.
 */
package unnamed

import java.net.Proxy

internal object RequestLineBuilder {

    fun buildRequestLine(request: Request2, proxyType: Proxy.Type): String {
        val builder = StringBuilder()
        builder.append(request.method)
        builder.append(' ')
        if (shouldUseAbsoluteForm(request, proxyType)) {
            builder.append(request.url)
        } else {
            builder.append(requestPath(request.url))
        }
        builder.append(" HTTP/1.1")
        val string = builder.toString()
        return string
    }

    fun requestPath(url: HttpUrl): String {
        val encodedPath = url.encodedPath
        val encodedQuery = url.encodedQuery
        // A null query omits the '?', but an empty non-null query still adds a trailing '?'.
        val string = if (encodedQuery != null) "$encodedPath?$encodedQuery" else encodedPath
        return string
    }

    fun shouldUseAbsoluteForm(request: Request2, proxyType: Proxy.Type): Boolean {
        val isHttps = request.isHttps
        // HTTPS requests always use the path form, whatever the proxy type.
        val absoluteForm = !isHttps && proxyType == Proxy.Type.HTTP
        return absoluteForm
    }
}
