/*
 * Every subclass only fixes an event name. The params are built the same way for all nine:
 * "platform" carries the platform's value and "source" carries the source's name. Two instances
 * with the same platform and source differ only in the event name they send.
 */
package unnamed

import com.talmeto.teachers.subscription.analytics.param.InAppPurchaseProductPlatform
import com.talmeto.teachers.subscription.analytics.param.InAppPurchaseSource

/**
 * A step of an in-app purchase (offer shown, purchase started, restored, completed), with the
 * product's platform and where the user came from. These are the events that go to Mixpanel.
 */
sealed class PurchaseIntent(
    eventName: String,
    inAppPurchaseProductPlatform: InAppPurchaseProductPlatform,
    inAppPurchaseSource: InAppPurchaseSource,
) : AnalyticsEvent(
    eventName,
    AnalyticsEvents("platform", ValueHolder5.StringHolder(inAppPurchaseProductPlatform.value)),
    AnalyticsEvents("source", ValueHolder5.StringHolder(inAppPurchaseSource.name)),
) {
    /**
     * Event, Start and StartSecondary are separate names, so each is counted apart from the
     * others.
     */
    class Event(inAppPurchaseProductPlatform: InAppPurchaseProductPlatform, inAppPurchaseSource: InAppPurchaseSource) :
        PurchaseIntent("purchase_intent_event", inAppPurchaseProductPlatform, inAppPurchaseSource)

    class Start(inAppPurchaseProductPlatform: InAppPurchaseProductPlatform, inAppPurchaseSource: InAppPurchaseSource) :
        PurchaseIntent("purchase_intent_start", inAppPurchaseProductPlatform, inAppPurchaseSource)

    class StartSecondary(inAppPurchaseProductPlatform: InAppPurchaseProductPlatform, inAppPurchaseSource: InAppPurchaseSource) :
        PurchaseIntent("purchase_intent_start_secondary", inAppPurchaseProductPlatform, inAppPurchaseSource)

    /**
     * Purchase and Restore differ only by event name.
     */
    class Purchase(inAppPurchaseProductPlatform: InAppPurchaseProductPlatform, inAppPurchaseSource: InAppPurchaseSource) :
        PurchaseIntent("purchase_intent_purchase", inAppPurchaseProductPlatform, inAppPurchaseSource)

    class Restore(inAppPurchaseProductPlatform: InAppPurchaseProductPlatform, inAppPurchaseSource: InAppPurchaseSource) :
        PurchaseIntent("purchase_intent_restore", inAppPurchaseProductPlatform, inAppPurchaseSource)

    /**
     * Completed and Success send distinct names, so a report counting one misses the other.
     */
    class Completed(inAppPurchaseProductPlatform: InAppPurchaseProductPlatform, inAppPurchaseSource: InAppPurchaseSource) :
        PurchaseIntent("purchase_intent_completed", inAppPurchaseProductPlatform, inAppPurchaseSource)

    /**
     * Error and Failure are likewise distinct names.
     */
    class Error(inAppPurchaseProductPlatform: InAppPurchaseProductPlatform, inAppPurchaseSource: InAppPurchaseSource) :
        PurchaseIntent("purchase_intent_error", inAppPurchaseProductPlatform, inAppPurchaseSource)

    class Success(inAppPurchaseProductPlatform: InAppPurchaseProductPlatform, inAppPurchaseSource: InAppPurchaseSource) :
        PurchaseIntent("purchase_intent_success", inAppPurchaseProductPlatform, inAppPurchaseSource)

    class Failure(inAppPurchaseProductPlatform: InAppPurchaseProductPlatform, inAppPurchaseSource: InAppPurchaseSource) :
        PurchaseIntent("purchase_intent_failure", inAppPurchaseProductPlatform, inAppPurchaseSource)
}
