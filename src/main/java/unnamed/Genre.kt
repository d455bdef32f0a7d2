package unnamed

/** The onboarding's name for a genre it offers. */
typealias Genre = GenreItem
