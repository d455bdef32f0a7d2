/*
 * Exposes Google Play Billing as suspend functions that return Result, for purchase queries,
 * product details lookups and purchase flows. Queries go through executeServiceRequest, which
 * first connects through startServiceConnection while the connected flag is false, then runs the
 * request and wraps any exception as a failure. launchPurchaseFlow looks up product details,
 * replaces billingClient with a new client whose purchase listener resumes the waiting coroutine,
 * and starts the flow once that client's connection succeeds. billingClient and connected are
 * shared by all methods.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.talmeto.subscription.domain.models.BillingProductType
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.Result
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal class GooglePlayApiImpl(context: Context) : BillingDataSource {

  private val appContext: Context = context
  /**
   * Replaced by launchPurchaseFlow, so calls made after a purchase flow use that newer client;
   * every use goes through ?., so a null client skips the call.
   */
  private var billingClient: BillingClient? = null
  /**
   * Set only from the setup result in startServiceConnection, and reset to false when that
   * connection wait is cancelled.
   */
  private var connected: Boolean = false

  init {
    // The purchase listener here discards updates, so purchase outcomes are only seen by the
    // client that launchPurchaseFlow builds.
    this.billingClient = BillingClient.newBuilder(context.applicationContext)
      .enablePendingPurchases(
        PendingPurchasesParams
          .newBuilder()
          .enableOneTimeProducts()
          .enablePrepaidPlans()
          .build(),
      )
      .setListener { _, _ -> }
      .build()
  }

  override suspend fun queryPurchases(type: BillingProductType): Result<List<Purchase>> {
    return executeServiceRequest {
      suspendCancellableCoroutine { continuation ->
        billingClient?.queryPurchasesAsync(
          QueryPurchasesParams
            .newBuilder()
            .setProductType(type.value)
            .build(),
          { billingResult: BillingResult, list: List<Purchase> ->
            var result = list
            // A non-OK response gives an empty success, so callers see the same result for an
            // error as for having no purchases.
            if (billingResult.responseCode != BillingResponseCode.OK) {
              result = emptyList()
            }

            // Resuming only while active avoids resuming a continuation that was already
            // cancelled.
            if (continuation.isActive) {
              continuation.resume(result)
            }
          },
        )
      }
    }
  }

  override suspend fun launchPurchaseFlow(
    activity: Activity,
    sku: String,
    billingProductType: BillingProductType,
  ): Result<Purchase> {
    // The activity is held weakly while product details are fetched; if it is collected in the
    // meantime, checkNotNull below throws IllegalStateException.
    val activityRef: WeakReference<Activity> = WeakReference(activity)
    // Product details are needed to start a purchase.
    val productDetailsResult = queryProductDetails(sku, billingProductType)
    // A lookup failure is passed on as is; a success with no matching product, which is null,
    // becomes BillingException below.
    productDetailsResult.exceptionOrNull()?.let {
      return Result.failure(it)
    }

    val productDetails = productDetailsResult.getOrNull()
      ?: return Result.failure(BillingException())

    val activity = checkNotNull(activityRef.get())

    // Use the offer token of the first subscription offer, if there is one.
    val productDetailsParamsList: List<BillingFlowParams.ProductDetailsParams> =
      listOf(
        BillingFlowParams.ProductDetailsParams.newBuilder()
          .setProductDetails(productDetails)
          .apply {
            // Products without subscription offers, which have null offer details, leave the apply
            // block early and get no offer token.
            setOfferToken(productDetails.subscriptionOfferDetails?.get(0)?.offerToken ?: return@apply)
          }
          .build(),
      )

    val billingFlowParams =
      BillingFlowParams.newBuilder()
        .setProductDetailsParamsList(productDetailsParamsList)
        .build()

    // Launch the billing flow
    val result = suspendCancellableCoroutine<Result<Purchase>> { continuation ->
      billingClient = BillingClient.newBuilder(activity.applicationContext)
        .enablePendingPurchases(
          PendingPurchasesParams
            .newBuilder()
            .enableOneTimeProducts()
            .enablePrepaidPlans()
            .build(),
        )
        .setListener { result, purchases ->

          when {
            // Only the first purchase in the list is acknowledged and returned; the
            // acknowledgement is started but its result is not awaited.
            result.responseCode == BillingResponseCode.OK && purchases != null -> {
              val purchase = purchases.first()
              acknowledgePurchase(purchase)

              if (continuation.isActive) {
                continuation.resume(Result.success(purchase))
              }
            }

            // A cancelled flow maps to UserCancelledException; any other code, including OK with
            // null purchases, falls through to BillingException.
            result.responseCode == BillingResponseCode.USER_CANCELED -> {
              if (continuation.isActive) {
                continuation.resume(Result.failure(UserCancelledException()))
              }
            }

            else -> {
              if (continuation.isActive) {
                continuation.resume(Result.failure(BillingException()))
              }
            }
          }
        }
        .build()

      // The new client must finish setup before launching; the value returned by launchBillingFlow
      // is ignored, so the coroutine resumes only through the purchase listener or a failed setup.
      addConnectionListener {
        when (it) {
          true -> billingClient?.launchBillingFlow(activity, billingFlowParams)
          else -> {
            if (continuation.isActive) {
              continuation.resume(Result.failure(BillingException()))
            }
          }
        }
      }
    }
    return result
  }

  /**
   * Asks for a single product by id and type, and succeeds with the first returned details or with
   * null when the list is empty.
   */
  override suspend fun queryProductDetails(sku: String, billingProductType: BillingProductType): Result<ProductDetails?> {
    return executeServiceRequest {
      suspendCoroutine { continuation ->
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(
          listOf(
            QueryProductDetailsParams.Product.newBuilder()
              .setProductId(sku)
              .setProductType(billingProductType.value)
              .build(),
          ),
        ).build()

        billingClient?.queryProductDetailsAsync(
          queryProductDetailsParams,
          object : ProductDetailsResponseListener {
            override fun onProductDetailsResponse(
              billingResult: BillingResult,
              productDetailsList: MutableList<ProductDetails>,
            ) {
              // Check billingResult
              if (billingResult.responseCode == BillingResponseCode.OK) {
                // Process the result.
                continuation.resume(productDetailsList.firstOrNull())
              } else {
                // The thrown BillingException is caught by executeServiceRequest or
                // startServiceConnection and returned as Result.failure.
                continuation.resumeWithException(BillingException())
              }
            }
          },
        )
      }
    }
  }

  /**
   * Pending purchases and purchases that are already acknowledged are skipped; the acknowledge
   * callback discards its result.
   */
  private fun acknowledgePurchase(purchase: Purchase) {
    // Check purchase state is PURCHASED and isAcknowledged is false
    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
      val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
        .setPurchaseToken(purchase.purchaseToken)
        .build()
      billingClient?.acknowledgePurchase(
        acknowledgePurchaseParams,
      ) { _ -> }
    }
  }

  private suspend fun <T> executeServiceRequest(
    request: suspend () -> T,
  ): Result<T> {
    // When disconnected, the request runs only after a successful connection; otherwise it runs
    // right away.
    return if (!connected) {
      startServiceConnection(request)
    } else {
      try {
        Result.success(request())
      } catch (e: Exception) {
        Result.failure(e)
      }
    }
  }

  private suspend fun <T> startServiceConnection(executeOnSuccess: suspend () -> T): Result<T> {
    // Suspends until the first setup or disconnect callback and yields true only for an OK setup.
    val connectedResult = suspendCancellableCoroutine<Boolean> { continuation ->
      var responded = false
      billingClient?.startConnection(
        object : BillingClientStateListener {
          override fun onBillingSetupFinished(billingResult: BillingResult) {
            if (billingResult.responseCode != BillingResponseCode.OK) {
              // The responded flag ensures the continuation resumes at most once, because the
              // listener may fire setup and later disconnect on the same connection.
              if (!responded) {
                responded = true
                continuation.resume(false)
              }
            } else {
              if (!responded) {
                responded = true
                continuation.resume(true)
              }
            }
          }

          override fun onBillingServiceDisconnected() {
            if (!responded) {
              responded = true
              continuation.resume(false)
            } else {
              // A disconnect that arrives after a response calls cancel on the continuation
              // instead of resuming it a second time.
              continuation.cancel()
            }
          }
        },
      )

      // Cancelling the wait clears the connected flag.
      continuation.invokeOnCancellation {
        connected = false
      }
    }

    // For example, an OK setup sets connected to true and runs the request; a failed setup or a
    // disconnect returns a plain Exception failure, and the request never runs.
    connected = connectedResult
    return if (connected) {
      try {
        Result.success(executeOnSuccess())
      } catch (e: Exception) {
        Result.failure(e)
      }
    } else {
      Result.failure(Exception())
    }
  }

  /**
   * Unlike startServiceConnection, this leaves the connected flag untouched and passes each setup
   * result to the listener as true for OK and false otherwise.
   */
  private fun <T> addConnectionListener(listener: (Boolean) -> T) {
    billingClient?.startConnection(
      object : BillingClientStateListener {
        override fun onBillingSetupFinished(billingResult: BillingResult) {
          if (billingResult.responseCode != BillingResponseCode.OK) {
            listener(false)
          } else {
            listener(true)
          }
        }

        // Disconnects are ignored, so a connection that drops after setup does not notify the
        // listener.
        override fun onBillingServiceDisconnected() {
        }
      },
    )
  }
}
