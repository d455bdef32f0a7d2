/*
 * Builds navigation actions from the teachers list screen, each carrying a destination id and its
 * arguments as a Bundle. Callers use the companion factories, which return the interface type and
 * keep the action classes private. Each action has value equality over all its arguments, so
 * actions with equal arguments compare and hash alike, with arrays counted by content. saveState
 * writes every argument under a key spelled exactly as its property name.
 */
package com.talmeto.teachers.teachers.myteachers.view

import android.os.Bundle
import com.talmeto.teachers.entities.Contact
import unnamed.ActionIds
import unnamed.SavedStateSource

/**
 * The private constructor means no instance is made; only the companion is used.
 */
class MyTeachersFragmentDirections private constructor() {
  public companion object {
    public fun toAcademyClassScheduler(contractId: String): SavedStateSource =
        ToAcademyClassSchedulerAction(contractId)

    /**
     * wasInProfile defaults to false, so the one-argument call still writes false into the Bundle
     * rather than omitting the key.
     */
    public fun toAcademyClassTrialScheduler(contractId: String, wasInProfile: Boolean = false):
        SavedStateSource = ToAcademyClassTrialSchedulerAction(contractId, wasInProfile)

    /**
     * Both flags default to false and are always written to the Bundle, whether defaulted or not.
     */
    public fun toAddCreditCard(
        contractId: String,
        antiFraud: Boolean = false,
        isPayingContract: Boolean = false,
    ): SavedStateSource = ToAddCreditCardAction(contractId, antiFraud, isPayingContract)

    /**
     * Only thumbUrl may be null; the two Contact arrays go in as parcelable arrays, so Contact
     * must be Parcelable for putParcelableArray to accept them.
     */
    public fun toContactBottomSheet(
        thumbUrl: String?,
        teacherName: String,
        contacts: Array<Contact>,
        classPlatforms: Array<Contact>,
        source: String,
    ): SavedStateSource = ToContactBottomSheetAction(thumbUrl, teacherName, contacts, classPlatforms, source)

    public fun toContractManagement(contractId: String): SavedStateSource =
        ToContractManagementAction(contractId)

    /**
     * teacherName may be null, and a null is stored in the Bundle as a null string under its key.
     */
    public fun toContractOptions(teacherId: String, teacherName: String?): SavedStateSource =
        ToContractOptionsAction(teacherId, teacherName)
  }

  /**
   * Carries one contract id; equality, hash and text form all depend on it alone.
   */
  private class ToAcademyClassSchedulerAction(
    public val contractId: String,
  ) : SavedStateSource {
    /**
     * The id comes from ActionIds and is fixed per class, whatever the arguments.
     */
    public override val id: Int = ActionIds.actionToAcademyClassScheduler

    public override fun saveState(): Bundle {
      val result = Bundle()
      result.putString("contractId", this.contractId)
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToAcademyClassSchedulerAction) return false
      if (this.contractId != other.contractId) return false
      return true
    }

    public override fun hashCode(): Int = contractId.hashCode()

