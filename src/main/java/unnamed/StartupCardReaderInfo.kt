// Startup version written for LetrasApp.getCardInfo (CardReaderInfo.instance(), a CardInfo); the first
// commit's unnamed/CardReaderInfo.kt is another form of it (a WorkDependencyInfo with getOrCreate) and stays out.
package unnamed

class CardReaderInfo : CardInfo {
    companion object {
        private val instance = CardReaderInfo()

        fun instance(): CardReaderInfo = instance
    }
}
