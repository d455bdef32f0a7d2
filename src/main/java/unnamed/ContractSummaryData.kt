/*
 * Holds the fields for one contract summary: contract, teacher and course details, pricing,
 * payment, class counts, disclaimer data, and class and contact lists. Most details are nullable,
 * while identity, type, active state, disclaimer and both lists are required.
 */
package unnamed

import com.talmeto.teachers.entities.Contact
import com.talmeto.teachers.entities.Language
import com.talmeto.teachers.entities.PaymentMethodType
import com.talmeto.teachers.teachers.customtypes.CourseDuration
import com.talmeto.teachers.teachers.myteachers.model.ClassDuration
import com.talmeto.teachers.teachers.myteachers.model.ContractSummaryType
import java.util.Date

/**
 * isExpanded and listener are var, so instances can change after creation. Because they are
 * constructor properties, they also take part in the generated equals, hashCode and copy.
 */
data class ContractSummaryData(
    val contractId: String,
    val contractType: ContractSummaryType,
    val teacherId: String,
    val isActive: Boolean,
    val teacherName: String?,
    val teacherLanguage: Language?,
    val avatarUrl: String?,
    val startDate: Date?,
    val concludedClasses: Int?,
    val minutesConcluded: Int?,
    val classDuration: ClassDuration?,
    val priceFormatted: String?,
    val finalValue: Int?,
    val courseDuration: CourseDuration?,
    val paymentMethod: PaymentMethodType?,
    val monthlyClasses: Int?,
    val disclaimerData: DisclaimerData,
    val availableTrialClasses: Int?,
    val minPriceFormatted: String?,
    val classList: List<Contact>,
    val contactList: List<Contact>,
    var isExpanded: Boolean,
    var listener: ContractSummaryListener? = null
)
