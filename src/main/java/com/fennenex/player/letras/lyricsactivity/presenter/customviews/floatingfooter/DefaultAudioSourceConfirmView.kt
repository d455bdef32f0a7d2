/*
 * Shows a confirmation footer for making an audio source the default, using the same confirm
 * layout as the language footer. setAudioSource stores the source and writes its display name into
 * the title. A tap on save passes the stored source to the listener, so onSave receives null until
 * setAudioSource has been called. In the layout editor the listeners are skipped and a YOUTUBE
 * title is set for the preview.
 */
package com.fennenex.player.letras.lyricsactivity.presenter.customviews.floatingfooter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fennenex.player.letras.R
import com.fennenex.player.letras.enums.AudioSource

class DefaultAudioSourceConfirmView @JvmOverloads constructor(
    context: Context,
    attrset: AttributeSet? = null,
    defAttrs: Int = 0
) : ConstraintLayout(context, attrset, defAttrs) {

    interface DefaultAudioSourceConfirmViewListener {
        fun onSave(audioSource: AudioSource?)
        fun onCancel()
    }

    private val saveButton: View
    private val cancelButton: View
    private val title: TextView
    /**
     * Read when save is tapped, not when the listener is attached, so a later setAudioSource
     * changes what onSave receives.
     */
    private var audioSource: AudioSource? = null
    var onClickListener: DefaultAudioSourceConfirmViewListener? = null

    init {
        View.inflate(context, R.layout.lyrics_footer_confirm, this)
        isClickable = true
        isFocusable = true

        setBackgroundResource(R.drawable.lyrics_text_size_changer_menu_background)

        saveButton = findViewById(R.id.save_button)
        cancelButton = findViewById(R.id.cancel_button)
        title = findViewById(R.id.title)

        if (!isInEditMode) {
            saveButton.setOnClickListener { onClickListener?.onSave(audioSource) }
            cancelButton.setOnClickListener { onClickListener?.onCancel() }
        } else {
            setAudioSource(AudioSource.YOUTUBE)
        }
    }

    fun setAudioSource(audioSource: AudioSource) {
        this.audioSource = audioSource
        val resources = context.resources
        // The source's nameRes is resolved to text first, then used as the format argument of the
        // title string.
        title.text = resources.getString(
            R.string.default_audio_source_footer_title,
            resources.getString(audioSource.nameRes)
        )
    }
}
