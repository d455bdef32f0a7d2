package unnamed

import java.util.Date

/** The notice on a contract's card in my teachers: a boleto waiting to be paid, or none. */
sealed class DisclaimerData {
    object None : DisclaimerData()

    data class PendingBoleto(val barCode: String?, val expiration: Date?) : DisclaimerData()
}
