/*
 * Node-list state that is never active and only hands back the ConstantTrueNode list it was built
 * with.
 */
package unnamed

class ListState(
    private val list: ConstantTrueNode
) : NodeListState {
    override fun isActive(): Boolean {
        return false
    }

    override fun getList(): ConstantTrueNode {
        return list
    }

    override fun toString(): String {
        return super.toString()
    }
}