    public override fun toString(): String = "ToAcademyClassSchedulerFragment(contractId=${this.contractId})"
  }

  private class ToAcademyClassTrialSchedulerAction(
    public val contractId: String,
    public val wasInProfile: Boolean,
  ) : SavedStateSource {
    public override val id: Int = ActionIds.actionToAcademyClassTrialScheduler

    public override fun saveState(): Bundle {
      val result = Bundle()
      result.putString("contractId", this.contractId)
      result.putBoolean("wasInProfile", this.wasInProfile)
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToAcademyClassTrialSchedulerAction) return false
      if (this.contractId != other.contractId) return false
      if (this.wasInProfile != other.wasInProfile) return false
      return true
    }

    /**
     * Standard 31-multiplier hash: with contractId hash h, wasInProfile true gives 31*h + 1 and
     * false gives 31*h; Int arithmetic wraps on overflow.
     */
    public override fun hashCode(): Int {
      var result = contractId.hashCode()
      result = 31 * result + (if (wasInProfile) 1 else 0)
      return result
    }

    public override fun toString(): String = "ToAcademyClassTrialSchedulerFragment(contractId=${this.contractId}, wasInProfile=${this.wasInProfile})"
  }

  private class ToAddCreditCardAction(
    public val contractId: String,
    public val antiFraud: Boolean,
    public val isPayingContract: Boolean,
  ) : SavedStateSource {
    public override val id: Int = ActionIds.actionToAddCreditCard

    public override fun saveState(): Bundle {
      val result = Bundle()
      result.putString("contractId", this.contractId)
      result.putBoolean("antiFraud", this.antiFraud)
      result.putBoolean("isPayingContract", this.isPayingContract)
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToAddCreditCardAction) return false
      if (this.contractId != other.contractId) return false
      if (this.antiFraud != other.antiFraud) return false
      if (this.isPayingContract != other.isPayingContract) return false
      return true
    }

    /**
     * Folds each field in turn: h, then 31*h + a, then 31*(31*h + a) + p, which is 961*h + 31*a +
     * p with booleans counting 1 or 0; antiFraud true and isPayingContract false gives 961*h + 31.
     */
    public override fun hashCode(): Int {
      var result = contractId.hashCode()
      result = 31 * result + (if (antiFraud) 1 else 0)
      result = 31 * result + (if (isPayingContract) 1 else 0)
      return result
    }

    public override fun toString(): String = "ToAddCreditCardFragment(contractId=${this.contractId}, antiFraud=${this.antiFraud}, isPayingContract=${this.isPayingContract})"
  }

  private class ToContactBottomSheetAction(
    public val thumbUrl: String?,
    public val teacherName: String,
    public val contacts: Array<Contact>,
    public val classPlatforms: Array<Contact>,
    public val source: String,
  ) : SavedStateSource {
    public override val id: Int = ActionIds.actionToContactBottomSheet

    public override fun saveState(): Bundle {
      val result = Bundle()
      // A null thumbUrl is written as a null entry rather than skipped, so the key is always
      // present.
      result.putString("thumbUrl", this.thumbUrl)
      result.putString("teacherName", this.teacherName)
      result.putParcelableArray("contacts", this.contacts)
      result.putParcelableArray("classPlatforms", this.classPlatforms)
      result.putString("source", this.source)
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToContactBottomSheetAction) return false
      if (this.thumbUrl != other.thumbUrl) return false
      if (this.teacherName != other.teacherName) return false
      // Arrays are compared by content here, matching hashCode().
      if (!this.contacts.contentEquals(other.contacts)) return false
      if (!this.classPlatforms.contentEquals(other.classPlatforms)) return false
      if (this.source != other.source) return false
      return true
    }

    public override fun hashCode(): Int {
      // thumbUrl is nullable; Kotlin's hashCode on a null reference yields 0, so a missing
      // thumbnail still hashes without throwing.
      var result = thumbUrl.hashCode()
      result = 31 * result + teacherName.hashCode()
      // contentHashCode pairs with contentEquals in equals, so actions built from distinct but
      // equal arrays hash alike.
      result = 31 * result + contacts.contentHashCode()
      result = 31 * result + classPlatforms.contentHashCode()
      result = 31 * result + source.hashCode()
      return result
    }

    /**
     * Arrays are printed by content, so the text shows the contacts instead of array identities.
     */
    public override fun toString(): String = "ToContactBottomSheetFragment(thumbUrl=${this.thumbUrl}, teacherName=${this.teacherName}, contacts=${this.contacts.contentToString()}, classPlatforms=${this.classPlatforms.contentToString()}, source=${this.source})"
  }

  private class ToContractManagementAction(
    public val contractId: String,
  ) : SavedStateSource {
    public override val id: Int = ActionIds.actionToContractManagement

    public override fun saveState(): Bundle {
      val result = Bundle()
      result.putString("contractId", this.contractId)
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToContractManagementAction) return false
      if (this.contractId != other.contractId) return false
      return true
    }

    public override fun hashCode(): Int = contractId.hashCode()

    public override fun toString(): String = "ToContractManagementFragment(contractId=${this.contractId})"
  }

  /**
   * teacherId is required while teacherName is optional; both take part in equality and hashing.
   */
  private class ToContractOptionsAction(
    public val teacherId: String,
    public val teacherName: String?,
  ) : SavedStateSource {
    public override val id: Int = ActionIds.actionToContractOptions

    public override fun saveState(): Bundle {
      val result = Bundle()
      result.putString("teacherId", this.teacherId)
      result.putString("teacherName", this.teacherName)
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToContractOptionsAction) return false
      if (this.teacherId != other.teacherId) return false
      if (this.teacherName != other.teacherName) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = teacherId.hashCode()
      // A null teacherName contributes 0, so (id, null) hashes to 31 times the id's hash.
      result = 31 * result + (teacherName?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String = "ToContractOptionsFragment(teacherId=${this.teacherId}, teacherName=${this.teacherName})"
  }
}
