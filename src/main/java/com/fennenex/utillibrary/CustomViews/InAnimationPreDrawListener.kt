package com.fennenex.utillibrary.CustomViews

import android.view.ViewTreeObserver

class InAnimationPreDrawListener(private val songsTreeView: SongsTreeView) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        // Removes itself so it runs once, on the first draw after showNode. Returning true lets
        // that frame draw.
        songsTreeView.getListView().viewTreeObserver.removeOnPreDrawListener(this)
        songsTreeView.animationListener?.let { animationListener ->
            animationListener.onInStart(songsTreeView.getListView())
            // The animation is not awaited, so both methods get called one after the other
            animationListener.onInEnd(songsTreeView.getListView())
        }
        return true
    }

}
