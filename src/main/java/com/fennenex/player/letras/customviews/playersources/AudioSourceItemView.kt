/*
 * A row view for one audio source in a source picker: it inflates its own layout, shows the
 * source's icon and name, and renders the state an owner passes to showState. Each showState call
 * first runs resetViews to hide every state view and clear the row's click handler, then the
 * chosen show method turns on only its own views, colors and handlers. Clicks go to the listener
 * as a song choice or a connect request for the source. Being selected swaps the plain name for
 * the selected name and the results count.
 */
package com.fennenex.player.letras.customviews.playersources

import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.player.PlayerMediaBridge
import com.fennenex.player.letras.customviews.RoundedButton
import com.fennenex.player.letras.enums.AudioSource
import unnamed.ContextColors
import unnamed.LyricsMedia

class AudioSourceItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    companion object {}

    enum class State {
        SEARCHING,
        FOUND,
        NOT_FOUND,
        CONNECTION_REQUIRED,
        FIRST_AUDIO_SOURCE,
        AUDIO_SOURCE_PREMIUM_REQUIRED,
        NO_INTERNET_CONNECTION
    }

    interface OnSourceSelectedListener {
        fun onSongSelected(audioSource: AudioSource, song: BaseSong)
        fun onConnectRequested(audioSource: AudioSource)
    }

    private val textColor = ContextColors.getColor(context, R.color.color_text)
    private val disabledTextColor = ContextColors.getColor(context, R.color.color_text_disabled)

    private val imageView: ImageView
    private val nameView: TextView
    private val selectedNameView: TextView
    private val selectRadioButton: RadioButton
    private val unavailableSongView: TextView
    private val availableForPremiumView: TextView
    private val noInternetConnectionView: TextView
    private val loadingView: ProgressBar
    private val connectButton: RoundedButton
    private val resultsCountView: TextView

    var listener: OnSourceSelectedListener? = null

    /**
     * Changing the source updates the icon and both name views. Assigning the same value again
     * returns early, so no view is touched. For GENERIC_INTEGRATION, loadAppIcon then replaces the
     * icon and selected name with those of the app named by the current song, if that app
     * resolves.
     */
    var audioSource: AudioSource? = null
        set(value) {
            if (field == value) return

            field = value
            val audioSource = value
            if (audioSource != null) {
                imageView.setImageResource(audioSource.imageRes)
                nameView.text = context.getString(audioSource.nameRes)
                selectedNameView.text = context.getString(audioSource.nameRes)
            } else {
                imageView.setImageDrawable(null)
                nameView.text = ""
                selectedNameView.text = ""
            }

            if (value == AudioSource.GENERIC_INTEGRATION) {
                loadAppIcon()
            }
        }

    /**
     * Every assignment shows the radio button, and checks it only when true, even if the value has
     * not changed.
     */
    var firstSource: Boolean = false
        set(value) {
            field = value
            selectRadioButton.visibility = VISIBLE
            selectRadioButton.isChecked = value
        }

    init {
        // The layout has to be inflated into this view before the findViewById lookups below, or
        // they would find nothing.
        View.inflate(context, R.layout.audio_source_item, this)

        foregroundGravity = Gravity.CENTER

        imageView = findViewById(R.id.audio_source_image_view)
        nameView = findViewById(R.id.audio_source_name_view)
        selectedNameView = findViewById(R.id.selected_audio_source_name_view)
        selectRadioButton = findViewById(R.id.select_radio_button)
        unavailableSongView = findViewById(R.id.unavailable_song_view)
        availableForPremiumView = findViewById(R.id.available_for_spotify_premium_view)
        noInternetConnectionView = findViewById(R.id.no_internet_connection_view)
        loadingView = findViewById(R.id.loading_view)
        connectButton = findViewById(R.id.connect_button)
        resultsCountView = findViewById(R.id.selected_audio_source_results_count)

        // Sets the name views to match the current selected flag from the start.
        updateSelectedVisibility(isSelected)
    }

    fun showConnectionRequired(source: AudioSource) {
        nameView.setTextColor(textColor)
        selectedNameView.setTextColor(textColor)

        connectButton.visibility = VISIBLE
        // The lambda captures source, so it keeps reporting that source until the next showState
        // call replaces the handler.
        connectButton.setOnClickListener { listener?.onConnectRequested(source) }
    }

    fun showFirstSource(currentAudioSource: AudioSource, resultCount: Int?) {
        nameView.setTextColor(textColor)
        selectedNameView.setTextColor(textColor)
        imageView.alpha = 1f
        selectRadioButton.isChecked = true
        selectRadioButton.visibility = VISIBLE

        if (currentAudioSource != AudioSource.GENERIC_INTEGRATION) {
            // A null count is shown as zero. For example, a null resultCount for any source other
            // than GENERIC_INTEGRATION gives the plural string for quantity 0, with 0 as its
            // argument.
            val existingPlayerResultsCount = resultCount ?: 0
            resultsCountView.text = context.resources.getQuantityString(
                R.plurals.audio_source_item_results_count,
                existingPlayerResultsCount,
                existingPlayerResultsCount
            )
            resultsCountView.visibility = VISIBLE
        } else {
            resultsCountView.visibility = GONE
        }
    }

    fun showFound(source: AudioSource, song: BaseSong) {
        nameView.setTextColor(textColor)
        selectedNameView.setTextColor(textColor)
        imageView.alpha = 1f

        selectRadioButton.visibility = VISIBLE
        selectRadioButton.isChecked = false
        // Tapping the radio button and tapping anywhere on the row both report the same captured
        // source and song.
        selectRadioButton.setOnClickListener { listener?.onSongSelected(source, song) }

        setOnClickListener { listener?.onSongSelected(source, song) }
    }

    fun showNoInternetConnection() {
        nameView.setTextColor(disabledTextColor)
        selectedNameView.setTextColor(disabledTextColor)
        noInternetConnectionView.visibility = VISIBLE
        imageView.alpha = 0.333f
    }

    fun showNotFound() {
        nameView.setTextColor(disabledTextColor)
        selectedNameView.setTextColor(disabledTextColor)
        unavailableSongView.visibility = VISIBLE
        imageView.alpha = 0.333f
    }

    fun showPremiumRequired() {
        nameView.setTextColor(disabledTextColor)
        selectedNameView.setTextColor(disabledTextColor)
        availableForPremiumView.visibility = VISIBLE
        imageView.alpha = 0.333f
    }

    fun showSearching() {
        loadingView.visibility = VISIBLE
    }

    /**
     * Leaves text colors, icon alpha, the results count, and the radio and connect button click
     * handlers unchanged. SEARCHING sets neither color nor alpha, so it keeps the look of the
     * previous state.
     */
    fun resetViews() {
        unavailableSongView.visibility = GONE
        availableForPremiumView.visibility = GONE
        noInternetConnectionView.visibility = GONE
        connectButton.visibility = GONE
        loadingView.visibility = GONE
        selectRadioButton.visibility = GONE
        setOnClickListener(null)
    }

    fun loadAppIcon() {
        // Needs a current song that is a LyricsMedia with a non-null lyricsUrl, which is used as a
        // package name. Otherwise nothing changes.
        val currentSong = PlayerMediaBridge.getInstance().playerFacade?.currentSong as? LyricsMedia ?: return
        val playedAppPackage = currentSong.lyricsUrl ?: return

        // If no installed package has that name, the exception is swallowed and the icon and names
        // set by the audioSource setter stay.
        try {
            val ai = context.packageManager.getApplicationInfo(playedAppPackage, 0)
            imageView.setImageDrawable(context.packageManager.getApplicationIcon(ai))
            selectedNameView.text = context.packageManager.getApplicationLabel(ai)
        } catch (e: PackageManager.NameNotFoundException) {
            // ignore
        }
    }

    /**
     * Does nothing while audioSource is null. FOUND throws IllegalArgumentException when song is
     * null, and only FIRST_AUDIO_SOURCE uses resultCount.
     */
    fun showState(state: State, song: BaseSong?, resultCount: Int? = null) {
        val audioSource = audioSource ?: return

        resetViews()

        when (state) {
            State.SEARCHING -> showSearching()
            State.FOUND -> {
                if (song == null) {
                    throw IllegalArgumentException("Song should not be null")
                }
                showFound(audioSource, song)
            }
            State.CONNECTION_REQUIRED -> showConnectionRequired(audioSource)
            State.NOT_FOUND -> showNotFound()
            State.NO_INTERNET_CONNECTION -> showNoInternetConnection()
            State.FIRST_AUDIO_SOURCE -> showFirstSource(audioSource, resultCount)
            State.AUDIO_SOURCE_PREMIUM_REQUIRED -> showPremiumRequired()
        }
    }

    /**
     * When selected, the selected name and the results count are shown and the plain name is
     * hidden; otherwise the reverse. This can hide a count that showFirstSource made visible.
     */
    fun updateSelectedVisibility(selected: Boolean) {
        nameView.visibility = if (selected) GONE else VISIBLE
        resultsCountView.visibility = if (selected) VISIBLE else GONE
        selectedNameView.visibility = if (selected) VISIBLE else GONE
    }

    /**
     * super runs first, so isSelected is updated before the name views are swapped.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        updateSelectedVisibility(selected)
    }
}
