/*
 * Builds the navigation actions that leave the payment screen, each pairing an action id with the
 * arguments the target destination reads. Targets without arguments get an ArgumentlessAction. The
 * rest get a data class whose arguments getter packs its fields into a Bundle, under keys that
 * must equal the receiving destination's argument names. Callers see only NavigationAction, so the
 * data classes and the argumentless actions are handled the same way.
 */
package com.talmeto.teachers.teachers.payment

import android.os.Bundle
import android.os.Parcelable

import com.talmeto.teachers.R
import com.talmeto.teachers.enums.ContractTypeEnum

import java.io.Serializable

import unnamed.ArgumentlessAction
import unnamed.NavigationAction

/**
 * Never instantiated. Use the companion factories, which return NavigationAction.
 */
class PaymentDirections private constructor() {

    /**
     * Equality and hashCode come from the three constructor fields only; actionId and arguments
     * sit in the body, so two instances with equal fields compare equal.
     */
    data class ToAddCreditCard(
        val contractId: String,
        val antiFraud: Boolean,
        val isPayingContract: Boolean
    ) : NavigationAction {
        override val actionId = R.id.paymentActionToAddCreditCard

        /**
         * A getter, not a stored value: each access builds a new Bundle, so changes to a returned
         * Bundle do not carry into the next read.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("contractId", this.contractId)
            result.putBoolean("antiFraud", this.antiFraud)
            result.putBoolean("isPayingContract", this.isPayingContract)
            return result
        }

        /**
         * Replaces the generated toString with a fixed label listing all three fields.
         */
        override fun toString(): String =
            "ToAddCreditCardFragment(contractId=$contractId, antiFraud=$antiFraud, isPayingContract=$isPayingContract)"
    }

    data class ToCourseHiredByBoleto(
        val boletoLink: String,
        val teacherId: String,
        val dueDateInMs: Long,
        val valueFormatted: String,
        val invoiceCode: String,
    ) : NavigationAction {
        override val actionId = R.id.paymentActionToCourseHiredByBoleto

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("boletoLink", this.boletoLink)
            result.putString("teacherId", this.teacherId)
            // Stored with putLong, so the receiver must read it as a long; a read with a
            // mismatched type gets the default value instead.
            result.putLong("dueDateInMs", this.dueDateInMs)
            result.putString("valueFormatted", this.valueFormatted)
            result.putString("invoiceCode", this.invoiceCode)
            return result
        }

        override fun toString(): String =
            "ToCourseHiredByBoletoFragment(boletoLink=$boletoLink, teacherId=$teacherId, dueDateInMs=$dueDateInMs" +
                ", valueFormatted=$valueFormatted, invoiceCode=$invoiceCode)"
    }

    data class ToCourseHired(
        val contractId: String,
        val teacherName: String,
        val language: String,
        val teacherImage: String,
        val contractType: ContractTypeEnum
    ) : NavigationAction {
        override val actionId = R.id.paymentActionToCourseHired

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("contractId", this.contractId)
            result.putString("teacherName", this.teacherName)
            result.putString("language", this.language)
            result.putString("teacherImage", this.teacherImage)
            // The type check runs at every read of arguments. A Kotlin enum extends
            // java.lang.Enum, which implements Serializable, so unless ContractTypeEnum also
            // implements Parcelable the value goes through putSerializable. The exception branch
            // is reached only by a type that is neither.
            if (Parcelable::class.java.isAssignableFrom(ContractTypeEnum::class.java)) {
                result.putParcelable("contractType", this.contractType as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(ContractTypeEnum::class.java)) throw UnsupportedOperationException(
                    "${ContractTypeEnum::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )

                result.putSerializable("contractType", this.contractType as Serializable)
            }

            return result
        }

        override fun toString(): String =
            "ToCourseHiredFragment(contractId=$contractId, teacherName=$teacherName, language=$language" +
                ", teacherImage=$teacherImage, contractType=$contractType)"
    }

    /**
     * Each factory passes its parameters through unchanged, in constructor order; nothing is
     * validated here, so empty strings travel as they are.
     */
    companion object {
        fun toPaymentHome(): NavigationAction {
            return ArgumentlessAction(R.id.paymentActionToPaymentHome)
        }

        fun toAddCreditCard(
            contractId: String,
            antiFraud: Boolean,
            isPayingContract: Boolean
        ): NavigationAction {
            return ToAddCreditCard(contractId, antiFraud, isPayingContract)
        }

        fun toCourseHiredByBoleto(
            boletoLink: String,
            teacherId: String,
            dueDateInMs: Long,
            valueFormatted: String,
            invoiceCode: String,
        ): NavigationAction {
            return ToCourseHiredByBoleto(boletoLink, teacherId, dueDateInMs, valueFormatted, invoiceCode)
        }

        fun toCourseHired(
            contractId: String,
            teacherName: String,
            language: String,
            teacherImage: String,
            contractType: ContractTypeEnum
        ): NavigationAction {
            return ToCourseHired(contractId, teacherName, language, teacherImage, contractType)
        }

        fun toPaymentError(): NavigationAction {
            return ArgumentlessAction(R.id.paymentActionToPaymentError)
        }

        fun toPaymentDone(): NavigationAction {
            return ArgumentlessAction(R.id.paymentActionToPaymentDone)
        }
    }
}
