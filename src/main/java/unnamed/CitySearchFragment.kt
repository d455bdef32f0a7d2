/*
 * Shows a city search screen with a top bar, a search field, a back button and a list of city
 * options. onCreateView builds a CitySearchManager, and its successful results go to
 * onCitiesLoaded, which pushes them into the OptionsAdapter. The searchEnabled flag controls
 * typing. runInitialSearch clears the flag so that every text change starts a search. clearSearch
 * sets the flag again, empties the field and pops the back stack. Tapping an option reports it to
 * the OnCitySelectedListener and then calls clearSearch.
 */
package unnamed

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.loginccid.Backend.CityData
import com.fennenex.loginccid.Backend.CitySearchManager
import com.fennenex.loginccid.CustomView.CustomTopBar
import com.fennenex.loginccid.Backend.API.ApiCode

class CitySearchFragment : Fragment(), OptionsAdapter.OnItemClickListener {
    lateinit var recyclerView: RecyclerView
    lateinit var backButton: ImageView
    lateinit var topBar: CustomTopBar

    private var adapter: OptionsAdapter? = null
    var citySearchManager: CitySearchManager? = null
        private set
    private var cityOptions = arrayListOf<CityData>()
    private var listener: OnCitySelectedListener? = null

    /**
     * While this is true, afterTextChanged does not search. It starts true, and runInitialSearch
     * sets it false.
     */
    private var searchEnabled = true

    fun setOnCitySelectedListener(listener: OnCitySelectedListener?) {
        this.listener = listener
    }

    private fun onBackButtonClick(view: View) {
        clearSearch()
    }

    /**
     * Acts only when the back key is released. It pops one back stack entry and returns false, or
     * returns true (consumed) when the stack is empty. Any other key returns false.
     */
    private fun onBackKeyPressed(view: View, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
            // Throws if the fragment is not attached to a FragmentManager.
            val fragmentManager = this.fragmentManager!!
            if (fragmentManager.backStackEntryCount > 0) {
                fragmentManager.popBackStack()
            } else {
                return true
            }
        }
        return false
    }

    /**
     * Turns on per-keystroke search, then runs one search for the current field text. That text is
     * normally empty, because onCreateView cleared it.
     */
    private fun runInitialSearch() {
        searchEnabled = false
        topBar.searchBar.requestFocusAndShowKeyboard()
        citySearchManager?.search(topBar.searchBar.text.toString())
    }

    fun clearSearch() {
        // The flag is set before the text is cleared. Clearing fires afterTextChanged, and with
        // the flag already true that callback does not start another search.
        searchEnabled = true
        topBar.searchBar.text?.clear()

        // Unlike onBackKeyPressed, this tolerates a missing FragmentManager.
        val fragmentManager = this.fragmentManager
        if (fragmentManager != null && fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack()
        }
    }

    fun applyStatusBarColor(color: Int) {
        // Throws if the fragment has no activity. The translucent-status flag is cleared and
        // system bar backgrounds are enabled so that statusBarColor takes effect.
        val window = activity!!.window

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }

    /**
     * cities must be a non-null ArrayList; null or any other type makes the cast throw.
     */
    fun onCitiesLoaded(cities: Any?) {
        // An adapter is created here only if onCreateView has not made one yet. In either case,
        // the list is then replaced through updateOptions.
        if (adapter == null) {
            adapter = OptionsAdapter(cities as ArrayList<TextProvider>, this)
        }
        adapter?.updateOptions(cities as ArrayList<TextProvider>)
    }

    fun isSearchEnabled() = searchEnabled

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(LayoutRes.fragment_city_search, container, false)

        // Throws unless LoginCcidManager has a theme set.
        val moduledLoginTheme = LoginCcidManager.getInstance().theme!!
        val backgroundColor = moduledLoginTheme.statusBarColor

        applyStatusBarColor(backgroundColor)

        recyclerView = view.findViewById(ResIds.options_list)
        backButton = view.findViewById(ResIds.back_button)
        topBar = view.findViewById(ResIds.top_bar)

        citySearchManager = CitySearchManager(object : CitySearchManager.CitySearchListener {
            override fun onCitySearchResult(cities: ArrayList<CityData?>?, error: ApiCode) {
                // Results with any ApiCode other than NO_ERROR are dropped, and the current list
                // stays on screen.
                if (error === ApiCode.NO_ERROR) {
                    onCitiesLoaded(cities)
                }
            }
        })

        topBar.run {
            setBarColor(ContextColors.getColor(activity!!, ColorRes.top_bar_color))

            searchBar.run {
                val textColor = ContextColors.getColor(activity!!, ColorRes.search_bar_border_color)
                background = ButtonStyles.createBackground(
                    ContextColors.getColor(activity!!, ColorRes.top_bar_color),
                    textColor,
                    textColor,
                    textColor, 0, 0f
                )
                hint = resources.getString(AppStrings.search_city_hint)
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable) {
                        // Searches only while searchEnabled is false, which is after
                        // runInitialSearch and before clearSearch.
                        if (!this@CitySearchFragment.isSearchEnabled()) {
                            citySearchManager?.search(this@run.text.toString())
                        }
                    }
                })
            }
        }

        // Starts on the empty cityOptions list. Later results replace it through onCitiesLoaded.
        adapter = OptionsAdapter(cityOptions, this).also { citiesAdapter ->
            recyclerView.run {
                layoutManager = LinearLayoutManager(activity)
                adapter = citiesAdapter
            }
        }

        backButton.run {
            background = ContextColors.getDrawable(activity!!, Drawables.back_button_background)
            setOnClickListener { view -> onBackButtonClick(view) }
        }

        view.setOnKeyListener { vi, keyCode, event ->
            this.onBackKeyPressed(vi, keyCode, event)
        }

        // Empties the field, so the initial search queries with empty text.
        topBar.searchBar.setText("")
        // The 1 ms delay runs the initial search after onCreateView returns, so the view exists
        // when focus and the keyboard are requested.
        Handler().postDelayed({ runInitialSearch() }, 1L)
        return view
    }

    override fun onItemClick(data: TextProvider) {
        // The listener is notified before clearSearch pops the back stack.
        listener?.onCitySelected(data)
        clearSearch()
    }

    interface OnCitySelectedListener {
        /**
         * Receives the option the user tapped.
         */
        fun onCitySelected(option: TextProvider)
    }
}
