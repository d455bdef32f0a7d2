/*
 * Shows a bottom sheet for one artist, with a listen row, rows for up to three of the artist's
 * albums and a share row, and hands the user's choice back to the caller as an activity result.
 * createIntent flattens an Artist2 and its albums into extras. onCreate reads those extras before
 * calling the base onCreate, because the base onCreate calls createAdapter and createHeaderView,
 * and these need artistSource and albums. For local artists, album art is fetched for each album
 * row, and the row is redrawn when an image arrives. Every handled selection sets a result code
 * and extras, then finishes the activity.
 */
package com.fennenex.player.letras.activities.bottomactionsheets

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper

import androidx.fragment.app.Fragment

import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.api.AlbumArtFetcher
import com.fennenex.player.letras.backend.models.Photo
import com.fennenex.player.letras.backend.models.media.Album2
import com.fennenex.player.letras.backend.models.media.Artist2
import com.fennenex.player.letras.backend.models.media.Media
import com.fennenex.player.letras.enums.StopwatchTrace
import com.fennenex.player.letras.frontend.bottomactionsheet.BottomActionSheetAdapter
import com.fennenex.player.letras.frontend.bottomactionsheet.CustomDefaultActionData
import com.fennenex.player.letras.frontend.bottomactionsheet.DefaultAction

import dagger.hilt.android.AndroidEntryPoint

import unnamed.AnalyticsPage
import unnamed.ArtistSheetHeaderView
import unnamed.IdentifiedBase
import unnamed.SheetAlbumsProvider
import unnamed.StopwatchProvider

