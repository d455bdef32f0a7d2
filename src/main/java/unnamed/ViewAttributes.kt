/*
 * Returns the view's map from attribute ids to their source resource ids.
 */
package unnamed

import android.view.View

object ViewAttributes {

    fun getAttributeSourceMap(view: View): Map<Int, Int> = view.attributeSourceResourceMap

}
