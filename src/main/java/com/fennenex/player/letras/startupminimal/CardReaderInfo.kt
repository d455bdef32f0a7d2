// Minimal startup version written by part/start for LetrasApp.onCreate while the full file
// unnamed/CardReaderInfo.kt is not in the build; delete this file when that one comes in.
package unnamed

class CardReaderInfo : CardInfo {
    companion object {
        private val instance = CardReaderInfo()

        fun instance(): CardReaderInfo = instance
    }
}
