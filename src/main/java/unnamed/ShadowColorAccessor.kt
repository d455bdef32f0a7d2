/*
 * Reads and writes a RenderNode's ambient and spot shadow colors as ARGB ints. Each method passes
 * straight through to the matching RenderNode call. RenderNode is public only from API 29, so
 * callers must check the SDK level.
 */
package unnamed

import android.view.RenderNode

object ShadowColorAccessor {
    fun getAmbientShadowColor(renderNode: RenderNode): Int {
        return renderNode.ambientShadowColor
    }

    fun getSpotShadowColor(renderNode: RenderNode): Int {
        return renderNode.spotShadowColor
    }

    fun setAmbientShadowColor(renderNode: RenderNode, color: Int) {
        renderNode.setAmbientShadowColor(color)
    }

    fun setSpotShadowColor(renderNode: RenderNode, color: Int) {
        renderNode.setSpotShadowColor(color)
    }
}
