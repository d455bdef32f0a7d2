/*
 * Checks the price helpers on ProductDetails, built here by phase and subscription. It covers the
 * active price, the yearly price scaled from the billing period of the first paid phase, and the
 * yearly difference between two plans. It also checks which side of the number the currency symbol
 * takes in a formatted price. Every test runs with the default locale set to US and restored
 * afterwards, so formatted numbers use a dot decimal whatever the store string uses.
 */
package unnamed

import com.android.billingclient.api.ProductDetails
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/** The plan screens' price rules: active price, billing period, price a year and the currency's side. */
class PriceExtensionsTest {
    /**
     * Read when the instance is built, before useDotDecimals changes the default, so restoreLocale
     * can put the machine's locale back.
     */
    private val defaultLocale = Locale.getDefault()

    @Before
    fun useDotDecimals() = Locale.setDefault(Locale.US)

    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    private fun phase(price: String, micros: Long, period: String) = ProductDetails.PricingPhase(price, micros, period)

    private fun subscription(vararg phases: ProductDetails.PricingPhase) = ProductDetails("plan", "subs",
        listOf(ProductDetails.SubscriptionOfferDetails("offer", ProductDetails.PricingPhases(phases.toList()))))

    @Test
    fun thePriceAYearFollowsTheBillingPeriodOfTheFirstPaidPhase() {
        val monthly = subscription(phase("R$ 29,90", 29_900_000, "P1M"))
        val halfYearly = subscription(phase("R$ 119,90", 119_900_000, "P6M"))
        val yearly = subscription(phase("R$ 69,90", 69_900_000, "P1Y"))
        // A free week first: the period and price are those of the paid phase after it.
        val trialThenMonthly = subscription(phase("Free", 0, "P1W"), phase("R$ 29,90", 29_900_000, "P1M"))

        // Micros over a million give 29.9 a month, and 12 months of it is 358.8.
        assertEquals(358.8f, monthly.getAnnualPrice(), 0.01f)
        // 119.9 every six months, paid twice a year, is 239.8.
        assertEquals(239.8f, halfYearly.getAnnualPrice(), 0.01f)
        assertEquals(69.9f, yearly.getAnnualPrice(), 0.01f)
        // The free week is skipped, so the P1M phase decides: 29.9 × 12 = 358.8, the same as the
        // plain monthly plan.
        assertEquals(358.8f, trialThenMonthly.getAnnualPrice(), 0.01f)
        // A three-month period yields exactly 0, so the check allows no tolerance.
        assertEquals(0f, subscription(phase("R$ 9,90", 9_900_000, "P3M")).getAnnualPrice(), 0f)
        // The numbers show the argument's yearly price minus the receiver's: monthly's 358.8 less
        // yearly's 69.9 gives 288.9.
        assertEquals(288.9f, yearly.getAnnualPriceDifference(monthly), 0.01f)
    }

    @Test
    fun aPaidIntroductoryPhaseIsTheActivePriceAndAFreeOneIsNot() {
        val intro = subscription(phase("R$ 9,90", 9_900_000, "P1M"), phase("R$ 29,90", 29_900_000, "P1M"))
        val trial = subscription(phase("Free", 0, "P1W"), phase("R$ 29,90", 29_900_000, "P1M"))
        val oneTime = ProductDetails("ebook", "inapp", null, ProductDetails.OneTimePurchaseOfferDetails("R$ 14,90", 14_900_000))

        assertEquals(9.9f, intro.getActivePrice(), 0.001f)
        assertEquals(29.9f, trial.getActivePrice(), 0.001f)
        // A one-time product has no subscription offers, so its price comes from the one-time
        // offer's micros: 14_900_000 gives 14.9.
        assertEquals(14.9f, oneTime.getActivePrice(), 0.001f)
    }

    @Test
    fun aFormattedPriceKeepsTheCurrencyOnTheSideTheStoreShowsIt() {
        // The store string puts the symbol first with a comma decimal. The result keeps the symbol
        // on that side but formats 12f as 12.00 under the US default.
        assertEquals("R$ 12.00", subscription(phase("R$ 29,90", 29_900_000, "P1M")).formatPrice(12f))
        assertEquals("12.00 €", subscription(phase("29,90 €", 29_900_000, "P1M")).formatPrice(12f))
    }
}
