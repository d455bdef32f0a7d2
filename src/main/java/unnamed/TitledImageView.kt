/*
 * An abstract bottom-sheet layout; subclasses supply image loading and the title and subtitle.
 */
package unnamed

import android.content.Context

abstract class TitledImageView(context: Context) : BottomSheetLayout(context) {
    abstract fun loadImage(imageUrl: String?, backgroundColor: Int?)
    abstract var title: String
    abstract var subtitle: String
}
