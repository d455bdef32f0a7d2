package unnamed

import java.util.UUID

/** Makes the id that marks one request to the Academy server. */
interface RequestIdProvider {
    fun provide(): String

    class Default : RequestIdProvider {
        override fun provide(): String = UUID.randomUUID().toString()
    }
}
