/*
 * An Item that holds a list of child Items, so groups can nest.
 */
package unnamed

interface ItemGroup : Item {
    val items: List<Item>
}
