package unnamed

import kotlin.math.pow

internal object TeacherLanguageFormatter {

    /**
     * Returns null if either argument is null. Languages are matched by code, and only the first
     * class price is used.
     */
    fun buildTeacherUrl(teacher: TeachersListQuery.Node?, language: LanguagesQuery.Language?): String? {
        if (language == null) return null
        if (teacher == null) return null

        return teacher.fragments.teacherFields.languages
            ?.firstOrNull { teacherLanguage ->
                val selectedLanguageId = language.fragments.languageFields.code
                val teacherLanguageId = teacherLanguage?.language?.code
                selectedLanguageId == teacherLanguageId
            }
            ?.classPrices?.firstOrNull()?.let { paidOption ->
                paidOption.currency.representation?.let { currencyRepresentation ->
                    paidOption.minPrices.amount.formatWithRepresentation(
                        currencyRepresentation,
                        paidOption.currency.decimal
                    )
                }
            }
    }

    /**
     * Matches by language id, not code. Entries with no prices or with isAvailable null or false
     * are skipped.
     */
    fun List<TeacherFields.TeacherLanguage?>.buildUrlForLanguage(languageId: String): String? {
        return this
            .filter { it?.language?.id == languageId }
            .map { teacherLanguage ->
                if (teacherLanguage?.classPrices?.isEmpty() == true || teacherLanguage?.isAvailable.isNullOrFalse()) {
                    null
                } else {
                    teacherLanguage?.classPrices?.firstOrNull()
                }
            }.filterNotNull()
            .sortedBy { it.minPrices.amount }
            .let { paidOption ->
                if (paidOption.isEmpty()) return null

                paidOption.first().let { targetPrice ->
                    targetPrice.currency.representation?.let { currencyRepresentation ->
                        targetPrice.minPrices.amount.formatWithRepresentation(
                            currencyRepresentation,
                            targetPrice.currency.decimal
                        )
                    }
                }
            }
    }

    /**
     * Considers every language, taking the first price of each available entry.
     */
    fun List<TeacherFields.TeacherLanguage?>.buildUrlForBestLesson(): String? {
        return this
            .map { teacherLanguage ->
                if (teacherLanguage?.classPrices?.isEmpty() == true || teacherLanguage?.isAvailable.isNullOrFalse()) {
                    null
                } else {
                    teacherLanguage?.classPrices?.firstOrNull()
                }
            }.filterNotNull()
            .let { paidOption ->
                if (paidOption.isEmpty()) return null

                // Because of the <= comparison, the later entry wins a tie. The language variant
                // keeps the earlier one instead.
                paidOption.reduce { acc, paymentInfo ->
                    val tmpAcc = acc.minPrices.amount
                    val tmpPaymentInfo = paymentInfo.minPrices.amount
                    if (tmpPaymentInfo <= tmpAcc) {
                        paymentInfo
                    } else {
                        acc
                    }
                }.let { targetPrice ->
                    targetPrice.currency.representation?.let { currencyRepresentation ->
                        targetPrice.minPrices.amount.formatWithRepresentation(
                            currencyRepresentation,
                            targetPrice.currency.decimal
                        )
                    }
                }
            }
    }

    fun formatPrice(numberOfDecimals: Int, priceValue: Int): String {
        // Divides by ten to the power of the decimals. For example, 1999 with 2 decimals gives
        // "19.99". The decimal separator follows the default locale.
        val priceFloatString = "%.${numberOfDecimals}f".format(priceValue.toFloat() / 10.0.pow(numberOfDecimals).toFloat())
        return priceFloatString
    }

    fun formatCurrency(value: Int, currency: CurrenciesQuery.Currency): String? {
        return currency.representation?.let { representation ->
            value.formatWithRepresentation(representation, currency.decimal)
        }
    }

    /**
     * Joins the representation and the amount with a space. For example, "$" with 1999 and 2
     * decimals gives "$ 19.99".
     */
    fun Int.formatWithRepresentation(representation: String, currencyDecimal: Int): String {
        val priceFormatted = formatPrice(currencyDecimal, this)
        return "$representation $priceFormatted"
    }
}
