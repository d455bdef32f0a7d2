/*
 * Adapts an ActionModeCallback to the platform ActionMode.Callback2. Click, create and prepare
 * calls pass straight through with their results, and destruction is forwarded without the
 * ActionMode argument.
 */
package unnamed

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

internal class ActionModeCallbackWrapper(private val callback: ActionModeCallback) : ActionMode.Callback2() {

    override fun onActionItemClicked(controller: ActionMode, item: MenuItem?): Boolean {
        return callback.onActionItemClicked(controller, item)
    }

    override fun onCreateActionMode(controller: ActionMode, menu: Menu): Boolean {
        return callback.onCreateActionMode(controller, menu)
    }

    override fun onDestroyActionMode(controller: ActionMode) = callback.onDestroyActionMode()

    override fun onGetContentRect(controller: ActionMode, view: View, outRect: Rect?) {
        // The callback's edges are copied into outRect with toInt(), which drops any fractional
        // part, and nothing is written when outRect is null.
        callback.getContentRect().run { outRect?.set(left.toInt(), top.toInt(), right.toInt(), bottom.toInt()) }
    }

    override fun onPrepareActionMode(controller: ActionMode, menu: Menu): Boolean {
        return callback.onPrepareActionMode(controller, menu)
    }
}
