/*
 * Lays out the folder held in selectedNode: positions below its child count are sub-folder rows,
 * and later positions index into its objects list as song rows. The base class owns view types,
 * click wiring and selection, and subclasses only supply the four create and bind methods.
 * setSelectedNode and selectSong each redraw the whole list, and until a node is set the list is
 * empty.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The rows of one folder of the device's song tree: its sub-folders first, then its songs. A tap
 * on a folder enters it and a long press opens its actions; the selected song is marked.
 * Subclasses make and fill the two kinds of rows.
 */
abstract class SongsTreeAdapter<SongViewHolder : RecyclerView.ViewHolder, FolderViewHolder : RecyclerView.ViewHolder> :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener {
        fun onFolderCellClick(cell: View, node: PathTree.Node<FolderItem>)
        fun onSongCellClick(cell: View, songPathObject: FolderItem, folderSongPathObjects: List<FolderItem>)
        fun onSongCellLongClick(cell: View, songPathObject: FolderItem, folderSongPathObjects: List<FolderItem>)
        fun onFolderOverflowClick(overflow: View, node: PathTree.Node<FolderItem>)
        fun onSongOverflowClick(overflow: View, songPathObject: FolderItem)
        fun onFolderEnter(cell: View, node: PathTree.Node<FolderItem>)
    }

    private var listener: Listener? = null
    private var selectedNode: PathTree.Node<FolderItem>? = null
    private var selectedSong: FolderItem? = null

    abstract fun onCreateSongViewHolder(parent: ViewGroup): SongViewHolder

    abstract fun onCreateFolderViewHolder(parent: ViewGroup): FolderViewHolder

    abstract fun onBindSongViewHolder(holder: SongViewHolder, song: FolderItem, selected: Boolean)

    abstract fun onBindFolderViewHolder(holder: FolderViewHolder, node: PathTree.Node<FolderItem>)

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun getSelectedNode(): PathTree.Node<FolderItem>? = selectedNode

    fun setSelectedNode(node: PathTree.Node<FolderItem>) {
        selectedNode = node
        notifyDataSetChanged()
    }

    fun selectSong(song: FolderItem) {
        selectedSong = song
        notifyDataSetChanged()
    }

    /** The row of a sub-folder of the shown folder, or -1. */
    fun indexOfNode(node: PathTree.Node<FolderItem>): Int {
        val folder = selectedNode ?: return -1
        // The match is by identity, so an equal but different node instance is not found.
        return (0 until folder.getChildCount()).firstOrNull { folder.getChild(it) === node } ?: -1
    }

    private val folderCount get() = selectedNode?.getChildCount() ?: 0

    /**
     * With 2 sub-folders and 3 songs there are 5 rows: 0 and 1 are folders, and 2 to 4 are songs.
     */
    override fun getItemCount(): Int = folderCount + (selectedNode?.getObjectCount() ?: 0)

    override fun getItemViewType(position: Int): Int = if (position < folderCount) FOLDER else SONG

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == FOLDER) onCreateFolderViewHolder(parent) else onCreateSongViewHolder(parent)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With no folder selected there are no rows, so there is nothing to bind.
        val folder = selectedNode ?: return
        if (position < folderCount) {
            val node = folder.getChild(position)
            // The casts hold because onCreateViewHolder built a FolderViewHolder for FOLDER
            // positions and a SongViewHolder for all others.
            onBindFolderViewHolder(holder as FolderViewHolder, node)
            // The long press returns true, which consumes the event, so a long press does not also
            // fire onFolderEnter.
            holder.itemView.setOnClickListener { listener?.onFolderEnter(it, node) }
            holder.itemView.setOnLongClickListener {
                listener?.onFolderCellClick(it, node)
                true
            }
        } else {
            // Song rows are offset by the folder count: position 3 with 2 folders reads
            // objects[1].
            val song = folder.objects[position - folderCount]
            // The mark tests equality with selectedSong, so while no song is selected no row is
            // marked.
            onBindSongViewHolder(holder as SongViewHolder, song, song == selectedSong)
            // Both song callbacks also receive the folder's whole objects list, not just the
            // tapped song.
            holder.itemView.setOnClickListener { listener?.onSongCellClick(it, song, folder.objects) }
            holder.itemView.setOnLongClickListener {
                listener?.onSongCellLongClick(it, song, folder.objects)
                true
            }
        }
    }

    companion object {
        private const val FOLDER = 1
        private const val SONG = 2
    }
}
