/*
 * Builds a tree of directory nodes from slash-separated paths and files each object under the node
 * of its parent directory. Children stay sorted by case-insensitive path name and objects by
 * case-insensitive display name; removing through a node prunes it and any emptied ancestors,
 * never the root.
 */
package unnamed

/**
 * Indexed by file path
 */
class PathTree<T : PathTree.Node.Named>(
    rootName: String,
    unknownSongNameForComparison: String = ""
) {
    private val nodeComparator = NodeNameComparator<T>()
    private val nameComparator = ObjectNameComparator<T>(unknownSongNameForComparison)

    val root: Node<T> = Node(rootName, null)

    fun add(pathObject: T, path: String) {
        // path must be non-empty; one leading slash is dropped, so "/music/rock/a.mp3" splits to
        // music, rock, a.mp3, and the last segment never becomes a node.
        val pathList = if (path[0] == '/') {
            path.substring(1).split("/")
        } else {
            path.split("/")
        }

        var currentNode = root
        (0 until pathList.size - 1).forEach { i ->
            val node = currentNode.getOrCreateChild(pathList[i], nodeComparator)
            currentNode = node
        }
        // A path with no slash, such as "a.mp3", leaves the object in root.
        currentNode.addObject(pathObject, nameComparator)
    }

    class Node<T : PathTree.Node.Named>(val pathName: String, var parent: Node<T>?) : Iterable<Node<T>> {
        private val children = ArrayList<Node<T>>()
        val objects = ArrayList<T>()

        fun getOrCreateChild(path: String, comparator: Comparator<Node<T>>): Node<T> {
            // Lookup is an exact, case-sensitive match while placement uses the case-insensitive
            // comparator, so "Rock" and "rock" become two adjacent children.
            val existingNode = findChild(path)
            if (existingNode != null) {
                return existingNode
            }
            return Node<T>(path, this).also { newNode ->
                var index = children.binarySearch(newNode, comparator)
                if (index < 0) {
                    // A miss returns -(insertion point) - 1: with children a and c, inserting b
                    // gives -2, so index 1.
                    index = -index - 1
                }
                children.add(index, newNode)
            }
        }

        fun addObject(pathObject: T, comparator: Comparator<T>) {
            // Objects already held, by equals, are skipped before the sorted insert.
            if (pathObject in objects) return

            var index = objects.binarySearch(pathObject, comparator)
            if (index < 0) {
                index = -index - 1
            }
            objects.add(index, pathObject)
        }

        // Returns the index the object had before removal, or -1 if it was not held here
        fun remove(obj: T): Int {
            val indexOfObject = indexOfObject(obj)
            objects.remove(obj)
            // A non-root node left with no objects and no children detaches itself, and
            // removeChild carries this upward.
            if (isPrunable()) {
                parent!!.removeChild(this)
            }
            return indexOfObject
        }

        fun isPrunable() = parent != null && objects.isEmpty() && children.isEmpty()

        fun findChild(pathName: String): Node<T>? {
            children.forEach { node ->
                if (pathName == node.pathName) return node
            }
            return null
        }

        fun removeChild(child: Node<T>): Boolean {
            val removed = children.remove(child)
            // Cascades pruning: each emptied ancestor removes itself in turn, stopping at the
            // root, whose parent is null.
            if (isPrunable()) parent!!.removeChild(this)
            return removed
        }

        fun getChild(pos: Int): Node<T> = children[pos]

        fun getChildCount(): Int = children.size

        val path: String
            get() = parent?.let { it.path + "/" + pathName } ?: pathName

        fun getObjectCount(): Int = objects.size

        fun getTotalObjectCount(): Int = getObjectCount() + children.fold(
            initial = 0,
            operation = { sum, node -> sum + node.getTotalObjectCount() }
        )

        /**
         * Gathers this node's objects first, then each child's subtree in sorted child order.
         */
        fun getAllObjects(): List<T> {
            val allObjects = ArrayList<T>()
            allObjects.addAll(objects)
            children.forEach {
                allObjects.addAll(it.getAllObjects())
            }
            return allObjects
        }

        fun indexOfObject(obj: T): Int {
            return objects.indexOf(obj)
        }

        override fun iterator(): NodeIterator<T> {
            return NodeIterator(this)
        }

        interface Named {
            fun getName(): String?
        }
    }

    class NodeNameComparator<T : Node.Named> : Comparator<Node<T>> {
        override fun compare(o1: Node<T>, o2: Node<T>): Int {
            return o1.pathName.compareTo(o2.pathName, ignoreCase = true)
        }
    }

    class ObjectNameComparator<T : Node.Named>(private val unknownSongNameForComparison: String) : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            // Null or empty names compare as unknownSongNameForComparison, so they sort together
            // at that string's position.
            val name1 = if (!o1.getName().isNullOrEmpty()) {
                o1.getName()!!
            } else {
                unknownSongNameForComparison
            }
            val name2 = if (!o2.getName().isNullOrEmpty()) {
                o2.getName()!!
            } else {
                unknownSongNameForComparison
            }
            return name1.compareTo(name2, ignoreCase = true)
        }
    }

    // Walks from the given node up through its ancestors
    class NodeIterator<T : Node.Named> internal constructor(lastNode: Node<T>) : Iterator<Node<T>> {

        /**
         * A throwaway node whose parent is lastNode makes the first next() return lastNode itself;
         * iteration then climbs and ends with the root.
         */
        private var current = Node<T>(lastNode.pathName, lastNode)

        override fun hasNext() = current.parent != null

        override fun next(): Node<T> {
            return current.parent!!.also { current = it }
        }
    }
}
