package unnamed

import com.talmeto.teachers.teachers.AcademyStandIn
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A premium purchase that the store holds is linked to the signed-in account through the submitter
 * that the app hands its sign-in and sign-up screens, against the Academy stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LetrasPremiumPurchaseLinkTest {

    // The store verified the premium purchase of these tests (their own data copy lists it).
    @get:Rule
    val academy = AcademyStandIn { it.put("verifiedPurchaseTokens", JSONArray(listOf("token-premium"))) }

    private fun premiumAccess(): Boolean? = runBlocking {
        (GetUserCanAccessPremiumQuery().get() as ApiResult.Success).data.user.infoLetrasPremium?.canAccess
    }

    @Test
    fun aPremiumPurchaseLinkedToTheAccountGivesItPremiumAccess() {
        assertEquals(false, premiumAccess() ?: false)

        runBlocking { LetrasSubscriptionPurchaseRepositoryImpl(LetrasPremiumDataProvider()).submitPurchase("token-premium", "letras_premium_mensal", "lyrics") }

        assertEquals(true, premiumAccess())
    }

    @Test
    fun aPurchaseTheStoreDidNotVerifyIsRefusedAndGivesNoAccess() {
        assertThrows(BillingServiceException::class.java) {
            runBlocking { LetrasSubscriptionPurchaseRepositoryImpl(LetrasPremiumDataProvider()).submitPurchase("", "letras_premium_mensal", "lyrics") }
        }

        assertEquals(false, premiumAccess() ?: false)
    }
}
