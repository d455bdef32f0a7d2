/*
 * Both songs and folders use one row type: a full-width TextView with equal padding, built in code
 * and not inflated. The folder factory makes that same row and sets a bold face on it. Binding
 * only writes text: the song's name with its artist, or the folder node's path name.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R

/** The folder tree's plain rows: a folder's name in bold, a song's name and artist. */
class DefaultSongsTreeAdapter(private val context: Context) :
    SongsTreeAdapter<DefaultSongsTreeAdapter.RowHolder, DefaultSongsTreeAdapter.RowHolder>() {

    class RowHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    private fun row(): RowHolder = RowHolder(TextView(context).apply {
        /**
         * The padding_16 dimension is turned into pixels and used on all four sides.
         */
        val padding = context.resources.getDimensionPixelSize(R.dimen.padding_16)
        setPadding(padding, padding, padding, padding)
        /**
         * The view is built without a parent, so RecyclerView layout params are set here; the
         * parent argument of the create methods is not used.
         */
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun onCreateSongViewHolder(parent: ViewGroup) = row()

    /**
     * The bold face is set only when the holder is created, never when it is bound.
     */
    override fun onCreateFolderViewHolder(parent: ViewGroup) = row().apply { text.setTypeface(null, Typeface.BOLD) }

    override fun onBindSongViewHolder(holder: RowHolder, song: FolderItem, selected: Boolean) {
        // listOfNotNull drops any null part, so "Song" with artist "Band" shows "Song - Band", and
        // with no artist it shows just "Song".
        holder.text.text = listOfNotNull(song.getName(), song.artistName).joinToString(" - ")
        holder.text.isSelected = selected
    }

    override fun onBindFolderViewHolder(holder: RowHolder, node: PathTree.Node<FolderItem>) {
        holder.text.text = node.pathName
    }
}
