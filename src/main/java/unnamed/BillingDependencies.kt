/*
 * Companion factory functions for the billing and subscription layers; each builds one concrete
 * implementation and returns it as its interface type. The outputs chain: the data source from
 * createGooglePlayApi is the input to createBillingClient, and the remote source from
 * createSubscriptionApi is the input to createSubscriptionService, so callers build them in that
 * order. No instance is cached, so each call constructs a new object.
 */
package unnamed

import android.content.Context

abstract class BillingDependencies {

    companion object {
        fun createGooglePlayApi(context: Context): BillingDataSource =
            GooglePlayApiImpl(context)

        fun createBillingClient(googlePlayApi: BillingDataSource): BillingRepository =
            GooglePlayRepositoryImpl(googlePlayApi)

        /**
         * Both the config provider and the error callback are handed to the implementation; this
         * function calls neither of them.
         */
        fun createRemoteConfigRepository(
            remoteConfig: SubscriptionConfigProvider,
            nonFatalRepository: ErrorCallback
        ): RemoteConfigRepository =
            RemoteConfigRepositoryImpl(remoteConfig, nonFatalRepository)

        /**
         * Only apiConfig() is read from appSettings, once, when the remote source is built.
         */
        fun createSubscriptionApi(appSettings: AppSettings): SubscriptionRemoteSource =
            BillingRemoteSource(appSettings.apiConfig())

        fun createSubscriptionService(subscriptionApi: SubscriptionRemoteSource): SubscriptionRepository =
            SubscriptionRepositoryImpl(subscriptionApi)

        /**
         * The arguments are passed by position and in a different order from this parameter list,
         * with the two user-has-access use cases last. Any change to
         * SubscriptionExternalDataProviderImpl's constructor order must be matched here.
         */
        fun createSubscriptionRepository(
            getActiveSubscriptionsDataUseCase: GetActiveSubscriptionsDataUseCase,
            getActiveAcademySubscriptionDataUseCase: ActiveAcademySubscriptionUseCase,
            getTokensAssociationsUseCase: GetTokensAssociationsUseCase,
            userHasAccessToLetrasAcademyUseCase: UserHasAccessToLetrasAcademyUseCase,
            userHasAccessToLetrasPremiumUseCase: UserHasAccessToLetrasPremiumUseCase,
            associatePremiumPurchaseWithCCIDUseCase: AssociatePremiumPurchaseWithCCIDUseCase,
            associateAcademyPurchaseWithCCIDUseCase: AssociateAcademyPurchaseWithCCIDUseCase,
            getUnlinkedPremiumPurchaseToShowUseCase: GetUnlinkedPremiumPurchaseToShowUseCase,
            getUnlinkedAcademyPurchaseToShowUseCase: GetUnlinkedAcademyPurchaseToShowUseCase,
            getPremiumProductInformationUseCase: PremiumProductInformationUseCase,
            getAcademyProductInformationUseCase: GetAcademyProductInformationUseCase,
            getPurchaseUseCase: GooglePlayPurchaseUseCase,
            getValidAcademyPurchasesUseCase: GetValidAcademyPurchasesUseCase,
        ): SubscriptionExternalDataProvider =
            SubscriptionExternalDataProviderImpl(
                getActiveSubscriptionsDataUseCase,
                getActiveAcademySubscriptionDataUseCase,
                getTokensAssociationsUseCase,
                associatePremiumPurchaseWithCCIDUseCase,
                associateAcademyPurchaseWithCCIDUseCase,
                getUnlinkedPremiumPurchaseToShowUseCase,
                getUnlinkedAcademyPurchaseToShowUseCase,
                getPremiumProductInformationUseCase,
                getAcademyProductInformationUseCase,
                getPurchaseUseCase,
                getValidAcademyPurchasesUseCase,
                userHasAccessToLetrasAcademyUseCase,
                userHasAccessToLetrasPremiumUseCase
            )
    }
}
