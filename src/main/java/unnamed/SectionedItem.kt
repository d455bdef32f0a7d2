package unnamed

/** A row of an A-Z list: the item, the index of its section, and whether it is the list's first row. */
class SectionedItem<T>(val item: T, val sectionIndex: Int, val isFirst: Boolean)
