package unnamed

import android.content.Context
import android.content.Intent
import com.fennenex.player.letras.activities.AlbumActivity
import com.fennenex.player.letras.backend.ShareManager
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.models.media.Artist2
import com.fennenex.player.letras.backend.player.playerloader.PlayerLoader

/**
 * Carries out what the user picked in an artist's action sheet (ArtistBottomActionSheetActivity):
 * 100 listen (plays the artist's songs and opens the lyrics), 101 open the album the sheet names
 * (rdk_album_source_id), 102 share. Other codes do nothing.
 */
class ArtistActionsResultHandler {

    fun handleResult(
        context: Context,
        resultCode: Int,
        data: Intent?,
        artist: Artist2?,
        source: AnalyticsMgrCommon.LyricsSourceAction?
    ) {
        artist ?: return
        when (resultCode) {
            100 -> {
                // A site artist comes without its songs; the artist loader fetches them, as the artist page does.
                val type = if (artist.isLocal()) PlayerLoadTask.TaskBuilder.TaskType.PlaylistType(Playlist(artist, context))
                    else PlayerLoadTask.TaskBuilder.TaskType.ArtistPlaylistType(artist, PlayerLoader.PlaylistSortingType.HITS)
                val task = PlayerLoadTask.TaskBuilder(type)
                    .setAutoPlay(true)
                    .setOpenLyricsActivity(true)
                    .setSourceAction(source)
                    .build(context)
                PlayerStarter.start(context, task)
            }
            101 -> context.startActivity(Intent(context, AlbumActivity::class.java).apply {
                putExtra("ek_album_source", artist.source)
                putExtra("ek_album_source_id", data?.getStringExtra("rdk_album_source_id"))
                putExtra("ek_source", source)
            })
            102 -> ShareManager.getInstance().share(context, artist)
        }
    }
}
