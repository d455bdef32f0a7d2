/*
 * Shows one audio exercise in a list: a title, a waveform that follows playback, a play/pause
 * button and a speed toggle. create inflates the row, and bind connects it to the app-wide player
 * from getOrCreate, whose listeners move the waveform and swap the play/pause icon. release pauses
 * that shared player and switches off the row's buttons.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.talmeto.cosmosdesignsystem.customviews.RoundedCornersConstraintLayout
import com.talmeto.cursosacademy.exercises.recyclerview.models.ExerciseAdapterData
import com.talmeto.cursosacademy.exercises.utils.audio.ExerciseAudioPlayerSingleton
import com.masoudss.lib.WaveformSeekBar

class ExerciseAudioViewHolder(itemView: View) : BaseExerciseViewHolder(itemView), kr6, ExerciseMediaHolder {

    companion object {

        fun create(parent: ViewGroup): ExerciseAudioViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.exercise_audio, parent, false)
            return ExerciseAudioViewHolder(view)
        }

        /**
         * Both the waveform samples and the playback use item.url.
         */
        fun bind(holder: ExerciseAudioViewHolder, item: ExerciseAdapterData.Media) {
            val context = holder.itemView.context
            val singleton = ExerciseAudioPlayerSingleton.getOrCreate(context)
            // The player is shared by every row, so each bind resets volume to full instead of
            // keeping a value left by another row.
            singleton.volume = 1.0f
            holder.titleView.text = item.altText
            // The title is checked after it is assigned, so null or blank alt text hides the view
            // rather than leaving an empty line.
            if (holder.titleView.text.isNullOrBlank()) {
                holder.titleView.visibility = View.GONE
            } else {
                holder.titleView.visibility = View.VISIBLE
            }
            // Each bind creates new listener objects that hold this holder, so player callbacks
            // update this row's views.
            singleton.setProgressListener(HolderProgressListener(holder))
            singleton.setPlayerStateListener(HolderPlayerStateListener(holder))

            holder.waveform.onSampleLoadListener = holder
            holder.waveform.setSampleFromAsync(item.url)


            // The listener consumes every touch, so the user cannot drag the seek bar; its
            // position changes only through the progress listener.
            holder.waveform.setOnTouchListener { v, event -> true }

            holder.playPauseIcon.setOnClickListener {
                // The same URL is sent on every tap, and togglePlayback decides what the tap does.
                singleton.togglePlayback(context, item.url)
            }

            holder.speedIcon.setOnClickListener {
                holder.toggleSpeed(singleton)
            }
        }

        /**
         * Flips between two speeds: 1.0 becomes 0.5, which hides speed01Label and fades in
         * speed05Label; any other value becomes 1.0, which does the reverse.
         */
        private fun ExerciseAudioViewHolder.toggleSpeed(singleton: ExerciseAudioPlayerSingleton) {
            val targetSpeed = if (this.playbackSpeed == 1.0f) 0.5f else 1.0f

            if (targetSpeed == 1.0f) {
                speed05Label.visibility = View.INVISIBLE
                ViewAnimator.fadeIn(speed01Label)
            } else {
                speed01Label.visibility = View.INVISIBLE
                ViewAnimator.fadeIn(speed05Label)
            }
            singleton.volume = targetSpeed
            playbackSpeed = targetSpeed
        }

        /**
         * Converts the player's Int progress into the Float that the waveform stores.
         */
        private class HolderProgressListener(private val holder: ExerciseAudioViewHolder) : ExerciseAudioPlayerSingleton.ProgressListener {
            override fun onProgress(progress: Int) {
                holder.waveform.progress = progress.toFloat()
            }
        }

        private class HolderPlayerStateListener(private val holder: ExerciseAudioViewHolder) :
            ExerciseAudioPlayerSingleton.PlayerStateListener {
            override fun onStateChanged(state: ExerciseAudioPlayerSingleton.PlayerState) {
                // Only PLAYING shows the pause icon, and every other state shows play.
                if (state == ExerciseAudioPlayerSingleton.PlayerState.PLAYING) {
                    holder.playPauseIcon.setImageResource(R.drawable.ic_pause)
                } else {
                    holder.playPauseIcon.setImageResource(R.drawable.ic_play)
                }
            }
        }
    }

    private val waveform: WaveformSeekBar = itemView.findViewById(R.id.wave_form_seek_bar)
    private val playPauseIcon: AppCompatImageView = itemView.findViewById(R.id.ic_play_pause)
    private val titleView: TextView = itemView.findViewById(R.id.text_view)
    private val speedIcon: RoundedCornersConstraintLayout = itemView.findViewById(R.id.ic_speed)

    private val speed01Label: AppCompatTextView = itemView.findViewById(R.id.label_speed_01)
    private val speed05Label: AppCompatTextView = itemView.findViewById(R.id.label_speed_05)

    private val loadingLabel: AppCompatTextView = itemView.findViewById(R.id.loading_label)

    /**
     * Kept per holder rather than per item, since bind never writes it.
     */
    private var playbackSpeed = 1.0f

    /**
     * Pauses through the shared player, so whatever is playing stops, and then makes both buttons
     * unclickable.
     */
    override fun release() {
        val context = itemView.context
        ExerciseAudioPlayerSingleton.getOrCreate(context).pauseOnMainThread()
        speedIcon.isClickable = false
        playPauseIcon.isClickable = false
    }

    override fun startLoadingAnimation() {
        ViewAnimator.repeatAnimation(loadingLabel) { ViewAnimator.stopAnimation(waveform) }
    }
}
