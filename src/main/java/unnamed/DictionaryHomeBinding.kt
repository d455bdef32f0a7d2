/*
 * Inflates dictionary_home and finds its list, shadow and support views once, so callers reach
 * them as properties. The private constructor leaves inflate as the only way to get an instance.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talmeto.cosmosdesignsystem.customviews.AcademySupportView
import com.talmeto.cosmosdesignsystem.customviews.AppBarShadowView

/**
 * View binding of layout dictionary_home.
 */
class DictionaryHomeBinding private constructor(
    val root: View,
    val recyclerView: RecyclerView,
    val appBarShadow: AppBarShadowView,
    val supportView: AcademySupportView
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DictionaryHomeBinding {
            // With attachToParent true, LayoutInflater returns parent itself, so root is then the
            // parent and the lookups below search everything inside it.
            val root = inflater.inflate(R.layout.dictionary_home, parent, attachToParent)
            // Each view is found by its id in the layout.
            return DictionaryHomeBinding(
                root,
                root.findViewById(R.id.recycler_view),
                root.findViewById(R.id.app_bar_shadow),
                root.findViewById(R.id.support_view)
            )
        }
    }
}
