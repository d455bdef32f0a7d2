/*
 * Content source contract exposing availability, details, payment method items and configuration.
 */
package unnamed

interface ContentSource2 : ContentSourceBase, ContentSourceMarker {

    val isAvailable: Boolean

    val details: ApolloMarker

    val items: List<PaymentMethod2>

    val config: SourceConfig
}
