/*
 * Holds a module's id, title and list of section items.
 */
package unnamed

data class Module(val id: Int, val title: String, val sections: List<SectionItem>)
