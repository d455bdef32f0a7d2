package unnamed

/** Where loading the offer screen's product details stands. */
enum class LetrasPremiumDataResultState { Idle, Loading, Success, Error }
