package unnamed

import com.fennenex.player.letras.backend.models.media.local.LocalSong

/**
 * Builds the folder tree of the device library from the songs' file paths.
 */
class FoldersManager {
    fun setupTree(songs: List<LocalSong>, rootName: String, unknownSongName: String): PathTree<FolderItem> {
        val tree = PathTree<FolderItem>(rootName, unknownSongName)
        songs.forEach { if (it.path.isNotEmpty()) tree.add(it, it.path) }
        return tree
    }
}
