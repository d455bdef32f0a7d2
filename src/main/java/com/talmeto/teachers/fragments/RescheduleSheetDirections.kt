/*
 * Wraps one RescheduleBottomSheetFragment.Data object into a navigation request for the reschedule
 * bottom sheet. It stores that object under the single key "data", as Parcelable or Serializable
 * depending on its class.
 */
package com.talmeto.teachers.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talmeto.teachers.fragments.bottomActionSheets.RescheduleBottomSheetFragment
import java.io.Serializable
import unnamed.ResourceIds2

class RescheduleSheetDirections private constructor() {
    private data class RescheduleSheetAction(
        val data: RescheduleBottomSheetFragment.Data
    ): NavDirections {
        override val actionId: Int = ResourceIds2.actionToRescheduleBottomSheet

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                // Parcelable is checked before Serializable. If Data implements neither,
                // UnsupportedOperationException is thrown each time arguments is read, so the
                // failure shows up at navigation, not in toRescheduleBottomSheet.
                if (Parcelable::class.java.isAssignableFrom(RescheduleBottomSheetFragment.Data::class.java)) {
                    bundle.putParcelable("data", this.data as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(RescheduleBottomSheetFragment.Data::class.java)) {
                    bundle.putSerializable("data", this.data as Serializable)
                } else {
                    throw UnsupportedOperationException(RescheduleBottomSheetFragment.Data::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return bundle
            }

        /**
         * The output embeds Data's own toString.
         */
        override fun toString(): String = "ToRescheduleBottomSheetFragment(data=$data)"
    }

    companion object {
        fun toRescheduleBottomSheet(data: RescheduleBottomSheetFragment.Data):
                NavDirections = RescheduleSheetAction(data)
    }
}
