/*
 * Shows a list of options under a themed top bar and reports the chosen one to an optional
 * listener before popping the fragment back stack. The caller fills options and sets listener
 * before the view is created. onCreateView themes the status bar and bar, builds the adapter with
 * this fragment as its click handler, and wires the top bar's left button and the back key to the
 * same pop logic.
 */
package unnamed

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.loginccid.CustomView.CustomTopBar

class OptionsListFragment : Fragment(), OptionsAdapter.OnItemClickListener {
    lateinit var recyclerView: RecyclerView
    lateinit var topBar: CustomTopBar
    var adapter: OptionsAdapter? = null
    /**
     * Optional; a null listener means a click only navigates back.
     */
    var listener: OptionSelectListener? = null
    /**
     * onCreateView passes this to the adapter with !!, so it must be non-null by then.
     */
    var options: ArrayList<TextProvider>? = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_options_list, container, false)
        // The theme must already be set, or the !! throws.
        val statusBarColor = LoginCcidManager.getInstance().theme!!.statusBarColor
        applyStatusBarColor(statusBarColor)
        recyclerView = view.findViewById(R.id.options_list)
        topBar = view.findViewById(R.id.top_bar)
        topBar.setBarColor(LoginCcidManager.getInstance().theme!!.primaryColor)
        topBar.setTitle(resources.getText(R.string.options_title).toString())
        topBar.setLeftButtonClickListener { navigateBack() }
        // Uses the activity as context; this assumes the fragment is attached.
        recyclerView.layoutManager = LinearLayoutManager(activity)
        adapter = OptionsAdapter(options!!, this)
        recyclerView.adapter = adapter
        // Pops the stack on the back key's release.
        view.setOnKeyListener { _, keyCode, event ->
            // Consumes the back key only when there is nothing left to pop
            var consumed = false
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                // The !! throws if the fragment has no manager when the key arrives.
                val manager = fragmentManager!!
                if (manager.backStackEntryCount > 0) {
                    manager.popBackStack()
                } else {
                    consumed = true
                }
            }
            consumed
        }
        return view
    }

    override fun onItemClick(data: TextProvider) {
        // The listener is notified before the pop, while this fragment is still on the stack.
        listener?.onOptionSelected(data)
        navigateBack()
    }

    private fun navigateBack() {
        val manager = fragmentManager
        // Does nothing when detached or when the stack is empty, unlike the key handler.
        if (manager != null && manager.backStackEntryCount > 0) {
            manager.popBackStack()
        }
    }

    private fun applyStatusBarColor(color: Int) {
        // The !! throws if the fragment is not attached to an activity.
        val window = activity!!.window
        // The status bar color only shows when translucency is off and the window draws the system
        // bar backgrounds, so both flags change before the color is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }

    interface OptionSelectListener {
        fun onOptionSelected(option: TextProvider)
    }
}
