/*
 * Holds the state of a create-playlist dialog: the typed name, its length, whether Create is
 * enabled, and one-shot events for dismiss requests and creation results. setPlaylistName runs on
 * each text change and posts the raw length and an enable flag. createPlaylist trims the name,
 * checks its bound and hands it to PlaylistController, whose listener posts the result.
 * isCreating, checked inside synchronized blocks on this instance, makes createPlaylist and
 * requestCreate return early while a creation is in flight. The controller is built on the first
 * createPlaylist call and reused after that.
 */
package com.fennenex.player.letras.fragments.playlist

import android.app.Application
import androidx.lifecycle.LiveData
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.PlaylistController
import com.fennenex.player.letras.backend.models.Playlist
import unnamed.Event
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.AndroidViewModel

class CreatePlaylistViewModel (
    application : Application
) : AndroidViewModel(application) {

    companion object

    private val _nameLength = MutableLiveData<Int>()
    val nameLength : LiveData<Int> get() = _nameLength
    private val _isCreateEnabled = MutableLiveData<Boolean>()
    val createEnabled : LiveData<Boolean> get() = _isCreateEnabled
    private val _createRequests = MutableLiveData<Event<Boolean>>()
    val createRequests : LiveData<Event<Boolean>> get() = _createRequests
    private val _creationResults = MutableLiveData<Event<PlaylistCreationDetails>>()
    val creationResults : LiveData<Event<PlaylistCreationDetails>> get() = _creationResults
    private var playlistName : String = ""
    private var playlistController : PlaylistController? = null
    /**
     * True from the start of a createPlaylist call until its listener reports back, or until the
     * name fails the length bound.
     */
    private var isCreating : Boolean = false

    /**
     * Starts with an empty name: length 0 and Create disabled, until the fragment calls
     * setPlaylistName with the field's text.
     */
    init {
        _nameLength.postValue(0)
        _isCreateEnabled.postValue(false)
    }

    /**
     * The listener fills exactly one field: playlist on success, errorMessage on failure.
     */
    data class PlaylistCreationDetails (val playlist : Playlist?, val errorMessage : String?)

    fun createPlaylist () {
        synchronized(this) {
            if (isCreating) {
                return
            }
            isCreating = true

            if (playlistController == null) {
                playlistController = PlaylistController(getApplication())
            }
            val name = playlistName.trim()
            // The bound applies to the trimmed name, which is the one sent; " Rock "
            // counts 4 and is created as "Rock".
            val nameLen = name.length
            // Names that are empty or longer than 50 after trimming post nothing, and the flag is
            // cleared so a later call can try again; 51 letters are rejected, 50 are sent.
            if (nameLen in 1..50) {
                playlistController!!.createPlaylist(name, object : PlaylistController.PlaylistListener {
                    override fun onPlaylistCreated(playlist: Playlist) {
                        _creationResults.postValue(Event(PlaylistCreationDetails(playlist, null)))
                        isCreating = false
                    }

                    override fun onPlaylistCreationError(errorTpe: PlaylistController.PlaylistCreationError) {
                        val context = getApplication<Application>()
                        val errorMessage = if (errorTpe == PlaylistController.PlaylistCreationError.DUPLICATE_NAME_ERROR) {
                            context.getString(R.string.user_playlist_already_exists, name)
                        } else {
                            context.getString(R.string.create_playlist_error)
                        }
                        // After a failure, Create stays off until setPlaylistName is called again
                        // with non-blank text.
                        _isCreateEnabled.postValue(false)
                        _creationResults.postValue(Event(PlaylistCreationDetails(null, errorMessage)))
                        isCreating = false
                    }
                })
            } else {
                isCreating = false
            }

            return
        }
    }

    fun setPlaylistName (text : String) {
        playlistName = text
        val name = playlistName.trim()
        // The counter shows the untrimmed length, while enabling uses the trimmed one, so two
        // spaces show "02" but leave Create disabled.
        val nameLen = playlistName.length
        val trimmedNameLen = name.length
        _nameLength.postValue(nameLen)
        _isCreateEnabled.postValue(trimmedNameLen > 0)
    }

    /**
     * Posts a one-shot request that the fragment answers by dismissing. It is skipped while a
     * creation is in flight, so the dialog stays up until its result arrives.
     */
    fun requestCreate () {
        synchronized(this) {
            if (isCreating) {
                return
            }
            _createRequests.postValue(Event(true))
        }
    }

}
