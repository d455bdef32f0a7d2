/*
 * Inflates dictionary_results and finds the transition container, the card list and the support
 * view. The nested video layout is wrapped in its own VideoBinding, so its views are reached
 * through videoView.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talmeto.cosmosdesignsystem.customviews.AcademySupportView

/**
 * View binding of layout dictionary_results.
 */
class DictionaryResultsBinding private constructor(
    val root: View,
    val transitionContainer: ViewGroup,
    val videoView: VideoBinding,
    val cardsRecyclerView: RecyclerView,
    val supportView: AcademySupportView
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DictionaryResultsBinding {
            // As with any LayoutInflater call, attachToParent true makes this return parent rather
            // than the layout's own root.
            val root = inflater.inflate(R.layout.dictionary_results, parent, attachToParent)
            // VideoBinding.bind takes the view with id video_view, already inflated, and finds the
            // views inside it.
            return DictionaryResultsBinding(
                root,
                root.findViewById(R.id.transition_container),
                VideoBinding.bind(root.findViewById(R.id.video_view)),
                root.findViewById(R.id.cards_recycler_view),
                root.findViewById(R.id.support_view)
            )
        }
    }
}
