package unnamed

/** The unnamed code's name for the app's no-connection failure. */
typealias NoConnectionException = com.talmeto.dictionary.data.NoConnectionException
