/*
 * Inflates fragment_search_city and looks up its toolbar, shadow, search view, list and support
 * view once. It then hands these out as typed fields, so callers do not repeat the id lookups.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.talmeto.cosmosdesignsystem.customviews.AcademySupportView
import com.talmeto.cosmosdesignsystem.customviews.AppBarShadowView

/**
 * View binding of layout fragment_search_city.
 */
class SearchCityBinding private constructor(
    val root: View,
    val toolbar: Toolbar,
    val appBarShadow: AppBarShadowView,
    val searchView: SearchView,
    val recyclerView: RecyclerView,
    val supportView: AcademySupportView
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SearchCityBinding {
            // With attachToParent true, LayoutInflater returns the parent rather than the layout's
            // own root. In that case root is the parent, and the lookups below search the parent's
            // whole tree.
            val root = inflater.inflate(R.layout.fragment_search_city, parent, attachToParent)
            return SearchCityBinding(
                root,
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.app_bar_shadow),
                root.findViewById(R.id.search_view),
                root.findViewById(R.id.recycler_view),
                root.findViewById(R.id.support_view)
            )
        }
    }
}
