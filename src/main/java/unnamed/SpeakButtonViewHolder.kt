/*
 * Holds the views of an exercise item with a speak button and a can't-speak text button. create
 * inflates the item layout, and bind wires the click listeners, passing the holder itself to the
 * speak listener. setSpeakState and setCantSpeakState swap the speak button's text and icon.
 * onSampleLoad, from OnSampleLoadListener, turns off clicks on both buttons and greys the
 * can't-speak text.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.talmeto.cosmosdesignsystem.customviews.CosmosButton

class SpeakButtonViewHolder(itemView: View) : BaseExerciseViewHolder(itemView), OnSampleLoadListener {
  private val speakButton: CosmosButton = itemView.findViewById(R.id.speak_button)
  private val cantSpeakButton: AppCompatTextView = itemView.findViewById(R.id.cant_speak_button)

  fun setSpeakState() {
    speakButton.setStandardAndDisabledText(R.string.speak_state_text)
    speakButton.setStandardIcon(R.drawable.ic_speak_state)
  }

  fun setCantSpeakState() {
    speakButton.setStandardAndDisabledText(R.string.cant_speak_state_text)
    speakButton.setStandardIcon(R.drawable.ic_cant_speak_state)
  }

  override fun onSampleLoad() {
    // View.setOnClickListener marks a view clickable again, so a later bind restores clicks on
    // both buttons.
    speakButton.isClickable = false
    cantSpeakButton.isClickable = false

    cantSpeakButton.setTextColor(ContextCompat.getColor(itemView.context, R.color.disabled_text_color))
  }

  companion object {
    /**
     * attachToRoot is false, so the view gets the parent's layout params without being added to
     * the parent.
     */
    fun create(parent: ViewGroup): SpeakButtonViewHolder = SpeakButtonViewHolder(
        LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_speak_button, parent, false)
    )

    fun bind(
      holder: SpeakButtonViewHolder,
      speakListener: SpeakAdapter.OnSpeakListener?,
      cantSpeakListener: CantSpeakListener?,
    ) {
      // Either listener may be null, in which case that click does nothing.
      holder.speakButton.setOnClickListener {
        speakListener?.onSpeak(holder)
      }

      holder.cantSpeakButton.setOnClickListener {
        cantSpeakListener?.onCantSpeak()
      }
    }
  }
}