@AndroidEntryPoint
class ArtistBottomActionSheetActivity : BottomActionSheetActivity(),
    BottomActionSheetAdapter.ActionListener {

    private lateinit var adapter: BottomActionSheetAdapter
    private lateinit var headerView: ArtistSheetHeaderView
    private lateinit var artistSource: Media.Source
    private lateinit var artistSourceId: String
    private var artistName: String? = null
    private var artistImageUrl: String? = null
    private lateinit var albums: List<ParcelableAlbum>

    /**
     * Album data carried through the launching Intent. The Parcel constructor must read fields in
     * the same order writeToParcel writes them: source, id, name, image URL. The id is read with
     * !!, so a null id fails while unparceling.
     */
    data class ParcelableAlbum(
        val albumSource: Media.Source,
        val albumSourceId: String,
        val albumName: String?,
        var albumImageUrl: String?
    ) : Parcelable {

        constructor(parcel: Parcel) : this(
            parcel.readSerializable() as Media.Source,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(albumSource)
            parcel.writeString(albumSourceId)
            parcel.writeString(albumName)
            parcel.writeString(albumImageUrl)
        }

        // Named CREATOR, as Parcelable requires, so that getParcelableArrayList can rebuild the
        // albums from the extras.
        companion object CREATOR : Parcelable.Creator<ParcelableAlbum> {
            override fun createFromParcel(parcel: Parcel): ParcelableAlbum {
                return ParcelableAlbum(parcel)
            }

            override fun newArray(size: Int): Array<ParcelableAlbum?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun createAdapter(): BottomActionSheetAdapter {
        val adapter = BottomActionSheetAdapter(this, imageLoader)
        adapter.setItems(buildActions())
        adapter.listener = this
        this.adapter = adapter
        return adapter
    }

    override fun getAnalyticsPage(): AnalyticsPage? {
        return null
    }

    /**
     * Album rows carry their ParcelableAlbum as representedObject. Result code 101 returns the
     * artist fields plus that album's id and name. Any other representedObject type throws. If
     * representedObject is null, the !! in the message throws first.
     */
    override fun onCustomActionSelected(data: CustomDefaultActionData<*>) {
        val result = Intent().apply {
            putExtra("rdk_artist_source", artistSource)
            putExtra("rdk_artist_source_id", artistSourceId)
            putExtra("rdk_artist_name", artistName)
            val album = data.representedObject
            if (album !is ParcelableAlbum) {
                throw RuntimeException(
                    "Custom Action Data's representedObject class not supported (${data.representedObject!!.javaClass.simpleName})"
                )
            }
            putExtra("rdk_album_source_id", album.albumSourceId)
            putExtra("rdk_album_name", album.albumName)
        }
        setResult(101, result)
        finish()
    }

    /**
     * Both actions return the artist source, id and name. LISTEN also starts the DISPLAY_LYRICS
     * stopwatch traces and returns 100. SHARE returns 102. Any other action throws before finish
     * is reached.
     */
    override fun onDefaultActionSelected(action: DefaultAction) {
        val result = Intent().apply {
            putExtra("rdk_artist_source", artistSource)
            putExtra("rdk_artist_source_id", artistSourceId)
            putExtra("rdk_artist_name", artistName)
        }
        when (action) {
            DefaultAction.LISTEN -> {
                StopwatchProvider.stopwatch.startTraces(StopwatchTrace.DISPLAY_LYRICS)
                setResult(100, result)
            }
            DefaultAction.SHARE -> {
                setResult(102, result)
            }
            else -> throw RuntimeException("Action not supported: $action")
        }
        finish()
    }

    override fun createHeaderView(): View {
        // Uses the field when onCreate has already set it, and otherwise reads the same extra
        // directly. A missing extra makes the cast fail.
        val source = if (::artistSource.isInitialized) artistSource else intent.extras?.getSerializable("bk_artist_source") as Media.Source
        // Only LOCAL artists get the local-artist placeholder theme, which the header is built
        // under through the theme wrapper. Every other source gets the default theme.
        val themeId = when (source) {
            Media.Source.LOCAL -> R.style.Theme_Letras_Placeholder_ListItem_LocalArtist
            else -> R.style.Theme_Letras_Placeholder_ListItem_Letras
        }
        val contextWrapper = ContextThemeWrapper(this, themeId)
        val view = ArtistSheetHeaderView(contextWrapper)
        headerView = view
        return view
    }

    /**
     * Row order is LISTEN, then at most the first three albums, then SHARE. For example, five
     * albums give five rows, and no albums give two rows.
     */
    private fun buildActions(): List<IdentifiedBase> {
        val list = ArrayList<IdentifiedBase>()
        list.add(DefaultAction.LISTEN.data)
        val limit = minOf(albums.size, 3)
        for (i in 0 until limit) {
            val album = albums[i]
            val albumSourceId = album.albumSourceId
            val albumImageUrl = album.albumImageUrl
            val albumName = album.albumName
            val albumTitle: String
            // A null or empty album name is shown as Album2's unknown name.
            albumTitle = if (!albumName.isNullOrEmpty())
                albumName
            else
                Album2.getUnknownName(this)
            // The ParcelableAlbum is passed in last, and onCustomActionSelected reads it back as
            // representedObject.
            val action = CustomDefaultActionData(
                albumSourceId,
                albumImageUrl,
                null,
                R.drawable.ic_biblioteca_thumbs_albuns,
                CustomDefaultActionData.IconTransformation.ROUNDED_CORNERS,
                albumTitle,
                album
            )
            list.add(action)
            // Art is fetched only for local artists. Other sources rely on the albumImageUrl
            // passed in the extras.
            if (artistSource == Media.Source.LOCAL) {
                AlbumArtFetcher.loadAlbumArtById(this, album.albumSourceId, object : AlbumArtFetcher.AlbumArtListener {
                    override fun onPhoto(photo: Photo) {
                        // The callback is ignored once the activity is finishing. Otherwise it
                        // updates this row's icon and redraws the row at its position in the built
                        // list. That position is one more than the album index, because LISTEN
                        // comes first.
                        if (isFinishing) return
                        action.iconUrl = photo.pathOrImageUrl
                        adapter.notifyItemChanged(list.indexOf(action))
                    }

                    override fun onBitmap(bitmap: Bitmap) {
                        if (isFinishing) return
                        action.imageBitmap = bitmap
                        adapter.notifyItemChanged(list.indexOf(action))
                    }

                    override fun onError(error: AlbumArtFetcher.AlbumArtError) {
                    }
                })
            }
        }
        list.add(DefaultAction.SHARE.data)
        return list
    }

    /**
     * Without extras this returns at once. headerView is assigned inside super.onCreate through
     * createHeaderView, so it can only be used after that call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val extras = intent.extras ?: return
        artistSource = extras.getSerializable("bk_artist_source") as Media.Source
        artistSourceId = extras.getString("bk_artist_source_id")!!
        artistName = extras.getString("bk_artist_name")
        artistImageUrl = extras.getString("bk_artist_image_url")
        albums = extras.getParcelableArrayList("bk_albums")!!
        super.onCreate(savedInstanceState)

        // A null or empty artist name is shown as Artist2's unknown name.
        val titleText = artistName?.takeIf { it.isNotEmpty() } ?: Artist2.getUnknownName(this)
        headerView.setTitle(titleText)
        headerView.setImage(artistImageUrl)
    }

    companion object {
        /**
         * Artists that implement SheetAlbumsProvider supply their own list through albumsForSheet;
         * all other artists use albums. Every album is given the artist's source.
         */
        fun createIntent(context: Context, artist: Artist2): Intent {
            val albums = if (artist is SheetAlbumsProvider) artist.albumsForSheet() else artist.albums
            val intent = Intent(context, ArtistBottomActionSheetActivity::class.java)
            intent.putExtra("bk_artist_source", artist.source)
            intent.putExtra("bk_artist_source_id", artist.searchableId)
            intent.putExtra("bk_artist_name", artist.name)
            intent.putExtra("bk_artist_image_url", artist.thumbnail?.pathOrImageUrl)
            // Each album takes the artist's source. An album without searchableId throws here.
            intent.putParcelableArrayListExtra("bk_albums", ArrayList(albums.map { album ->
                ParcelableAlbum(
                    artist.source,
                    album.searchableId!!,
                    album.name,
                    album.cover?.pathOrImageUrl
                )
            }))
            return intent
        }

        /**
         * The chosen result arrives in the launching activity's onActivityResult, under
         * requestCode.
         */
        fun startForResult(activity: Activity, artist: Artist2, requestCode: Int) {
            activity.startActivityForResult(createIntent(activity, artist), requestCode)
        }

        /**
         * Same as startForResult, but the result is delivered to the fragment.
         */
        @JvmStatic
        fun startForResultFromFragment(fragment: Fragment, artist: Artist2, requestCode: Int) {
            val context = fragment.requireContext()
            fragment.startActivityForResult(createIntent(context, artist), requestCode)
        }
    }
}
