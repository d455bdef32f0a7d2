package unnamed

import java.util.UUID

/**
 * The anti-fraud device session that a payment is sent with: one id per run of the app.
 */
object DeviceSession {
    val sessionId: String = UUID.randomUUID().toString()
}
