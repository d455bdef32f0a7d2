/*
 * Extension helpers on ak7 read price micros, period codes and a "blackfriday" entry through the
 * d() and a() chains, then turn micros into Float units or rebuild a price string. Most lookups
 * take d()'s first element and the first entry of its c().a() list whose c() is nonzero, with a()
 * as the fallback.
 */
package unnamed

import java.util.regex.Pattern

@JvmField
internal val NUMBER_PATTERN: Pattern = Pattern.compile("([+-]?\\d+[\\.,]?\\d+)")

// 구독 정보 관련 확장 함수
internal fun ak7.blackFridayDefaultPriceAsFloat(): Float? {
    val value = blackFridayDefaultPriceAmountMicros()
    return if (value == null) null else value / 1000_000f
}

/**
 * Returns the price text with its number cut out, so "$4.99" matches "4.99" and leaves "$". The
 * pattern needs at least two digits, so "$5" throws.
 */
internal fun ak7.getPriceNumberText(): String {
    val priceText = d()?.get(0)?.c()
        ?.a()?.first { it.c() != 0L }?.b()
        ?: (a()?.a().orEmpty())
    val matcher = NUMBER_PATTERN.matcher(priceText)
    if (!matcher.find()) {
        throw RuntimeException("The price ($priceText) does not have a number in it")
    } else {
        val numberFromPrice = matcher.group()
        val index = priceText.indexOf(numberFromPrice)
        // Cuts the number out, keeping the text around it
        val endIndex = priceText.removeRange(index until numberFromPrice.length + index)
        return endIndex.trim()
    }
}

internal fun ak7.activePriceAmountMicros(): Long {
    // An introductory amount counts only when positive, so entries with c() of 0 and 9990000 skip
    // the 0 and yield 9990000. When every step is null the result is 0L.
    val introductoryPriceAmountMicrosAsLong = introductoryPriceAmountMicrosAsLong()?.let { value ->
        if (value > 0) value else null
    }
    val originalPriceAmountMicros = d()?.get(0)?.c()
        ?.a()?.first { it.c() != 0L }?.c()
        ?: a()?.b()
    return introductoryPriceAmountMicrosAsLong ?: originalPriceAmountMicros ?: 0L
}

internal fun ak7.blackFridayActivePriceAmountMicros(): Long? {
    return d()
        ?.firstOrNull { it.a() == "blackfriday" }
        ?.c()
        ?.a()
        ?.get(0)
        ?.c()
}

/**
 * Reads the second entry, so that list needs at least two entries; the active price reads the
 * first.
 */
internal fun ak7.blackFridayDefaultPriceAmountMicros(): Long? {
    return d()
        ?.firstOrNull { it.a() == "blackfriday" }
        ?.c()
        ?.a()
        ?.get(1)
        ?.c()
}

internal fun ak7.introductoryPriceAmountMicrosAsLong(): Long? {
    val priceAmountMicros = d()?.get(0)?.c()?.a()?.firstOrNull()?.c() ?: 0L
    return if (priceAmountMicros < 0) null else priceAmountMicros
}

/**
 * String.format with this pattern uses the default locale, so the decimal separator may be a
 * comma.
 */
internal fun priceFormat(): String {
    return "%.2f"
}

internal fun ak7.isAHalfYearlySub(): Boolean {
    return d()?.get(0)?.c()
        ?.a()?.first {
            it.c() != 0L
        }?.a() == "P6M"
}

internal fun ak7.isAMonthlySub(): Boolean {
    return d()?.get(0)?.c()
        ?.a()?.first {
            it.c() != 0L
        }?.a() == "P1M"
}

internal fun ak7.isAYearlySub(): Boolean {
    return d()?.get(0)?.c()
        ?.a()?.first {
            it.c() != 0L
        }?.a() == "P1Y"
}

internal fun ak7.formatPrice(price: Float): String {
    val oldPriceText = getPriceNumberText()
    val productPriceText = d()?.get(0)?.c()
        ?.a()?.first { it.c() != 0L }?.b()
        ?: a()?.a().orEmpty()
    // Text that starts with a non-digit puts the cut text first, so "$4.99" with 2.5 gives "$
    // 2.50" and "4.99 €" gives "2.50 €".
    val showBeforeNumber = !productPriceText[0].isDigit()
    val insert = if (showBeforeNumber) "$oldPriceText " else " $oldPriceText"
    val priceString = String.format(priceFormat(), price)
    return if (showBeforeNumber) insert + priceString else priceString + insert
}

internal fun ak7.activePriceAmount(): Float {
    return activePriceAmountMicros() / 1000_000f
}

internal fun ak7.blackFridayActivePriceAsFloat(): Float? {
    val value = blackFridayActivePriceAmountMicros()
    return if (value == null) null else value / 1000_000f
}
