package unnamed

import com.talmeto.cosmosdesignsystem.utils.imagesize.AkamaiUriSize

/**
 * Asks the image CDN for one of its fixed sizes of an image: the size's name goes in the query
 * (for example `?size=W720`). Without a size, or for a blank URL, the URL is returned as it is.
 */
object ImageUrlResizer {
    @JvmStatic
    fun resize(url: String?, size: AkamaiUriSize?): String? {
        if (url.isNullOrBlank() || size == null) return url
        val separator = if (url.contains('?')) '&' else '?'
        return "$url${separator}size=${size.name}"
    }
}

/** [ImageUrlResizer.resize] on this URL. */
fun String?.withAkamaiSize(size: AkamaiUriSize?): String? = ImageUrlResizer.resize(this, size)

/** [url] in the CDN's [size], as the continue card asks for its lesson's image. */
fun akamaiUrl(url: String, size: AkamaiUriSize?): String = url.withAkamaiSize(size) ?: url
