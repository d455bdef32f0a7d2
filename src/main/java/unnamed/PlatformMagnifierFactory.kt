package unnamed

import android.view.View
import android.widget.Magnifier

object PlatformMagnifierFactory : MagnifierFactory {
    override val isSupported: Boolean = false

    override fun create(
        style: MagnifierStyle,
        view: View,
        density: Density,
        initialZoom: Float
    ): MagnifierWrapper {
        // style, density and initialZoom are not applied to the Magnifier.
        return MagnifierWrapper(
            magnifier = Magnifier(view),
        )
    }

    /**
     * An instance of this is passed around, this must wrap and delegate implementations to [magnifier].
     *
     * @param magnifier the underlying [Magnifier] that we're wrapping.
     */
    open class MagnifierWrapper(
        val magnifier: Magnifier
    ) : MagnifierHandle {

        /**
         * zoom and magnifierCenter are ignored; only the source point reaches the platform call.
         */
        override fun show(sourceCenter: Offset, magnifierCenter: Offset, zoom: Float) =
            magnifier.show(sourceCenter.x, sourceCenter.y)

        /**
         * Width and height come from the platform Magnifier, in pixels.
         */
        override fun getSize(): IntSize =
            IntSize(magnifier.width, magnifier.height)

        override fun update() = magnifier.update()

        override fun dismiss() = magnifier.dismiss()
    }
}
