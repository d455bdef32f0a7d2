/*
 * Shows log text kept by Stopwatch, filtered by tag, with a spinner for choosing the tag and share
 * and clear buttons whose actions callers supply. initViews inflates the layout and wires the
 * spinner. Choosing an item stores its label as the current tag and shows that tag's log, and
 * refreshLog later repaints the same tag and scrolls to the end. In the layout editor, setup stops
 * after the views are bound, so the adapter and listener are never created. setFixedTag pins a tag
 * and hides the spinner, so later refreshes keep showing that tag.
 */
package com.fennenex.player.letras.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import com.fennenex.player.letras.R
import unnamed.LogFilterAdapter
import unnamed.Stopwatch

class DebugView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private lateinit var filterSpinner: Spinner
    /**
     * This stays null until a spinner choice or setFixedTag supplies a tag.
     */
    private var currentTag: String? = null
    private var fixedTag:String? = null
    private lateinit var textView: TextView
    private lateinit var shareButton: Button
    private lateinit var clearButton: Button
    private lateinit var buttonsContainer: LinearLayout
    private lateinit var scrollView: ScrollView
    private lateinit var spinnerAdapter: LogFilterAdapter

    init {
        initViews(context)
    }

    fun initViews(context: Context) {
        // inflate the layout
        View.inflate(context, R.layout.debug_view, this)

        // init views
        filterSpinner = findViewById(R.id.filter_spinner)
        textView = findViewById(R.id.text)
        shareButton = findViewById(R.id.share_log)
        clearButton = findViewById(R.id.clear_log)
        buttonsContainer = findViewById(R.id.buttons)
        scrollView = findViewById(R.id.scroll_view)

        // Stop here when rendered in the layout editor
        if(isInEditMode) return

        // create the filter adapter
        spinnerAdapter = LogFilterAdapter(Stopwatch.getTags(), context)

        // map it into the view
        filterSpinner.adapter = spinnerAdapter
        // set its click listener
        filterSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Each item view must be a LinearLayout holding spinner_text, because that label text
            // becomes currentTag. A null view is ignored and leaves the previous tag in place.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                view?.let {
                    // get a text view from the selected item
                    val selectedText = (it as LinearLayout)
                            .findViewById<TextView>(R.id.spinner_text).text.toString()
                    currentTag = selectedText
                    // update text view text
                    textView.text = Stopwatch.getFilteredLog(currentTag!!)
                    // trigger a re-layout
                    textView.requestLayout()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * With no tag set, the text is left unchanged but the view still scrolls. Posting the scroll
     * lets the pending layout for the new text run first, so fullScroll reaches the real bottom.
     */
    fun refreshLog() {
        // If a tag is set, show its filtered log
        currentTag?.let { textView.text = Stopwatch.getFilteredLog(it) }
        post { scrollToBottom() }
    }

    private fun DebugView.scrollToBottom(){
        scrollView.fullScroll(View.FOCUS_DOWN)
    }

    /**
     * Reloads the adapter's filters from the available log tags.
     */
    fun reloadFilters() = spinnerAdapter.updateFilters(Stopwatch.getTags())

    /**
     * Sets both tags so refreshLog uses this one immediately, and hides the spinner even when tag
     * is null.
     */
    fun setFixedTag(tag: String?){
        fixedTag = tag
        currentTag = tag
        filterSpinner.visibility = View.GONE
    }

    fun getFixedTag(): String? = fixedTag

    /**
     * An empty string stands for no tag selected.
     */
    fun getCurrentTag() = currentTag ?: ""

    fun setButtonsVisibility(visibility: Int){
        buttonsContainer.visibility = visibility
    }

    fun setClearButtonClick(onClick: OnClickListener){
        clearButton.setOnClickListener(onClick)
    }

    fun setShareButtonClick(onClick: OnClickListener){
        shareButton.setOnClickListener(onClick)
    }


}
