package unnamed

/** What the offer screen shows: nothing yet, the loader, the plans, or the error view. */
enum class UiStatus { Idle, Loading, Loaded, Error, Unavailable }
