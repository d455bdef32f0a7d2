package unnamed

/** Makes a `when` used as a statement exhaustive: the compiler then checks every branch. */
val <T> T.exhaustive: T
    get() = this
