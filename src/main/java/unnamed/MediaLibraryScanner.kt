/*
 * Builds an in-memory music library from the MediaStore audio table, optionally extended with
 * audio files found by walking external storage and that directory's grandparent. queryLibrary
 * reads each music row, links every song to an artist and album looked up or created by MediaStore
 * id, and packs the lists and id-keyed sparse arrays into a LocalMediaLibrary. scanDeep then uses
 * that library's song map to drop files the MediaStore already knows, hands the rest to addFile,
 * and sorts. loadLibraryOnly skips the walk. Each public call builds a fresh library from scratch.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.util.LongSparseArray
import com.fennenex.player.letras.backend.models.media.local.LocalSong
import java.io.File

class MediaLibraryScanner(private val context: Context) {

    private val contentResolver = context.contentResolver

    /**
     * The containment checks keep the artist–album links from duplicating when several songs share
     * the same pair. Every album made by getOrCreateAlbum gets an empty playlist there, so for
     * those albums a last playlist exists to append to.
     */
    private fun addSongToAlbum(song: LocalSong, artist: LocalArtist, album: LocalAlbum) {
        if (!album.containsArtist(artist)) {
            album.addArtist(artist)
        }

        if (!artist.albums.contains(album)) {
            artist.albums.add(album)
        }

        album.addSongToLastPlaylist(song)
        song.songSource = album
    }

    /**
     * No duplicate check is made here, so the artist's song list grows once per call.
     */
    private fun addSongToArtist(song: LocalSong, artist: LocalArtist) {
        artist.songs.add(song)
        song.media = artist
    }

    /**
     * The order of this projection does not matter, because column indexes are looked up by name
     * for each row.
     */
    private val mediaColumns = arrayOf(
        MediaStore.Audio.Media.DURATION,
        MediaStore.Audio.Media.YEAR,
        MediaStore.Audio.Media.TRACK,
        MediaStore.Audio.Media.ALBUM_ID,
        MediaStore.Audio.Media._ID,
        MediaStore.Audio.Media.ARTIST_ID,
        MediaStore.Audio.Media.DATA,
        MediaStore.Audio.Media.TITLE,
        MediaStore.Audio.Media.ALBUM,
        MediaStore.Audio.Media.ARTIST,
        MediaStore.Audio.Media.DATE_MODIFIED,
        MediaStore.Audio.Media.ALBUM_ARTIST
    )

    fun scanDeep(): LocalMediaLibrary {
        val library = queryLibrary()

        // The second walk refuses to enter the external storage directory, so the two walks do not
        // cover that tree twice.
        val extraFiles = findNewFilesInStorage(library) + findNewFilesInParentStorage(library)
        Log.d(TAG, "deepExtract: ${extraFiles.size}, new song files found")

        extraFiles.forEach { library.addFile(it) }

        // Sorting runs after addFile, so files found on disk are sorted together with MediaStore
        // songs.
        library.sortAll()
        return library
    }

    /**
     * Returns only what the MediaStore reports, without touching the filesystem, so files unknown
     * to the index are missing.
     */
    fun loadLibraryOnly(): LocalMediaLibrary {
        val library = queryLibrary()

        library.sortAll()
        return library
    }

    private fun queryLibrary(): LocalMediaLibrary {
        // Only initial capacities: 1024 songs, 128 artists and 256 albums. All the lists and
        // sparse arrays grow past these as needed.
        val capacity = 1024L
        val songs = ArrayList<LocalSong>(capacity.toInt())
        val artists = ArrayList<LocalArtist>((capacity / 8).toInt())
        val albums = ArrayList<LocalAlbum>((capacity / 4).toInt())

        val songsHashMap = LongSparseArray<LocalSong>(capacity.toInt())
        val artistsHashMap = LongSparseArray<LocalArtist>((capacity / 8).toInt())
        val albumsHashMap = LongSparseArray<LocalAlbum>((capacity / 4).toInt())

        var whatsAppSongsCounter = 0

        // On Android Q and later the URI is built for the external volume by name; older releases
        // use the fixed external content URI.
        val collection =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
            } else {
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            }

        // Only rows flagged as music are returned. Sorting by track number means songs reach each
        // album playlist in ascending track order.
        val selection = MediaStore.Audio.Media.IS_MUSIC + " != 0"
        val sortOrder = MediaStore.Audio.Media.TRACK + " ASC"

        contentResolver.query(
            collection,
            mediaColumns,
            selection,
            null,
            sortOrder
        )?.also { cursor ->
            while (cursor.moveToNext()) {

                //store col indexes to fast access
                val songTitleColIndex =
                    cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)
                // Indexes are fetched again on every row. A missing column gives -1, and the
                // OrDefault readers are then left to supply the fallback.
                val songIdColIndex =
                    cursor.getColumnIndex(MediaStore.Audio.Media._ID)
                val durationColIndex =
                    cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)
                val trackNumberColIndex =
                    cursor.getColumnIndex(MediaStore.Audio.Media.TRACK)
                val pathColIndex =
                    cursor.getColumnIndex(MediaStore.Audio.Media.DATA)
                val albumNameColIndex =
                    cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM)
                val albumAndroidIdColIndex =
                    cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID)
                val artistNameColIndex =
                    cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)
                val artistAndroidIdColIndex =
                    cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID)
                val albumArtistNameColIndex =
                    cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ARTIST)
                val updateTimeColIndex =
                    cursor.getColumnIndex(MediaStore.Audio.Media.DATE_MODIFIED)

                //read values
                val songTitle = cursor.getStringOrDefault(songTitleColIndex, null)
                val songAndroidId = cursor.getLongOrDefault(songIdColIndex, null)
                // A missing duration or track number becomes 0 through both the default argument
                // and the elvis fallback.
                val duration = cursor.getIntOrDefault(durationColIndex, 0)?.toInt() ?: 0
                val trackNumber = cursor.getIntOrDefault(trackNumberColIndex, 0)?.toInt() ?: 0
                val updateTime = cursor.getLongOrDefault(updateTimeColIndex, 0L) ?: 0L
                val path = cursor.getStringOrDefault(pathColIndex, null)
                var albumName = cursor.getStringOrDefault(albumNameColIndex, null)
                val albumAndroidId = cursor.getLongOrDefault(albumAndroidIdColIndex, null)

                var albumArtistName = cursor.getStringOrDefault(albumArtistNameColIndex, null)
                val artistName = cursor.getStringOrDefault(artistNameColIndex, null)
                val artistAndroidId = cursor.getLongOrDefault(artistAndroidIdColIndex, null)

                // Rows without a path are logged and dropped entirely. They are not counted,
                // linked or stored.
                if (path.isNullOrEmpty()) {
                    Log.w(
                        TAG,
                        "Song [${songTitle} - $artistName] has a null or empty path. Not added to the library."
                    )
                } else {

                    //process null values
                    val songFinalTitle =
                        if (songTitle == MediaStore.UNKNOWN_STRING) null else songTitle
                    // When the row's artist is the MediaStore unknown placeholder, the album
                    // artist name is used instead. This name labels the LocalArtist itself. For
                    // example, artist unknown with album artist "X" creates an artist named "X".
                    val albumArtistFinalName =
                        if (artistName == MediaStore.UNKNOWN_STRING) albumArtistName else artistName
                    // An album named with the unknown placeholder is stored with a null name.
                    val albumFinalName =
                        if (albumName == MediaStore.UNKNOWN_STRING) null else albumName

                    //count songs stored in whatsapp folders
                    if (path.contains("whatsapp", true)) {
                        // The match is case-insensitive and can fall anywhere in the path. The row
                        // is counted even if the Samsung check below then skips it.
                        whatsAppSongsCounter++
                    }

                    // The raw album name is compared, not the processed one, and TextUtils.equals
                    // treats null as unequal here. Rows whose album is exactly "Samsung" are
                    // counted above but never become songs.
                    if (!TextUtils.equals(albumName, "Samsung")) {
                        val song = LocalSong(
                            path,
                            songAndroidId,
                            songFinalTitle,
                            duration,
                            trackNumber,
                            updateTime
                        )

                        // A song without an artist id still enters the songs list but has no
                        // artist or album. An album is linked only when an artist id is present
                        // too.
                        if (artistAndroidId != null) {
                            val artist = getOrCreateArtist(
                                artistsHashMap,
                                artists,
                                artistAndroidId,
                                albumArtistFinalName
                            )
                            addSongToArtist(song, artist)

                            if (albumAndroidId != null) {
                                val album = getOrCreateAlbum(
                                    albumsHashMap, albums, artist, albumAndroidId, albumFinalName
                                )
                                addSongToAlbum(song, artist, album)
                            }
                        }

                        // Linking to artist and album has already happened before this check. The
                        // check is a linear scan, so its cost grows with the song count on every
                        // row.
                        if (!songs.contains(song)) {
                            //register only new songs to library to avoid duplications
                            songs += song
                            // This key is what the storage walks use to recognise files the
                            // MediaStore already knows.
                            songsHashMap.put(song.mediaLibraryHashKey(), song)
                        }
                    }
                }
            }

            // If the query returns null, nothing runs and the returned library is empty.
            cursor.close()
        }

        return LocalMediaLibrary(
            context,
            songs,
            artists,
            albums,
            songsHashMap,
            artistsHashMap,
            albumsHashMap,
            whatsAppSongsCounter
        )
    }

    /**
     * onEnter is applied to every directory, the root included, so a hidden or listed folder is
     * pruned together with its whole subtree. Only files with a listed extension and no entry in
     * the song map are collected.
     */
    private fun findNewFilesInStorage(androidMediaData: LocalMediaLibrary): ArrayList<File> {
        val storageDir: File? = Environment.getExternalStorageDirectory()

        if (storageDir == null) {
            return arrayListOf()
        }

        val newFilesFound = arrayListOf<File>()
        storageDir
            .walk()
            .onEnter { directory -> isScannableFolder(directory) }
            .forEach { currFile ->
                //skip files already known to the media store
                val song = androidMediaData.songsHashMap[currFile.mediaLibrarySongHashKey()]
                // This key must equal song.mediaLibraryHashKey for the same file, or known songs
                // would be collected again.
                val isMediaStoreSong = song != null

                if (currFile.hasAudioExtension() && !isMediaStoreSong) {
                    newFilesFound.add(currFile)
                }
            }

        return newFilesFound
    }

    /**
     * Searches two levels above external storage, usually sibling volumes. If either parent is
     * missing, an empty list is returned.
     */
    private fun findNewFilesInParentStorage(androidMediaData: LocalMediaLibrary): ArrayList<File> {
        val storageDir: File? = Environment.getExternalStorageDirectory()
        val rootDir = storageDir?.parentFile?.parentFile

        if (rootDir == null) {
            return arrayListOf()
        }

        val newFilesFound = arrayListOf<File>()
        rootDir
            .walk()
            .onEnter { directory -> isScannableRootFolder(directory) }
            .forEach { currFile ->
                //skip files already known to the media store
                val song = androidMediaData.songsHashMap[currFile.mediaLibrarySongHashKey()]
                val isMediaStoreSong = song != null

                if (currFile.hasAudioExtension() && !isMediaStoreSong) {
                    newFilesFound.add(currFile)
                }
            }

        return newFilesFound
    }

    /**
     * Matching is case-sensitive and uses the text after the last dot, so "song.MP3" returns
     * false.
     */
    private fun File.hasAudioExtension(): Boolean {
        return AUDIO_EXTENSIONS.contains(this.extension)
    }

    /**
     * The album keeps the name and artist from the first row seen with this id. Artists of later
     * rows are attached through addSongToAlbum instead.
     */
    private fun getOrCreateAlbum(
        map: LongSparseArray<LocalAlbum>, list: ArrayList<LocalAlbum>,
        artist: LocalArtist, albumAndroidId: Long, name: String?
    ): LocalAlbum {
        var item = map[albumAndroidId]
        if (item == null) {
            item = LocalAlbum(albumAndroidId, name, artist)
            item.addDisc(LocalPlaylist(emptyList()))
            list += item
            map.put(albumAndroidId, item)
        }

        return item
    }

    /**
     * The first row with a given artist id fixes the artist's name. Later rows with other names
     * for the same id do not change it.
     */
    private fun getOrCreateArtist(
        map: LongSparseArray<LocalArtist>,
        list: ArrayList<LocalArtist>,
        artistAndroidId: Long,
        name: String?
    ): LocalArtist {
        var item = map[artistAndroidId]
        if (item == null) {
            item = LocalArtist(artistAndroidId, name)
            list += item
            map.put(artistAndroidId, item)
        }

        return item
    }

    /**
     * The folder name must equal a listed entry exactly, case included. Full paths are not
     * compared.
     */
    private fun isScannableFolder(file: File): Boolean {
        val isListedSkippedFolder = SKIPPED_FOLDER_NAMES.contains(file.name)

        return !file.isHidden && !isListedSkippedFolder
    }

    private fun isScannableRootFolder(file: File): Boolean {
        val isHidden = file.isHidden
        val isListedSkippedFolder = SKIPPED_FOLDER_NAMES.contains(file.name)
        // Skipping the storage directory keeps this walk from repeating findNewFilesInStorage.
        val isStorageFolder = file == Environment.getExternalStorageDirectory()
        val isDownloadFolder = file.isDownloadFolder()
        val isWhatsAppFolder = file.isWhatsAppFolder()

        return !isHidden
                && !isListedSkippedFolder
                && !isStorageFolder
                && !isDownloadFolder
                && !isWhatsAppFolder
    }

    companion object {
        private const val MAX_DEPTH = 8

        private val TAG = MediaLibraryScanner::class.java.simpleName

        //key is the folder name
        private val SKIPPED_FOLDER_NAMES = arrayOf(
            "Pictures",
            "Instagram",
            "ScreenCapture",
            "WallPaper",
            "Camera",
            "DCIM",
            "Movies",
            "Screenshots",
            "WhatsApp Images",
            "WhatsApp Stickers",
            "WhatsApp Video",
            "WhatsApp Animated Gifs",
            "Telegram Images"
        )

        /**
         * These are compared with File.extension, which has no dot, so entries must be lowercase
         * and dotless.
         */
        private val AUDIO_EXTENSIONS = arrayOf(
            "mp3", "wav", "wma", "flac", "aac",
            "ac3", "aiff", "m4a", "ogg", "opus"
        )
    }
}
