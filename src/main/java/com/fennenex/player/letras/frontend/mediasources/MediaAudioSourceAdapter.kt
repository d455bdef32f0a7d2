/*
 * Binds media songs into the rows of the audio source list: name, artist and title, album cover,
 * an optional source icon, and a highlight for the song the player is playing. Each bind reads the
 * shared PlayerMediaBridge instance, both for the highlight and to set the base class's
 * genericIntegration flag, which decides whether the title row shows. Taps on a row go to
 * listener.
 */
package com.fennenex.player.letras.frontend.mediasources

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.models.media.Media
import com.fennenex.player.letras.backend.player.PlayerMediaBridge
import com.fennenex.player.letras.customviews.ImageContainerView
import unnamed.LyricsMedia
import unnamed.SpotifyMedia2

class MediaAudioSourceAdapter(context: Context) : AudioSourceBaseAdapter<BaseSong>(context) {

    var listener: OnSongClickListener? = null

    var showSourceIcon = false

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, song: BaseSong, position: Int) {
        // createSongViewHolder only makes MediaViewHolder, so any other holder is rejected.
        if(holder !is MediaAudioSourceAdapter.MediaViewHolder) {
            throw IllegalArgumentException("Holder not supported $holder")
        }
        val context = holder.itemView.context
        val playerFacade = PlayerMediaBridge.getInstance().playerFacade
        // The highlight needs all three: the player is playing, it is in media, Spotify or generic
        // integration mode, and its current song equals this song. Both branches set every view,
        // because recycled holders keep the last row's state.
        val isInMediaMode = playerFacade?.playerMode?.isMediaMode == true ||
                playerFacade?.playerMode?.isSpotifyMode == true ||
                playerFacade?.playerMode?.isGenericIntegrationMode == true
        if (playerFacade?.isPlaying() == true && isInMediaMode && playerFacade.currentSong == song) {
            holder.songName.setTypeface(null, Typeface.BOLD)
            holder.animationView.visibility = View.VISIBLE
            holder.gradientView.visibility = View.VISIBLE
        } else {
            holder.songName.setTypeface(null, Typeface.NORMAL)
            holder.animationView.visibility = View.GONE
            holder.gradientView.visibility = View.GONE
        }

        holder.songName.text = song.getDisplayName(context)
        val artistAlbumName = "${song.resolveArtistName(context)} ∙ ${song.resolveTitle(context)}"
        holder.artistAlbumName.text = artistAlbumName

        // Loads the song album cover
        holder.albumImage.clear()
        when {
            // The cover comes from a different field for each source. Sources not listed here,
            // and songs without a cover, keep the image cleared above.
            song.source == Media.Source.LOCAL -> {
                holder.albumImage.loadUrl(song.songSource?.cover?.path)
            }
            // This case is checked after LOCAL, so a SpotifyMedia2 whose source is LOCAL uses the
            // cover path instead.
            song is SpotifyMedia2 -> {
                holder.albumImage.loadUrl((String.format("https://i.scdn.co/image/%s", song.getQueueId() )))
            }
            song.source == Media.Source.OTHER_PLAYER -> {
                song.getPhoto()?.bitmap?.let { holder.albumImage.loadBitmap(it) }
            }
        }

        if (showSourceIcon) {
            bindSourceIcon(context, song, holder)
        } else {
            holder.sourceIcon.visibility = View.GONE
        }
        // Set again from the player mode on every song bind. bindTitle reads it when the title row
        // is bound.
        genericIntegration = playerFacade?.playerMode?.isGenericIntegrationMode == true
        // Nothing happens on a tap while listener is null.
        holder.itemView.setOnClickListener { listener?.onSongClick(song) }
    }

    /**
     * SPOTIFY gets a fixed icon. OTHER_PLAYER passes a LyricsMedia's lyricsUrl to
     * getApplicationIcon as a package name. A song that is not LyricsMedia, a null lyricsUrl or an
     * unknown package all fall back to the streaming icon. Any other source hides the icon.
     */
    fun bindSourceIcon(context: Context, song: BaseSong, holder: MediaViewHolder) {
        when (song.source) {
            Media.Source.SPOTIFY -> {
                holder.sourceIcon.visibility = View.VISIBLE
                holder.sourceIcon.setImageResource(R.drawable.ic_biblioteca_spotify)
            }
            Media.Source.OTHER_PLAYER -> {
                holder.sourceIcon.visibility = View.VISIBLE
                try {
                        (song as? LyricsMedia)?.lyricsUrl?.let { packageName ->
                            val symbol = context.packageManager.getApplicationIcon(packageName)
                            holder.sourceIcon.setImageDrawable(symbol)
                    } ?: holder.sourceIcon.setImageResource(R.drawable.ic_biblioteca_source_streaming)
                } catch (e: PackageManager.NameNotFoundException) {
                    holder.sourceIcon.setImageResource(R.drawable.ic_biblioteca_source_streaming)
                }
            }
            else -> {
                holder.sourceIcon.visibility = View.GONE
            }
        }
    }

    /**
     * viewType is ignored, so every song row inflates the same layout.
     */
    override fun createSongViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.audio_source_media_item, parent, false)
        return MediaViewHolder(view)
    }

    interface OnSongClickListener {
        fun onSongClick(song: BaseSong)
    }

    /**
     * Finds the child views once per holder, so binds do not repeat findViewById.
     */
    class MediaViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val albumImage: ImageContainerView = itemView.findViewById(R.id.album_image)
        val songName: TextView = itemView.findViewById(R.id.song_name)
        val artistAlbumName: TextView = itemView.findViewById(R.id.artist_album_name)
        val sourceIcon: ImageView = itemView.findViewById(R.id.icon_source)
        val animationView: View = itemView.findViewById(R.id.animation_view)
        val gradientView: View = itemView.findViewById(R.id.gradient_view)
    }
}
