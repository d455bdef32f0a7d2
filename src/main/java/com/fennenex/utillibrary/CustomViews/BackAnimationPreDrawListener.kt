package com.fennenex.utillibrary.CustomViews

import android.view.ViewTreeObserver

class BackAnimationPreDrawListener(private val songsTreeView: SongsTreeView) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        // Removes itself so it runs once, on the first draw after showNode. Returning true lets
        // that frame draw.
        songsTreeView.getListView().viewTreeObserver.removeOnPreDrawListener(this)
        songsTreeView.animationListener?.let { animationListener ->
            animationListener.onBackStart(songsTreeView.getListView())
            // The animation is not awaited, so both methods get called one after the other
            animationListener.onBackEnd(songsTreeView.getListView())
        }
        return true
    }

}
