/*
 * Forwards typed text and submitted queries alike to onQuery, returning true so SearchView treats
 * each event as handled.
 */
package unnamed

import androidx.appcompat.widget.SearchView

class SearchQueryListener(
    val onQuery: (String?) -> Unit
) : SearchView.OnQueryTextListener {

    override fun onQueryTextChange(newText: String?): Boolean {
        onQuery(newText)
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        onQuery(query)
        return true
    }
}
