package unnamed

/** A section of an A-Z list: its name (index letter) and the position of its first row. */
class SectionHeader(val name: String, val position: Int)
