/*
 * A process-wide work dependency whose two ids are read fresh on each access: the remote config
 * base URL and the CCID id token.
 */
package unnamed

import com.talmeto.utilccid.CCIDManager

class CardReaderInfo : WorkDependencyInfo {
    companion object {
        private var currentInstance: CardReaderInfo? = null

        /**
         * The lock makes racing first calls share one instance.
         */
        @Synchronized
        fun getOrCreate(): CardReaderInfo {
            if (currentInstance == null) {
                currentInstance = CardReaderInfo()
            }

            return currentInstance!!
        }
    }

    override val preRequisiteId: String
        get() = AppRemoteConfigRepository.getOrCreate().baseUrl
    override val workSpecId: String
        get() = CCIDManager.getIdToken()
}
