/*
 * Builds navigation targets for the contract manager screen. Each companion factory returns a
 * SavedStateSource whose id picks the destination from ResourceIds2 and whose saveState packs the
 * constructor arguments into a Bundle. The two target classes compare and hash by their argument
 * values, so two targets built from the same arguments are equal and share a hash.
 */
package com.talmeto.teachers.teachers.contractmanager.fragments

import android.os.Bundle
import unnamed.ResourceIds2
import unnamed.SavedStateSource

class ContractManagerFragmentDirections {
  companion object {
    /**
     * antiFraud and isPayingContract default to false, so a caller passing only a contract id gets
     * a target whose bundle holds false for both flags.
     */
    fun toAddCreditCardFragment(
        contractId: String,
        antiFraud: Boolean = false,
        isPayingContract: Boolean = false
    ): SavedStateSource = ToAddCreditCardFragment(contractId, antiFraud, isPayingContract)

    fun toConfirmCancelContractRenovationDialog(endTime: String): SavedStateSource =
        ToConfirmCancelContractRenovationDialog(endTime)
  }

  class ToAddCreditCardFragment(
    val contractId: String,
    val antiFraud: Boolean,
    val isPayingContract: Boolean
  ) : SavedStateSource {
    override val id: Int = ResourceIds2.toAddCreditCardFragment

    /**
     * The bundle keys must match the names the receiving screen reads. A new Bundle is built on
     * every call from the current property values.
     */
    override fun saveState(): Bundle {
      val bundle = Bundle()
      bundle.putString("contractId", this@ToAddCreditCardFragment.contractId)
      bundle.putBoolean("antiFraud", this@ToAddCreditCardFragment.antiFraud)
      bundle.putBoolean("isPayingContract", this@ToAddCreditCardFragment.isPayingContract)
      return bundle
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToAddCreditCardFragment) return false
      // Every constructor argument takes part in equality, in the same order that hashCode folds
      // them in, so equal targets always produce equal hashes.
      if (contractId != other.contractId) return false
      if (antiFraud != other.antiFraud) return false
      if (isPayingContract != other.isPayingContract) return false
      return true
    }

    // Booleans contribute 1 or 0 to the hash
    override fun hashCode(): Int {
      var result = contractId.hashCode()
      // With contractId "a" (hash 97), antiFraud true and isPayingContract false, the result is 31
      // * (31 * 97 + 1) + 0 = 93248.
      result = 31 * result + (if (antiFraud) 1 else 0)
      result = 31 * result + (if (isPayingContract) 1 else 0)
      return result
    }

    override fun toString(): String =
        "ToAddCreditCardFragment(contractId=${contractId}, antiFraud=${antiFraud}, isPayingContract=${isPayingContract})"
  }

  class ToConfirmCancelContractRenovationDialog(
    val endTime: String
  ) : SavedStateSource {
    override val id: Int = ResourceIds2.toConfirmCancelContractRenovationDialog

    override fun saveState(): Bundle {
      val bundle = Bundle()
      // This target stores its argument under the snake_case key "end_time", while the other
      // target uses camelCase keys.
      bundle.putString("end_time", this@ToConfirmCancelContractRenovationDialog.endTime)
      return bundle
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToConfirmCancelContractRenovationDialog) return false
      if (endTime != other.endTime) return false
      return true
    }

    /**
     * Hashes only endTime, matching equals, which compares only that field.
     */
    override fun hashCode(): Int =
        endTime.hashCode()

    override fun toString(): String =
        "ToConfirmCancelContractRenovationDialog(endTime=${endTime})"
  }
}
