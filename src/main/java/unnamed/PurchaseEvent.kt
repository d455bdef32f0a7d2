package unnamed

/** What the offer screen does after a purchase attempt. */
sealed class PurchaseEvent {
    object Error : PurchaseEvent()
    class Success(val details: PurchaseInfo) : PurchaseEvent()
}
