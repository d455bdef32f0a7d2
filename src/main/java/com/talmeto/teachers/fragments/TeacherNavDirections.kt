/*
 * Gathers the navigation requests for the teacher screens into a single set of factories: class
 * scheduling, trial scheduling, adding a credit card, buying a trial class, contract options, the
 * reschedule sheet and one action with no arguments. Each factory returns a NavDirections whose
 * actionId is fixed when it is built and whose arguments Bundle is rebuilt on each read. The
 * scheduler and reschedule actions use the same action ids and key strings as
 * AcademyClassDirections and RescheduleSheetDirections, so a change to keys or ids there must be
 * matched here.
 */
package com.talmeto.teachers.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.talmeto.teachers.fragments.bottomActionSheets.RescheduleBottomSheetFragment
import java.io.Serializable
import unnamed.ResourceIds2

/**
 * The constructor is private, so this class is reached only through its companion.
 */
class TeacherNavDirections private constructor() {
    /**
     * The private action classes hide their concrete types, and data-class equality compares
     * instances by their fields.
     */
    private data class AcademyClassSchedulerAction(val contractId: String): NavDirections {
        override val actionId: Int = ResourceIds2.actionToAcademyClassScheduler

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("contractId", this.contractId)
                return bundle
            }

        override fun toString(): String = "ToAcademyClassSchedulerFragment(contractId=$contractId)"
    }

    private data class AcademyClassTrialSchedulerAction(
        val contractId: String,
        val wasInProfile: Boolean
    ): NavDirections {
        override val actionId: Int = ResourceIds2.actionToAcademyClassTrialScheduler

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("contractId", this.contractId)
                bundle.putBoolean("wasInProfile", this.wasInProfile)
                return bundle
            }

        override fun toString(): String =
            "ToAcademyClassTrialSchedulerFragment(contractId=$contractId, wasInProfile=$wasInProfile)"
    }

    /**
     * All three values go into the Bundle even when they are false, so the destination always
     * finds each key.
     */
    private data class AddCreditCardAction(val contractId: String, val antiFraud: Boolean, val isPayingContract: Boolean):
        NavDirections {
        override val actionId: Int = ResourceIds2.actionToAddCreditCard

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("contractId", this.contractId)
                bundle.putBoolean("antiFraud", this.antiFraud)
                bundle.putBoolean("isPayingContract", this.isPayingContract)
                return bundle
            }

        /**
         * For example, toAddCreditCard("c1") prints "ToAddCreditCardFragment(contractId=c1,
         * antiFraud=false, isPayingContract=false)".
         */
        override fun toString(): String =
            "ToAddCreditCardFragment(contractId=$contractId, antiFraud=$antiFraud, isPayingContract=$isPayingContract)"
    }

    /**
     * BuyTrialClassAction and ContractOptionsAction carry the same two keys and differ only in
     * actionId.
     */
    private data class BuyTrialClassAction(val teacherId: String, val teacherName: String?):
        NavDirections {
        override val actionId: Int = ResourceIds2.actionToBuyTrialClass

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("teacherId", this.teacherId)
                // A null teacherName is stored under its key as null.
                bundle.putString("teacherName", this.teacherName)
                return bundle
            }

        override fun toString(): String =
            "ToBuyTrialClassFragment(teacherId=$teacherId, teacherName=$teacherName)"
    }

    private data class ContractOptionsAction(val teacherId: String, val teacherName: String?):
        NavDirections {
        override val actionId: Int = ResourceIds2.actionToContractOptions

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("teacherId", this.teacherId)
                bundle.putString("teacherName", this.teacherName)
                return bundle
            }

        override fun toString(): String =
            "ToContractOptionsFragment(teacherId=$teacherId, teacherName=$teacherName)"
    }

    private data class RescheduleSheetAction(val data: RescheduleBottomSheetFragment.Data):
        NavDirections {
        override val actionId: Int = ResourceIds2.actionToRescheduleBottomSheet

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                // Parcelable takes priority over Serializable. If Data implements neither, the
                // throw below happens when the Bundle is read during navigation.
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

        override fun toString(): String = "ToRescheduleBottomSheetFragment(data=$data)"
    }

    companion object {
        fun toAcademyClassScheduler(contractId: String): NavDirections =
            AcademyClassSchedulerAction(contractId)

        /**
         * wasInProfile defaults to false, so callers may pass only the contract id.
         */
        fun toAcademyClassTrialScheduler(
            contractId: String,
            wasInProfile: Boolean = false
        ): NavDirections = AcademyClassTrialSchedulerAction(contractId, wasInProfile)

        /**
         * ActionOnlyNavDirections carries only the action id and an empty Bundle, so this route
         * passes the destination no arguments.
         */
        fun toArgumentlessAction(): NavDirections =
            ActionOnlyNavDirections(ResourceIds2.argumentlessAction)

        /**
         * antiFraud and isPayingContract both default to false. For example, toAddCreditCard("c1",
         * antiFraud = true) yields antiFraud=true and isPayingContract=false.
         */
        fun toAddCreditCard(
            contractId: String,
            antiFraud: Boolean = false,
            isPayingContract: Boolean = false
        ): NavDirections = AddCreditCardAction(contractId, antiFraud, isPayingContract)

        /**
         * teacherId is required but teacherName may be null, and the same holds for
         * toContractOptions.
         */
        fun toBuyTrialClass(teacherId: String, teacherName: String?):
                NavDirections = BuyTrialClassAction(teacherId, teacherName)

        fun toContractOptions(teacherId: String, teacherName: String?):
                NavDirections = ContractOptionsAction(teacherId, teacherName)

        fun toRescheduleBottomSheet(data: RescheduleBottomSheetFragment.Data):
                NavDirections = RescheduleSheetAction(data)
    }
}
