package unnamed

import android.content.Context
import android.content.res.Resources
import android.net.Uri

class ResourceUriResolver(private val context: Context) : DataMapper {
    /**
     * The cast is unchecked, so non-Int data throws ClassCastException.
     */
    override fun handles(data: Any): Boolean = hasResource((data as Int))
    override fun map(data: Any): Any = resolveUri((data as Int))

    fun hasResource(resId: Int) = try {
        context.resources.getResourceEntryName(resId) != null
    } catch (e: Resources.NotFoundException) {
        false
    }

    fun resolveUri(resId: Int): Uri = Uri.parse("android.resource://${context.packageName}/$resId")
}
