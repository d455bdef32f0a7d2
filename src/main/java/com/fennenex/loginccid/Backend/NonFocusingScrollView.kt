/*
 * A ScrollView that keeps focus away from its children by reporting no focusables and answering
 * focus requests as already handled.
 */
package com.fennenex.loginccid.Backend

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView
import java.util.ArrayList

class NonFocusingScrollView(context: Context, attrs: AttributeSet) : ScrollView(context, attrs) {
    override fun getFocusables(direction: Int): ArrayList<View>? {
        return ArrayList()
    }

    override fun onRequestFocusInDescendants(
        direction: Int,
        previouslyFocusedRect: Rect?,
    ): Boolean {
        return true
    }
}
