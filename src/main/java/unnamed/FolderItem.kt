package unnamed

/**
 * A song in the folder tree of the device library.
 */
interface FolderItem : PathTree.Node.Named {
    val artistName: String?
}
