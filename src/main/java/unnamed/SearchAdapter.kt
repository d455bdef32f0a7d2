/*
 * Adapter that holds at most one search-field row, added and removed through setSearchVisible. A
 * watcher copies each edit into searchText, and every bind puts that text back into the field. A
 * tap on the right icon or any editor action clears focus, hides the keyboard and notifies the
 * listener. The typed text is left in place and can be read through getSearchText.
 */
package unnamed

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText
import com.talmeto.cosmosdesignsystem.customviews.CosmosTextInputLayout
import com.fennenex.player.letras.R

internal class SearchAdapter : RecyclerView.Adapter<SearchAdapter.SearchViewHolder>() {

    class SearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val searchEditText: TextInputEditText = itemView.findViewById(R.id.search_edit_text)
        val searchInputLayout: CosmosTextInputLayout = itemView.findViewById(R.id.search_input_layout)
    }

    interface SearchListener {
        fun onSearchCleared()
    }

    /**
     * Stays null until setListener is called, and clearing then only drops focus and hides the
     * keyboard.
     */
    private var listener: SearchListener? = null
    private var searchText: CharSequence? = null
    /**
     * Drives getItemCount, so it must change only through setSearchVisible, which sends the
     * matching notification.
     */
    private var searchVisible = false

    fun getSearchText(): CharSequence? = searchText

    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        val searchInputLayout = holder.searchInputLayout
        val searchInputEditText = holder.searchEditText
        val itemView = holder.itemView
        // Restores the stored text when a holder is bound or rebound. The watcher also fires here
        // and stores the same text again.
        searchInputEditText.setText(searchText, TextView.BufferType.EDITABLE)
        searchInputLayout.setRightIconOnClickListener { clearSearch(searchInputEditText, itemView) }
        searchInputEditText.setOnEditorActionListener { _, _, _ ->
            clearSearch(searchInputEditText, itemView)
            // Returning true marks every editor action as handled, so the editor runs no default
            // action for it.
            true
        }
    }

    fun setSearchText(searchText: CharSequence?) {
        this.searchText = searchText
    }

    private fun clearSearch(
        searchInputEditText: TextInputEditText,
        itemView: View
    ) {
        searchInputEditText.clearFocus()
        hideKeyboard(itemView)
        listener?.onSearchCleared()
    }

    private fun hideKeyboard(view: View) {
        val inputMethodManager =
            view.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 hides the keyboard with no extra conditions, using the window token of the row.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.search_viewholder, parent, false)
        val holder = SearchViewHolder(view)
        // The watcher is added once, when the holder is created, so binding the same holder again
        // does not stack watchers.
        holder.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
                Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setSearchText(s)
            }
        })
        return holder
    }

    /**
     * The only row sits at position 0, and only while search is visible.
     */
    override fun getItemCount() = if (searchVisible) 1 else 0

    fun setSearchVisible(visible: Boolean) {
        val wasViewVisible = searchVisible
        searchVisible = visible
        // Notifies only on a real change, so calling setSearchVisible(true) twice does not report
        // a second insert that getItemCount never counts.
        if (wasViewVisible != visible) {
            if (visible) {
                notifyItemInserted(0)
            } else {
                notifyItemRemoved(0)
            }
        }
    }

    fun setListener(listener: SearchListener?) {
        this.listener = listener
    }
}
