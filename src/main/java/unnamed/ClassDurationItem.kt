package unnamed

/** How long one private class lasts. */
data class ClassDurationItem(val minutes: Int)
