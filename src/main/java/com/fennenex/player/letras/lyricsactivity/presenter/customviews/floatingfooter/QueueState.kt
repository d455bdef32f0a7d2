/*
 * Saves a list of ints together with the parent view state. writeToParcel writes the superclass
 * state first and then the list as a Serializable. The Parcel constructor, reached through
 * CREATOR, reads them back in the same order. The list may be null on both sides.
 */
package com.fennenex.player.letras.lyricsactivity.presenter.customviews.floatingfooter

import android.os.Parcel
import android.os.Parcelable
import android.view.View

/**
 * Saved state that carries the views queue through a Parcel.
 */
class QueueState: View.BaseSavedState {

    var viewsQueue: ArrayList<Int>? = null

    constructor(superState: Parcelable): super(superState)

    constructor(source: Parcel): super(source) {
        // The cast checks only that the value is an ArrayList or null; the element type is not
        // checked.
        viewsQueue = source.readSerializable() as ArrayList<Int>?
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeSerializable(viewsQueue)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QueueState> {

            override fun createFromParcel(incoming: Parcel): QueueState {
                return QueueState(incoming)
            }

            override fun newArray(size: Int): Array<QueueState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
