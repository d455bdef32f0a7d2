/*
 * Holds the state of a playlist-naming form and, on request, validates the entered name and
 * renames an existing playlist to it through PlaylistRepository. onNameChanged stores the raw text
 * and publishes its length, validity and too-long flag as LiveData. startCreation signals
 * observers through creationEvent. createPlaylist rechecks the stored name, checks that it is
 * available among user playlists, then renames the playlist whose id was given to setPlaylistId.
 * isCreating is set under the object lock to block overlapping runs and is cleared on each exit
 * path, including inside the asynchronous callbacks, whose outcomes all arrive on errorEvent.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.PlaylistController
import com.fennenex.player.letras.backend.database.AsyncQuery
import com.fennenex.player.letras.backend.models.Playlist

class CreatePlaylistViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        /**
         * Names of 1 to 50 raw characters are accepted; the checks use MAX_NAME_CHARACTER_COUNT -
         * 1, so a 51-character name already counts as too long.
         */
        private const val MAX_NAME_CHARACTER_COUNT = 51
    }

    /**
     * Carries either the accepted new name or an error message; createPlaylist fills exactly one
     * of the two.
     */
    data class PlaylistRenamingDetails(val newName: String?, val errorMessage: String?)

    private var playlistName : String = ""

    val nameLength: LiveData<Int>
        get() = mutableNameLength

    val nameValid: LiveData<Boolean>
        get() = mutableNameValid

    val nameTooLong: LiveData<Boolean>
        get() = mutableNameTooLong

    val creationEvent: LiveData<Event<Boolean>>
        get() = mutableCreationEvent

    val errorEvent: LiveData<Event<PlaylistRenamingDetails>>
        get() = mutableErrorEvent

    private val mutableNameLength = MutableLiveData<Int>()
    private val mutableNameValid = MutableLiveData<Boolean>()
    private val mutableNameTooLong = MutableLiveData<Boolean>()
    private val mutableCreationEvent = MutableLiveData<Event<Boolean>>()
    private val mutableErrorEvent = MutableLiveData<Event<PlaylistRenamingDetails>>()
    /**
     * -1 means no playlist id has been set; createPlaylist then reports the generic error instead
     * of renaming.
     */
    private var playlistId : Long = -1
    private var isCreating = false
    private var playlistController: PlaylistController? = null

    /**
     * Observers start from a length of 0, an invalid name and a name that is not too long.
     */
    init {
        mutableNameLength.postValue(0)
        mutableNameValid.postValue(false)
        mutableNameTooLong.postValue(false)
    }

    fun onNameChanged(name: String) {
        playlistName = name
        // Validity uses the trimmed text to reject whitespace-only names but the raw length for
        // the range: "   " has raw length 3 yet is invalid, a 50-character name is valid, and a
        // 51-character name sets nameTooLong.
        val sanitizedNumName = name.trim().toString()
        val count = name.length
        val sanitizedCount = sanitizedNumName.length
        mutableNameLength.postValue(count)
        mutableNameValid.postValue(
        sanitizedCount > 0 && (1..MAX_NAME_CHARACTER_COUNT - 1).contains(count))
        mutableNameTooLong.postValue(count > MAX_NAME_CHARACTER_COUNT - 1)
    }

    fun startCreation() {
        synchronized(this) {
            // Posts only when no creation is in progress, so a request made while a rename is
            // pending produces no event.
            if (!isCreating) mutableCreationEvent.postValue(Event(true))
        }
    }

    fun createPlaylist() {
        synchronized(this) {
            if (isCreating) {
                return@synchronized
            }
            isCreating = true
            if (playlistController == null) {
                playlistController = PlaylistController(getApplication<Application>())
            }
            // The return below leaves createPlaylist from inside the inline synchronized block,
            // after clearing isCreating so that a later call can try again.
            val sanitizedNumName = playlistName.trim().toString()
            val count = playlistName.length

            // This repeats both the raw length check and the empty-Z0 check from onNameChanged.
            if (sanitizedNumName.isEmpty() || count !in 1..MAX_NAME_CHARACTER_COUNT - 1) {
                isCreating = false
                return
            }


            PlaylistRepository
                .isPlaylistNameAvailable(sanitizedNumName, Playlist.Type.USER)
                .executeAsync { result: AsyncQuery.Result<Boolean>? ->
                    val context = getApplication<Application>()
                    // Only a successful query whose value is true, with a playlist id set, yields
                    // null, the signal to go on renaming. A failed or null result, a null value,
                    // or a missing id gives the generic error, and false means a user playlist
                    // already has this trimmed name.
                    val errorMessage: String? = when (result) {
                        is AsyncQuery.Result.Failure, null -> context.getString(R.string.create_playlist_error)
                        is AsyncQuery.Result.Success -> {
                            when (result.value) {
                                false -> context.getString(
                                    R.string.user_playlist_already_exists,
                                    sanitizedNumName
                                )

                                true -> {
                                    if (playlistId == -1L) {
                                        context.getString(R.string.create_playlist_error)
                                    } else {
                                        null
                                    }
                                }

                                null -> context.getString(R.string.create_playlist_error)
                            }
                        }
                    }
                    // On error the name is marked invalid, and it stays so until onNameChanged
                    // runs again.
                    if (errorMessage != null) {
                        mutableNameValid.postValue(false)
                        mutableErrorEvent.postValue(
                            Event(PlaylistRenamingDetails(null, errorMessage)))
                        isCreating = false
                        return@executeAsync
                    }
                    PlaylistRepository
                        .renamePlaylist(playlistId, sanitizedNumName)
                        .executeAsync { result1: AsyncQuery.Result<Unit>? ->
                            val context = getApplication<Application>()
                            // Only an explicit Failure counts as an error here; a null or
                            // successful result falls through to the success report.
                            if (result1 is AsyncQuery.Result.Failure) {
                                mutableNameValid.postValue(false)
                                mutableErrorEvent.postValue(
                                    Event(
                                        PlaylistRenamingDetails(
                                            null,
                                            context.getString(R.string.create_playlist_error)
                                        )
                                    )
                                )
                                isCreating = false
                                return@executeAsync
                            }


                            // Success is reported on errorEvent with the trimmed name set and no
                            // message, the same channel that carries errors.
                            mutableErrorEvent.postValue(
                                Event(
                                    PlaylistRenamingDetails(sanitizedNumName, null)
                                )
                            )
                            isCreating = false
                        }
                }
        }
    }

    fun setPlaylistId(newId: Long) {
        playlistId = newId
    }

}
