/*
 * Turns an image request into decoding options, or into an error result with a placeholder
 * drawable. createOptions keeps the request's bitmap config only when isConfigSupported and
 * allowSizeMatch both pass, and otherwise falls back to ARGB_8888. allowSizeMatch combines
 * allowHardware with the size condition kept in hardwareBitmapPolicy.
 */
package unnamed

import android.graphics.Bitmap
import coil.request.CachePolicy
import coil.size.Size

/** Creates the results for [ImageRequest]s. */
class ImageRequestResultFactory(
    logger: Logger3,
) {

    private val hardwareBitmapPolicy = SizeCondition.create()

    /** Create a [ErrorResult] for [throwable]. */
    fun createErrorResult(
        request: ImageRequest,
        throwable: Throwable,
    ): ErrorResult {
        // A missing-data failure shows the request's fallback drawable, and any other throwable
        // shows its error drawable.
        val placeholderDrawable = if (throwable is MissingRequestDataException) {
            request.fallback
        } else {
            request.error
        }
        return ErrorResult(
            drawable = placeholderDrawable,
            request = request,
            throwable = throwable,
        )
    }

    /**
     * Return 'true' if hardware bitmaps can be allocated for [request].
     */
    fun allowHardware(request: ImageRequest, requestedConfig: Bitmap.Config): Boolean {
        // Only hardware configs go through the checks below.
        if (!requestedConfig.isHardware) return true
        if (!request.allowHardware) return false
        val target = request.target
        if (target is ViewBoundTarget) {
            val view = target.view
            // Only an attached view that is not hardware accelerated rejects hardware, and a
            // detached view passes.
            if (view.isAttachedToWindow && !view.isHardwareAccelerated) {
                return false
            }
        }
        return true
    }

    /** Return 'true' if the bitmap config of [request] may be used for a bitmap of [size]. */
    fun allowSizeMatch(request: ImageRequest, size: Size): Boolean {
        return allowHardware(request, request.bitmapConfig) &&
            hardwareBitmapPolicy.allowHardware(size, null)
    }

    fun isConfigSupported(request: ImageRequest): Boolean {
        // With transformations, only ARGB_8888 or RGBA_F16 pass. For example, RGB_565 plus a
        // transformation makes createOptions fall back to ARGB_8888.
        return request.transformations.isEmpty() || request.bitmapConfig in SUPPORTED_CONFIGS
    }

    /** Create the [ImageOptions] for this request. */
    fun createOptions(request: ImageRequest, size: Size, isOnline: Boolean): ImageOptions {
        val safeConfig = if (isConfigSupported(request) && allowSizeMatch(request, size)) {
            request.bitmapConfig
        } else {
            Bitmap.Config.ARGB_8888
        }
        // When offline, network caching is forced to DISABLED.
        val networkCachePolicy = if (isOnline) request.networkCachePolicy else CachePolicy.DISABLED
        // RGB_565 is allowed only if the request permits it, has no transformations and the chosen
        // config is not ALPHA_8.
        return ImageOptions(
            request.context,
            safeConfig,
            request.colorSpace,
            request.scale,
            request.allowInexactSize,
            request.allowRgb565 && request.transformations.isEmpty() &&
                safeConfig != Bitmap.Config.ALPHA_8,
            request.premultipliedAlpha,
            request.headers,
            request.parameters,
            request.memoryCachePolicy,
            request.diskCachePolicy,
            networkCachePolicy,
        )
    }

    companion object {

        val SUPPORTED_CONFIGS: Array<Bitmap.Config> =
            arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
    }
}
