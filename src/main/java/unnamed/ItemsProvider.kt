/*
 * Combines the BaseProvider and ItemsSource contracts and exposes a PaymentMethod2 list.
 */
package unnamed

interface ItemsProvider : BaseProvider, ItemsSource{

    val items: List<PaymentMethod2>
}
