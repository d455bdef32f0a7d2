/*
 * Tells a list differ when two exercise rows are the same item and when their shown content is
 * unchanged.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil
import com.talmeto.cursosacademy.exercises.recyclerview.models.ExerciseAdapterData

internal object ExerciseDiffCallback : DiffUtil.ItemCallback<ExerciseAdapterData>() {
    override fun areItemsTheSame(oldItem: ExerciseAdapterData, newItem: ExerciseAdapterData): Boolean {
        // Items match only when they are the same subtype and share an id, so a question and an
        // answer option with equal ids are different items.
        return oldItem::class == newItem::class && oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: ExerciseAdapterData, newItem: ExerciseAdapterData): Boolean {
        // Each subtype compares only its own displayed fields. There is no else branch, so any new
        // subtype must be added here before the code compiles.
        return when (oldItem) {
            is ExerciseAdapterData.AnswerOption ->
                oldItem.content == (newItem as? ExerciseAdapterData.AnswerOption)?.content &&
                        oldItem.imageUrl == (newItem as? ExerciseAdapterData.AnswerOption)?.imageUrl

            is ExerciseAdapterData.Question ->
                oldItem.statement == (newItem as? ExerciseAdapterData.Question)?.statement

            is ExerciseAdapterData.Media ->
                oldItem.url == (newItem as? ExerciseAdapterData.Media)?.url

            is ExerciseAdapterData.Video ->
                oldItem.videoID == (newItem as? ExerciseAdapterData.Video)?.videoID
        }
    }
}
