/*
 * Reads prices from Play Billing ProductDetails, taking them from the first subscription offer's
 * first non-free pricing phase, so a free trial is skipped, or else from the one-time purchase
 * offer. getPriceText strips the number to leave the currency text. formatPrice puts a new amount
 * beside that text on the same side. The period checks feed getAnnualPrice, which scales the
 * active price to a year.
 */
package unnamed

import com.android.billingclient.api.ProductDetails
import java.util.regex.Pattern

/**
 * Optional sign and at least two digits, with single '.', ',' or space separators between them;
 * "R$ 9,90" yields "9,90" and "$1,234.56" yields "1,234.56".
 */
private val numberPattern = Pattern.compile("([+-]?\\d(?:[\\.,\\u00A0\\u202F ]?\\d)+)")

// Returns the formatted price with its number removed, i.e. the currency part.
fun ProductDetails.getPriceText(): String {
    // first throws NoSuchElementException when every phase is free; with no offer at all, the
    // empty string reaches the exception below.
    val priceString =
        subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.first { it.priceAmountMicros != 0.toLong() }?.formattedPrice
            ?: oneTimePurchaseOfferDetails?.formattedPrice
            ?: ""

    val numberMatcher = numberPattern.matcher(priceString)
    if (numberMatcher.find()) {
        val numberAsString = numberMatcher.group()
        val firstPosition = priceString.indexOf(numberAsString)
        // For "R$ 9,90" the match is "9,90", which leaves "R$ " and, after trim, "R$".
        return priceString.removeRange(firstPosition, firstPosition + numberAsString.length).trim()
    } else {
        throw RuntimeException("The price ($priceString) does not have a number in it")
    }
}

fun getPriceFormat() = "%.2f"

fun ProductDetails.isAHalfYearlySub(): Boolean {
    val period =
        subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.first { it.priceAmountMicros != 0.toLong() }?.billingPeriod
    return period == "P6M" // ISO 8601 duration: P<number><period>
}

fun ProductDetails.isAMonthlySub(): Boolean {
    val period =
        subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.first { it.priceAmountMicros != 0.toLong() }?.billingPeriod
    return period == "P1M"
}

fun ProductDetails.isAYearlySub(): Boolean {
    val period =
        subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.first { it.priceAmountMicros != 0.toLong() }?.billingPeriod
    return period == "P1Y"
}

fun ProductDetails.formatPrice(price: Float): String {
    val priceText = getPriceText()
    val priceString =
        subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.first { it.priceAmountMicros != 0.toLong() }?.formattedPrice
            ?: oneTimePurchaseOfferDetails?.formattedPrice
            ?: ""

    // Example: "€9,90" gives "€ " + "12.00", while "9,90 €" gives "12.00" + " €"; String.format
    // uses the default locale, so the decimal separator can differ from the store's.
    val priceFirstLetter = priceString.get(0)
    val isPriceLetterFirst = !priceFirstLetter.isDigit()
    val priceWithProperGap =
        if (isPriceLetterFirst) "$priceText " else " $priceText"
    val priceAsString = String.format(getPriceFormat(), price)
    return if (isPriceLetterFirst)
        priceWithProperGap + priceAsString
    else
        priceAsString + priceWithProperGap
}

fun ProductDetails.getActivePrice(): Float =
    (getActivePriceAmountMicros() / 1_000_000f)

fun ProductDetails.getIntroductoryPriceAmountMicrosAsLong(): Long? {
    // Takes the first phase whatever its price; missing data becomes 0 and a negative amount
    // becomes null.
    return (subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.firstOrNull()?.priceAmountMicros ?: 0L)
        .takeIf { it >= 0 }
}

fun ProductDetails.getActivePriceAmountMicros(): Long {
    // Zero counts as no introductory price, so a free first phase falls through to the first paid
    // phase; for example, 4_990_000 micros gives 4.99 in getActivePrice.
    val introductoryPrice = getIntroductoryPriceAmountMicrosAsLong()?.takeIf { it > 0 }
    val regularPrice =
        subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.first { it.priceAmountMicros != 0.toLong() }?.priceAmountMicros
            ?: oneTimePurchaseOfferDetails?.priceAmountMicros
    return introductoryPrice ?: regularPrice ?: 0L
}

fun ProductDetails.getAnnualPrice(): Float {
    return when {
        // A monthly price of 4.99 gives 59.88; any other period yields 0.
        isAMonthlySub() -> getActivePrice() * 12
        isAHalfYearlySub() -> getActivePrice() * 2
        isAYearlySub() -> getActivePrice()
        else -> 0f
    }
}

fun ProductDetails.getAnnualPriceDifference(skuToCompare: ProductDetails): Float {
    // Positive when skuToCompare costs more per year than this product.
    return skuToCompare.getAnnualPrice() - getAnnualPrice()
}
