/*
 * A list-item view holder shows an exercise's audio clip as a waveform, with play/pause, speed and
 * skip controls. create inflates the row and bind wires it to the one ExerciseAudioPlayerSingleton
 * obtained from the context. The player's progress callbacks move the waveform, and its state
 * callbacks swap the play/pause icon. The holder listens for the waveform's sample load and then
 * pauses the player and disables its own controls. bindLoading pulses a loading label and resets
 * the waveform when the pulse ends.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.talmeto.cosmosdesignsystem.customviews.RoundedCornersConstraintLayout
import com.talmeto.cursosacademy.exercises.recyclerview.models.ExerciseAdapterData
import com.talmeto.cursosacademy.exercises.utils.audio.ExerciseAudioPlayerSingleton
import com.masoudss.lib.WaveformSeekBar
import com.fennenex.player.letras.R

class AudioItemViewHolder(itemView: View) : BaseExerciseViewHolder(itemView),
    OnSampleLoadListener, ResettableState {
    companion object {
        /**
         * Passing parent lets the layout's root params resolve, while false leaves attaching the
         * view to the caller.
         */
        fun create(parent: ViewGroup): AudioItemViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.exercise_audio_item_layout, parent, false)
            return AudioItemViewHolder(view)
        }

        /**
         * bind lives in the companion, so the holder is passed in explicitly; a null
         * onSkipListener makes the skip label do nothing when tapped.
         */
        fun bind(
            holder: AudioItemViewHolder,
            item: ExerciseAdapterData.Media,
            onSkipListener: DisableExercisesListener?
        ) {
            val context = holder.itemView.context
            // Every holder bound with the same context works through this one shared player, so
            // listeners set below point it at this holder's views.
            val audioPlayerSingleton = ExerciseAudioPlayerSingleton.getOrCreate(context)

            audioPlayerSingleton.setVolume(1.0F)
            audioPlayerSingleton.setProgressListener(object :
                ExerciseAudioPlayerSingleton.ProgressListener {
                override fun onProgress(percentage: Int) {
                    // The reported percentage is written straight into the seek bar's progress
                    // with no conversion.
                    holder.waveformSeekBar.progress = percentage
                }

            })
            audioPlayerSingleton.setPlayerStateListener(object : ExerciseAudioPlayerSingleton.PlayerStateListener {
                override fun onStateChanged(newState: ExerciseAudioPlayerSingleton.PlayerState) {
                    // Any state other than PLAYING shows the play icon.
                    if (newState == ExerciseAudioPlayerSingleton.PlayerState.PLAYING) {
                        holder.playPauseIcon.setImageResource(R.drawable.ic_pause)
                    } else {
                        holder.playPauseIcon.setImageResource(R.drawable.ic_play)
                    }
                }
            })

            // The listener is assigned before the async load starts, so the holder is already
            // registered when the samples arrive.
            holder.waveformSeekBar.onSampleLoadListener = holder

            holder.waveformSeekBar.setSampleFromAsync(item.url)

            // Consume all touches so the waveform cannot be scrubbed by hand
            holder.waveformSeekBar.setOnTouchListener { _, _ ->
                true
            }

            holder.playPauseIcon.setOnClickListener {
                // The player receives the item's url on every tap.
                audioPlayerSingleton.togglePlayback(context, item.url)
            }

            holder.speedIconContainer.setOnClickListener {
                holder.updateSpeed(audioPlayerSingleton)
            }

            holder.skipAudioLabel.setOnClickListener {
                onSkipListener?.onDisableExercisesClicked()
            }
        }
    }

    private val waveformSeekBar: WaveformSeekBar = itemView.findViewById(R.id.wave_form_seek_bar)
    private val playPauseIcon: AppCompatImageView = itemView.findViewById(R.id.ic_play_pause)
    private val speedIconContainer: RoundedCornersConstraintLayout = itemView.findViewById(R.id.ic_speed)

    private val speed01Label: AppCompatTextView = itemView.findViewById(R.id.label_speed_01)
    private val speed05Label: AppCompatTextView = itemView.findViewById(R.id.label_speed_05)

    private val skipAudioLabel: AppCompatTextView = itemView.findViewById(R.id.label_skip_audio)
    private val loadingLabel: AppCompatTextView = itemView.findViewById(R.id.loading_label)
    /**
     * Only ever 1f or 0.5f; it starts at 1f for each holder and bind does not change it.
     */
    private var currentSpeed = 1f


    /**
     * Each call flips the value: from 1.0 it becomes 0.5, hides speed01Label at once and animates
     * speed05Label in; the next call reverses both.
     */
    private fun updateSpeed(audioPlayerSingleton: ExerciseAudioPlayerSingleton) {
        // Exact float comparison holds because only the literals 1.0F and 0.5F are ever assigned.
        currentSpeed = if (currentSpeed == 1.0F) 0.5F else 1.0F
        if (currentSpeed == 1.0F) {
            speed05Label.visibility = View.INVISIBLE
            ViewAnimator.show(speed01Label)
        } else {
            speed01Label.visibility = View.INVISIBLE
            ViewAnimator.show(speed05Label)
        }

        audioPlayerSingleton.setVolume(currentSpeed)
    }

    /**
     * Called when the waveform finishes loading: it pauses the shared player, makes all three
     * controls non-clickable and greys the skip label.
     */
    override fun onSampleLoad() {

        // The player is fetched again from the item's context, since the holder keeps no reference
        // to it.
        ExerciseAudioPlayerSingleton.getOrCreate(itemView.context)
            .pauseOnMainThread()
        speedIconContainer.isClickable = false
        playPauseIcon.isClickable = false
        skipAudioLabel.isClickable = false
        skipAudioLabel.setTextColor(ContextColors.getColor(itemView.context, R.color.text_disabled))
    }

    override fun bindLoading() {
        // The waveform is reset only in the callback for the pulse's last iteration, not when the
        // pulse starts.
        ViewAnimator.pulse(loadingLabel, onLastIteration = {
            ViewAnimator.reset(waveformSeekBar)
        })
    }
}
