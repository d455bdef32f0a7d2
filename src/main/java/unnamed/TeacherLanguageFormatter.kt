/*
 * Turns a teacher's per-language class prices into display strings: a currency representation, a
 * space, then the month price scaled down by the currency's decimal count. One builder picks the
 * price for a single selected language. The two list extensions pick the cheapest available
 * option, one for a given language id and one across all languages. These builders return null
 * when nothing matches or the currency has no representation.
 */
package unnamed

import kotlin.math.pow

internal object TeacherLanguageFormatter {
    val instance: TeacherLanguageFormatter get() = this


    fun buildTeacherUrl(teacher: TeachersListQuery.Node?, language: ActiveLanguagesListQuery.Language?): String? {
        if (language == null) return null
        if (teacher == null) return null

        // Matches the teacher language whose locale equals the selected language's code and uses
        // only its first class price; availability is not checked here.
        return teacher.fragments.teacherLanguageBase.teacherLanguage
            ?.firstOrNull { teacherLanguage ->
                val selectedLanguageId = language.node.fields.code
                val teacherLanguageId = teacherLanguage?.language?.locale
                selectedLanguageId == teacherLanguageId
            }
            ?.classPrice?.firstOrNull()?.let { paidOption ->
                paidOption.currency.representation?.let { currencyRepresentation ->
                    paidOption.minPrices.monthPrice.formatWithRepresentation(
                        currencyRepresentation,
                        paidOption.currency.decimal
                    )
                }
            }
    }

    fun List<TeacherLanguageBase.TeacherLanguage?>.buildUrlForLanguage(languageId: String): String? {
        return this
            .filter { it?.language?.id == languageId }
            .map { teacherLanguage ->
                if (teacherLanguage?.classPrice?.isEmpty() == true || teacherLanguage?.isAvailable != true) {
                    null
                } else {
                    teacherLanguage?.classPrice?.firstOrNull()
                }
            }.filterNotNull()
            .sortedBy { it.minPrices.monthPrice }
            .let { paidOption ->
                if (paidOption.isEmpty()) return null

                paidOption.first().let { targetPrice ->
                    targetPrice.currency.representation?.let { currencyRepresentation ->
                        targetPrice.minPrices.monthPrice.formatWithRepresentation(
                            currencyRepresentation,
                            targetPrice.currency.decimal
                        )
                    }
                }
            }
    }

    fun List<TeacherLanguageBase.TeacherLanguage?>.buildUrlForBestLesson(): String? {
        return this
            .map { teacherLanguage ->
                if (teacherLanguage?.classPrice?.isEmpty() == true || teacherLanguage?.isAvailable != true) {
                    null
                } else {
                    teacherLanguage?.classPrice?.firstOrNull()
                }
            }.filterNotNull()
            .let { paidOption ->
                if (paidOption.isEmpty()) return null

                // Because of <=, a later option replaces the kept one on a tie, so the last of the
                // equal cheapest prices wins; e.g. 300, 500, 300 keeps the second 300.
                paidOption.reduce { acc, paymentInfo ->
                    val tmpAcc = acc.minPrices.monthPrice
                    val tmpPaymentInfo = paymentInfo.minPrices.monthPrice
                    if (tmpPaymentInfo <= tmpAcc) {
                        paymentInfo
                    } else {
                        acc
                    }
                }.let { targetPrice ->
                    targetPrice.currency.representation?.let { currencyRepresentation ->
                        targetPrice.minPrices.monthPrice.formatWithRepresentation(
                            currencyRepresentation,
                            targetPrice.currency.decimal
                        )
                    }
                }
            }
    }

    fun formatPrice(numberOfDecimals: Int, priceValue: Int): String {
        // Divides by 10^numberOfDecimals as a Float and prints that many decimals in the default
        // locale, so the separator may be a comma; e.g. (2, 1999) gives 19.99 and (0, 1999) gives
        // 1999.
        val priceFloatString = "%.${numberOfDecimals}f".format(priceValue.toFloat() / 10.0.pow(numberOfDecimals).toFloat())
        return priceFloatString
    }

    /** The price with its currency's representation, e.g. 1999, "R$" and 2 decimals give "R$ 19.99". */
    fun formatPrice(priceValue: Int, representation: String, numberOfDecimals: Int): String =
        priceValue.formatWithRepresentation(representation, numberOfDecimals)

    /**
     * Null when the currency has no representation.
     */
    fun formatCurrency(value: Int, currency: TeacherLanguageBase.Currency): String? {
        return currency.representation?.let { representation ->
            value.formatWithRepresentation(representation, currency.decimal)
        }
    }

    fun Int.formatWithRepresentation(representation: String, currencyDecimal: Int): String {
        val priceFormatted = formatPrice(currencyDecimal, this)
        return "$representation $priceFormatted"
    }
}
