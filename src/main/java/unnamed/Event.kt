package unnamed

/** A value handed over once (getContentIfNotHandled); the teachers code names SingleEvent so. */
typealias Event<T> = SingleEvent<T>
