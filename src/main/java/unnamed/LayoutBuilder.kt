package unnamed

import android.text.StaticLayout

interface LayoutBuilder {

    /**
     * Create a [StaticLayout] object from the given [LayoutParams]
     * @param layoutParams a [LayoutParams] object
     * @return a [StaticLayout] object
     */
    fun createLayout(layoutParams: LayoutParams): StaticLayout?


    /**
     * @param staticLayout the staticLayout to test
     */
    fun isLayoutFitting(staticLayout: StaticLayout, useFallbackLineSpacing: Boolean): Boolean
}
